/*
 * Builds the portrait find-password card and toggles it between two states. In the send state the
 * account field shows the current user name and cannot take focus; in the sent state the form is
 * hidden and a resend button appears. initView creates the views the two show methods restyle, so
 * it has to run first. The back, send and resend buttons share one
 * PortraitFindPasswordClickListener, which reads these fields from the same package. Unlike the
 * landscape card, this one wraps its content in height, and each show method replaces the send
 * button's layout params rather than editing them.
 */
package com.welvaren.plugin.base.login.factory.mail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.widget.BaseLoginColorStrings;
import com.welvaren.base.plugin.base.login.ui.widget.LoginForm;
import com.welvaren.base.plugin.base.utils.DensityUtils;

public class PortraitFindPasswordPanel extends com.welvaren.base.plugin.base.login.panel.findpassword.view.BaseFindPasswordPanel {
	/**
	 * Account form; initView makes its input unfocusable, so the name a send click submits is the
	 * prefilled one.
	 */
	public LoginForm loginForm;
	/**
	 * Hint line, gone until a show method fills it; its size moves from 15dp at build time to 18dp
	 * in the send state and 17dp in the sent state.
	 */
	public TextView hintText;
	/**
	 * Declared as ImageView but created as an ImageButton in initView; the listener only compares
	 * it by reference.
	 */
	public ImageView backButton;
	protected ImageView sendMailButton;
	protected ImageView resendMailButton;
	private LinearLayout rootLayout;
	private LinearLayout.LayoutParams formParams;
	/**
	 * Shared by back, send and resend; the listener tells them apart by comparing the clicked view
	 * with these fields.
	 */
	private View.OnClickListener clickListener = new PortraitFindPasswordClickListener(this);

