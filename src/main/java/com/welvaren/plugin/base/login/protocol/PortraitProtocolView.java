/*
 * Builds the portrait user-agreement dialog in code by overriding BaseProtocolView hooks. initView
 * creates the root container with a bundled background image, then a content box with a scrolling
 * agreement text and two image links, then a row with the disagree and agree buttons. It fills the
 * inherited fields rootLayout, termsButton, describeButton, agreeButton and disagreeButton, and
 * all four clickable views share the inherited clickListener. The URL getters prefer a non-empty
 * value from WelvarenLocalConfig and otherwise decode defaults that belong to this class.
 */
package com.welvaren.plugin.base.login.protocol;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.login.dialog.protocol.view.BaseProtocolView;
import com.welvaren.base.plugin.base.utils.BackgroundFactory;
import com.welvaren.base.plugin.base.utils.DensityUtils;
import com.welvaren.base.plugin.base.utils.ui.component.ButtonView;
import com.welvaren.utils.Ut;

/**
 * 展示用户协议的弹窗（竖屏）
 */
public class PortraitProtocolView extends BaseProtocolView {


    /**
     * These fields are protected, so subclasses can reach the text view and button row after
     * initView has filled them.
     */
    protected TextView agreementText;
    protected LinearLayout buttonRow;
    /**
     * The content box is private; only initView in this class sets and uses it.
     */
    private LinearLayout contentBox;

    public PortraitProtocolView(Context context) {
        super(context);
    }

    /**
     * A non-empty configured value from WelvarenLocalConfig wins. Otherwise this class's own encoded
     * default is decoded, which differs from the landscape view's default.
     */
    @Override
    protected String getUserAgreementUrl() {
        if (!Ut.isStringEmpty(WelvarenLocalConfig.sUserAgreementUrl)) {
            return WelvarenLocalConfig.sUserAgreementUrl;
        }
        return Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5LnNwb3RsaWdodG5sanAuY29tL3Rlcm1zLw==");
    }

    /**
     * Uses the same precedence as getUserAgreementUrl, but reads sUserPrivacyUrl and falls back to
     * this class's own encoded privacy default.
     */
    @Override
    protected String getUserPrivacyUrl() {
        if (!Ut.isStringEmpty(WelvarenLocalConfig.sUserPrivacyUrl)) {
            return WelvarenLocalConfig.sUserPrivacyUrl;
        }
        return Ut.decodeBase64ToString("aHR0cHM6Ly9wcml2YWN5LnNwb3RsaWdodG5sanAuY29tL3ByaXZhY3kv");
    }

    @Override
    protected void initView(Context context) {

        // createContainer must run before anything else here, since every following step uses the
        // rootLayout it creates.
        createContainer(context);

        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        // Portrait uses a bundled image as the root background, where landscape uses a rounded
        // white fill. A null drawable leaves the root without one.
        rootLayout.setBackground(ImageAssetLoader.getDrawable("base_login_bg.png"));

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setGravity(Gravity.CENTER);
        // The width wraps to the widest child. Here that is the 190-wide text, wider than the 160
        // describe image and the 88 terms image, so the box is 190 wide and 240 high.
        BackgroundFactory.setSize(contentBox, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context, 240));

