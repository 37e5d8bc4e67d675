/*
 * A collapsible panel with a tab strip, an extras strip and a content area, built from an inflated
 * layout. Each tab adds a title view to the strip and a content pane to the content area. Clicking
 * a tab toggles its pane, hides the panel's other panes, then hides every tab in adjacent sibling
 * panels. It stops at the first sibling that is neither an empty LinearLayout nor a PanelView
 * without extras. The panel colour is shared by all of its tabs and redrawn through refresh.
 */
package com.lanvelor.fnsdk.demo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.fnsdk.demo.R;
import com.lanvelor.fnsdk.demo.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PanelView extends LinearLayout
{
    public  static final int DEFAULT_PANEL_COLOR = 0xFFCCCCCC;

    /**
     * Kept in creation order. getTabItem indexes into this list, and the click handler iterates
     * over it.
     */
    private final List<TabItem> mTabItems = new ArrayList<>();

    public LinearLayout layoutTab, layoutTabExtra, layoutContent; // 标签栏，标签栏附加区，内容栏

    private int mPanelColor = DEFAULT_PANEL_COLOR;
    private TestGroup.OnInvokeFuncListener mOnInvoke = null;


    public PanelView(Context context, String title)
    {
        super(context);

        // init must run first, because addToPanel adds views to layoutTab and layoutContent.
        init();
        createTab(title);
    }

    private void init()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.fnsdk_demo_panel_view, this);

        layoutTab = findViewById(R.id.fn_panel_layout_title_tab);
        layoutTabExtra = findViewById(R.id.fn_panel_layout_title_extra);
        layoutContent = findViewById(R.id.fn_panel_layout_content);
    }

    public void setPanelColor(int color)
    {
        mPanelColor = color;

        // Redraws each tab without changing which one is open.
        for (TabItem tabItem : mTabItems)
        {
            tabItem.refresh();
        }
    }

    public PanelView createTab(String title)
    {
        TabItem tabItem = new TabItem(getContext(), title);
        tabItem.addToPanel(this);

        mTabItems.add(tabItem);

        return this;
    }

    public TabItem getTabItem(int tabIdx)
    {
        // For example, with three tabs, indexes 0 to 2 return that tab and -1 returns the last
        // one. Any other index, or -1 with no tabs, returns null.
        if (tabIdx >= 0 && tabIdx < mTabItems.size())
        {
            return mTabItems.get(tabIdx);
        }

        if (tabIdx == -1 && mTabItems.size() > 0)
        {
            return mTabItems.get(mTabItems.size() - 1);
        }

        return null;
    }

    public PanelView hideAllTabs()
    {
        for (TabItem tabItem : mTabItems)
        {
            if (tabItem.isShow())
            {
                tabItem.show(false);
            }
        }

        return this;
    }

    public TabItem getLastTab()
    {
        return getTabItem(-1);
    }

    public int getTabCount()
    {
        return mTabItems.size();
    }

    public boolean hasExtraItem()
    {
        // hideNearTabs uses this to stop closing neighbouring panels at this one.
        return layoutTabExtra.getChildCount() > 0;
    }

    public PanelView addExtraView(View v)
    {
        layoutTabExtra.addView(v);

        return this;
    }

    public PanelView addExtraButton(String btnTxt, View.OnClickListener onClickListener)
    {
        Button btn = new Button(getContext());

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = UiUtil.dp2px(getContext(), 10);
        btn.setLayoutParams(lp);

        btn.setText(btnTxt);
        btn.setOnClickListener(onClickListener);

        addExtraView(btn);

        return this;
    }

    public PanelView addExtraButton(final String btnTxt, final String funcName)
    {
        addExtraButton(btnTxt, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnInvoke != null)
                {
                    // The listener is read at click time, so it can be set after the button is
                    // added. While it is null, the click does nothing.
                    mOnInvoke.onInvoke(funcName);
                }
            }
        });

        return this;
    }

    public void setOnInvokeFuncListener(TestGroup.OnInvokeFuncListener onInvoke)
    {
        mOnInvoke = onInvoke;
    }

    public static class TabContent extends LinearLayout
    {
        public TabContent(Context context)
        {
            super(context);
        }
    }

    public class TabItem
    {
        /**
         * Assigned in addToPanel. It is the tab's position in the tab strip, and show uses it to
         * tell the first tab apart.
         */
        public int tabIdx = 0;
        public PanelView parent;

        public View tabView;
        public TextView tabTitle;

        public TabContent tabContent;

        /**
         * An inner class, so show reads the panel colour of the PanelView that created it.
         */
        public TabItem(Context context, String title)
        {
            tabView = LayoutInflater.from(context).inflate(R.layout.fnsdk_demo_panel_view_tab_btn, null);
            tabTitle = tabView.findViewById(R.id.fn_panel_tab_btn);
            tabTitle.setText(title);

            // mTabOnClick is a field initializer, so it has already been assigned before this
            // constructor body runs.
            tabView.setOnClickListener(mTabOnClick);
            tabView.setTag(this);
            tabView.setFocusable(true);

            tabContent = new TabContent(context);
            tabContent.setOrientation(VERTICAL);
            LayoutParams llp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tabContent.setLayoutParams(llp);

            int padding = UiUtil.dp2px(context, 15);
            int padding_small = UiUtil.dp2px(context, 5);
            tabContent.setPadding(padding, padding_small, padding_small, padding_small);

            // A new tab starts closed. This also draws its initial backgrounds.
            show(false);
        }

        public void setTitle(String title)
        {
            tabTitle.setText(title);
        }

        public void show(boolean b)
        {
            tabContent.setVisibility(b ? VISIBLE : GONE); // 注意：放在最前

            int panelColor = mPanelColor;
            // The two tab drawables use the same arguments. Only the background one is replaced by
            // transparent when the tab is closed.
            Drawable pnTabDrawable = UiUtil.createRoundDrawable(tabContent.getContext(), panelColor, 8, 8, b ? 0 : 8, b ? 0 : 8);
            Drawable pnTabBgDrawable = UiUtil.createRoundDrawable(tabContent.getContext(), panelColor, 8, 8, b ? 0 : 8, b ? 0 : 8);
            // The content background is transparent while closed. Its first corner value is 0 only
            // for the first tab.
            Drawable pnContentDrawable = UiUtil.createRoundDrawable(tabContent.getContext(), b ? panelColor : Color.TRANSPARENT, tabIdx == 0 ? 0 : 5, 5, 5, 5);

            tabTitle.setBackgroundDrawable(pnTabDrawable);
            tabContent.setBackgroundDrawable(pnContentDrawable);
            tabView.findViewById(R.id.fn_panel_tab_btn_bg).setBackgroundDrawable(!b ? new ColorDrawable(Color.TRANSPARENT) : pnTabBgDrawable);
        }

        public void refresh()
        {
            show(isShow());
        }

        public boolean isShow()
        {
            return tabContent.getVisibility() == VISIBLE;
        }

        private View.OnClickListener mTabOnClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // parent stays null until addToPanel runs, so a click before that is ignored.
                if (parent == null) return;

                for (int i = 0; i < parent.mTabItems.size(); i++)
                {
                    TabItem item = parent.mTabItems.get(i);
                    if (item == TabItem.this)
                    {
                        // Only the clicked tab can end up open, so at most one pane per panel is
                        // visible.
                        item.show(!item.isShow());
                        item.tabView.requestFocus(); // 为了支持最外层的 scrollView滚动到该位置
                    }
                    else
                    {
                        item.show(false);
                    }
                }

                // Runs even when the click closed the tab, so neighbouring panels are always left
                // with everything closed.
                hideNearTabs();
            }
        };

        public void addToPanel(PanelView parent)
        {
            this.parent = parent;

            // Detaching from any previous container first keeps addView from throwing if the tab
            // is moved to another panel.
            if (this.tabView.getParent() != null)
            {
                ((ViewGroup)this.tabView.getParent()).removeView(this.tabView);
            }

            if (this.tabContent.getParent() != null)
            {
                ((ViewGroup)this.tabContent.getParent()).removeView(this.tabContent);
            }

            // The child count is read before adding, so the third tab gets tabIdx 2.
            tabIdx = parent.layoutTab.getChildCount();

            parent.layoutTab.addView(this.tabView);
            parent.layoutContent.addView(this.tabContent);

            if (parent.layoutTab.getChildCount() > 1)
            {
                // tabView was inflated with a null root and gets its LinearLayout LayoutParams
                // from layoutTab.addView, so the cast depends on that call coming first. Every tab
                // after the first gets a 10dp left gap.
                LayoutParams lp = (LayoutParams) this.tabView.getLayoutParams();
                lp.leftMargin = UiUtil.dp2px(tabView.getContext(), 10);

                this.tabView.setLayoutParams(lp);
            }
        }

        /**
         * For example, with siblings [A, B with extras, C, a Button, D], clicking a tab in C stops
         * at B going backward and at the Button going forward. A and D are left unchanged.
         */
        private void hideNearTabs()
        {
            ViewGroup parentLayout = (ViewGroup) this.parent.getParent();

            int myIdx = -1;
            for (int i = 0; i < parentLayout.getChildCount(); i++)
            {
                View child = parentLayout.getChildAt(i);
                if (child == this.parent)
                {
                    myIdx = i;
                }
            }

            if (myIdx < 0) return;

            // 向前关闭
            for (int i = myIdx - 1; i >= 0; --i)
            {
                View child = parentLayout.getChildAt(i);
                if (child instanceof LinearLayout && ((LinearLayout) child).getChildCount() == 0)
                {
                    // 空 LinearLayout, 不管
                    continue;
                }

                if (!(child instanceof PanelView))
                {
                    // 若遇上一个非空组件, 退出
                    break;
                }

                PanelView panelView = ((PanelView) child);
                if (panelView.hasExtraItem())
                {
                    // 若上个Panel存在ExtraItem, 退出
                    break;
                }

                panelView.hideAllTabs();
            }

            // 向后关闭
            for (int i = myIdx + 1; i < parentLayout.getChildCount(); ++i)
            {
                View child = parentLayout.getChildAt(i);
                if (child instanceof LinearLayout && ((LinearLayout) child).getChildCount() == 0)
                {
                    // 空 LinearLayout, 不管
                    continue;
                }

                if (!(child instanceof PanelView))
                {
                    // 若遇下一个非空组件, 退出
                    break;
                }

                PanelView panelView = ((PanelView) child);
                if (panelView.hasExtraItem())
                {
                    // 若下个Panel存在ExtraItem, 退出
                    break;
                }

                panelView.hideAllTabs();
            }
        }
    }
}
