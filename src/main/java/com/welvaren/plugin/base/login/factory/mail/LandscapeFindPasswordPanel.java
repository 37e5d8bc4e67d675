/*
 * Builds the landscape find-password card and switches it between two looks. The send state has an
 * account field prefilled with the current user name; the sent state hides the form and shows a
 * resend button. initView creates every view the two show methods restyle, so it has to run first.
 * Back, send and resend share one LandscapeFindPasswordClickListener, which reads loginForm and
 * the button fields directly from the same package.
 */
package com.welvaren.plugin.base.login.factory.mail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.widget.LoginForm;
import com.welvaren.base.plugin.base.utils.BackgroundFactory;
import com.welvaren.base.plugin.base.utils.DensityUtils;

public class LandscapeFindPasswordPanel extends com.welvaren.base.plugin.base.login.panel.findpassword.view.BaseFindPasswordPanel {

	/**
	 * Account form; the click listener sends its trimmed input text as userName.
	 */
	LoginForm loginForm;
	/**
	 * Underline below the account field: visible in the send state, gone in the sent state.
	 */
	private ImageView accountUnderline;

	/**
	 * Hint line; it stays gone until a show method gives it text.
	 */
	private TextView hintText;
	ImageView backButton;
	/**
	 * Send button; each state swaps its background image, while the listener always maps its
	 * clicks to the send-mail action.
	 */
	ImageView sendMailButton;
	/**
	 * Resend button, gone until the sent state.
	 */
	ImageView resendMailButton;
	/**
	 * Card root; the show methods change its height in place.
	 */
	private LinearLayout rootLayout;
	private LinearLayout.LayoutParams formParams;

	/**
	 * One listener for back, send and resend; it compares the clicked view with these fields.
	 */
	private View.OnClickListener clickListener = new LandscapeFindPasswordClickListener(this);

	public LandscapeFindPasswordPanel(Context context){
		super(context);
	}

