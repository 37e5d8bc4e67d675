/*
 * Builds a landscape dialog for linking an account to a sign-in provider, and switches it between
 * three arrangements of the same view objects. buildContent creates every child view once, fills
 * the provider list from LoginTypeConfig, turns that list into a two-column button grid, then
 * attaches the shared click listeners. showExpandedLayout and showHiddenAvatarLayout show the
 * title bar, welcome row, description and provider grid, and differ only in whether the avatar
 * block is visible. showCompactLayout shows just the welcome text, the switch icon and the confirm
 * button. Each layout method detaches the reused views from their old parents before adding them
 * again, so buildContent must have run first.
 */
package com.welvaren.plugin.base.login.landscape;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.config.LoginTypeConfig;
import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.init.lang.LangHelper;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.dialog.frame.BaseLoginFrameView;
import com.welvaren.base.plugin.base.utils.BackgroundFactory;
import com.welvaren.base.plugin.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏登陆
 */
public class LandscapeLoginView extends BaseLoginFrameView {
	/** 主容器 */
	private LinearLayout contentLayout;
	/** 昵称相关视图 */
	private LinearLayout nameRow;
	private TextView welcomeText;
	/**
	 * Package-private, like avatarImage, confirmButton and closeButton, so LoginClickListener can
	 * find out which view was tapped by comparing references.
	 */
	ImageView switchAccountIcon;
	
	/** 登陆界面 */
	private LinearLayout loginPanel;
	/** 标题布局*/
	private RelativeLayout titleBar;
	private TextView titleText;
	ImageView closeButton;
	
	/** 欢迎回来布局*/
	private LinearLayout accountRow;
	/**
	 * Holds avatarImage; the expanded and hidden-avatar layouts differ only in this view's
	 * visibility.
	 */
	public LinearLayout avatarLayout;
	ImageView avatarImage;
	
	/** 连接描述文字*/
	private TextView descriptionText;
	/** 连接登陆布局*/
	private GridLayout providerGrid;
	/**
	 * Each entry is {drawable asset name, provider tag}; the tag is set on the grid button and
	 * read back by ProviderClickListener.
	 */
	private List<String[]> providers;
	
	/** 快速登陆按钮*/
	ImageView confirmButton;
	
	/**
	 * These tags are passed to LoginTypeConfig.isEnabled and stored on the provider buttons;
	 * ProviderClickListener matches the same text with contains.
	 */
	private final String officialProvider = "4399";
	private final String twitterProvider = "twitter";
	private final String facebookProvider = "facebook";
	private final String googleProvider = "google";
	private final String appleProvider = "apple";
	
	public LandscapeLoginView(Context context) {
		super(context);
	}

	@Override
	public void buildContent(Context context) {
		// Kept on the inherited field because the layout methods convert their dp sizes with it
		// later.
		this.context = context; 
	    
	    // A horizontal wrapper that fills the inherited rootLayout; contentLayout is its only
	    // child and is the container the layout methods clear and refill.
	    LinearLayout rootWrapper = new LinearLayout(context);
	    rootWrapper.setOrientation(LinearLayout.HORIZONTAL);
	    rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    rootWrapper.setLayoutParams(rootLayoutParams);
	    rootLayout.addView(rootWrapper);

	    // 主容器
	    contentLayout = new LinearLayout(context);
	    contentLayout.setOrientation(LinearLayout.VERTICAL);
	    BackgroundFactory.setSize(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    contentLayout.setPadding(DensityUtils.dip2px(context, 16), 0, DensityUtils.dip2px(context, 16), 0);
	    rootWrapper.addView(contentLayout);

	    // 用户名+切换按钮
	    nameRow = new LinearLayout(context);
	    nameRow.setGravity(Gravity.CENTER);
	    nameRow.setOrientation(LinearLayout.HORIZONTAL);

	    welcomeText = new TextView(context);
	    // Placeholder only; every layout method replaces it with the translated greeting and the
	    // current user name.
	    welcomeText.setText("UserName");
	    
	    switchAccountIcon = new ImageView(context);

      // These views are sized and filled here but only placed into parents by the layout methods,
      // which rearrange them on each call.
      loginPanel = new LinearLayout(context);
      avatarLayout = new LinearLayout(context);
      avatarImage = new ImageView(context);
      avatarLayout.addView(avatarImage);
      
      descriptionText = new TextView(context);
      confirmButton = new ImageView(context);
      BackgroundFactory.setSizeAndMargins(confirmButton, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,40), DensityUtils.dip2px(context,15), DensityUtils.dip2px(context,15), DensityUtils.dip2px(context,15), 0);
      
      BackgroundFactory.setSizeAndMargins(nameRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context,25), DensityUtils.dip2px(context,15), 0, 0);
      BackgroundFactory.setLinearParams(welcomeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1, Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dip2px(context,15), 0, 0);
      BackgroundFactory.applyTextStyle(welcomeText);
      welcomeText.setTextColor(Color.parseColor("#FF393838"));
      BackgroundFactory.setLinearParams(switchAccountIcon, DensityUtils.dip2px(context,73), DensityUtils.dip2px(context,25), 1, Gravity.CENTER_HORIZONTAL, DensityUtils.dip2px(context,20), DensityUtils.dip2px(context,15), 0, 0);
      switchAccountIcon.setImageDrawable(ImageAssetLoader.getDrawable("base_login_switch_account_landscape.png"));

