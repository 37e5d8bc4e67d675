/*
 * Builds a rounded single-line input box: an EditText followed by up to four trailing controls
 * (drop-down toggle, password show/hide toggle, clear button, action label), chained right to left
 * by LEFT_OF rules from a zero-width anchor at the right edge. The constructor creates the
 * controls, then the field, then the popup, and only then calls setType, which writes to those
 * views. setType sets the field's transformation and two flags, cleanable and dropDownEnabled,
 * which updateCleanVisibility and updateDropDownVisibility turn into button visibility. The
 * drop-down is a PopupWindow around a ListView fed by an ItemAdapter, which refreshDropDown sizes
 * to at most maxVisibleItems rows.
 */
package com.welvaren.base.plugin.base.utils.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.welvaren.base.plugin.base.init.resource.ImageAssetLoader;
import com.welvaren.base.plugin.base.utils.BackgroundFactory;
import com.welvaren.base.plugin.base.utils.DensityUtils;
import com.welvaren.utils.Ut;

import java.util.List;

public class InputFieldView extends RelativeLayout {

    /**
     * Each constant sets plain or masked text, whether the eye toggle and action text show, and
     * the cleanable and dropDownEnabled flags; setType holds the mapping.
     */
    public enum InputType {
        // 普通输入框 * 无
        TYPE_NORMAL,
        // 普通输入框 * 叉
        TYPE_NORMAL_CLEANABLE,
        // 普通输入框 * v ^
        TYPE_NORMAL_DROP,
        // 普通输入框 * v ^ 叉
        TYPE_NORMAL_DROP_CLEANABLE,
        // 普通输入框 * 文字
        TYPE_NORMAL_TEXT,
        // 密码输入框 * (不带眼睛)
        TYPE_PASSWORD,
        // 密码输入框 * 眼睛
        TYPE_PASSWORD_CHANGEABLE,
        // 密码输入框 * 眼睛 叉
        TYPE_PASSWORD_CLEAN_CHANGEABLE
    }

    // Shared by all child views while they are added
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Shown by updateDropDownVisibility only while dropDownEnabled is set and the adapter holds
     * items; refreshDropDown can also show it when items exist.
     */
    IconButton dropDownButton;

    /**
     * Shown only by the two changeable password types; its two icons carry separate hide and show
     * listeners.
     */
    private IconButton hideButton;

    private TextView actionText;

    /**
     * Typed as ImageView but built as an IconButton; only updateCleanVisibility changes its
     * visibility after creation.
     */
    ImageView cleanButton;

    EditText inputField;

    /**
     * Set by setType; when false the clear button stays hidden whatever the text.
     */
    boolean cleanable = false;

    /**
     * Created in initPopup with no size; showDropDown sets its width and refreshDropDown its
     * height.
     */
    private PopupWindow popupWindow;
    private ListView listView;

    private ItemAdapter adapter;
    /**
     * True only for TYPE_NORMAL_DROP and TYPE_NORMAL_DROP_CLEANABLE.
     */
    private boolean dropDownEnabled = false;
    /**
     * Row cap for the popup: with 5 items refreshDropDown sizes it to 3 measured rows, with 2
     * items to 2.
     */
    private int maxVisibleItems = 3;

    /**
     * Built by a field initializer, so it already exists when the constructor body reaches
     * initInputField and registers it.
     */
    private final TextWatcher textWatcher = new TextChangeWatcher(this);

    public InputFieldView(Context context) {
        super(context);

        // Same fill, stroke and size arguments as the popup background in initPopup, so both look
        // alike.
        this.setBackground(BackgroundFactory.createBackground(
                "#FFFFFFFF",
                "#FFE9E9E9",
                DensityUtils.dip2px(context, 1.0F),
                DensityUtils.dip2px(context, 8.0F))
        );

        // Order matters: setType below writes to inputField and all four controls, so initViews
        // and initInputField must already have run.
        initViews(context);

        initInputField(context);

        initPopup(context);

        setType(InputType.TYPE_NORMAL);
    }

