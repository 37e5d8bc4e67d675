/*
 * Builds a test screen in code by appending buttons, check boxes, input lines, divider lines and
 * nested tabbed panels to whichever layout is current. The current layout is the one set by
 * setCurTempLayout, else the last tab of the panel on top of the panel stack, else the root
 * layout. addPanelStart pushes a panel and addPanelEnd pops one, so the two calls must be paired.
 * Buttons and panels can name a no-argument method of the concrete subclass, which is found and
 * run by reflection. Check box states and input text are kept through getFromSp and saveToSp,
 * under keys built from their labels.
 */
package com.lanvelor.fnsdk.demo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.util.TextUtil;
import com.lanvelor.fnsdk.demo.util.UiUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class TestGroup extends AbsGroup {

	/**
	 * A row built by addLineItem holds at most this many items, and the next item starts a new
	 * row.
	 */
	public static final int MAX_LINE_ITEM_COUNT = 3;
	/**
	 * addPanelStart adds a tab to the previous panel only while that panel has fewer tabs than
	 * this.
	 */
	public static final int MAX_PANEL_TAB_ITEM_COUNT = 3;

	/**
	 * When set, this takes priority over the panel stack and the root layout as the target of
	 * every add call.
	 */
	private LinearLayout mCurTempLayout = null;
	/**
	 * Open panels, innermost last; the size is the nesting depth, and it decides the colour of a
	 * new panel.
	 */
	private List<PanelView> mCurPanelStack = new ArrayList<>();

	public interface OnInvokeFuncListener{
		void onInvoke(String funcName);
	}

	/**
	 * Rows made by newNextLine use this type so that addLineItem can recognise them as mergeable;
	 * any other LinearLayout never receives further items.
	 */
	public static class LineContent extends LinearLayout{
		public LineContent(Context context){
			super(context);
		}
	}

	private LinearLayout.LayoutParams newLayoutParamsMatchParent(){
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private LinearLayout.LayoutParams newLayoutParamsWrapContent(){
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void addView(View view){
		getCurContent().addView(view);
	}

	// -------------------------------------------------------------------------------

	public DivLine addDivLine(String txt){
		DivLine divLine = newDivLine(txt);
		getCurContent().addView(divLine);
		return divLine;
	}

	public DivLine newDivLine(String txt){
		DivLine ret = new DivLine(getContext(), txt);
		ret.setLayoutParams(newLayoutParamsMatchParent());

		// isInPanel is checked when the divider is created, so a divider made outside a panel
		// keeps the default colour even if it is added to a panel later.
		if(isInPanel()){
			ret.tvTitle.setTextColor(0xFFeeeeee);
		}
		return ret;
	}

	// -------------------------------------------------------------------------------

	public LinearLayout addNextLine(){
		// The default gap above the new row is 10 dp.
		return addNextLine(10);
	}

	public LinearLayout addNextLine(float marginTopDp){
		LinearLayout line = newNextLine(marginTopDp);
		getCurContent().addView(line);
		return line;
	}

	public LinearLayout newNextLine(float marginTopDp){
		LinearLayout line = new LineContent(getContext());

		LinearLayout.LayoutParams params = newLayoutParamsMatchParent();
		params.topMargin = UiUtil.dp2px(getContext(), marginTopDp);
		line.setLayoutParams(params);
		return line;
	}

	// -------------------------------------------------------------------------------

	public InputLine addInputLine(String title){
		return addInputLine(title, "", "");
	}

	public InputLine addInputLine(String title, String hint, final String funcName){
		return addInputLine(title, hint, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invokeFunc(funcName);
			}
		});
	}

	public InputLine addInputLine(String title, String hint, View.OnClickListener listener){
		final InputLine line = newInputLine(title, hint, listener);
		getCurContent().addView(line);
		return line;
	}

	public InputLine newInputLine(String title, String hint, View.OnClickListener listener){

		final InputLine line = new InputLine(getContext(), title, hint, listener);
		line.setLayoutParams(newLayoutParamsMatchParent());
		// The key is built from the title and hint, so two input lines with the same title and
		// hint share one stored text. For example, title "uid" with an empty hint gives
		// "line_uid_".
		final String saveKey="line_"+title+"_"+hint;
		// The saved text is restored before the watcher is attached, so this first setText does
		// not write back to storage.
		line.edt.setText(getFromSp(saveKey,""));
		line.edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Saves on every text change, so the typed value is restored the next time the
				// line is built.
				saveToSp(saveKey,s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		return line;
	}

	// -------------------------------------------------------------------------------

	public void addLineItem(View itemView) {
		if (itemView == null) {
			return;
		}

		LinearLayout parentLineLayout = null;
		LinearLayout curContent = getCurContent();
		// Only the last child can take the item: it is reused if it is a LineContent with fewer
		// than MAX_LINE_ITEM_COUNT children. For example, four buttons in a row give one row of 3
		// and a new row of 1.
		if (curContent.getChildCount() > 0) {
			View lastChild = curContent.getChildAt(curContent.getChildCount() - 1);
			if (canMergeLine(lastChild)) {
				// 可以合并到此最后一个子view里再平分布局
				LinearLayout lastLine = (LinearLayout) lastChild;
				if (lastLine.getChildCount() < MAX_LINE_ITEM_COUNT) {
					parentLineLayout = lastLine;
				}
			}
		}

		if (parentLineLayout == null) {
			parentLineLayout = addNextLine();
		}

		LinearLayout.LayoutParams params = newLayoutParamsWrapContent();
		// Every item after the first in a row gets a 10 dp left gap.
		if(parentLineLayout.getChildCount() > 0) {
			params.leftMargin = UiUtil.dp2px(getContext(),10);
		}
		itemView.setLayoutParams(params);
		parentLineLayout.addView(itemView);
	}

	private boolean canMergeLine(View view){
		return view instanceof LineContent;
	}

	public void setCurTempLayout(LinearLayout layout){
		mCurTempLayout = layout;
	}

	public void clearCurTempLayout(){
		mCurTempLayout = null;
	}

	private LinearLayout getCurContent(){
		if(mCurTempLayout != null){
			return mCurTempLayout;
		}

		if(mCurPanelStack.size() > 0){
			PanelView panelView = mCurPanelStack.get(mCurPanelStack.size() - 1);
			// New content goes into the last tab of the top panel, so items added after
			// addPanelStart land in the tab it just created.
			return panelView.getLastTab().tabContent;
		}
		return getRootLayout();
	}

	public boolean isInPanel(){
		// The result depends on getCurContent, so a temporary layout set with setCurTempLayout
		// decides it.
		return (getCurContent() instanceof PanelView.TabContent);
	}

	// -------------------------------------------------------------------------------

	public Button addButton(String text, View.OnClickListener listener) {
		Button button = newButton(text, listener);
		addLineItem(button);
		return button;
	}

	public Button newButton(String text, View.OnClickListener listener) {
		Button ret = new Button(getContext());
		ret.setLayoutParams(newLayoutParamsWrapContent());
		ret.setText(text);
		ret.setOnClickListener(listener);
		return ret;
	}

	public Button addButton(String text, final String funcName) {
		return addButton(text, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invokeFunc(funcName);
			}
		});
	}

	private void invokeFunc(final String funcName) {
		if (isEmpty(funcName)) {
			return;
		}

		// 反射执行funcName()函数
		invoke(TestGroup.this, funcName, new Class<?>[]{}, new Object[]{});
	}

	/**
	 * 调用方法
	 */
	private Object invoke(Object obj, String methodName, Class<?>[] paramsType, Object[] params) {
		try {
			// getDeclaredMethod finds only methods declared in the concrete runtime class, not
			// inherited ones, and only with no parameters. A missing method is reported through
			// alert instead of being thrown.
			Method method = obj.getClass().getDeclaredMethod(methodName, paramsType);
			// Lets private test methods be called as well.
			method.setAccessible(true);
			return method.invoke(obj, params);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof NoSuchMethodException) {
				alert("无此测试方法：" + methodName);

			} else {
				alert("Error！调用 " + methodName + "() 发生异常", TextUtil.exceptionToString(e));
			}
		}

		// Returns null on any failure, and also when the invoked method is void.
		return null;
	}

	public CheckBox newCheckBox(String text, final CompoundButton.OnCheckedChangeListener listener, boolean defSelected) {
		CheckBox checkBox = new CheckBox(getContext());
		checkBox.setLayoutParams(newLayoutParamsWrapContent());
		checkBox.setText(text);
		// The key depends only on the label, so check boxes with the same text share one state.
		// The state is stored as the string "true" or "false"; an empty stored value means nothing
		// was saved yet, so defSelected applies.
		final String saveKey="cb_"+text;
		String checked=getFromSp(saveKey,"");
		if(isEmpty(checked)){
			checkBox.setChecked(defSelected);
		}else{
				checkBox.setChecked(Boolean.parseBoolean(checked));
		}

		// The listener is attached after the initial setChecked, so restoring the state neither
		// rewrites storage nor calls the caller's listener.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//选中状态写入sp缓存
				saveToSp(saveKey,""+isChecked);

				if (listener != null) {
					listener.onCheckedChanged(buttonView, isChecked);
				}
			}
		});

		return checkBox;
	}

	public CheckBox addCheckBox(String text, final CompoundButton.OnCheckedChangeListener listener, boolean defSelected) {
		CheckBox checkBox = newCheckBox(text, listener, defSelected);
		addLineItem(checkBox);
		return checkBox;
	}

	public CheckBox addCheckBox(String text, final CompoundButton.OnCheckedChangeListener listener) {
		return addCheckBox(text, listener, false);
	}

	// -------------------------------------------------------------------------------

	public PanelView addPanelStart(String tabTitle) {
		// 创建 PanelView
		PanelView panel = null;

		boolean needNewPanel = true;
		LinearLayout curContent = getCurContent();
		// Only a PanelView that is the very last child can take a new tab; anything added after it
		// forces a new panel.
		if (curContent.getChildCount() > 0 && curContent.getChildAt(curContent.getChildCount() - 1) instanceof PanelView) {
			// 可以直接合并到lastChild中，平分布局

			panel = (PanelView) curContent.getChildAt(curContent.getChildCount() - 1);
			// A panel that is full, or for which hasExtraItem returns true, gets a sibling panel
			// instead of a new tab.
			if (panel.getTabCount() < MAX_PANEL_TAB_ITEM_COUNT && !panel.hasExtraItem()) {
				panel.createTab(tabTitle);
				needNewPanel = false;
			}
		}

		if (needNewPanel) {
			panel = new PanelView(getContext(), tabTitle);
			// 设置 panelColor
			if (mCurPanelStack.size() % 2 == 1) {
				panel.setPanelColor(0xffaaaaaa);
			}

			panel.setOnInvokeFuncListener(new OnInvokeFuncListener() {
				@Override
				public void onInvoke(String funcName) {
					invokeFunc(funcName);
				}
			});

			addView(panel);
		}

		// Removing and then adding moves a reused panel to the top of the stack without creating a
		// duplicate entry.
		mCurPanelStack.remove(panel);
		mCurPanelStack.add(panel);
		return panel;
	}

	public PanelView addPanelEnd() {

		// An addPanelEnd call with no matching start fails at once with a RuntimeException.
		if (mCurPanelStack.size() <= 0) {
			throw new RuntimeException("Demo布局错误！addPanelEnd 的个数比 addPanelStart 的多了！panel 的 start 和 end 的个数要成对匹配！");
		}

		PanelView panel = mCurPanelStack.get(mCurPanelStack.size() - 1);
		mCurPanelStack.remove(mCurPanelStack.size() - 1);
		return panel;
	}

	/**
	 * Does nothing when the view has no parent.
	 */
	public void removeFromParent(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

}
