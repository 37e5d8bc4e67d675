/*
 * Builds the portrait logout dialog in code. It uses the same tree as the landscape form, with
 * smaller sizes and a bundled background image instead of a rounded white fill. createView centers
 * a fixed card inside a transparent full-screen frame and stacks a close icon, a content area and
 * an exit image vertically. It stores those three views in the inherited closeButton,
 * contentLayout and exitButton fields. The url argument picks the content background, with a
 * fallback to a bundled default image.
 */
package com.welvaren.plugin.base.login.logout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.login.dialog.logout.view.BaseLogoutView;
import com.welvaren.base.plugin.base.utils.DensityUtils;

/**
 * 退出弹窗 - 竖屏形态
 */
public class PortraitLogoutView extends BaseLogoutView {

    public PortraitLogoutView(Context context) {
        super(context);
    }

    /**
     * Each call builds a new tree and overwrites the three inherited fields, so they track the
     * most recently returned tree.
     */
    @Override
    public ViewGroup createView(Context activity, String url) {

        FrameLayout viewActive = new FrameLayout(activity);
        FrameLayout.LayoutParams viewActiveParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        // The outer frame is transparent and fills its parent; only the centered card below draws
        // anything.
        viewActive.setBackgroundColor(Color.TRANSPARENT);
        viewActive.setLayoutParams(viewActiveParams);


        FrameLayout layoutFrame = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtils.dip2px(activity, 320);
        // The card is 320 by 300. The heights inside it are: close row 5+32+5 = 42, content 8+180
        // = 188, exit row 15+40 = 55. That totals 285, leaving 15 empty below the exit image.
        layoutParams.height = DensityUtils.dip2px(activity, 300);

        layoutFrame.setLayoutParams(layoutParams);
        // The card's whole look comes from this bundled image. Passing null to
        // setBackgroundDrawable leaves the card with no background.
        layoutFrame.setBackgroundDrawable(ImageAssetLoader.getDrawable("base_login_bg.png"));


        ImageView closeImage = new ImageView(activity);
        LinearLayout.LayoutParams closeImageParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 32), DensityUtils.dip2px(activity, 32));
        closeImageParams.topMargin = DensityUtils.dip2px(activity, 5);
        closeImageParams.bottomMargin = DensityUtils.dip2px(activity, 5);
        closeImageParams.rightMargin = DensityUtils.dip2px(activity, 5);
        closeImageParams.leftMargin = DensityUtils.dip2px(activity, 5);
        // RIGHT gravity in the vertical LinearLayout puts the 32-square icon at the card's right
        // edge with a 5 inset.
        closeImageParams.gravity = Gravity.RIGHT;
        closeImage.setLayoutParams(closeImageParams);
        closeImage.setPadding(0, 0, 0, 0);
        closeImage.setImageDrawable(ImageAssetLoader.getDrawable("base_btn_close_portrait.png"));
        closeButton = closeImage;

        FrameLayout layout = new FrameLayout(activity);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 288),
                DensityUtils.dip2px(activity, 180)
        );
        p.topMargin = DensityUtils.dip2px(activity, 8);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        // The 288-wide content area is centered horizontally, which leaves 16 on each side of the
        // 320-wide card.
        layout.setLayoutParams(p);
        contentLayout = layout;

        LinearLayout xieyiLL = new LinearLayout(activity);
        xieyiLL.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

        ImageView titleImage = new ImageView(activity);
        LinearLayout.LayoutParams titleImageParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 60), DensityUtils.dip2px(activity, 30));
        titleImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        titleImage.setLayoutParams(titleImageParams);
        // The title image is GONE and nothing here makes it visible, so it adds no height to
        // xieyiLL.
        titleImage.setVisibility(View.GONE);

        // 优先使用传入的图片，否则使用默认图片作为内容背景
        Drawable url2Dr = null;
        // An empty url skips the lookup, and any other value, null included, goes to
        // ImageAssetLoader. A missing result falls back to the bundled default. If both are null,
        // no background is set.
        if (!"".equals(url)) {
            url2Dr = ImageAssetLoader.getDrawable(activity, url);
        }
        if (url2Dr == null) {
            url2Dr = ImageAssetLoader.getDrawable("base_authlogout_img_default.png");
        }
        if (url2Dr != null) {
            layout.setBackgroundDrawable(url2Dr);
        }
        xieyiLL.addView(titleImage);
        layout.addView(xieyiLL);

        ImageView btnLogout = new ImageView(activity);
        LinearLayout.LayoutParams logoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 288), DensityUtils.dip2px(activity, 40));
        logoutParams.topMargin = DensityUtils.dip2px(activity, 15);
        logoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        btnLogout.setLayoutParams(logoutParams);
        btnLogout.setImageDrawable(ImageAssetLoader.getDrawable("base_exit_game_btn_portrait.png"));
        exitButton = btnLogout;

        LinearLayout viewLL = new LinearLayout(activity);
        viewLL.setOrientation(LinearLayout.VERTICAL);
        viewLL.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        viewLL.setPadding(0, 0, 0, 0);

        // The add order fixes the vertical order: close icon, content area, exit image.
        viewLL.addView(closeImage);
        viewLL.addView(layout);
        viewLL.addView(btnLogout);

        layoutFrame.addView(viewLL);
        viewActive.addView(layoutFrame);

        return viewActive;
    }
}
