/*
 * Builds the sample test screen by calling the TestGroup builder helpers in order, which also sets
 * the order of the rows on screen. Two input rows are bound into mSampleVarHolder, under the key
 * "yourName" and under the label "my金额". The extra button on the first panel reads both keys,
 * increments the amount, writes it back and traces it. Several panels are opened and closed back
 * to back, once at top level and once inside a nested panel, to exercise how neighbouring panels
 * collapse one another.
 */
package com.lanvelor.fnsdk.demo.test;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.InputLine;
import com.lanvelor.fnsdk.demo.ui.TestGroup;

/**
 * 示例界面
 */
public class _Sample extends TestGroup
{
    private GlobalEnv.VarHolder mSampleVarHolder = new GlobalEnv.VarHolder();

    public _Sample()
    {
        // "fnsdk" is special-cased, case-insensitively, in AbsGroup.existBindClassOne, so
        // existBindClass reports true without trying to load any class.
        setBindClass("fnsdk");
    }

    @Override
    public void onLoadUI(LinearLayout rootUI)
    {
        addDivLine("示例界面开始");

        addNextLine();

        // The same message goes to all four AbsGroup output channels. Each of them does nothing if
        // loadUI was given a null logger.
        String msg = "界面示例Sample, FNVer: " + FNSDK.VERSION;
        trace(msg);
        log(msg);
        toast(msg);
        alert("标题。我是一个alert", msg);


        addButton("测试1", "test_func");
        addButton("测试2", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                trace("点击了按钮：测试2");
                alert("点击了按钮：测试2");
            }
        });

        addCheckBox("开关", new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b)
            {
                trace("点击了开关：" + b);
            }
        });

        addCheckBox("开关2", new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b)
            {
                trace("点击了开关2：" + b);
            }
        }, true);


        addInputLine("描述");
        // setDefaultText only fills the field while it is blank, so text already typed is kept.
        // Binding under the explicit key "yourName" is what lets the extra button read it back.
        addInputLine("your名字", "按钮yy",  "test_func")
                .setDefaultText("bb-king").setInputHint("请输入名称")
                .bindVar(mSampleVarHolder, "yourName");

        InputLine myMoney = addInputLine("my金额", "测试充值", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                trace("点击了测试充值");
            }
        }).setInputHint("请输入金额");
        // Clearing the field goes through EditText.setText, so it fires the TextWatcher. No
        // listener is set yet at this point, so nothing is traced.
        myMoney.setInput("");

        myMoney.setOnTextChangeListener(new InputLine.OnTextChangeListener()
        {
            @Override
            public void onTextChange(InputLine inputLine, CharSequence seq)
            {
                trace("监听到金额变化：" + seq);
            }
        });
        // With no name given, the key is the row's label text, "my金额". The extra button below
        // reads and writes exactly that key.
        myMoney.bindVar(mSampleVarHolder);

        /////////////////// PanelView 面板选项卡开始 ///////////////////
        { // 面板内容
            addPanelStart("折叠面板Tab");
            addButton("按钮1", "test_func");
            addButton("按钮2", "test_func");

            addInputLine("哈哈", "点我", "test_func");

            addPanelEnd()
                    .addExtraButton("extra按钮", "test_func")
                    .addExtraButton("增加金额", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // If the stored text does not parse as an int, the exception is
                            // swallowed and the amount resets to "0". For example, "41" becomes
                            // "42" and "abc" becomes "0". "2147483647" wraps to "-2147483648"
                            // through int overflow.
                            String m = mSampleVarHolder.get("my金额");
                            String newMoney = "0";

                            try
                            {
                                newMoney = "" + (Integer.valueOf(m) + 1);
                            }
                            catch (Exception e)
                            {
                            }

                            mSampleVarHolder.put("my金额", newMoney);

                            String yourName = mSampleVarHolder.get("yourName");
                            trace("点击了按钮\nyour名字：" + yourName + "， my金额：" + newMoney);

                        }
                    });

            // Called after the first panel has been closed, so these three panels sit beside it at
            // the same level. hideNearTabs stops at "折叠面板Tab" because that panel has extra
            // buttons.
            testPanelAutoMergeTab();

            { // 测试 面板嵌套
                // Every addPanelStart in this block is matched by an addPanelEnd, innermost first,
                // and the helper's panels are opened and closed while the outer two are still
                // open.
                addPanelStart("折叠面板嵌套");

                addPanelStart("嵌套的Tab");
                testPanelAutoMergeTab();

                addNextLine();
                addInputLine("嘿嘿");

                addPanelEnd()
                ;

                addButton("面板里的按钮", "test_func");


                addPanelEnd();
            }
        }
/////////////////// PanelView 面板选项卡结束 ///////////////////


        addView(new SeekBar(getContext()));


        TextView aa = new TextView(getContext());
        aa.setText("AAA");
        aa.setBackgroundColor(0xffff0000);

        TextView bb = new TextView(getContext());
        bb.setText("BBB");
        bb.setBackgroundColor(0xff00ff00);

        TextView cc = new TextView(getContext());
        cc.setText("CCC");
        cc.setBackgroundColor(0xff7777ff);

        TextView dd = new TextView(getContext());
        dd.setText("DDD");
        dd.setBackgroundColor(0xffff00ff);

        addLineItem(aa);
        addLineItem(bb);
        addLineItem(cc);
        addLineItem(dd);

        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setText("O(∩_∩)O");

        // This goes straight onto the root layout given to onLoadUI, the same object loadUI stored
        // as mRootLayout, and not through the TestGroup helpers.
        rootUI.addView(radioButton);


        addDivLine("示例界面结束");
    }


    /**
     * 测试相邻面板的自动合并
     */
    private void testPanelAutoMergeTab()
    {
        { // no.1 示例按钮
            // The three panels have no extra buttons and nothing between them, so opening a tab in
            // one of them closes the tabs of the others.
            addPanelStart("合并面板1");
            addButton("分享链接", "test_func");
            addPanelEnd();
        }

        addPanelStart("面板2");
        addButton("分享tt", "test_func");
        addDivLine("ttt");
        addLineItem(new RatingBar(getContext()));
        addPanelEnd();

        addPanelStart("面板3");
        addButton("分享图文", "test_func");
        // A null listener means toggling this checkbox reports nothing.
        addCheckBox("点我", null);
        addPanelEnd();
    }
}
