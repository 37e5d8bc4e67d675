/*
 * Builds the panel's whole view tree once in initView, then restyles it for each page:
 * showLoginPage, showRegisterPage and showBindPage resize panelLayout, swap tab and confirm images
 * and tab colors, show or hide the social block, dropdown and agreement views, and reset the input
 * text, hints and password toggle. panelLayout gets four children in order: a full-size tab row, a
 * 210dp form pushed 50dp down, a block placed below the form by id, and a full-size mask hosting
 * the saved-account dropdown. EmailListAdapter fills that dropdown from userList, and each row's
 * EmailItemHolder lets the shared item and delete listeners tell which account was tapped.
 * initView must run before any page or list method, because they all use the views it stores in
 * fields.
 */
package com.welvaren.plugin.base.login.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.data.model.EmailUser;
import com.welvaren.base.plugin.base.login.ui.widget.EmailInputView;
import com.welvaren.base.plugin.base.login.ui.widget.InputVerifyView;
import com.welvaren.base.plugin.base.login.ui.widget.PasswordInputView;
import com.welvaren.base.plugin.base.login.view.panel.base.BaseLoginPanel;
import com.welvaren.base.plugin.base.manager.LoginViewRegistry;
import com.welvaren.base.plugin.base.utils.BackgroundFactory;
import com.welvaren.base.plugin.base.utils.DensityUtils;
import com.welvaren.base.plugin.base.utils.ui.component.LabelTextView;
import com.welvaren.utils.Ut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One view tree serves the login, register and bind pages. The show methods switch drawables,
 * hints and visibility instead of rebuilding views.
 */
public class LoginPanel extends BaseLoginPanel {

    /**
     * Ids for the three direct children of panelLayout; RelativeLayout rules such as BELOW refer
     * to them.
     */
    public static int contentLayoutId = 0x6000001;
    /**
     * rootLayoutId tags tabContainer and extraLayoutId tags the block under the form; in this
     * class only contentLayoutId is named in a layout rule.
     */
    public static int rootLayoutId = 0x6000002;
    public static int extraLayoutId = 0x6000003;

    /**
     * These four buttons share one row inside socialPanel. On the login page three of them, plus
     * googleButton, are handed to LoginViewRegistry.
     */
    ImageView facebookButton;
    ImageView twitterButton;
    ImageView appleButton;
    ImageView tryButton;

    /**
     * googleButton has a row of its own above the four-button row: full width, 40dp tall, with
     * 25dp side margins.
     */
    ImageView googleButton;

    /**
     * loginTab and registerTab are the images inside the two tab cells. Each page method swaps
     * each image between its current-page version (the _cur file) and its plain version.
     */
    ImageView loginTab;
    ImageView registerTab;
    /**
     * agreementText is the tappable terms link. Its clicks go to sharedClickListener, like the
     * check image next to it.
     */
    TextView agreementText;

    /**
     * Shows point.png or off.png to match agreementChecked; setAgreementChecked keeps the two in
     * step.
     */
    ImageView agreementCheckView;

    /**
     * The main action button. Its image changes per page: login confirm, register confirm, or
     * bind.
     */
    ImageView confirmImage;

    private TextView agreementHintText;

    /**
     * socialPanel is visible only on the login page; register and bind set it GONE.
     */
    private LinearLayout socialPanel;

    /**
     * resendButton is created GONE at the bottom of formLayout, and its clicks go to
     * sharedClickListener.
     */
    Button resendButton;
    private LinearLayout formLayout;
    private LinearLayout loginTabLayout;
    private LinearLayout registerTabLayout;
    private ViewGroup.LayoutParams childLayoutParams;
    /**
     * tabContainer fills the whole panel behind the form. Its tab cells are 50dp tall, the same as
     * formLayout's top margin, so exactly that top strip shows as tabs.
     */
    LinearLayout tabContainer;
    /**
     * Holds the full-size mask, not just the list frame, so one visibility change shows or hides
     * the whole dropdown, including the tap-outside area.
     */
    private RelativeLayout emailListContainer;
    ListView emailListView;
    private View dividerView;
    private EmailListAdapter emailAdapter;

    EmailInputView emailInputView;

    //密码输入框
    PasswordInputView passwordInputView;

    /**
     * Starts true to match point.png, the checked image, which initView gives the check view.
     */
    boolean agreementChecked = true;

    private Context context;

    /**
     * Replaced on every loadEmailUsers call, and so on each showEmailList and refreshEmailList.
     */
    private ArrayList<EmailUser> emailUserList = null;

    public LoginPanel(Context context) {
        super(context);
    }

    /**
     * The order of the addView calls on panelLayout matters. In a RelativeLayout later children
     * draw on top and get touches first, so the mask added last covers the form and tabs while it
     * is visible.
     */
    @Override
    public void initView(Context context) {
        this.context = context;
        {
            RelativeLayout.LayoutParams params;

            //最底部的容器
            tabContainer = new LinearLayout(context);
            tabContainer.setOrientation(LinearLayout.HORIZONTAL);
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tabContainer.setLayoutParams(params);
            // tabContainer uses MATCH_PARENT in both directions, so taps that no view above it
            // consumes fall through to tabClickListener, which is set at the end of initView.
            tabContainer.setId(rootLayoutId);
            panelLayout.addView(tabContainer);
        }

        {
            RelativeLayout.LayoutParams params;
            formLayout = new LinearLayout(context);
            formLayout.setOrientation(LinearLayout.VERTICAL);
            // The form is a fixed 210dp tall. With the 50dp top margin it covers 50dp to 260dp of
            // the panel, a figure the page heights depend on.
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,
                    210.0F));
            //加了页签高度后设置距离顶部的距离
            params.topMargin = DensityUtils.dip2px(context,
                    50.0F);