    public PortraitFindPasswordPanel(Context context) {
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
        // The 16dp bottom padding is the only space below the last visible button, since the
        // card's height wraps its content.
        rootLayout.setPadding(DensityUtils.dip2px(context, 15), 0, DensityUtils.dip2px(context, 15), DensityUtils.dip2px(context, 16));
        
        contentLayout.removeAllViews();
        // The card is 340dp wide and centered, and 15dp side padding leaves 310dp for children.
        // addView applies these params, so the card's height wraps its content.
        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 340) , ViewGroup.LayoutParams.WRAP_CONTENT);
        vp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(rootLayout, vp);
        
        // Two identical color stops give a flat fill; setCornerRadii reads four x/y pairs, so
        // eight equal values round every corner by 5dp.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFEFBF4, 0xFFFEFBF4});
        float radius = DensityUtils.dip2px(context, 5);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        rootLayout.setBackgroundDrawable(drawable);
        
        //顶部栏
        LinearLayout topBar = new LinearLayout(mContext);
        // The top bar is a fixed 50dp row holding the back button and the title.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 50));
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setLayoutParams(layoutParams);
        
        backButton = new ImageButton(mContext);
        ImageButton back = (ImageButton)backButton;
        back.setImageDrawable(ImageAssetLoader.createStateDrawable(ImageAssetLoader.getDrawable("base_login_btn_back.png"), ImageAssetLoader.getDrawable("base_login_btn_back_pressed.png")));
        // 12dp padding on each side of the 44dp square leaves a 20dp area, which FIT_XY fills with
        // the arrow.
        int paddingSize = DensityUtils.dip2px(context, 12 );
        back.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        RelativeLayout.LayoutParams relativeLayoutParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.width = DensityUtils.dip2px(context, 44 );
        relativeLayoutParams.height = DensityUtils.dip2px(context, 44 );
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutParams.topMargin = DensityUtils.dip2px(context, 0);
        back.setLayoutParams(relativeLayoutParams);
        // A null background drops ImageButton's default button frame, so only the arrow image
        // shows.
        back.setBackgroundDrawable(null);
        back.setScaleType(ImageView.ScaleType.FIT_XY);
        backButton.setOnClickListener(clickListener); 
        
        backButton.setVisibility(View.VISIBLE);
        
        TextView tv = new com.welvaren.base.plugin.base.utils.ui.component.TitleTextView(mContext);
        
        // The height is MATCH_PARENT, so the title fills the 50dp bar height. It is 230dp wide and starts
        // 20dp after the back button.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 230), ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.leftMargin = DensityUtils.dip2px(context, 20);
        tv.setText(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("找回密码"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 20));
        tv.setLayoutParams(titleParams);
        
        
        // Back button, then title: 44dp + 20dp margin + 230dp = 294dp, which fits within the 310dp
        // inner width.
        topBar.addView(backButton);
        topBar.addView(tv);
        
        rootLayout.setBackgroundDrawable(drawable);
        rootLayout.addView(topBar);
        
        LinearLayout emailSender = new LinearLayout(mContext);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        		  ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dip2px(context, 20);
        
        emailSender.setLayoutParams(layoutParams);
        emailSender.setOrientation(LinearLayout.VERTICAL);
        emailSender.setGravity(Gravity.CENTER);
        
        // Both stops are fully transparent, so only the 1dp stroke in inputBorderColor with 3dp
        // corners shows, outlining the form.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
        		new int[]{0x00000000, 0x00000000});
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, 3));
        gradientDrawable.setStroke(DensityUtils.dip2px(context, 1), BaseLoginColorStrings.inputBorderColor);
        emailSender.setBackgroundDrawable(gradientDrawable);
        rootLayout.addView(emailSender);
        
        loginForm = new LoginForm(mContext);
        loginForm.accountInput.setHint(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("请输入4399手游会员账号"));
        // With focus disabled, the user cannot type a different name into this field.
        loginForm.accountInput.setFocusable(false);
        formParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content params keep the account label as wide as its own text.
        loginForm.accountText.setLayoutParams(formParams);
        loginForm.accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 16));
        
        emailSender.addView(loginForm.rootView);
        
        LinearLayout mailConfirmHint = new LinearLayout(mContext);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mailConfirmHint.setOrientation(LinearLayout.HORIZONTAL);
        mailConfirmHint.setLayoutParams(layoutParams);
        
        hintText = new TextView(mContext);
        // The hint is fixed at 50dp tall with a 5dp top margin, so its length does not change
        // where the buttons sit.
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
    							DensityUtils.dip2px(context, 50));
        hintParams.topMargin=DensityUtils.dip2px(context, 5);
        hintText.setLayoutParams(hintParams);
        hintText.setGravity(Gravity.CENTER_HORIZONTAL);
        hintText.setPadding(0, 0, 0, 0);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        // Red text is used for both the send hint and the sent hint.
        hintText.setTextColor(Color.RED);
        hintText.setVisibility(View.GONE);
        mailConfirmHint.addView(hintText);
        
        rootLayout.addView(mailConfirmHint);
    	/************************邮件发送控制**********************/
        LinearLayout sendLayout = new LinearLayout(mContext);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
        										ViewGroup.LayoutParams.WRAP_CONTENT);
        sendLayout.setOrientation(LinearLayout.VERTICAL);
        sendLayout.setLayoutParams(layoutParams);
        
        rootLayout.addView(sendLayout);
        
        // The button starts at full height with no image; both show methods replace its params
        // with a 40dp height and set a state-specific background.
        sendMailButton = new ImageView(mContext);
        LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
        sendButtonParams.topMargin = DensityUtils.dip2px(context, 10);
        sendMailButton.setLayoutParams(sendButtonParams);
        sendMailButton.setOnClickListener(clickListener);
        
        sendLayout.addView(sendMailButton);
        
        // 40dp tall with a 10dp top margin; gone until the sent state.
        resendMailButton = new ImageView(mContext);
        LinearLayout.LayoutParams resendButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				DensityUtils.dip2px(context, 40));
        resendButtonParams.topMargin = DensityUtils.dip2px(context, 10);
        resendMailButton.setLayoutParams(resendButtonParams);
        
        resendMailButton.setVisibility(View.GONE);
        resendMailButton.setOnClickListener(clickListener);
        
        rootLayout.addView(resendMailButton);
	}
	

	/**
	 * 切换为发送邮件的状态
	 */
	@Override
	protected void showSendMailState() {
		
		// New params are built each time: 40dp tall with a 15dp top margin here and 25dp in the
		// sent state, so switching states moves the button 10dp.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				DensityUtils.dip2px(mContext, 40));
		layoutParams.topMargin = DensityUtils.dip2px(mContext, 15);
		sendMailButton.setLayoutParams(layoutParams);
		//显示提示信息
		hintText.setVisibility(View.VISIBLE);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(mContext, 18));
		hintText.setText(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("將會向您註冊填寫的email信箱中發送信件"));
		hintText.setFocusable(false);
		
		//填入当前账号
		loginForm.accountInput.setHint(com.welvaren.base.plugin.base.init.lang.LangHelper.translate("请输入4399手游会员账号"));
		// Prefills sCurrentUserName; since the field cannot take focus, this is the name a send
		// click submits.
		loginForm.accountInput.setText(BaseLoginAdapterImpl.sCurrentUserName);
		loginForm.setEditable(false);
		//隐藏显示名字
		loginForm.nameLayout.setVisibility(View.GONE);
		//显示用户名输入面板
		loginForm.rootView.setVisibility(View.VISIBLE);
		//隐藏重发端
		resendMailButton.setVisibility(View.GONE);
		// Setting the background on every entry restores the send image when the panel returns
		// from the sent state.
		sendMailButton.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_send_mail_btn_portrait.png"));
	}

	/**
	 * 切换为邮件已发送的状态
	 */
	@Override
	protected void showMailSentState() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				DensityUtils.dip2px(mContext, 40));
		layoutParams.topMargin = DensityUtils.dip2px(mContext, 25);
		sendMailButton.setLayoutParams(layoutParams);
		// The sent state swaps in a different image on the same send button, but the listener
		// still maps its clicks to the send-mail action.
		sendMailButton.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_login_mail_btn_portrait.png"));
		//显示提示信息
		hintText.setVisibility(View.VISIBLE);
		// This text is set as written, without LangHelper.translate, so the hint reads the same in
		// every language.
		hintText.setText("メールアドレスに送信された内容でパスワードをリセットしてください。");
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(mContext, 17));
		hintText.setFocusable(false);

		//隐藏用户名输入面板
		loginForm.rootView.setVisibility(View.GONE);
		// The hidden form keeps its input text, which a click on the resend button shown here
		// submits again.
		resendMailButton.setVisibility(View.VISIBLE);
		resendMailButton.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_resend_mail_portrait.png"));
	}

	
}
