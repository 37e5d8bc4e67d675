/*
 * Builds the landscape logout dialog as a view tree in code. createView puts a fixed-size,
 * centered, rounded white card inside a transparent full-screen FrameLayout, and stacks a close
 * icon, an image content area and an exit image vertically inside the card. Those three views are
 * also stored in the inherited fields closeButton, contentLayout and exitButton, which are the
 * only fields this class assigns. The url argument picks the content area's background, and a
 * bundled default image is used when url is empty or gives no drawable.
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
import com.welvaren.base.plugin.base.utils.BackgroundFactory;
import com.welvaren.base.plugin.base.utils.DensityUtils;

/**
 * 退出弹窗 - 横屏形态
 */
public class LandscapeLogoutView extends BaseLogoutView {

    public LandscapeLogoutView(Context context) {
        super(context);
    }

    /**
     * Each call builds a new tree and overwrites the three inherited fields, so they refer to the
     * views of the tree returned most recently.
     */
    @Override
    public ViewGroup createView(Context activity, String url) {

        FrameLayout viewActive = new FrameLayout(activity);
        FrameLayout.LayoutParams viewActiveParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        // The transparent outer frame fills its parent, so the centered card below is the only
        // visible part.
        viewActive.setBackgroundColor(Color.TRANSPARENT);
        viewActive.setLayoutParams(viewActiveParams);

        FrameLayout layoutFrame = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        // CENTER places the card in the middle of the full-size outer frame; the MATCH_PARENT
        // values passed to the constructor are replaced by the fixed 390 by 340 set next.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtils.dip2px(activity, 390);
        layoutParams.height = DensityUtils.dip2px(activity, 340);

        layoutFrame.setLayoutParams(layoutParams);
        BackgroundFactory.setRoundBackground(layoutFrame, "#FFFFFF", 4);

        ImageView closeImage = new ImageView(activity);
        LinearLayout.LayoutParams closeImageParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 24), DensityUtils.dip2px(activity, 24));
        // The stacked heights inside the card are: close row 12+24+5 = 41, content 4+180 = 184,
        // exit row 8+60 = 68. That totals 293 of the card's 340, and the rest stays empty below
        // the exit image.
        closeImageParams.topMargin = DensityUtils.dip2px(activity, 12);
        closeImageParams.bottomMargin = DensityUtils.dip2px(activity, 5);
        closeImageParams.rightMargin = DensityUtils.dip2px(activity, 12);
        closeImageParams.leftMargin = DensityUtils.dip2px(activity, 5);
        // RIGHT gravity inside the vertical LinearLayout pushes the icon to the card's right edge,
        // held in by the 12 right margin.
        closeImageParams.gravity = Gravity.RIGHT;
        closeImage.setLayoutParams(closeImageParams);
        closeImage.setPadding(0, 0, 0, 0);
        closeImage.setImageDrawable(ImageAssetLoader.getDrawable("base_btn_close_landscape.png"));
        closeButton = closeImage;

        FrameLayout layout = new FrameLayout(activity);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 340),
                DensityUtils.dip2px(activity, 180)
        );
        p.topMargin = DensityUtils.dip2px(activity, 4);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(p);
        contentLayout = layout;

        LinearLayout xieyiLL = new LinearLayout(activity);
        xieyiLL.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

        ImageView titleImage = new ImageView(activity);
        LinearLayout.LayoutParams titleImageParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(activity, 100), DensityUtils.dip2px(activity, 40));
        titleImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        titleImage.setLayoutParams(titleImageParams);
        // The title image is GONE and nothing in this method shows it, so it takes no space inside
        // xieyiLL.
        titleImage.setVisibility(View.GONE);

        // 优先使用传入的图片，否则使用默认图片作为内容背景
        Drawable url2Dr = null;
        // An empty url skips the lookup, and any other value, null included, goes to
        // ImageAssetLoader. If no drawable comes back, the bundled default is tried. If that is
        // also null, the content area is left without a background.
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
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 60));
        // With MATCH_PARENT width and 16 on each side, the exit image is 390 - 32 = 358 wide,
        // centered under the content area.
        logoutParams.topMargin = DensityUtils.dip2px(activity, 8);
        logoutParams.leftMargin = DensityUtils.dip2px(activity, 16);
        logoutParams.rightMargin = DensityUtils.dip2px(activity, 16);
        logoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        btnLogout.setLayoutParams(logoutParams);
        btnLogout.setImageDrawable(ImageAssetLoader.getDrawable("base_exit_game_btn_landscape.png"));
        exitButton = btnLogout;

        LinearLayout viewLL = new LinearLayout(activity);
        viewLL.setOrientation(LinearLayout.VERTICAL);
        viewLL.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        viewLL.setPadding(0, 0, 0, 0);

        // The add order sets the top-to-bottom order: close icon, content area, exit image.
        viewLL.addView(closeImage);
        viewLL.addView(layout);
        viewLL.addView(btnLogout);

        layoutFrame.addView(viewLL);
        viewActive.addView(layoutFrame);

        // The transparent outer frame is returned. The fixed size belongs to the card inside it,
        // not to this frame.
        return viewActive;
    }
}
