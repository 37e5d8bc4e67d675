/*
 * Builds a share test panel with text, link, image and video sub-panels whose fields are bound to
 * keys in mEnv and whose buttons name the public test_share methods. Each of those methods copies
 * its keys from mEnv into a new FNParam, adds shareType, and hands it to shareReal, which calls
 * the SDK's "shareToList". The three pick methods fill the image, video and thumbnail input lines
 * from the SDK's local picker, so onLoadUI must have run first to create those fields. The title
 * entered in the text sub-panel is sent with every share type.
 */
package com.lanvelor.fnsdk.demo.test;

import android.widget.LinearLayout;

import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.InputLine;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

/** 社交分享 */
public class Test_fnsdk_share_to extends TestGroup {
    /**
     * These names serve both as mEnv keys and as FNParam keys, except VIDEO_URL and IMAGE_URL.
     * Those two only name mEnv entries, and their values are sent under VIDEO_PATH and IMAGE_PATH.
     */
    private static final String SHARE_TYPE = "shareType";
    private static final String DESC = "desc";
    private static final String TITLE = "title";
    private static final String IMAGE_PATH = "imagePath";
    private static final String VIDEO_PATH = "videoPath";
    private static final String THUMB_PATH = "thumbPath";
    private static final String LINK = "link";
    private static final String VIDEO_URL = "video_url";
    private static final String IMAGE_URL = "image_url";

    /** 图片 */
    private InputLine mInputLineImage;

    /** 视频 */
    private InputLine mInputLineVideo;

    /** 缩略图 */
    private InputLine mInputLineThumb;

    /**
     * Holds the values of the bound input lines; the share methods read from here, while the pick
     * methods write into the InputLine fields.
     */
    private GlobalEnv.VarHolder mEnv = new GlobalEnv.VarHolder();

    public Test_fnsdk_share_to() {
        setBindClass("fnsdk");
    }

    @Override
    public void onLoadUI(LinearLayout parent) {
        addNextLine(0.0F);
        addPanelStart("分享功能");
        // initTextShare runs first, so the title and text fields appear at the top; every share
        // method reads TITLE from them.
        initTextShare();
        initLinkShare();
        addNextLine(0.0F);
        initImageShare();
        initVideoShare();
        addPanelEnd();
    }

    private void initLinkShare() {
        addPanelStart("链接分享");
        addInputLine(LINK).setDefaultText("http://www.baidu.com")
                .bindVar(mEnv, LINK);
        //缩略图
        mInputLineThumb = addInputLine(THUMB_PATH, "选择缩列图", "pickThumbFromLocal")
                .setDefaultText("/sdcard/test22.jpg").bindVar(mEnv, THUMB_PATH);
        addNextLine();
        addButton("分享链接", "test_shareLink");
        addPanelEnd();
    }

    private void initVideoShare() {
        addPanelStart("视频分享");
        // 本地视频
        mInputLineVideo = addInputLine(VIDEO_PATH, "选择本地视频", "pickVideoFromLocal")
                .setInputHint("用相机录个视频保存本地后进行分享").bindVar(mEnv, VIDEO_PATH);
        // 网络视频
        addInputLine(VIDEO_URL)
                .setDefaultText("http://vd3.bdstatic.com//mda-jkdkt5m97gp05wbj//mda-jkdkt5m97gp05wbj.mp4")
                .bindVar(mEnv, VIDEO_URL);
        addNextLine();
        addButton("分享本地视频", "test_shareLocalVideo");
        addButton("分享网络视频", "test_shareUrlVideo");
        addPanelEnd();
    }

    private void initImageShare() {
        addPanelStart("图片分享");
        //本地图片
        mInputLineImage = addInputLine(IMAGE_PATH, "选择本地图片", "pickImageFromLocal")
                .setInputHint("选择本地图片进行分享").bindVar(mEnv, IMAGE_PATH);

        //网络图片
        addInputLine(IMAGE_URL).setDefaultText("https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf"
                + ".png").bindVar(mEnv, IMAGE_URL);
        addNextLine();
        addButton("分享本地图片", "test_shareLocalImage");
        addButton("分享网络图片", "test_shareUrlImage");
        addPanelEnd();
    }