    public void setType(InputType type) {
        // A null type matches no branch; the flags keep their previous values and only the two
        // visibility updates run.
        if (type == InputType.TYPE_NORMAL) {

            // Plain display; switching from a password type back to a normal one unmasks the
            // current text.
            this.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.hideButton.setVisibility(GONE);
            this.actionText.setVisibility(GONE);

            this.cleanable = false;
            this.dropDownEnabled = false;
        } else if (type == InputType.TYPE_NORMAL_CLEANABLE) {
            this.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.hideButton.setVisibility(GONE);
            this.actionText.setVisibility(GONE);

            this.cleanable = true;
            this.dropDownEnabled = false;
        } else if (type == InputType.TYPE_NORMAL_DROP) {
            this.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.hideButton.setVisibility(GONE);
            this.actionText.setVisibility(GONE);

            this.cleanable = false;
            this.dropDownEnabled = true;
        } else if (type == InputType.TYPE_NORMAL_DROP_CLEANABLE) {
            this.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.hideButton.setVisibility(GONE);
            this.actionText.setVisibility(GONE);

            this.cleanable = true;
            this.dropDownEnabled = true;
        } else if (type == InputType.TYPE_NORMAL_TEXT) {
            this.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.hideButton.setVisibility(GONE);
            this.actionText.setVisibility(VISIBLE);

            this.cleanable = false;
            this.dropDownEnabled = false;
        } else if (type == InputType.TYPE_PASSWORD) {
            this.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.hideButton.setVisibility(GONE);
            this.actionText.setVisibility(GONE);

            this.cleanable = false;
            this.dropDownEnabled = false;
        } else if (type == InputType.TYPE_PASSWORD_CHANGEABLE) {
            this.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.hideButton.setVisibility(VISIBLE);
            this.actionText.setVisibility(GONE);

            this.cleanable = false;
            this.dropDownEnabled = false;
        } else if (type == InputType.TYPE_PASSWORD_CLEAN_CHANGEABLE) {
            this.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.hideButton.setVisibility(VISIBLE);
            this.actionText.setVisibility(GONE);

            this.cleanable = true;
            this.dropDownEnabled = false;
        }

        // Must run after the flags change: switching TYPE_NORMAL_DROP to TYPE_NORMAL hides the
        // drop-down button even when the adapter still has items.
        updateCleanVisibility();
        updateDropDownVisibility();
    }

    public void setText(String text) {
        if (this.inputField != null) {
            this.inputField.setText(text);
        }
    }

    public String getText() {
        if (this.inputField != null) {
            return this.inputField.getText().toString();
        } else {
            return "";
        }
    }

    public void setHint(String hint) {
        if (this.inputField != null) {
            this.inputField.setHint(hint);
        }
    }

    public void setActionLabel(String label) {
        if (this.actionText != null) {
            this.actionText.setText(label);
        }
    }

    /**
     * Unlike setActionLabel, this also replaces the click listener; the label shows only for
     * TYPE_NORMAL_TEXT.
     */
    public void setActionText(String actionStr, View.OnClickListener listener) {
        if (this.actionText != null) {
            this.actionText.setText(actionStr);
            this.actionText.setOnClickListener(listener);
        }
    }

    public void setActionTextColor(@ColorInt int color) {
        if (this.actionText != null) {
            this.actionText.setTextColor(color);
        }
    }

    /**
     * Replaces the CleanClickListener attached in initViews rather than adding to it.
     */
    public void setCleanClickListener(View.OnClickListener listener) {
        if (this.cleanButton != null) {
            this.cleanButton.setOnClickListener(listener);
        }
    }

