/*
 * Drives the overseas page of the demo through UiDriver and checks the toasts, input lines,
 * dialogs and started intents each action leaves behind. Most tests call start, which starts the
 * stub servers and launches the activity; the picture test calls launch alone because it runs in
 * native graphics mode. Helpers locate controls by their label, since several input lines share
 * one button text, and select AlertDialog list items by their text. The account test logs in
 * through HWJoinTest's helpers and awaits the server's answers.
 */
package com.lanvelor.fnsdk.demo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanvelor.fnsdk.demo.FNBaseActivity;
import com.lanvelor.fnsdk.demo.UiDriver;
import com.lanvelor.fnsdk.demo.ui.InputLine;
import com.welvaren.WelvarenTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.lang.reflect.Method;

/** The overseas page's channel functions and FN share, through TestAdapter_Global / TestTool_HaiwaiEvent. */
@RunWith(RobolectricTestRunner.class)
public class HWChannelTest {

    static FNBaseActivity start() {
        UiDriver.startServers();
        return launch();
    }

    /** Without the servers: a test in another graphics mode runs in its own sandbox. */
    static FNBaseActivity launch() {
        // The short settle lets work that the activity posts at startup finish before the first
        // click.
        FNBaseActivity activity = Robolectric.buildActivity(FNBaseActivity.class).setup().get();
        UiDriver.settle(300);
        return activity;
    }