    private void initTextShare() {
        addPanelStart("文本分享");
        addInputLine("标题").setDefaultText("分享").bindVar(mEnv, TITLE);
        addInputLine("文本").setDefaultText("4399游戏真好玩，快来一起玩啊！").bindVar(mEnv, DESC);
        addNextLine();
        addButton("分享文本", "test_shareText");
        addPanelEnd();
    }

    /**
     * Opens the SDK's local picker with no options and, on status 1, writes the chosen path into
     * the image field; pickThumbFromLocal and pickVideoFromLocal do the same for their own fields.
     */
    private void pickImageFromLocal() {
        FNParam params = new FNParam();
        FNSDK.invoke("pickImageFromLocal", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (1 == status) {
                    String outPath = data.get("outputPath");
                    mInputLineImage.setInput(outPath);

                }
            }
        });
    }

    private void pickThumbFromLocal() {
        FNParam params = new FNParam();
        FNSDK.invoke("pickImageFromLocal", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                    String outPath = data.get("outputPath");
                    mInputLineThumb.setInput(outPath);
                }
            }
        });
    }

    private void pickVideoFromLocal() {
        FNParam params = new FNParam();
        FNSDK.invoke("pickImageFromLocal", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                    String outPath = data.get("outputPath");
                    mInputLineVideo.setInput(outPath);
                }
            }
        });
    }

    /**
     * Sends only title and description with type text; no image, video or link keys are set.
     */
    public void test_shareText() {
        FNParam param = new FNParam();
        param.put(TITLE, mEnv.get(TITLE));
        param.put(DESC, mEnv.get(DESC));
        param.put(SHARE_TYPE, "text"); //分享类型 text分享文本 image分享图片 video分享视频 link分享链接
        shareReal(param);
    }

    /**
     * Link share also carries the description, the link and the thumbnail path, which defaults to
     * a file under /sdcard.
     */
    public void test_shareLink() {
        FNParam param = new FNParam();
        param.put(TITLE, mEnv.get(TITLE));
        param.put(DESC, mEnv.get(DESC));
        param.put(LINK, mEnv.get(LINK));
        param.put(THUMB_PATH, mEnv.get(THUMB_PATH));
        param.put(SHARE_TYPE, "link");
        shareReal(param);
    }

    public void test_shareLocalImage() {
        FNParam param = new FNParam();
        param.put(TITLE, mEnv.get(TITLE));
        param.put(IMAGE_PATH, mEnv.get(IMAGE_PATH));
        param.put(SHARE_TYPE, "image");
        shareReal(param);
    }

    /**
     * Sends the network image URL under the imagePath key, so local and network images reach the
     * SDK under the same key and differ only in the value.
     */
    public void test_shareUrlImage() {
        getActivity();
        FNParam param = new FNParam();
        param.put(TITLE, mEnv.get(TITLE));
        param.put(IMAGE_PATH, mEnv.get(IMAGE_URL));
        param.put(SHARE_TYPE, "image");
        shareReal(param);
    }

    public void test_shareLocalVideo() {
        FNParam param = new FNParam();
        param.put(TITLE, mEnv.get(TITLE));
        param.put(VIDEO_PATH, mEnv.get(VIDEO_PATH));
        param.put(SHARE_TYPE, "video");
        shareReal(param);
    }

    /**
     * Like test_shareUrlImage, this sends the network video URL under the videoPath key.
     */
    public void test_shareUrlVideo() {
        FNParam param = new FNParam();
        param.put(TITLE, mEnv.get(TITLE));
        param.put(VIDEO_PATH, mEnv.get(VIDEO_URL));
        param.put(SHARE_TYPE, "video");
        shareReal(param);
    }

    /**
     * Sends the assembled parameters to "shareToList". The callback separates statuses 1, -2, -1,
     * 2, 3, 4 and 5, and only status 5 reads a "shareTo" entry from the result.
     */
    private void shareReal(FNParam param) {
        FNSDK.invoke("shareToList", param, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                } else if (status == -2) {
                } else if (status == -1) {
                } else if (status == 2) {
                } else if (status == 3) {
                } else if (status == 4) {
                } else if (status == 5) {
                    String shareTo = data.get("shareTo");
                }
            }
        });
    }
}
