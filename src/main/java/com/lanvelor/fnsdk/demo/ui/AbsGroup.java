/*
 * Base class for a test screen. loadUI stores the activity, the root layout and the logger, then
 * calls the subclass's onLoadUI, so every helper that needs the context only works after loadUI.
 * Preference helpers prefix each key with the subclass's simple name. The output helpers forward
 * to the TestLogger and drop messages when it is null. existBindClass decides from a "|"-separated
 * list of class names whether the screen's target is present on the classpath.
 */
package com.lanvelor.fnsdk.demo.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.lib.sdk.FNParam;

public abstract class AbsGroup
{
    /**
     * Stays null until loadUI runs, and loadUI may also store null. In that case log, trace, toast
     * and alert all do nothing.
     */
    private TestLogger mTestLogger = null;

    private LinearLayout   mRootLayout;
    private Activity mContext;

    // --- 绑定的类 ---
    private String mBindClassName;


    public AbsGroup()
    {

    }

    /**
     * The fields must be set before onLoadUI, because the subclass builds its UI with getContext
     * and the output helpers.
     */
    public void loadUI(Activity context, LinearLayout root, TestLogger logger)
    {
        mContext = context;
        mRootLayout = root;
        mTestLogger = logger;

        onLoadUI(root);
    }

    public LinearLayout getRootLayout()
    {
        return mRootLayout;
    }

    public Context getContext()
    {
        return mContext;
    }

    public Activity getActivity()
    {
        return mContext;
    }

    /**
     * A null or empty name throws. If setBindClass is never called, the field stays null and
     * existBindClass returns true.
     */
    public void setBindClass(String className)
    {
        if (isEmpty(className))
        {
            throw new RuntimeException(getClass().getSimpleName() + ": setDetectClass 的参数 className 不能为空");
        }

        mBindClassName = className;
    }

    /**
     * Returns true as soon as any non-empty part resolves. For example, "FNAdapterX|share" is true
     * if either class loads. "|" has no non-empty part and so returns false.
     */
    public boolean existBindClass()
    {
        String className = mBindClassName;

        if (isEmpty(className))
        {
            return true;
        }

        String[] classParts = className.split("\\|"); // 不要漏了转义字符：反斜杠
        for (String part : classParts)
        {
            if (isEmpty(part))
            {
                continue;
            }

            if (existBindClassOne(part))
            {
                return true;
            }
        }

        return false;
    }

    private boolean existBindClassOne(String className)
    {
        if (isEmpty(className))
        {
            return true;
        }

        if (className.equalsIgnoreCase("fnsdk"))
        {
            // 对FNSDK的特殊处理
            return true;
        }

        // 简化包名写法：若className不含包名部分，FNAdapter开头的寻找成 com.lanvelor.fnsdk.platform.${className}，
        // 其余默认寻找成 com.lanvelor.fnsdk.tool.${className}.FNToolAdapter
        if (!className.contains("."))
        {
            if (className.startsWith("FNAdapter"))
            {
                className = "com.lanvelor.fnsdk.platform." + className;

            }
            else
            {
                className = "com.lanvelor.fnsdk.tool." + className + ".FNToolAdapter";
            }
        }

        // Class.forName also initializes the class. Any Exception, such as ClassNotFoundException,
        // counts as absent.
        try
        {
            Class.forName(className);
            return true;
        }
        catch (Exception e)
        {
        }

        return false;
    }

    private String wrapSpKey(String key)
    {
        // For example, key "yourName" in _Sample becomes "_Sample:yourName", so two screens using
        // the same key do not overwrite each other.
        return getClass().getSimpleName() + ":" + key;
    }

    public  <T>T getFromSp(String key, T defaultValue)
    {
        key = wrapSpKey(key);

        return SPManager.getInstance().getFromSp(getContext(), key, defaultValue);
    }

    public <T>void saveToSp(String key,  T value)
    {
        key = wrapSpKey(key);

        SPManager.getInstance().saveToSp(getContext(), key, value);
    }

    // --- 以下是日志输出相关方法 ---
    public void log(String txt)
    {
        if (mTestLogger != null)
        {
            mTestLogger.log(txt);
        }
    }

    public void trace(String txt)
    {
        if (mTestLogger != null)
        {
            mTestLogger.trace(txt);
        }
    }

    public void toast(String txt)
    {
        if (mTestLogger != null)
        {
            mTestLogger.toast(txt);
        }
    }

    /**
     * Uses an empty title and no button callback.
     */
    public void alert(String txt)
    {
        alert("", txt, null);
    }

    public void alert(String title, String txt)
    {
        alert(title, txt, null);
    }

    public void alert(String title, String txt, OnAlertClickListener onEnterBtnClick)
    {
        if (mTestLogger != null)
        {
            mTestLogger.alert(title, txt, onEnterBtnClick);
        }
    }

    public abstract void onLoadUI(LinearLayout layout);

    public boolean isEmpty(String str)
    {
        // Does not trim, so " " counts as non-empty here, unlike InputLine.isEmpty.
        return str == null || str.isEmpty();
    }

    // --- 以下为事件回调 ---
    /**
     * FNSDK 初始化完成回调
     */
    public void onFNInitFinish(int code, String msg, FNParam extras) {}


    public interface OnAlertClickListener
    {
        void onClick();
    }

    /**
     * Supplied to loadUI. It is the single output channel for every log, trace, toast and alert
     * call made by a group.
     */
    public interface TestLogger
    {
        void log(String txt);

        void trace(String txt);

        void toast(String txt);

        void alert(String title, String txt, OnAlertClickListener onClick);
    }
}