        agreementText = new TextView(context);
        BackgroundFactory.setFont(context,agreementText,"SawarabiGothic-Regular.ttf");
        agreementText.setText("\u672c\u30b2\u30fc\u30e0\u3092\u3054\u5229\u7528\u3044\u305f\u3060\u304f\u306b\u306f\u3001\n\u300c\u5229\u7528\u898f\u7d04\u300d\u53ca\u3073\n\u300c\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc\u300d\u306b\n\u540c\u610f\u3057\u3066\u3044\u305f\u3060\u304f\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\n\u300c\u5229\u7528\u898f\u7d04\u300d\u53ca\u3073\n\u300c\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc\u300d\u3092\n\u3054\u78ba\u8a8d\u306e\u3046\u3048\u3001\n\u300c\u540c\u610f\u3059\u308b\u300d\u30dc\u30bf\u30f3\u3092\u62bc\u3057\u3066\u3001\n\u30b2\u30fc\u30e0\u3092\u304a\u697d\u3057\u307f\u304f\u3060\u3055\u3044\u3002");
        agreementText.setGravity(Gravity.CENTER);
        // The size is in raw pixels after density conversion, which matches how every view size in
        // this dialog is computed.
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        agreementText.setSingleLine(false);
        agreementText.setScrollContainer(true);
        // Inside the fixed 190 by 200 box set below, the scrolling movement method lets the user
        // scroll lines that overflow instead of cutting them off.
        agreementText.setMovementMethod(ScrollingMovementMethod.getInstance());
        BackgroundFactory.applyTextStyle(agreementText);
        // This adds 4 px of extra space per line and keeps the multiplier at 1.
        agreementText.setLineSpacing(4, 1);
        BackgroundFactory.setSize(agreementText, DensityUtils.dip2px(context, 190), DensityUtils.dip2px(context, 200));

        termsButton = new ImageView(context);
        // The terms image, the describe image and both buttons all pass their clicks to the one
        // inherited clickListener.
        termsButton.setOnClickListener(clickListener);
        ((ImageView)termsButton).setImageDrawable(ImageAssetLoader.getDrawable("base_protocol_terms_portrait.png"));
        BackgroundFactory.setSize(termsButton, DensityUtils.dip2px(context, 88), DensityUtils.dip2px(context, 24));

        describeButton = new ImageView(context);
        describeButton.setOnClickListener(clickListener);
        ((ImageView)describeButton).setImageDrawable(ImageAssetLoader.getDrawable("base_protocol_describe_portrait.png"));
        BackgroundFactory.setSizeAndMargins(describeButton, DensityUtils.dip2px(context, 160), DensityUtils.dip2px(context, 24), 0, DensityUtils.dip2px(context, 4), 0, 0);

        contentBox.addView(agreementText);
        contentBox.addView(termsButton);
        contentBox.addView(describeButton);
        rootLayout.addView(contentBox);

        buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.CENTER);
        // The row keeps LinearLayout's default horizontal orientation, so the two buttons sit side
        // by side in a full-width row 48 high.
        BackgroundFactory.setSizeAndMargins(buttonRow, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 48), 0, DensityUtils.dip2px(context, 12), 0, 0);

        agreeButton = new ButtonView(context);
        agreeButton.setOnClickListener(clickListener);
        agreeButton.setBackground(ImageAssetLoader.getDrawable("base_protocol_agree_portrait.png"));
        BackgroundFactory.setSizeAndMargins(agreeButton, DensityUtils.dip2px(context, 120), DensityUtils.dip2px(context, 32), DensityUtils.dip2px(context, 8), 0, 0, 0);

        disagreeButton = new ButtonView(context);
        disagreeButton.setOnClickListener(clickListener);
        disagreeButton.setBackground(ImageAssetLoader.getDrawable("base_protocol_disAgree_portrait.png"));
        BackgroundFactory.setSizeAndMargins(disagreeButton, DensityUtils.dip2px(context, 120), DensityUtils.dip2px(context, 32), 0, 0, DensityUtils.dip2px(context, 8), 0);

        // Adding disagree first puts it on the left and agree on the right. Their 8 margins sit in
        // mirrored argument positions, which gives the gap between them.
        buttonRow.addView(disagreeButton);
        buttonRow.addView(agreeButton);
        rootLayout.addView(buttonRow);
    }

    /**
     * Replaces rootLayout with a new 320 by 350 vertical container. After 16 side padding, 24 top
     * and 20 bottom, the interior is 288 by 306.
     */
    private void createContainer(Context context){
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 320), DensityUtils.dip2px(context, 350)));
        rootLayout.setPadding(DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 20));
    }
}