            formLayout.setLayoutParams(params);
            formLayout.setId(contentLayoutId);
            // The 16dp side padding insets the inputs. The dropdown list further down is placed to
            // line up with this inset.
            formLayout.setPadding(DensityUtils.dip2px(context, 16.0F), 0, DensityUtils.dip2px(context, 16.0F), 0);
            panelLayout.addView(formLayout);

        }

        {
            RelativeLayout.LayoutParams params;
            //谷歌登陆
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Placed below formLayout by id, so contentLayoutId must stay unique among
            // panelLayout's children and formLayout must stay in this same parent.
            params.addRule(RelativeLayout.BELOW, contentLayoutId);
            layout.setLayoutParams(params);
            // outerLayout is kept so that socialPanel can be added to it later in initView.
            outerLayout = layout;
            layout.setId(extraLayoutId);
            panelLayout.addView(layout);
        }
        //页签
        LinearLayout layout = new LinearLayout(this.context);
        //页签
        layout.setBackgroundDrawable(BackgroundFactory.createLeftTabBackground(context,
                -1212892, -668033));
        // Both tabs get weight 1, so they split the row width equally.
        BackgroundFactory.setLinearParamsWithWeight(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 50.0F), 1);

        loginTabLayout = layout;
        ImageView imageView = new ImageView(this.context);
        BackgroundFactory.setLinearParamsWithWeight(imageView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 30.0F),
                1, 0, DensityUtils.dip2px(context, 10.0F), 0, 0);

        // The login tab starts with its current-page image, matching the active colors of its
        // cell.
        Drawable drawable = ImageAssetLoader.getDrawable("base_login_vip_title_text_cur.png");
        imageView.setImageDrawable(drawable);
        imageView.setOnClickListener(sharedClickListener);
        loginTab = imageView;
        layout.addView(imageView);
        tabContainer.addView(layout);

        //页签
        layout = new LinearLayout(this.context);
        // The right cell uses the same color for both gradient arguments, giving it a flat
        // inactive fill; the register and bind pages swap the two color sets.
        layout.setBackgroundDrawable(BackgroundFactory.createRightTabBackground(context,
                -11063513, -11063513));
        BackgroundFactory.setLinearParamsWithWeight(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 50.0F), 1);

        registerTabLayout = layout;
        imageView = new ImageView(this.context);
        BackgroundFactory.setLinearParamsWithWeight(imageView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 30.0F),
                1, 0, DensityUtils.dip2px(context, 10.0F), 0, 0);

        imageView.setOnClickListener(sharedClickListener);
        imageView.setImageDrawable(ImageAssetLoader.getDrawable("base_register_vip_title_text.png"));
        registerTab = imageView;

        layout.addView(registerTab);
        tabContainer.addView(layout);

        {
            LinearLayout.LayoutParams params;

            // Stacks the account input, a 6dp strip image, the password input and a second strip,
            // centered inside formLayout.
            LinearLayout inputLayout = new LinearLayout(this.context);
            BackgroundFactory.setSize(inputLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputLayout.setOrientation(LinearLayout.VERTICAL);
            inputLayout.setGravity(Gravity.CENTER);
            formLayout.addView(inputLayout);

            //邮件地址
            EmailInputView emailInput = new EmailInputView(
                    this.context);
            emailInput.editText.setHint(LangHelper.translate("請輸入4399手遊會員帳號"));
            // The dropdown button's clicks open or close the saved-account list through
            // emailDropdownListener. inputActionListener is shared with the password input.
            emailInput.dropdownButton.setOnClickListener(emailDropdownListener);

            emailInput.setOnActionListener(inputActionListener);

            params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each label gets a fresh params object; the field ends up holding the password
            // label's params.
            this.childLayoutParams = params;
            emailInput.labelView.setLayoutParams(
                    this.childLayoutParams);
            // The size is in pixels from a dp conversion, so this text ignores the system
            // font-scale setting, unlike an sp size. The same holds for the other setTextSize
            // calls here.
            emailInput.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context,
                    16.0F));
            ((LabelTextView) emailInput.labelView)
                    .setActive(true);
            // Only rootLayout is added to the tree; the label, edit text and dropdown button are
            // reached through the EmailInputView object kept in emailInputView.
            inputLayout.addView(emailInput.rootLayout);

            this.emailInputView = emailInput;

            //分割线
            View lineView = new View(this.context);
            BackgroundFactory.setSize(lineView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,
                    1.0F));
            lineView.setBackgroundColor(InputVerifyView.LINE_COLOR);

            this.dividerView = lineView;
            {
                // A 6dp strip image drawn under the account input; an identical one follows the
                // password input.
                ImageView bottomImage = new ImageView(this.context);
                BackgroundFactory.setSize(bottomImage, LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(context, 6.0F));
                bottomImage.setBackgroundDrawable(ImageAssetLoader.getDrawable("bottom.png"));

                inputLayout.addView(bottomImage);
            }
            //密码
            PasswordInputView passwordInput = new PasswordInputView(this.context);
            passwordInput.editText.setHint(LangHelper.translate("請輸入登入密碼"));

            // Only the password field gets an editor action listener, so the keyboard action key
            // is handled by passwordEditorListener only when focus is in the password field.
            passwordInput.editText.setOnEditorActionListener(passwordEditorListener);
            passwordInput.setOnActionListener(inputActionListener);
            params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.childLayoutParams = params;
            passwordInput.labelView.setLayoutParams(
                    this.childLayoutParams);
            passwordInput.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context,
                    16.0F));
            ((LabelTextView) passwordInput.labelView)
                    .setActive(true);
            inputLayout.addView(passwordInput.rootLayout);

            this.passwordInputView = passwordInput;

            {
                ImageView bottomImage = new ImageView(this.context);
                BackgroundFactory.setSize(bottomImage, LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(context, 6.0F));
                bottomImage.setBackgroundDrawable(ImageAssetLoader.getDrawable("bottom.png"));
                inputLayout.addView(bottomImage);
            }

            {
                // A full-width row holding only confirmImage; each page method replaces its image.
                layout = new LinearLayout(this.context);
                BackgroundFactory.setSize(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.HORIZONTAL);

                imageView = new ImageView(this.context);
                // 40dp tall with a 13dp top margin, following the same left, top, right, bottom
                // margin order as the other setSizeAndMargins calls here.
                BackgroundFactory.setSizeAndMargins(imageView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,
                        40.0F), 0, DensityUtils.dip2px(context, 13.0F), 0, 0);


                imageView.setImageDrawable(ImageAssetLoader.getDrawable("base_login_in_confirm_portrait.png"));
                confirmImage = imageView;
                confirmImage.setOnClickListener(sharedClickListener);
                layout.addView(confirmImage);

                formLayout.addView(layout);
            }

            {
                // Centered horizontally in the form, 5dp below the confirm row, holding the check
                // image and the two agreement texts.
                layout = new LinearLayout(this.context);
                BackgroundFactory.setGravityMargins(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dip2px(context, 5.0F),
                        0, 0);
                layout.setOrientation(LinearLayout.HORIZONTAL);

                agreementCheckView = new ImageView(this.context);
                // An 18dp square check image with a 5dp top margin. Its clicks share
                // sharedClickListener with the link text.
                BackgroundFactory.setSizeAndMargins(agreementCheckView, DensityUtils.dip2px(context, 18.0F),
                        DensityUtils.dip2px(context, 18.0F),
                        0, DensityUtils.dip2px(context, 5.0F), 0, 0);

                agreementCheckView.setBackgroundDrawable(ImageAssetLoader.getDrawable("point.png"));
                agreementCheckView.setOnClickListener(sharedClickListener);
                layout.addView(agreementCheckView);

                TextView hintText = new TextView(this.context);
                BackgroundFactory.setSizeAndMargins(hintText, LinearLayout.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dip2px(context, 33.0F), DensityUtils.dip2px(context, 5.0F),
                        DensityUtils.dip2px(context, 7.0F), 0, 0);
                hintText.setPadding(0, 0, 0, 0);
                hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12.0F));
                // Colors here are ARGB ints written as signed values, so those with the top alpha
                // bit set show as negative.
                hintText.setTextColor(-5921371);
                hintText.setText(LangHelper.translate("我已閱讀並接受所有"));
                // The agreement texts start hidden; every page method makes them visible.
                hintText.setVisibility(View.GONE);
                agreementHintText = hintText;

                TextView linkText = new TextView(this.context);
                BackgroundFactory.setSizeAndMargins(linkText, LinearLayout.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dip2px(context, 33.0F), 0,
                        DensityUtils.dip2px(context, 7.0F), 0, 0);
                linkText.setPadding(0, 0, 0, 0);
                linkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 11.0F));
                linkText.setTextColor(-13330444);
                linkText.setText(LangHelper.translate("會員規章和隱私協議"));
                linkText.setVisibility(View.GONE);
                linkText.setOnClickListener(sharedClickListener);
                // Only the link text gets the bundled font; the hint text keeps the default
                // typeface.
                BackgroundFactory.setFont(this.context, linkText, "SawarabiGothic-Regular.ttf");
                agreementText = linkText;
                // Added in this order, the link text appears to the left of the hint text, and the
                // hint's 5dp left margin separates them.
                layout.addView(linkText);
                layout.addView(hintText);

                formLayout.addView(layout);
            }
            {
                layout = new LinearLayout(this.context);

                // The social block is 155dp tall and has its own two-color background. It holds a
                // label, the full-width googleButton, a second label, and a 64dp row of four
                // buttons.
                drawable = BackgroundFactory.createPanelBackground(context, -332061,
                        -3096400);
                layout.setBackgroundDrawable(drawable);
                layout.setOrientation(LinearLayout.VERTICAL);
                BackgroundFactory.setSize(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(context, 155.0F));
                this.socialPanel = layout;

                TextView loginLabel = new TextView(this.context);
                loginLabel.setTextColor(0xff000000);
                // Both labels are fixed strings and are not passed through LangHelper.translate,
                // unlike the hints and agreement texts.
                loginLabel.setText("Google でログイン");
                loginLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 13.0F));
                BackgroundFactory.setSizeAndMargins(loginLabel, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 25.0F),
                        DensityUtils.dip2px(context, 5.0F), 0, 0);
                layout.addView(loginLabel);

                imageView = new ImageView(this.context);
                BackgroundFactory.setSizeAndMargins(imageView, LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(context, 40.0F), DensityUtils.dip2px(context, 25.0F),
                        DensityUtils.dip2px(context, 5.0F), DensityUtils.dip2px(context, 25.0F), 0
                );

                imageView.setBackgroundDrawable(ImageAssetLoader.getDrawable("google.png"));

                layout.addView(imageView);

                imageView.setOnClickListener(sharedClickListener);
                googleButton = imageView;

                loginLabel = new TextView(this.context);
                loginLabel.setTextColor(0xff000000);
                loginLabel.setText("SNS でログイン");
                loginLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 13.0F));

                BackgroundFactory.setSizeAndMargins(loginLabel, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 25.0F),
                        DensityUtils.dip2px(context, 8.0F), 0, 0);
                layout.addView(loginLabel);

                // Four 62dp-wide buttons with left margins of 2, 16, 16 and 16dp need 4×62 + 50 =
                // 298dp, which fits inside the 350dp panel width the page methods set.
                LinearLayout linearLayout = new LinearLayout(this.context);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Gravity.CENTER is vertical and horizontal combined.
                BackgroundFactory.setGravityParams(linearLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(context, 64.0F), Gravity.CENTER);

                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                imageView = new ImageView(this.context);
                BackgroundFactory.setSizeAndMargins(imageView, DensityUtils.dip2px(context, 62.0F),
                        DensityUtils.dip2px(context, 38.0F), DensityUtils.dip2px(context, 2.0F),
                        DensityUtils.dip2px(context, 10.0F), 0, 0
                );
                imageView.setBackgroundDrawable(ImageAssetLoader.getDrawable("facebook.png"));

                this.facebookButton = imageView;
                imageView.setOnClickListener(sharedClickListener);
                imageView = new ImageView(this.context);
                BackgroundFactory.setSizeAndMargins(imageView, DensityUtils.dip2px(context, 62.0F),
                        DensityUtils.dip2px(context, 38.0F), DensityUtils.dip2px(context, 16.0F),
                        DensityUtils.dip2px(context, 10.0F), 0, 0
                );
                imageView.setBackgroundDrawable(ImageAssetLoader.getDrawable("twitter.png"));
                this.twitterButton = imageView;
                imageView.setOnClickListener(sharedClickListener);

                imageView = new ImageView(this.context);
                BackgroundFactory.setSizeAndMargins(imageView, DensityUtils.dip2px(context, 62.0F),
                        DensityUtils.dip2px(context, 38.0F), DensityUtils.dip2px(context, 16.0F),
                        DensityUtils.dip2px(context, 10.0F), 0, 0
                );
                imageView.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_apple_login_btn_portrait.png"));
                this.appleButton = imageView;
                imageView.setOnClickListener(sharedClickListener);

                imageView = new ImageView(this.context);
                BackgroundFactory.setSizeAndMargins(imageView, DensityUtils.dip2px(context, 62.0F),
                        DensityUtils.dip2px(context, 38.0F), DensityUtils.dip2px(context, 16.0F),
                        DensityUtils.dip2px(context, 10.0F), 0, 0
                );
                imageView.setBackgroundDrawable(ImageAssetLoader.getDrawable("try.png"));
                this.tryButton = imageView;
                imageView.setOnClickListener(sharedClickListener);
                // Add order sets left-to-right order. The first button has a 2dp left margin and
                // the rest 16dp, so reordering changes the spacing.
                linearLayout.addView(facebookButton);
                linearLayout.addView(twitterButton);
                linearLayout.addView(appleButton);
                linearLayout.addView(tryButton);
                layout.addView(linearLayout);
                // The social panel goes into outerLayout, below the fixed 210dp form, not into
                // formLayout, so showing or hiding it does not change the form's height.
                outerLayout.addView(layout);
            }


            //重发邮件
            Button button;
            // Full width, 40dp tall, with a 10dp top margin. It is added to formLayout after the
            // agreement row, so it sits last in the form.
            button = new Button(this.context);
            BackgroundFactory.setSizeAndMargins(button, LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 40.0F), 0, DensityUtils.dip2px(context, 10.0F),
                    0, 0);

            // The zero padding set below lets the 20dp text fill the 40dp height without being
            // clipped by the default button padding.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 20.0F));

            button.setTextColor(0xff8d8d8d);
            button.setText("重發信件");
            button.setPadding(0, 0, 0, 0);
            button.setVisibility(View.GONE);

            // The two drawables get the same corner radius and stroke and differ only in fill, so
            // pressing changes only the fill from white to light grey.
            GradientDrawable normalBackground =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0xffffffff, 0xffffffff});
            GradientDrawable pressedBackground =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0xffe7e7e7, 0xffe7e7e7});

            normalBackground.setCornerRadius(DensityUtils.dip2px(context, 3.0F));
            normalBackground.setStroke(DensityUtils.dip2px(context, 0.5F), 0xff8d8d8d);

            pressedBackground.setCornerRadius(DensityUtils.dip2px(context, 3.0F));
            pressedBackground.setStroke(DensityUtils.dip2px(context, 0.5F), 0xff8d8d8d);

            // createStateDrawable receives the white drawable first and the grey one second, the
            // same order used for the row backgrounds and delete icons.
            button.setBackgroundDrawable(ImageAssetLoader.createStateDrawable(normalBackground, pressedBackground));
            resendButton = button;
            resendButton.setOnClickListener(sharedClickListener);
            formLayout.addView(resendButton);

            //email列表遮罩
            RelativeLayout emailListMask = new RelativeLayout(this.context);
            emailListMask.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            emailListMask.setOnClickListener(new EmailListMaskClickListener(this));

            //email列表
            RelativeLayout emailListFrame = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams emailListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The list's top edge is the form's 50dp top margin plus (ITEM_HEIGHT − 5)dp, so it
            // opens just under the account input. It reads formLayout's params, so formLayout's
            // params must already be set.
            int marginTop = DensityUtils.dip2px(context,
                    InputVerifyView.ITEM_HEIGHT - 5);
            emailListParams.topMargin = ((RelativeLayout.LayoutParams) formLayout.getLayoutParams()).topMargin
                    + marginTop;
            // The list is 138dp tall. Its 15dp side margins plus the 1dp padding below put the
            // rows' content at 16dp, the same inset as formLayout's padding.
            emailListParams.height = DensityUtils.dip2px(context, 138.0F);
            emailListParams.leftMargin = DensityUtils.dip2px(context, 15.0F);
            emailListParams.rightMargin = DensityUtils.dip2px(context, 15.0F);
            emailListFrame.setLayoutParams(emailListParams);

            // Reuses the drawable variable for a plain white fill with a 1dp stroke in the input
            // line color, so the list border matches the input underlines.
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0xffffffff, 0xffffffff});
            ((GradientDrawable) drawable).setStroke(DensityUtils.dip2px(context, 1.0F), InputVerifyView.LINE_COLOR);
            emailListFrame.setBackgroundDrawable(drawable);

            // The 1dp padding keeps the ListView inside the container's 1dp stroke, so rows do not
            // paint over the border.
            int padding = DensityUtils.dip2px(context, 1.0F);
            emailListFrame.setPadding(padding, padding, padding, padding);
            // The frame is the mask's only child, so list rows get their own clicks and any other
            // spot inside the mask goes to the mask listener.
            emailListMask.addView(emailListFrame);

            this.emailListContainer = emailListMask;

            panelLayout.addView(emailListMask);

            // Starts hidden; showEmailList and hideEmailList toggle it and swap the dropdown icon
            // to match.
            this.emailListContainer.setVisibility(View.GONE);

            // The delete icons are static, so they load once and are shared by every instance.
            // They must be set before the first getView, because each holder wraps them in its
            // state drawable at construction.
            if (deleteIcon == null) {
                deleteIcon = ImageAssetLoader.getDrawable("base_login_btn_del.png");
                deletePressedIcon = ImageAssetLoader.getDrawable("base_login_btn_del_pressed.png");
            }
            //email列表
            ListView listView = new ListView(this.context);
            // The list fills the padded frame, which is what keeps it inside the 1dp stroke.
            listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


            // One adapter is made per panel. It keeps no list of its own and reads userList on
            // each getCount and getView call.
            emailAdapter = new EmailListAdapter();
            listView.setAdapter(emailAdapter);

            listView.setDivider(new ColorDrawable(0xffdadada));
            listView.setDividerHeight(DensityUtils.dip2px(context, 1.0F));
            // A zero cache color hint stops the list from filling its scrolling cache with a solid
            // color, so the white background shows while scrolling.
            listView.setCacheColorHint(0);
            // Turning off the fading edge and the scrolling cache keeps the list's rows and
            // dividers drawn the same while it scrolls as at rest.
            listView.setFadingEdgeLength(0);
            listView.setScrollingCacheEnabled(false);
            listView.setFooterDividersEnabled(false);
            emailListFrame.addView(listView);
            this.emailListView = listView;

        }
        // loginTab gets sharedClickListener here and already got it when it was built; both calls
        // set the same listener.
        loginTab.setOnClickListener(sharedClickListener);
        tabContainer.setOnClickListener(tabClickListener);

    }

    @Override
    protected void showLoginPage() {
        // The panel's existing params object is changed in place and then set again, so the layout
        // picks up the new size.
        ViewGroup.LayoutParams p = panelLayout.getLayoutParams();
        // Each page method sets the panel size again, since bind shrinks it.
        p.width = DensityUtils.dip2px(this.context, 350.0F);
        // A 430dp height leaves 170dp under the form's 260dp bottom, enough for the 155dp social
        // block that only this page shows.
        p.height = DensityUtils.dip2px(this.context, 430.0F);
        panelLayout.setLayoutParams(p);

        Drawable drawable =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0xfffefbf4, 0xfffefbf4});
        // The login form background has square corners, unlike register and bind.
        formLayout.setBackgroundDrawable(drawable);

        // The login tab shows its current-page image and the register tab its plain one; register
        // and bind reverse both.
        registerTab.setImageDrawable(ImageAssetLoader
                .getDrawable("base_register_vip_title_text.png"));

        loginTab.setImageDrawable(ImageAssetLoader
                .getDrawable("base_login_vip_title_text_cur.png"));

        // The login cell gets the active color pair and the register cell the flat inactive color,
        // the reverse of the register and bind pages.
        drawable = BackgroundFactory.createLeftTabBackground(context, -1212892,
                -668033);
        loginTabLayout.setBackgroundDrawable(drawable);
        drawable = BackgroundFactory.createRightTabBackground(context, -11063513,
                -11063513);
        registerTabLayout.setBackgroundDrawable(drawable);

        // confirmImage's image is reset here because register and bind replace it. It is made
        // visible again, like both tabs, in case the bind page was shown before.
        confirmImage.setImageDrawable(ImageAssetLoader.getDrawable("base_login_in_confirm_portrait.png"));
        confirmImage.setVisibility(View.VISIBLE);
        socialPanel.setVisibility(View.VISIBLE);

        loginTab.setVisibility(View.VISIBLE);
        registerTab.setVisibility(View.VISIBLE);
        // Unchecking the toggle here undoes the checked state that register and bind leave.
        passwordInputView.passwordToggle.setChecked(false);
        agreementCheckView.setVisibility(View.VISIBLE);
        agreementHintText.setVisibility(View.VISIBLE);
        agreementText.setVisibility(View.VISIBLE);
        // The dropdown is made visible even when there are no saved accounts; refreshEmailList is
        // what hides it for an empty or null userList.
        emailInputView.dropdownButton.setVisibility(View.VISIBLE);
        // The login page keeps the typed account and password, while register and bind clear both
        // fields. It also replaces the hints set in initView.
        emailInputView.editText.setHint(LangHelper.translate("請輸入4399會員帳號"));
        passwordInputView.editText.setHint(LangHelper.translate("請輸入密碼"));
        // Only these four buttons are handed to the registry by key; tryButton is left out.
        Map<String, View> loginViewMap = new HashMap<>();
        loginViewMap.put("google", googleButton);
        loginViewMap.put("apple", appleButton);
        loginViewMap.put("facebook", facebookButton);
        loginViewMap.put("twitter", twitterButton);
        // A new map is built and registered every time the login page is shown, with the same four
        // buttons each time.
        LoginViewRegistry.getInstance().registerLoginViews(loginViewMap);
    }

    /**
     * Changes nothing, so the panel keeps whatever the previous page set.
     */
    @Override
    protected void showExtraPage() {

    }

    @Override
    protected void showRegisterPage() {
        // Same 350 by 430dp size as the login page, so switching between these two tabs never
        // resizes the panel.
        ViewGroup.LayoutParams p = panelLayout.getLayoutParams();
        p.width = DensityUtils.dip2px(this.context, 350.0F);
        p.height = DensityUtils.dip2px(this.context, 430.0F);
        panelLayout.setLayoutParams(p);

        // In setCornerRadii the pairs go top-left, top-right, bottom-right, bottom-left, so the
        // zeros keep the top corners square under the tabs and only the bottom two corners get the
        // 5dp radius.
        Drawable drawable =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0xfffefbf4, 0xfffefbf4});
        ((GradientDrawable) drawable).setCornerRadii(
                new float[]{0.0F, 0.0F, 0.0F, 0.0F,
                        DensityUtils.dip2px(context, 5.0F),
                        DensityUtils.dip2px(context, 5.0F),
                        DensityUtils.dip2px(context, 5.0F),
                        DensityUtils.dip2px(context, 5.0F)});
        formLayout.setBackgroundDrawable(drawable);

        // The login cell now gets the flat inactive color and the register cell the active pair.
        drawable = BackgroundFactory.createLeftTabBackground(context, -11063513,
                -11063513);

        loginTabLayout.setBackgroundDrawable(drawable);

        drawable = BackgroundFactory.createRightTabBackground(context, -1212892,
                -668033);
        registerTabLayout.setBackgroundDrawable(drawable);
        confirmImage.setImageDrawable(ImageAssetLoader.getDrawable("base_register_confirm_portrait.png"));
        confirmImage.setVisibility(View.VISIBLE);
        // Hides the social block inside outerLayout; outerLayout itself stays in the tree, but it
        // has nothing else to show.
        socialPanel.setVisibility(View.GONE);
        loginTab.setVisibility(View.VISIBLE);
        registerTab.setVisibility(View.VISIBLE);

        registerTab.setImageDrawable(ImageAssetLoader
                .getDrawable("base_register_vip_title_text_cur.png"));
        loginTab.setImageDrawable(ImageAssetLoader
                .getDrawable("base_login_vip_title_text.png"));
        agreementCheckView.setVisibility(View.VISIBLE);
        agreementHintText.setVisibility(View.VISIBLE);
        agreementText.setVisibility(View.VISIBLE);
        // No dropdown here, since picking a saved account has no use on this page; the list mask
        // itself is not closed by this method.
        emailInputView.dropdownButton.setVisibility(View.GONE);
        // The fields are cleared before the hints are set, so the new hints show at once in the
        // empty fields.
        emailInputView.editText.setText("");
        passwordInputView.editText.setText("");
        emailInputView.editText.setHint(LangHelper.translate("請輸入您常用的email信箱"));
        passwordInputView.editText.setHint(LangHelper.translate("請輸入登入密碼"));
        // Register and bind check the password toggle, and the login page unchecks it, so each
        // page resets it on entry.
        passwordInputView.passwordToggle.setChecked(true);
    }

    @Override
    protected void showBindPage() {
        // Same width as the other pages but only 260dp tall. Unlike login and register,
        // confirmImage, loginTab and registerTab visibility is not set here, so they keep whatever
        // the previous page left.
        ViewGroup.LayoutParams p = panelLayout.getLayoutParams();
        p.width = DensityUtils.dip2px(this.context, 350.0F);
        // 260dp is the 50dp tab strip plus the 210dp form, so the panel ends exactly at the form's
        // bottom edge and leaves no room for the block below it.
        p.height = DensityUtils.dip2px(this.context, 260.0F);
        panelLayout.setLayoutParams(p);

        GradientDrawable drawable =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0xfffefbf4, 0xfffefbf4});
        // dip2px returns an int, which widens to float here; all eight radius entries use this one
        // value.
        float radius = DensityUtils.dip2px(context, 5.0F);

        // Only the bottom two corners are rounded, the same shape the register page uses.
        drawable.setCornerRadii(
                new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        formLayout.setBackground(drawable);

        registerTab.setImageDrawable(ImageAssetLoader
                .getDrawable("base_register_vip_title_text_cur.png"));
        loginTab.setImageDrawable(ImageAssetLoader
                .getDrawable("base_login_vip_title_text.png"));

        loginTabLayout.setBackground(BackgroundFactory.createLeftTabBackground(context, -11063513,
                -11063513));

        registerTabLayout.setBackground(BackgroundFactory.createRightTabBackground(context, -1212892,
                -668033));

        // Only the image changes; its visibility stays whatever the previous page left.
        confirmImage.setImageDrawable(ImageAssetLoader.getDrawable("base_register_bind_btn_portrait.png"));
        socialPanel.setVisibility(View.GONE);
        agreementCheckView.setVisibility(View.VISIBLE);
        agreementHintText.setVisibility(View.VISIBLE);
        agreementText.setVisibility(View.VISIBLE);
        emailInputView.dropdownButton.setVisibility(View.GONE);
        emailInputView.editText.setText("");
        passwordInputView.editText.setText("");
        emailInputView.editText.setHint(LangHelper.translate("請輸入您常用的email信箱"));
        passwordInputView.editText.setHint(LangHelper.translate("請輸入登入密碼"));
        // Checked, as on the register page; showLoginPage is what unchecks it.
        passwordInputView.passwordToggle.setChecked(true);
    }

    @Override
    public void refresh() {
    }

    @Override
    protected String typedAccount() {
        return emailInputView.editText.getText().toString().trim();
    }

    /**
     * point.png shows the checked state and off.png the unchecked one.
     */
    public void setAgreementChecked(boolean isAgree) {
        // The flag is stored before the image changes, so code reading agreementChecked gets the
        // new value even before the view redraws.
        agreementChecked = isAgree;
        if (isAgree) {
            agreementCheckView.setBackground(ImageAssetLoader.getDrawable("point.png"));
        } else {
            agreementCheckView.setBackground(ImageAssetLoader.getDrawable("off.png"));
        }
    }

    protected void loadEmailUsers() {
        // The list is fetched again on every call from the BaseLoginAdapterImpl singleton and
        // replaces the previous reference.
        emailUserList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
    }

    /**
     * A null selection clears only the password and leaves the account text as it is.
     */
    protected void showSelectedEmail(EmailUser selectedEmail) {
        if (selectedEmail == null) {
            passwordInputView.editText.setText("");
        } else {
            // The account text is replaced in both branches below; only the password handling
            // depends on whether a saved password exists.
            emailInputView.editText.setText(selectedEmail.account);
            // A stored password is never put into the field; a fixed mask of asterisks stands in
            // for it, and useSavedPassword marks that the stored one applies.
            if (!Ut.isStringEmpty(selectedEmail.password)) {
                useSavedPassword = true;
                // The mask is a fixed 17 asterisks, so its length tells nothing about the saved
                // password.
                passwordInputView.editText.setText("*****************");
                // The edited flags are cleared after the setText calls, so they end false whatever
                // those calls do to them.
                emailInputView.edited = false;
                passwordInputView.edited = false;
            } else {
                // With no saved password the field is emptied and useSavedPassword cleared. The
                // edited flags are not reset in this branch.
                useSavedPassword = false;
                passwordInputView.editText.setText("");
            }
        }
    }

    public void hideEmailList() {
        // Hides the whole mask and puts back the expand icon, undoing both visual changes that
        // showEmailList makes.
        emailListContainer.setVisibility(View.GONE);
        emailInputView.dropdownButton.setImageDrawable(emailInputView.expandIcon);
    }

    /**
     * Hides the soft keyboard so it does not cover the opened list.
     */
    final void showEmailList() {
        // Reloads the saved users, shows the mask, then swaps the dropdown icon to its collapse
        // image.
        loadEmailUsers();
        emailListContainer.setVisibility(View.VISIBLE);
        emailInputView.dropdownButton.setImageDrawable(emailInputView.collapseIcon);
        hideSoftInput(emailInputView.editText);
    }

    final boolean isEmailListVisible() {
        // True only for VISIBLE. The methods here only ever set VISIBLE or GONE on this view.
        return emailListContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads userList rather than the emailUserList field set by loadEmailUsers. An empty or null
     * list hides the dropdown button and closes an open list.
     */
    public void refreshEmailList() {
        loadEmailUsers();
        // The null test comes first, so size() is never called on a null list.
        if (userList == null || userList.size() == 0) {
            emailInputView.dropdownButton.setVisibility(View.GONE);
            // Closes the list only when it is open, so a closed list's dropdown icon is left
            // alone.
            if (isEmailListVisible()) {
                hideEmailList();
            }
        } else {
            emailInputView.dropdownButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the two icons are loaded by the first initView that finds them null and then
     * shared by every LoginPanel instance.
     */
    static protected Drawable deleteIcon = null;
    static protected Drawable deletePressedIcon = null;

    /**
     * A non-static inner class, so it can read the panel's userList and emailListView directly.
     */
    public class EmailListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no list loaded there are no rows.
            return userList == null ? 0
                    : userList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the user; the user is on each row's holder.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // The id is the position as well, so ids do not follow a user when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmailItemHolder holder;

            if (convertView == null) {
                // Holders are built on first use and stored in the row's tag; recycled rows get
                // their holder back from the tag.
                holder = new EmailItemHolder(emailListView.getContext());
                // The row's root view is the holder's FrameLayout, and the holder is also stored
                // as the row's tag.
                convertView = holder.itemLayout;
                convertView.setTag(holder);
            } else {
                holder = (EmailItemHolder) convertView.getTag();
            }
            // Reset on every bind, so a recycled row never keeps the user of the row it showed
            // before. Rows past the end of userList end with selectedEmail null.
            holder.selectedEmail = null;


            if (null != userList) {
                // The position check keeps a stale position from indexing past the end of a list
                // that has shrunk; such a row keeps its old text but has no user on its holder.
                if (position < userList.size()) {
                    EmailUser emailUser = userList.get(position);
                    holder.nameView.setText(emailUser.account);
                    holder.selectedEmail = emailUser;
                }
            }

            return convertView;
        }

    }

    /**
     * A non-static inner class, so its constructor can reach the panel's listener fields and the
     * static delete icons.
     */
    class EmailItemHolder {

        final FrameLayout itemLayout;
        final TextView nameView;
        final ImageButton deleteButton;
        EmailUser selectedEmail = null;

        EmailItemHolder(Context context) {
            itemLayout = new FrameLayout(context);
            // Each row is ITEM_HEIGHT tall, the same measure used to place the list under the
            // input.
            itemLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, InputVerifyView.ITEM_HEIGHT)));

            // Transparent normally and light grey when pressed, the same normal-then-pressed order
            // used for the delete icon.
            itemLayout.setBackgroundDrawable(ImageAssetLoader.createStateDrawable(new ColorDrawable(0), new ColorDrawable(0xffeeeeee)));

            TextView text;
            FrameLayout.LayoutParams layoutParams;

            text = new TextView(context);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = DensityUtils.dip2px(context, 15.0F);
            text.setLayoutParams(layoutParams);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 16.0F));
            text.setTextColor(0xff1f1f1f);
            text.setSingleLine(true);
            // Long account names are cut to one line of about 14 ems and end in an ellipsis.
            text.setMaxEms(14);
            text.setEllipsize(TextUtils.TruncateAt.END);
            // Placeholder text that getView replaces with the account name whenever the position
            // is within userList.
            text.setText("UserName");
            nameView = text;

            itemLayout.addView(nameView);
            // Tapping the row goes to emailItemClickListener, which can read selectedEmail from
            // the holder in the row's tag.
            itemLayout.setOnClickListener(emailItemClickListener);
            // The holder is the tag on both the row and its delete button, so one listener per
            // kind can find which entry was tapped.
            itemLayout.setTag(this);

            ImageButton imageButton;
            int padding = DensityUtils.dip2px(context, 15.0F);
            imageButton = new ImageButton(context);
            // The touch target is the 10dp icon plus 15dp padding on each side, 40dp square. The
            // right margin is 23dp minus that padding, 8dp, so the visible icon's edge sits 23dp
            // from the row's right edge.
            layoutParams = new FrameLayout.LayoutParams(DensityUtils.dip2px(context, 10.0F) + padding * 2,
                    DensityUtils.dip2px(context, 10.0F) + padding * 2);
            layoutParams.rightMargin = DensityUtils.dip2px(context, 23.0F) - padding;  //off-set the padding.
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            imageButton.setLayoutParams(layoutParams);
            // Removing the default ImageButton background leaves only the icon, so the 15dp
            // padding adds touch area without adding any visible frame.
            imageButton.setBackgroundDrawable(null);
            // FIT_XY stretches the icon to fill the 10dp square left inside the padding.
            imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each holder wraps the shared static icons in a state drawable of its own, so
            // deleteIcon must already be loaded when the first row is built.
            imageButton.setImageDrawable(ImageAssetLoader.createStateDrawable(deleteIcon, deletePressedIcon));
            imageButton.setPadding(padding, padding, padding, padding);
            deleteButton = imageButton;
            deleteButton.setTag(this);

            itemLayout.addView(deleteButton);
            // Tapping the delete button goes to emailItemDeleteListener, which finds the row's
            // user through the holder tag set above.
            deleteButton.setOnClickListener(emailItemDeleteListener);

        }

    }


    /**
     * Set in initView to the block placed below the form; socialPanel is added to it there.
     */
    private LinearLayout outerLayout;

    /**
     * Set on tabContainer, so it gets taps that reach the full-size tab row without being handled
     * by a view drawn above it.
     */
    protected View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Set on the account input's dropdown button; it receives this panel so it can call its list
     * methods.
     */
    protected View.OnClickListener emailDropdownListener = new EmailDropdownClickListener(this);

    /**
     * One listener instance serves both the account input and the password input.
     */
    protected InputVerifyView.OnActionListener inputActionListener = new InputActionListener(this);

    /**
     * Attached only to the password edit text, so the keyboard action is handled only from that
     * field.
     */
    protected TextView.OnEditorActionListener passwordEditorListener = new PasswordEditorActionListener(this);

    /**
     * Every list row gets this one instance; the row's tag, the holder, tells it which account was
     * tapped.
     */
    protected View.OnClickListener emailItemClickListener = new EmailItemClickListener(this);

    /**
     * Every delete button gets this one instance and reads the tapped account from the button's
     * holder tag.
     */
    protected View.OnClickListener emailItemDeleteListener = new EmailItemDeleteListener(this);

    /**
     * One listener serves the tabs, confirm image, agreement check and link, googleButton, the
     * four row buttons and the resend button, so it must tell them apart by which view was
     * clicked.
     */
    private View.OnClickListener sharedClickListener = new PanelClickListener(this);
}
