/*
 * Exercises the tool pages' buttons in FNBaseActivity against the plug-ins named by the FN
 * settings. A new activity is built before each test and driven by button label through UiDriver.
 * Results are checked through Robolectric shadows (latest or any toast, log lines under tag
 * "fnsdk", latest dialog, WebView URL) and through the activity's trace list. The recording and
 * voice tests write their files under a temporary folder.
 */
package com.lanvelor.fnsdk.demo.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.demo.FNBaseActivity;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.UiDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tool pages' jobs, through their buttons in FNBaseActivity, with the plug-ins the FN settings name. */
@RunWith(RobolectricTestRunner.class)
public class ToolPagesTest {
    /**
     * Gives each test its own folder for recorded, uploaded and downloaded files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FNBaseActivity activity;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume; settle then lets posted
        // start-up work finish.
        activity = Robolectric.buildActivity(FNBaseActivity.class).setup().get();
        UiDriver.settle(100);
    }

    private boolean traced(String part) {
        for (FNBaseActivity.TraceItem item : activity.getTraceList()) {
            if (item.msg.contains(part)) return true;
        }
        return false;
    }

    /**
     * All messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }

    @Test
    public void soundRecordsFinishesAndPlays() throws Exception {
        // The test does not create the Music subfolder.
        File file = new File(tmp.getRoot(), "Music/test1.mp3");
        UiDriver.type("录音文件保存路径", file.getPath());
        UiDriver.click("开始录音");
        // Advances the main looper by 1000 ms so the recorder can post its volume toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Prefixing "" turns a missing toast into the text "null" rather than a
        // NullPointerException; the fnsdk logs serve as the failure message.
        assertTrue(logs("fnsdk").toString(), ("" + ShadowToast.getTextOfLatestToast()).startsWith("音量："));
        UiDriver.click("完成录音");
        assertTrue(file.length() > 0);
        assertTrue(logs("fnsdk").toString(), logs("fnsdk").toString().contains("invoke finishRecordVoice, code=12"));

        // Gives every data source 1000 ms of duration and no preparation delay, so playback can
        // start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        UiDriver.click("播放录音");
        assertTrue(logs("fnsdk").toString().contains("invoke startPlayVoice, code=0"));
        // With the file gone, the second play reports code -1 instead of 0.
        file.delete();
        UiDriver.click("播放录音");
        assertTrue(logs("fnsdk").toString().contains("invoke startPlayVoice, code=-1"));
    }

    @Test
    public void voiceUploadsThenDownloads() throws Exception {
        File up = tmp.newFile("up.amr");
        // These four bytes must come back unchanged from the download.
        Files.write(up.toPath(), new byte[]{1, 2, 3, 4});
        File down = new File(tmp.getRoot(), "Music/111.mp3");
        UiDriver.type("输入语音文下载保存路径", down.getPath());
        UiDriver.click("下载录音");
        // Nothing has been uploaded yet, so there is no vcode to download.
        assertEquals("【demo】下载失败：\nvcode 不存在", ShadowToast.getTextOfLatestToast());
        UiDriver.click("上传录音"); // the default path is no file: the upload fails
        UiDriver.click("下载录音");
        assertEquals("【demo】下载失败：\nvcode 不存在", ShadowToast.getTextOfLatestToast());
        UiDriver.type("输入上传语音文件路径", up.getPath());
        UiDriver.click("上传录音");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("【demo】上传成功"));
        UiDriver.click("下载录音");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("【demo】下载成功"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(down.toPath()));
    }

    @Test
    public void maxAdLoadsThenShowsAndRewards() {
        UiDriver.click("加载聚合激励广告");
        assertEquals("加载广告开始", ShadowToast.getTextOfLatestToast());
        UiDriver.click("打开MAX激励广告");
        UiDriver.click("关闭");
        assertEquals("视频播放成功，发放奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrScanSucceedsOrCancels() {
        // Marks the demo as logged in before the scan page is opened.
        GlobalEnv.put("hasLogin", "true");
        UiDriver.click("打开扫码");
        UiDriver.type("二维码内容", "fnlogin:42");
        UiDriver.click("扫描");
        assertTrue(traced("扫码成功"));
        UiDriver.click("打开扫码");
        UiDriver.click("取消");
        assertTrue(traced("扫码取消"));
        assertNotNull(UiDriver.find("风控插件")); // the FK page: its heading only
    }

    @Test
    public void h5GameCentreListsOpenedGames() {
        UiDriver.click("检查游戏中心");
        // Before any game has been opened, the check logs that the game centre is hidden.
        assertTrue(logs("fnsdk").contains("隐藏小游戏中心"));
        UiDriver.click("是否附加公共参数");
        UiDriver.type("gameUrl", "http://localhost/game/index.html");
        UiDriver.click("直接打开游戏");
        Dialog game = ShadowDialog.getLatestDialog();
        // The game's WebView is taken as the first child of the dialog's content view.
        WebView web = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The loaded URL must start with the typed URL plus fngid and fnptag query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://localhost/game/index.html?fngid=1001&fnptag=hw1-jp"));
        // Back closes the game; after one game has been opened, the check logs that the centre is
        // shown.
        UiDriver.back(activity);
        UiDriver.click("检查游戏中心");
        assertTrue(logs("fnsdk").contains("显示小游戏中心"));
        UiDriver.click("打开游戏中心");
        Dialog centre = ShadowDialog.getLatestDialog();
        assertTrue(centre.isShowing());
        UiDriver.click("清除游戏缓存");
        // Clearing the game cache also closes the open centre dialog.
        assertFalse(centre.isShowing());
    }

    @Test
    public void googleRewardAdGivesReward() {
        UiDriver.click("打开激励广告");
        assertEquals("【demo】广告开始显示", ShadowToast.getTextOfLatestToast());
        UiDriver.click("关闭");
        // The reward toast is followed by the close toast, so it is looked up among all toasts
        // shown rather than as the latest; amount and name come from the FN settings.
        assertTrue(ShadowToast.showedToast("【demo】money:" + FNInfo.getValue("googleAdRewardAmount")
                + ",name:" + FNInfo.getValue("googleAdRewardName")));
        assertEquals("【demo】广告关闭", ShadowToast.getTextOfLatestToast());
    }
}