    /**
     * Hands the drop-down its list; the button shows while the adapter holds items.
     */
    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
        // With any type other than the two drop types the button stays hidden however many items
        // there are.
        updateDropDownVisibility();
    }

    /**
     * While cleanable, the button shows while the field holds non-empty text, as judged by
     * Ut.isStringEmpty. Otherwise it is hidden.
     */
    public void updateCleanVisibility() {
        if (this.cleanable) {
            if (!Ut.isStringEmpty(this.inputField.getText().toString())) {
                this.cleanButton.setVisibility(VISIBLE);
            } else {
                this.cleanButton.setVisibility(GONE);
            }
        } else {
            this.cleanButton.setVisibility(GONE);
        }
    }

    public void updateDropDownVisibility() {
        // Needs both an adapter and the drop flag; a null items list counts as empty, so two items
        // with dropDownEnabled true show the button and zero items hide it.
        if (this.adapter != null && this.dropDownEnabled) {
            if (this.adapter.items != null && !this.adapter.items.isEmpty()) {
                this.dropDownButton.setVisibility(VISIBLE);
            } else {
                this.dropDownButton.setVisibility(GONE);
            }
        } else {
            this.dropDownButton.setVisibility(GONE);
        }
    }

    private void initViews(Context context) {

        // Zero-width view pinned to the right edge; it anchors the chain 10000, dropDown 10001,
        // hide 10002, clean 10003, actionText 10004, then the field. RelativeLayout skips a GONE
        // anchor and uses that view's own anchor, so hidden controls leave no gap.
        final View spaceView = new View(context);
        // The LEFT_OF rules refer to these fixed ids, so they must stay distinct within this
        // layout.
        spaceView.setId(10000);
        // Each child gets a new LayoutParams object in the shared field before addView, so rules
        // added for one view never reach another.
        this.layoutParams = new RelativeLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(spaceView, this.layoutParams);

        this.dropDownButton = new IconButton(context);
        this.dropDownButton.setId(10001);
        // The down icon carries DropDownClickListener; the up icon is registered as the alternate
        // without a listener of its own.
        this.dropDownButton.setIcon(
                ImageAssetLoader.getDrawable("btn_down.png"),
                new DropDownClickListener(this)
        );
        this.dropDownButton.setAlternateIcon(
                ImageAssetLoader.getDrawable("btn_up.png")
        );
        this.layoutParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 16.0F), DensityUtils.dip2px(context, 16.0F)
        );
        this.layoutParams.addRule(RelativeLayout.LEFT_OF, 10000);
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layoutParams.rightMargin = DensityUtils.dip2px(context, 12.0F);
        this.addView(
                this.dropDownButton,
                this.layoutParams
        );
        // Starts hidden; only updateDropDownVisibility or refreshDropDown shows it.
        this.dropDownButton.setVisibility(GONE);

        this.hideButton = new IconButton(context);
        this.hideButton.setId(10002);
        // Hide icon with HideClickListener first, show icon with ShowClickListener as the
        // alternate, so each state has its own handler.
        this.hideButton.setIcon(ImageAssetLoader.getDrawable(
                "btn_hide.png"),
                new HideClickListener(this)
        );
        this.hideButton.setAlternateIcon(
                ImageAssetLoader.getDrawable("btn_show.png"),
                new ShowClickListener(this)
        );
        this.layoutParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 16.0F), DensityUtils.dip2px(context, 16.0F)
        );
        this.layoutParams.addRule(RelativeLayout.LEFT_OF, 10001);
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layoutParams.rightMargin = DensityUtils.dip2px(context, 12.0F);
        this.addView(
                this.hideButton,
                this.layoutParams
        );

        this.cleanButton = new IconButton(context);
        this.cleanButton.setId(10003);
        this.cleanButton.setImageDrawable(ImageAssetLoader.getDrawable(
                "btn_clean.png")
        );
        this.cleanButton.setOnClickListener(new CleanClickListener(this));
        this.layoutParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 16.0F), DensityUtils.dip2px(context, 16.0F)
        );
        this.layoutParams.addRule(RelativeLayout.LEFT_OF, 10002);
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layoutParams.rightMargin = DensityUtils.dip2px(context, 12.0F);
        this.addView(
                this.cleanButton,
                this.layoutParams
        );
        this.cleanButton.setVisibility(GONE);

        this.actionText = new TextView(context);
        this.actionText.setId(10004);
        // Size is given in pixels converted from 12dp, so it does not follow the system font scale
        // as an sp size would.
        this.actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12.0F));
        this.layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        this.layoutParams.addRule(RelativeLayout.LEFT_OF, 10003);
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layoutParams.rightMargin = DensityUtils.dip2px(context, 12.0F);
        this.addView(
                this.actionText,
                this.layoutParams
        );
    }

    private void initInputField(Context context) {
        this.inputField = new EditText(context);
        // Dropping the default background removes the EditText underline so only the container's
        // background shows.
        this.inputField.setBackground(null);
        this.inputField.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.inputField.setPadding(0, 0, 0, 0);
        this.inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12.0F));
        this.inputField.setTextColor(Color.parseColor("#FF333333"));
        this.inputField.setHintTextColor(Color.parseColor("#FF888888"));
        this.inputField.setSingleLine();
        this.inputField.addTextChangedListener(textWatcher);
        // Keeps the keyboard from switching to a full-screen extracted editor in landscape.
        this.inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // ALIGN_PARENT_LEFT and LEFT_OF the action text bound the width, so the field fills the
        // space left of the visible trailing controls.
        this.layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.layoutParams.addRule(RelativeLayout.LEFT_OF, 10004);
        this.layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.layoutParams.leftMargin = DensityUtils.dip2px(context, 12.0F);
        this.layoutParams.rightMargin = DensityUtils.dip2px(context, 12.0F);
        this.addView(
                this.inputField,
                this.layoutParams
        );
    }

    private void initPopup(Context context) {
        this.listView = new ListView(context);
        this.listView.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT
                )
        );

        // A PopupWindow built from a view alone has zero width and height until showDropDown and
        // refreshDropDown set them.
        this.popupWindow = new PopupWindow(this.listView);
        this.popupWindow.setBackgroundDrawable(BackgroundFactory.createBackground(
                "#FFFFFFFF",
                "#FFE9E9E9",
                DensityUtils.dip2px(context, 1.0F),
                DensityUtils.dip2px(context, 8.0F))
        );
        // Focusable plus outside-touchable lets a tap outside dismiss the list, which then fires
        // DismissListener.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);

        this.popupWindow.setOnDismissListener(new DismissListener(this));
    }

    final void showDropDown() {
        if (this.popupWindow != null) {
            // Matches the popup's width to this view and sets its height before showing, then
            // places it 2dp below the view.
            this.popupWindow.setWidth(this.getWidth());
            refreshDropDown();
            this.popupWindow.showAsDropDown(
                    this, 0,
                    DensityUtils.dip2px(getContext(), 2.0F)
            );
        }
    }

    public void refreshDropDown() {
        // Row count alone decides here, not dropDownEnabled: 5 items show the button and cap the
        // height at 3 rows; 0 items hide the button and dismiss the popup; 2 items resize an open
        // popup to 2 measured rows or let a closed one wrap its content.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            if (this.adapter.items.size() >= maxVisibleItems) {
                this.dropDownButton.setVisibility(VISIBLE);
                this.popupWindow.setHeight(measureListHeight(maxVisibleItems));
            } else if (this.adapter.items.size() == 0) {
                this.dropDownButton.setVisibility(GONE);
                this.popupWindow.dismiss();
            } else {
                this.dropDownButton.setVisibility(VISIBLE);
                if (popupWindow.isShowing()) {
                    this.popupWindow.update(getWidth(), measureListHeight(adapter.items.size()));
                } else {
                    this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    // Sums the measured item heights plus the dividers between and around them
    private int measureListHeight(int itemCount) {
        // Starts as WRAP_CONTENT and is returned unchanged when the list or adapter is missing or
        // the context is not an Activity. Example: three 40px rows with 1px dividers give 120 + 1
        // × 4 = 124.
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (listView != null && this.adapter != null && getContext() instanceof Activity) {
            height = 0;
            for (int i = 0; i < itemCount; i++) {
                // Builds a fresh view per row and measures it with 0 specs, which are UNSPECIFIED,
                // so each row reports its natural height.
                final View view = this.adapter.getView(i, null, this.listView);
                view.measure(0, 0);
                height += view.getMeasuredHeight();
            }
            height += this.listView.getDividerHeight() * (itemCount + 1);
        }
        return height;
    }

    /**
     * Subclasses fill items, and this view reads the list directly for counts; refreshDropDown
     * needs it non-null, while updateDropDownVisibility treats null as empty.
     */
    public static abstract class ItemAdapter<T> extends BaseAdapter {
        protected List<T> items;
    }
}