    static String toast() {
        // Null when no toast has been shown, so some tests wrap it in String.valueOf.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the button of the input line labelled label (several lines share a button text). */
    static InputLine line(String label) {
        // Takes the first view showing the label; it must be a direct child of an InputLine, or
        // the cast fails.
        return (InputLine) UiDriver.find(label).getParent();
    }

    static void clickLine(String label) {
        // The line's own button is pressed directly, then the looper settles so its result shows.
        line(label).btn.performClick();
        UiDriver.settle(300);
    }

    /** Clicks a list item (AlertDialog setItems) by its text. */
    static void clickItem(String text) {
        View v = UiDriver.find(text);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        ListView list = (ListView) v.getParent();
        list.performItemClick(v, list.getPositionForView(v), 0);
        UiDriver.settle(300);
    }

    static <T extends View> T findView(View view, Class<T> type) {
        // Depth-first search that checks the view itself before its children and returns the first
        // match.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static Bitmap picture(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            // decodeStream returns null for a file that is not an image, so a non-null result
            // shows the file decodes.
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesArePickedShotCroppedUploadedAndFetched() throws Exception {
        launch();
        UiDriver.click("图片相关功能");
        UiDriver.click("选择相册图片");
        UiDriver.click("选择图片");
        // The toast is passed as the assertion message, so a failure shows what was shown instead.
        assertTrue(toast(), toast().startsWith("【demo】pickImageFromLocal successful"));
        UiDriver.click("拍照功能");
        UiDriver.click("拍照");
        String shot = line("当前选中图片路径").edt.getText().toString();
        // A shot is saved as "picture" plus fourteen digits and must decode as an image.
        assertTrue(shot, shot.matches(".*/picture\\d{14}\\.jpg") && picture(shot) != null);

        UiDriver.click("裁剪功能");
        UiDriver.type("裁剪框比例，宽", "16");
        UiDriver.type("裁剪框比例，高", "9");
        UiDriver.type("输出尺寸，宽", "320");
        UiDriver.type("输出尺寸，高", "180");
        UiDriver.click("裁剪图片");
        String cropped = line("当前选中图片路径").edt.getText().toString();
        Bitmap bm = picture(cropped);
        // Only the area is compared: 320 x 180 gives 57600 pixels.
        assertEquals(toast(), 320 * 180, bm.getWidth() * bm.getHeight());

        UiDriver.click("上传头像功能");
        UiDriver.click("上传");
        assertTrue(toast(), toast().matches("【demo】upload success，imageId: \\S+ , imageUrl: file:.*\\.jpg"));
        UiDriver.click("获取已上传图片");
        assertEquals("【demo】getHeadImage successful", toast());

        // Pointing the path at a missing file makes the next crop fail with its own message.
        line("当前选中图片路径").edt.setText(cropped + ".missing");
        UiDriver.click("裁剪功能");
        UiDriver.click("裁剪图片");
        assertTrue(toast(), toast().startsWith("【demo】pickImageFromCrop failure: 图片不存在"));
    }

    @Test
    public void translationShowsEachResultAndRejectsANonArrayBatch() {
        start();
        UiDriver.click("翻译功能");
        UiDriver.type("输入文本", "こんにちは");
        UiDriver.type("目标语言（非必传，不传则采用当前设备语言）", "en");
        UiDriver.click("单句翻译");
        assertEquals("【demo】翻译成功", toast());
        assertFalse(line("翻译结果").edt.getText().toString().isEmpty());
        // A batch must be a JSON array: the array succeeds and its result begins with "[", while
        // plain text fails.
        UiDriver.type("输入文本", "[\"你好\",\"hello\"]");
        UiDriver.click("批量翻译（json数组格式）");
        assertEquals("【demo】翻译成功", toast());
        assertTrue(line("翻译结果").edt.getText().toString().startsWith("["));
        UiDriver.type("输入文本", "你好");
        UiDriver.click("批量翻译（json数组格式）");
        assertEquals("【demo】翻译失败", toast());
    }

    @Test
    public void webPageShowsTheTitleAndAnswersItsCallbackAndClose() throws Exception {
        start();
        UiDriver.click("通用webview跳转");
        UiDriver.type("输入url", "https://event.example/page");
        UiDriver.type("输入标题", "活动页");
        UiDriver.click("跳转");
        assertTrue(UiDriver.screenText().contains("活动页"));
        // The page's JavaScript interface "hwsdk" is taken from the first WebView in the top
        // window and its callback is called by reflection, as the page's script would.
        Object js = shadowOf(findView(UiDriver.windows().get(0), WebView.class)).getJavascriptInterface("hwsdk");
        Method callback = js.getClass().getMethod("callback", String.class);
        callback.setAccessible(true);
        callback.invoke(js, "done");
        // The callback's toast is posted, so the looper must run before it can be read.
        UiDriver.settle(100);
        assertEquals("【demo】webview url：https://event.example/page，回调结果：done", toast());
        UiDriver.click("关闭");
        assertEquals("【demo】webview被关闭", toast());
    }

    @Test
    public void sharesPublishCancelOrFailOnAMissingImage() {
        start();
        UiDriver.click("分享功能");
        // The image path comes from the picker opened through its line's button, not typed in.
        clickLine("图片路径：");
        UiDriver.click("选择图片");
        UiDriver.click("fb分享");
        UiDriver.click("分享图片");
        UiDriver.click("发布");
        assertEquals("【demo】分享成功", toast());
        UiDriver.click("kakao分享");
        UiDriver.type("kakao分享按钮文本", "Play");
        UiDriver.type("kakao分享点击按钮跳转的链接", "https://game.example/play");
        UiDriver.click("分享");
        String sheet = UiDriver.screenText();
        // The sheet shows the typed button text and link on consecutive lines, then a path ending
        // in share_ plus digits .jpg on a line of its own; (?s) lets . cross newlines.
        assertTrue(sheet, sheet.contains("Play\nhttps://game.example/play\n") && sheet.matches("(?s).*/share_\\d+\\.jpg\n.*"));
        UiDriver.click("发布");
        assertEquals("【demo】分享成功", toast());
        UiDriver.click("vk分享");
        UiDriver.click("分享");
        UiDriver.click("取消");
        assertEquals("【demo】分享取消", toast());
        // A missing file makes the share fail, with the path in the message.
        UiDriver.type("图片路径：", "/nowhere.png");
        UiDriver.click("twitter分享");
        UiDriver.click("分享描述+图片");
        assertEquals("【demo】分享失败 图片不存在: /nowhere.png", toast());

        UiDriver.click("SNS定向分享");
        clickItem("LINE");
        assertEquals("【demo】分享成功", toast());
        UiDriver.type("角色ID", "r1");
        // Pressing the same popup button twice first grants the reward, then reports it as already
        // claimed.
        UiDriver.click("FB分享弹窗");
        assertEquals("【demo】下发奖励", toast());
        UiDriver.click("FB分享弹窗");
        assertEquals("【demo】分享成功，但已领取奖励", toast());
    }

    @Test
    public void storeRatesAboveTheLimitAndTellsTheCurrency() {
        FNBaseActivity activity = start();
        // With the limit at 3, two stars fail and four succeed; the success opens the store page
        // of this package.
        UiDriver.type("输入自定义星数（小于等于该星数则不弹真弹窗）", "3");
        clickLine("输入自定义星数（小于等于该星数则不弹真弹窗）");
        clickItem("2星");
        assertEquals("【demo】谷歌商店评价失败", toast());
        clickLine("输入自定义星数（小于等于该星数则不弹真弹窗）");
        clickItem("4星");
        assertEquals("【demo】谷歌商店评价成功", toast());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        UiDriver.type("输入商品ID", "gem60_jpy");
        clickLine("输入商品ID");
        assertTrue(toast(), toast().startsWith("【demo】获取到的币种："));
        // An empty product id makes the currency lookup fail.
        UiDriver.type("输入商品ID", "");
        clickLine("输入商品ID");
        assertEquals("【demo】获取币种失败", toast());
    }

    @Test
    public void analyticsIdsAndSettingsShow() {
        start();
        UiDriver.click("获取FirebaseToken");
        // These patterns only require a non-empty value without spaces after the prefix.
        assertTrue(toast(), toast().matches("【demo】\\S+"));
        UiDriver.click("获取SDK数据");
        assertTrue(toast(), toast().startsWith("【demo】osVersion = "));
        UiDriver.click("获取afUid");
        assertTrue(toast(), toast().matches("afuid: \\S+"));
        clickLine("设备ID");
        assertFalse(line("设备ID").edt.getText().toString().isEmpty());
        clickLine("cfgData内容");
        // The config shown must carry this channel value.
        assertTrue(line("cfgData内容").edt.getText().toString().contains("\"channelFN\":\"hw1-jp\""));
    }

    @Test
    public void miniGameExitReportsTheRoundAndAWrongChapterFails() {
        start();
        UiDriver.click("获取H5小游戏配置信息");
        UiDriver.click("打开H5小游戏");
        assertTrue(toast(), toast().startsWith("【demo】{"));
        UiDriver.type("输入小游戏id", "1");
        UiDriver.type("输入关卡数", "3");
        UiDriver.click("打开");
        UiDriver.click("退出小游戏");
        // The exit result carries the game id and chapter that were typed; chapter 99 is rejected
        // when opening.
        assertTrue(toast(), toast().contains("\"gameId\":\"1\"") && toast().contains("\"chapter\":\"3\""));
        UiDriver.type("输入关卡数", "99");
        UiDriver.click("打开");
        assertEquals("【demo】关卡有误: 99", toast());
    }

    @Test
    public void customerServiceRepliesCountAsUnread() {
        start();
        UiDriver.click("客服");
        UiDriver.type("输入问题", "help");
        // Toasts are cleared before sending, so only one shown after the send can pass.
        ShadowToast.reset();
        UiDriver.click("发送");
        assertTrue(String.valueOf(toast()).startsWith("未读消息条数："));
    }

    @Test
    public void accountExtrasNeedTheLoggedInUserAndReachTheAccountServer() throws Exception {
        start();
        UiDriver.click("收集邮箱");
        // Before logging in, the upload fails at once; the later account actions reach the server,
        // so their toasts are awaited.
        assertEquals("【demo】upload failure: 未登录", toast());
        HWJoinTest.agreeAfter("登录");
        HWJoinTest.press("tryButton");
        HWJoinTest.loggedInUid();
        UiDriver.click("收集邮箱");
        UiDriver.type("邮箱", "not-a-mail");
        UiDriver.click("提交");
        WelvarenTests.await(() -> String.valueOf(toast()).startsWith("【demo】upload failure: メール"));
        UiDriver.click("收集邮箱");
        UiDriver.type("邮箱", "a@example.jp");
        UiDriver.click("提交");
        WelvarenTests.await(() -> "【demo】upload successful".equals(toast()));
        UiDriver.click("注销账号");
        UiDriver.click("注销");
        WelvarenTests.await(() -> "【demo】cancel user successful".equals(toast()));
        UiDriver.click("注销账号");
        // After cancelling, the user is logged out, so the next cancel fails the same way as
        // before logging in.
        assertEquals("【demo】cancel user failure: 未登录", toast());

        UiDriver.click("展示验证码（使用邮箱为qa.account@mail.example）");
        assertTrue(UiDriver.screenText().contains("验证码\n"));
    }
}