	/**
	 * 创建下边这段布局
	 */
	@Override
	public void initView(Context context) {
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 210));
		params.topMargin = DensityUtils.dip2px(context, 50);
		rootLayout.setLayoutParams(params);
		rootLayout.setPadding(DensityUtils.dip2px(context, 15), 0, DensityUtils.dip2px(context, 15), 0);

		// Emptying contentLayout first leaves this card as its only child.
		contentLayout.removeAllViews();
		// The card is 390dp wide and centered; after 15dp padding on each side, its children get
		// 360dp.
		RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 390) , ViewGroup.LayoutParams.MATCH_PARENT);
		vp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// addView applies vp as the card's layout params, so getLayoutParams in the show methods
		// returns these and only their height is changed there.
		contentLayout.addView(rootLayout, vp);
		BackgroundFactory.setRoundBackground(rootLayout, "#FFFFFF", 4);

		//顶部栏
		RelativeLayout topBar = new RelativeLayout(mContext);
		topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		topBar.setPadding(0, DensityUtils.dip2px(context, 12), 0, 0);


		TextView title = new TextView(mContext);
		BackgroundFactory.applyTextStyle(title);
		BackgroundFactory.setGravityParams(title, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		title.setText(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("找回密码"));
		title.setTextColor(Color.parseColor("#FFA972C5"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 18));

		backButton = new ImageView(mContext);
		BackgroundFactory.setGravityParams(backButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		backButton.setImageDrawable(ImageAssetLoader.getDrawable("base_btn_back_landscape.png"));
		backButton.setOnClickListener(clickListener);

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title centers on the whole bar, not on the space beside the back arrow.
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		topBar.addView(title, titleParams);

		// The back arrow is 8dp by 16dp, pinned to the bar's left edge with a 6dp left margin and
		// a 4dp top margin.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 16));

		imageParams.setMargins(DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 4), 0, 0);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		topBar.addView(backButton, imageParams);

		rootLayout.addView(topBar);

		LinearLayout emailSender = new LinearLayout(mContext);
		BackgroundFactory.setSizeAndMargins(emailSender, ViewGroup.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, 0, DensityUtils.dip2px(context, 20), 0, 0);
		emailSender.setOrientation(LinearLayout.VERTICAL);
		emailSender.setGravity(Gravity.CENTER);

		rootLayout.addView(emailSender);

		// Hint, grey text and 14dp size are set here; the show methods later reset the hint and
		// fill in the text.
		loginForm = new LoginForm(mContext);
		loginForm.accountInput.setHint(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("请输入4399手游会员账号"));
		loginForm.accountInput.setTextColor(Color.parseColor("#FF9A9A9A"));
		BackgroundFactory.applyTextStyle(loginForm.accountInput);
		loginForm.accountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 14));
		emailSender.addView(loginForm.rootView);

		// Wrap-content params let the account label take only the width of its own text.
		formParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		loginForm.accountText.setLayoutParams(formParams);
		loginForm.accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 16));

		//输入框下边线
		accountUnderline = new ImageView(mContext);
		BackgroundFactory.setSizeAndMargins(accountUnderline, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 6),
				DensityUtils.dip2px(context, 4), 0, DensityUtils.dip2px(context, 4), 0);
		accountUnderline.setBackground(ImageAssetLoader.getDrawable("base_edittext_bottom_landscape.png"));
		rootLayout.addView(accountUnderline);

		//提示信息
		LinearLayout mailConfirmHint = new LinearLayout(mContext);
		BackgroundFactory.setSize(mailConfirmHint, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mailConfirmHint.setOrientation(LinearLayout.HORIZONTAL);

		hintText = new TextView(mContext);
		BackgroundFactory.setSizeAndMargins(hintText, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 50), 0, DensityUtils.dip2px(context, 12), 0, 0);
		hintText.setGravity(Gravity.CENTER_HORIZONTAL);
		hintText.setPadding(0, 0, 0, 0);
		hintText.setTextColor(Color.parseColor("#FF9A9A9A"));
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 14));
		BackgroundFactory.applyTextStyle(hintText);
		hintText.setVisibility(View.GONE);
		mailConfirmHint.addView(hintText);

		rootLayout.addView(mailConfirmHint);

		/************************邮件发送控制**********************/
		//发送端
		LinearLayout sendLayout = new LinearLayout(mContext);
		BackgroundFactory.setSize(sendLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		sendLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(sendLayout);
		// The send button starts at full height with no image; both show methods give it a 40dp
		// height and a state-specific background.
		sendMailButton = new ImageView(mContext);
		BackgroundFactory.setSizeAndMargins(sendMailButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, DensityUtils.dip2px(context, 10), 0, 0);
		sendMailButton.setOnClickListener(clickListener);
		sendLayout.addView(sendMailButton);

		//重发端
		resendMailButton = new ImageView(mContext);
		BackgroundFactory.setSizeAndMargins(resendMailButton, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 40), 0, DensityUtils.dip2px(context, 10), 0, 0);
		resendMailButton.setVisibility(View.GONE);
		resendMailButton.setOnClickListener(clickListener);
		rootLayout.addView(resendMailButton);
	}

	/**
	 * 切换为发送邮件的状态
	 */
	@Override
	protected void showSendMailState() {

		// The height is 240dp here against 250dp in the sent state; the width and centering from
		// initView stay as set.
		ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
		layoutParams.height = DensityUtils.dip2px(mContext, 240);
		rootLayout.setLayoutParams(layoutParams);

		BackgroundFactory.setSize(sendMailButton, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 40));
		accountUnderline.setVisibility(View.VISIBLE);
		//显示提示信息
		hintText.setVisibility(View.VISIBLE);
		hintText.setText(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("將會向您註冊填寫的email信箱中發送信件"));
		hintText.setFocusable(false);

		//填入当前账号并使输入框可编辑
		loginForm.accountInput.setHint(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("请输入4399手游会员账号"));
		// sCurrentUserName must be non-null, as its length is read on the next line. setSelection
		// then puts the cursor after the name, so a six-character name leaves it at index 6.
		loginForm.accountInput.setText(BaseLoginAdapterImpl.sCurrentUserName);
		loginForm.accountInput.setSelection(BaseLoginAdapterImpl.sCurrentUserName.length());
		// Landscape passes true here where the portrait panel passes false; the listener trims
		// whatever the input holds at click time.
		loginForm.setEditable(true);
		//显示用户名输入面板
		loginForm.rootView.setVisibility(View.VISIBLE);
		//隐藏重发端
		resendMailButton.setVisibility(View.GONE);
		// Setting the background on every entry replaces the sent-state image when the panel
		// switches back.
		sendMailButton.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_send_mail_btn_landscape.png"));
	}

	/**
	 * 切换为邮件已发送的状态
	 */
	@Override
	protected void showMailSentState() {
		ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
		// The card is 250dp tall here, 10dp taller than in the send state, with the resend button
		// now visible below the send button.
		layoutParams.height = DensityUtils.dip2px(mContext, 250);
		rootLayout.setLayoutParams(layoutParams);
		//隐藏输入框下边线
		accountUnderline.setVisibility(View.GONE);
		// Unlike the send state, a 12dp margin argument is passed along with the 40dp height.
		BackgroundFactory.setSizeAndMargins(sendMailButton, ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(mContext, 40), 0, DensityUtils.dip2px(mContext, 12), 0, 0);
		sendMailButton.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_login_mail_btn_landscape.png"));
		//显示提示信息
		hintText.setVisibility(View.VISIBLE);
		// This text goes in as written, not through LangHelper.translate, so it reads the same in
		// every language.
		hintText.setText("メールアドレスに送信された内容でパスワードをリセットしてください。");
		hintText.setFocusable(false);
		//隐藏用户名输入面板
		loginForm.rootView.setVisibility(View.GONE);
		// Hiding the form keeps its input text, which a click on this resend button still reads.
		resendMailButton.setVisibility(View.VISIBLE);
		resendMailButton.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_resend_mail_landscape.png"));
	}
}