      BackgroundFactory.setSizeAndMargins(loginPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, DensityUtils.dip2px(context,16), 0, 0);
      loginPanel.setOrientation(LinearLayout.VERTICAL);

      RelativeLayout titleBarWrapperLayout = new RelativeLayout(context);
      titleBarWrapperLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Kept as the title bar; its children, titleText and closeButton, are added with
      // RelativeLayout rules each time an expanded layout is built, not here.
      titleBar = titleBarWrapperLayout;

      TextView tv = new TextView(context);
      BackgroundFactory.applyTextStyle(tv);
      BackgroundFactory.setGravityParams(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
      tv.setText(LangHelper.translate("アカウントの連携"));
      tv.setTextColor(Color.parseColor("#FFA972C5"));
      // COMPLEX_UNIT_PX: the size is already converted to pixels, so a dp or
      // sp unit would scale it twice.
      tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context,18));
      titleText = tv;
      
      ImageView closeIcon = new ImageView(context);
      // These params are replaced by the 20 dp square RelativeLayout params when the close button
      // is added to the title bar.
      BackgroundFactory.setGravityParams(closeIcon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
      closeIcon.setImageDrawable(ImageAssetLoader.getDrawable("base_btn_close_landscape.png"));
      closeButton = closeIcon;

      // 欢迎语所在行
      LinearLayout headerLayout = new LinearLayout(context);
      headerLayout.setOrientation(LinearLayout.HORIZONTAL);
      headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Welcome text on the left and the avatar block on the right, both filled in by the expanded
      // layouts.
      accountRow = headerLayout;

      BackgroundFactory.setGravityParams(avatarLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
      avatarLayout.setOrientation(LinearLayout.HORIZONTAL);

      BackgroundFactory.setGravityMargins(avatarImage, DensityUtils.dip2px(context,73), DensityUtils.dip2px(context,25), Gravity.CENTER_VERTICAL, DensityUtils.dip2px(context,5), 0, 0, 0);
      // Same drawable as switchAccountIcon, and both views send the switch-account action.
      avatarImage.setImageDrawable(ImageAssetLoader.getDrawable("base_login_switch_account_landscape.png"));

      // 视图 - 链接登陆
      buildProviderList();
      providerGrid = createProviderGrid(context, providers);
      
      BackgroundFactory.setGravityMargins(descriptionText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL,
      		DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10));
      BackgroundFactory.applyTextStyle(descriptionText);
      descriptionText.setText(LangHelper.translate("連携することで、ゲームデータのバックアップや、引き継ぎを行うことができるようになります。"));
      descriptionText.setTextColor(Color.parseColor("#FF393838"));
      descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context,13));
      
      // 视图 - 确认
      confirmButton.setImageDrawable(ImageAssetLoader.getDrawable("base_confirm_login_landscape.png"));
      
      // 为视图添加点击事件
      bindClickListeners();
	}

  /**
   * 加载链接登陆按钮
   */
  private void buildProviderList() {
      // Rebuilt from scratch on each call. The official entry always comes first, and the others
      // follow as twitter, apple, facebook, google, each only when LoginTypeConfig reports it
      // enabled, so the list holds one to five entries.
      providers = new ArrayList<>();
      providers.add(new String[]{"base_ssjj_login_btn_landscape.png", officialProvider});
      if (LoginTypeConfig.getInstance().isEnabled(twitterProvider))
      {
	      providers.add(new String[]{"base_twitter_login_btn_landscape.png", twitterProvider});
      }
      if (LoginTypeConfig.getInstance().isEnabled(appleProvider))
      {
      	//添加苹果登陆按钮
    	  providers.add(new String[]{"base_apple_login_btn_landscape.png", appleProvider});
      }
      if (LoginTypeConfig.getInstance().isEnabled(facebookProvider))
      {
	      providers.add(new String[]{"base_fb_login_btn_landscape.png", facebookProvider});
      }
      if (LoginTypeConfig.getInstance().isEnabled(googleProvider))
      {
	      providers.add(new String[]{"base_google_login_btn_landscape.png", googleProvider});
      }
  }
  
  /**
   * 创建登陆按钮
   */
  private GridLayout createProviderGrid(Context context, List<String[]> providers) {
      // Lays the buttons out two per row, left to right and then down, by giving each one explicit
      // row and column specs; three rows leave room for six buttons, one more than
      // buildProviderList can produce.
      GridLayout gridLayout = new GridLayout(context);
      gridLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      gridLayout.setOrientation(GridLayout.VERTICAL);
      gridLayout.setColumnCount(2);
      gridLayout.setRowCount(3);

      int row = 0;
      int col = 0;

      // With five providers the cells are (0,0), (0,1), (1,0), (1,1), (2,0), so an odd count
      // leaves the last button alone in the left column.
      for (int i = 0; i < providers.size(); i++) {
          ImageView iv = new ImageView(context);
          int btnWidth = DensityUtils.dip2px(context, 144);
          int btnHeight = DensityUtils.dip2px(context, 42);
          
          // Each button is a fixed 144 x 42 dp image stretched with FIT_XY; the same size is set
          // on the grid params below, which replace these LinearLayout params when the view is
          // added.
          iv.setLayoutParams(new LinearLayout.LayoutParams(btnWidth, btnHeight));
          iv.setScaleType(ImageView.ScaleType.FIT_XY);
          iv.setImageDrawable(ImageAssetLoader.getDrawable(providers.get(i)[0]));
          // The tag carries the provider name to ProviderClickListener, which picks the action
          // from it.
          iv.setTag(providers.get(i)[1]);
          iv.setOnClickListener(providerClickListener);

          GridLayout.LayoutParams params = new GridLayout.LayoutParams(
              GridLayout.spec(row), GridLayout.spec(col));
          
          // The cursor moves only after the specs are built, so the specs hold this button's cell
          // while col and row now point at the next one.
          if (col < 1) {
              col++;
          } else {
              col = 0;
              row++;
          }

          if (col == 0) {
              params.rightMargin = DensityUtils.dip2px(context, 6);
          } else {
              params.leftMargin = DensityUtils.dip2px(context, 6);
          }
          params.bottomMargin = DensityUtils.dip2px(context, 4);

          params.width = btnWidth;
          params.height = btnHeight;

          gridLayout.addView(iv, params);
      }

      return gridLayout;
  }

  /**
   * 展开布局
   */
  @Override
  protected void showExpandedLayout() {
	  // Resizes the inherited rootLayout to 346 x 290 dp by editing its current LayoutParams and
	  // setting them back, so that a new layout pass picks up the change.
	  ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
	  rootParams.height = DensityUtils.dip2px(context,290);
	  rootParams.width = DensityUtils.dip2px(context,346);
	  rootLayout.setLayoutParams(rootParams);

	  // Every reused child is detached before it is added again, because Android throws when a
	  // view that still has a parent is added to another one; titleText, closeButton, welcomeText,
	  // avatarLayout, descriptionText and providerGrid may each still sit in a container from an
	  // earlier layout call.
	  if (loginPanel != null) {
	      if (titleBar != null) titleBar.removeAllViews();
	      if (nameRow != null) nameRow.removeAllViews();
	      if (loginPanel != null) loginPanel.removeAllViews();
	      if (accountRow != null) accountRow.removeAllViews();
	      if (contentLayout != null) {
	          contentLayout.removeAllViews();
	          contentLayout.setGravity(Gravity.TOP);
	      }

	      rootLayout.setPadding(DensityUtils.dip2px(context,8), 0, DensityUtils.dip2px(context,8), 0);
         
	      // contentLayout becomes a white rounded card 332 dp tall, with its children stacked from
	      // the top.
	      BackgroundFactory.setSize(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,332));
         BackgroundFactory.setRoundBackground(contentLayout, "#FFFFFF", 4);

         // 标题
         RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
             ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         // titleText is centred horizontally and closeButton is pinned right with an 8 dp inset,
         // both inside the title bar's RelativeLayout.
         titleBar.addView(titleText, titleParams);

         // 关闭按钮
         RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
             DensityUtils.dip2px(context,20), DensityUtils.dip2px(context,20));
         closeParams.setMargins(0, 0, DensityUtils.dip2px(context,8), 0);
         closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         titleBar.addView(closeButton, closeParams);

         loginPanel.addView(titleBar);

         BackgroundFactory.setSizeAndMargins(welcomeText, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context,24), DensityUtils.dip2px(context,10), DensityUtils.dip2px(context,12), 0, 0);
         welcomeText.setGravity(Gravity.BOTTOM | Gravity.LEFT);
         // The greeting and the user name share one line here, joined by " : ", unlike the
         // two-line form in the compact layout.
         welcomeText.setText(LangHelper.translate("歡迎回來") + " : " + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
         accountRow.addView(welcomeText);

         // avatarLayout fills the rest of the row at 36 dp tall and pushes avatarImage to its
         // bottom right.
         BackgroundFactory.setSizeAndMargins(avatarLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,36), 0, DensityUtils.dip2px(context,8), DensityUtils.dip2px(context,12), 0);
         avatarLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
         accountRow.addView(avatarLayout);
         loginPanel.addView(accountRow);

         // Panel order from the top is title bar, welcome row, description, provider grid.
         loginPanel.addView(descriptionText);
         loginPanel.addView(providerGrid);
	  }

	  // Runs even when the block above is skipped, and leaves loginPanel as contentLayout's only
	  // child.
	  if (contentLayout != null) {
	      contentLayout.removeAllViews();
	      contentLayout.addView(loginPanel);
	  }
	  if (avatarLayout != null) {
	      // VISIBLE here is the only difference from showHiddenAvatarLayout.
	      avatarLayout.setVisibility(View.VISIBLE);
	  }
  }
  
  /**
   * 展开无头像布局
   */
	@Override
  protected void showHiddenAvatarLayout() {
	  // Builds the same panel as showExpandedLayout step for step; only the avatar block's final
	  // visibility differs.
	  ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
	  rootParams.height = DensityUtils.dip2px(context,290);
	  rootParams.width = DensityUtils.dip2px(context,346);
	  rootLayout.setLayoutParams(rootParams);

	  if (loginPanel != null) {
	      if (titleBar != null) titleBar.removeAllViews();
	      if (nameRow != null) nameRow.removeAllViews();
	      if (loginPanel != null) loginPanel.removeAllViews();
	      if (accountRow != null) accountRow.removeAllViews();
	      if (contentLayout != null) {
	          contentLayout.removeAllViews();
	          contentLayout.setGravity(Gravity.TOP);
	      }

	      rootLayout.setPadding(DensityUtils.dip2px(context,8), 0, DensityUtils.dip2px(context,8), 0);
       
         BackgroundFactory.setSize(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,332));
         BackgroundFactory.setRoundBackground(contentLayout, "#FFFFFF", 4);

         // 标题
         RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
             ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
         titleBar.addView(titleText, titleParams);

         // 关闭按钮
         RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
             DensityUtils.dip2px(context,20), DensityUtils.dip2px(context,20));
         closeParams.setMargins(0, 0, DensityUtils.dip2px(context,8), 0);
         closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
         titleBar.addView(closeButton, closeParams);

         loginPanel.addView(titleBar);

         BackgroundFactory.setSizeAndMargins(welcomeText, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(context,24), DensityUtils.dip2px(context,10), DensityUtils.dip2px(context,12), 0, 0);
         welcomeText.setGravity(Gravity.BOTTOM | Gravity.LEFT);
         welcomeText.setText(LangHelper.translate("歡迎回來") + " : " + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
         accountRow.addView(welcomeText);

         BackgroundFactory.setSizeAndMargins(avatarLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,36), 0, DensityUtils.dip2px(context,8), DensityUtils.dip2px(context,12), 0);
         avatarLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
         accountRow.addView(avatarLayout);
         loginPanel.addView(accountRow);

         loginPanel.addView(descriptionText);
         loginPanel.addView(providerGrid);
	  }

	  if (contentLayout != null) {
	      contentLayout.removeAllViews();
	      contentLayout.addView(loginPanel);
	  }
	  if (avatarLayout != null) {
	      // INVISIBLE rather than GONE keeps the 36 dp row height and the welcome text's position,
	      // while it hides the avatar image and stops taps from reaching it.
	      avatarLayout.setVisibility(View.INVISIBLE);
	  }
  }


  /**
   * 打开收展布局
   */
  @Override
  protected void showCompactLayout() {
	  // 调整根布局参数
	  ViewGroup.LayoutParams rootParams = rootLayout.getLayoutParams();
	  // Shrinks the dialog to 336 x 180 dp; contentLayout is given the same 180 dp height and
	  // centres its children vertically.
	  rootParams.height = DensityUtils.dip2px(context,180);
	  rootParams.width = DensityUtils.dip2px(context,336);
	  rootLayout.setLayoutParams(rootParams);

	  if (contentLayout != null) {
	      // Clearing both rows frees welcomeText and switchAccountIcon from whichever row holds
	      // them, so nameRow can take them below; the later contentLayout removal frees nameRow,
	      // confirmButton and loginPanel.
	      if (nameRow != null) nameRow.removeAllViews();
	      if (accountRow != null) accountRow.removeAllViews();

	      // 收起状态
	      BackgroundFactory.setSize(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,180));
	      BackgroundFactory.setRoundBackground(contentLayout, "#FFFFFF", 4);
	      contentLayout.setGravity(Gravity.CENTER_VERTICAL);

	      welcomeText.setGravity(Gravity.LEFT);
	      // Greeting and user name go on two lines at 13 dp, and the size call that follows
	      // replaces the fixed 24 dp height the expanded layouts give this view.
	      welcomeText.setText(LangHelper.translate("歡迎回來") + "\n" + BaseLoginAdapterImpl.getInstance().getUserInfo().userName);
	      welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context,13));
	      BackgroundFactory.setSize(welcomeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	      // 重新添加元素
	      contentLayout.removeAllViews();
	      nameRow.addView(welcomeText);
	      nameRow.addView(switchAccountIcon);
	      contentLayout.addView(nameRow);
	      // confirmButton keeps the 40 dp height and the margins set in buildContent.
	      contentLayout.addView(confirmButton);
	  }
  }
  
  /**
   * 为登陆视图添加点击事件
   */
  private void bindClickListeners() {
      // All four buttons share one listener, which tells them apart by reference.
      switchAccountIcon.setOnClickListener(mainClickListener);
      avatarImage.setOnClickListener(mainClickListener);
      confirmButton.setOnClickListener(mainClickListener);
      closeButton.setOnClickListener(mainClickListener);
  }
  
  /**
   * It holds this view so it can compare the tapped view with the button fields and reach
   * loginListener.
   */
  private View.OnClickListener mainClickListener = new LoginClickListener(this);
  
  /**
   * Shared by every provider button; it picks the action from the tapped button's tag.
   */
  private View.OnClickListener providerClickListener = new ProviderClickListener(this);
}
