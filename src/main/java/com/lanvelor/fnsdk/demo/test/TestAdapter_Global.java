/*
 * Builds a test screen of buttons and input lines for an SDK adapter, and holds one public handler
 * per button. Each input line is bound by a string key to the static mAdapterGlobalHolder. A
 * handler reads those keys, packs the values into an FNParam under hw_param_* names and calls
 * FNSDK.invoke with an api name, usually after checkFuncSupport confirms the api is supported.
 * Callbacks report through showMsg, and many first pass the result code through
 * specialApiCodeToFNCode, which swaps 1 and -1. Image pick, camera and crop write the resulting
 * path into the line that crop and upload read, and uploadHeadImage stores the URL that
 * getHeadImage later sends.
 */
package com.lanvelor.fnsdk.demo.test;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.util.common.toast.ToastUtils;
import com.lanvelor.fnsdk.demo.FNKey;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.InputLine;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.demo.util.FileUtil;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds its whole UI through the add* helpers inherited from TestGroup. Every button names its
 * handler by a string that equals the name of a public no-argument method below, so a renamed
 * handler needs its button string changed to match.
 */
public class TestAdapter_Global extends TestGroup {

    /**
     * Holder key for the data type typed before pressing the getSdkData button; getSdkData sends
     * it as hw_param_extra_data_type.
     */
    private static final String KEY_EXTRA_DATA_TYPE = "extraDataType";

    /**
     * Read only by fnKakaoShare, where it becomes the compress flag of the kakao share item.
     */
    private CheckBox mShareImageCompressBox;
    /**
     * Filled by the selectShareImage callback; its text is bound to KEY_SHARE_IMAGE_PATH, which
     * the image-based share handlers read.
     */
    private InputLine mSelectShareImagePathLine;
    /**
     * Shows the code picked in the selectLanguage dialog and is bound to KEY_LANGUAGE, the key the
     * dialog callback then reads.
     */
    private InputLine mSelectLanguageLine;

    /**
     * Created in addPictureFuncView; showPicture and getHeadImage set its bitmap, so it is null
     * until the picture panel has been built.
     */
    private ImageView mPictureView;
    /**
     * Bound to KEY_CURRENT_IMAGE_PATH, so a path written here by the pick, camera or crop
     * callbacks is the source path used by pickImageFromCrop and uploadHeadImage.
     */
    private InputLine mCurrentImagePathLine;
    /**
     * Output only: never bound to the holder, and both translate callbacks write their result text
     * into its edit field.
     */
    private InputLine mTranslateResult;
    /**
     * Its checked state is sent by uploadHeadImage as the string "true" or "false".
     */
    private CheckBox mUploadImageCompressBox;

    /**
     * Empty until an upload succeeds on this instance; getHeadImage sends whatever is stored here,
     * so uploadHeadImage has to succeed first for it to carry a URL.
     */
    private String mImageUrl = "";

    /**
     * Static, so every instance of this group and any subclass shares one store of input values
     * under the KEY_* strings below.
     */
    protected static GlobalEnv.VarHolder mAdapterGlobalHolder = new GlobalEnv.VarHolder();
    /**
     * Each key names one holder entry. The UI binds a line with the same constant that a handler
     * later reads, so both sides must keep using that constant.
     */
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_UPLOAD_IMAGE_WIDTH = "uploadImageWidth";
    private static final String KEY_UPLOAD_IMAGE_HEIGHT = "uploadImageHeight";
    private static final String KEY_UPLOAD_USER_TYPE = "uploadUserType";
    private static final String KEY_CURRENT_IMAGE_PATH = "currentImagePath";
    private static final String KEY_CAMERA_FILE_TYPE = "cameraFileType";
    private static final String KEY_CAMERA_OUTPUT_PATH = "cameraOutputPath";
    private static final String KEY_CROP_OUTPUT_PATH = "cropOutputPath";
    private static final String KEY_CROP_FILE_TYPE = "cropFileType";
    private static final String KEY_CROP_ASPECT_W = "cropAspectW";
    private static final String KEY_CROP_ASPECT_H = "cropAspectH";
    private static final String KEY_CROP_OUTPUT_W = "cropOutputW";
    private static final String KEY_CROP_OUTPUT_H = "cropOutputH";
    private static final String KEY_TRANSLATE_SOURCE = "translateSource";
    private static final String KEY_TRANSLATE_TARGET = "translateTarget";
    private static final String KEY_TRANSLATE_CONTENT = "translateContent";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LIMIT_RATE = "limitRate";
    private static final String KEY_SHARE_TITLE = "shareTitle";
    private static final String KEY_SHARE_DESCRIPTION = "shareDescription";
    private static final String KEY_SHARE_IMAGE_PATH = "shareImagePath";
    private static final String KEY_SHARE_LINK = "shareLink";
    private static final String KEY_SHARE_KAKAO_BUTTON_TEXT = "shareKakaoButtonText";
    private static final String KEY_SHARE_KAKAO_BUTTON_LINK = "shareKakaoButtonLink";
    private static final String KEY_WEBVIEW_URL = "webviewUrl";
    private static final String KEY_WEBVIEW_TITLE = "webviewTitle";
    private static final String KEY_PRODUCT_ID_CURRENCY_CODE = "productIdCurrencyCode";
    private static final String KEY_CFG_DATA = "cfgData";
    private static final String KEY_DID = "did";
    private static final String KEY_HF_GAME_ID = "hFGameId";
    private static final String KEY_HF_GAME_MODE = "hFGameMode";
    private static final String KEY_HF_GAME_CHAPTER = "hFGameChapter";

    /**
     * Kept as fields, unlike most input lines, because the getCfgData and getFNDeviceId handlers
     * write their results back into these lines.
     */
    private InputLine mCfgDataLine;
    private InputLine mDidLine;

    /**
     * Ties the group to the adapter by a fully qualified class name held in a plain string, which
     * nothing checks at compile time.
     */
    public TestAdapter_Global() {
        setBindClass("com.lanvelor.fnsdk.platform.FNAdapterHW");
    }

    /**
     * The layout argument is not used; the three sections are added through the inherited helpers
     * in login, event, extension order.
     */
    @Override
    public void onLoadUI(LinearLayout layout) {
        initLoginModuleUI();
        initEventModuleUI();
        initExtensionModuleUI();
    }

    /**
     * 登录功能
     */
    private void initLoginModuleUI() {
        // Labels are Chinese UI text. The second argument of each addButton is the handler method
        // name, for example "bindTempAccount" runs bindTempAccount().
        addDivLine("海外登录功能模块");
        addButton("绑定账号", "bindTempAccount");
        addButton("收集邮箱", "uploadEmail");
        addButton("注销账号", "cancelUser");
        addButton("展示验证码（使用邮箱为qa.account@mail.example）", "showCaptcha");
    }

    /**
     * 打点功能
     */
    private void initEventModuleUI() {
        addDivLine("海外打点功能模块");
        // The order id typed here, default "1111111", is sent by logPayFinish as
        // param_pay_orderid.
        InputLine orderIdInputLine = addInputLine("订单号");
        orderIdInputLine.bindVar(mAdapterGlobalHolder, KEY_ORDER_ID);
        orderIdInputLine.setDefaultText("1111111");
        addButton("购买成功日志", "logPayFinish");
        addButton("角色登录日志", "logRoleLogin");
        addButton("源点新手引导日志", "logFinishGuiderEvent");
        // The three-argument form puts a button beside the input; the event name goes into the
        // local holder under FNKey.FNKEY_eventName, not into GlobalEnv.
        InputLine eventInputLine = addInputLine("事件名", "发送自定义事件", "logEventLog");
        eventInputLine.bindVar(mAdapterGlobalHolder, FNKey.FNKEY_eventName);
    }

    /**
     * 其他扩展功能
     */
    private void initExtensionModuleUI() {
        addDivLine("海外扩展功能模块");
        addButton("获取当前地区信息","getRegionInfo");
        addButton("客服","openCustomerServices");
        addPictureFuncView();
        // The typed star limit is sent as hw_param_limitRate by storePraiseGuide as a raw string,
        // with no number check here.
        InputLine limitRateLine = addInputLine("输入自定义星数（小于等于该星数则不弹真弹窗）", "Google评价引导弹窗", "storePraiseGuide");
        limitRateLine.bindVar(mAdapterGlobalHolder, KEY_LIMIT_RATE);
        addButton("打开Google应用商店","storePraise");
        // Kept in a field so the language dialog can write the chosen code into it.
        mSelectLanguageLine = addInputLine("语言类型：", "选择语言", "selectLanguage");
        mSelectLanguageLine.bindVar(mAdapterGlobalHolder, KEY_LANGUAGE);
        addTranslateFuncView();
        addButton("FB分享弹窗","showShareDialog");
        addButton("FB点赞弹窗","showLikeDialog");

        addNextLine(0);
        addFNShareFuncView();
        addButton("加入VK社团","joinVKGroup");
        addOpenSdkWebviewFuncView();
        addButton("韩国FullBanner","showActivityFullBanner");
        addButton("韩国Cafe论坛","showCafePage");
        addButton("获取FirebaseToken","getFirebaseToken");
        // Whatever is typed here is passed through unchanged as the requested extra data type.
        InputLine sdkDataInputLine = addInputLine("输入需获取的额外数据", "获取SDK数据", "getSdkData");
        sdkDataInputLine.bindVar(mAdapterGlobalHolder, KEY_EXTRA_DATA_TYPE);

        InputLine currencyProdutorLine = addInputLine("输入商品ID", "获取商店商品币种", "getPurchaseProductCurrencyCode");
        currencyProdutorLine.bindVar(mAdapterGlobalHolder, KEY_PRODUCT_ID_CURRENCY_CODE);

        // This line is both bound to KEY_CFG_DATA and overwritten with the JSON of the getCfgData
        // result.
        mCfgDataLine = addInputLine("cfgData内容", "获取", "getCfgData");
        mCfgDataLine.bindVar(mAdapterGlobalHolder, KEY_CFG_DATA);

        // Bound to KEY_DID and overwritten with the device id by getFNDeviceId.
        mDidLine = addInputLine("设备ID", "获取", "getFNDeviceId");
        mDidLine.bindVar(mAdapterGlobalHolder, KEY_DID);

        addButton("获取H5小游戏配置信息","getHFGameInfo");

        addShowHFGameFuncView();
    }

    /**
     * Opens an outer picture panel, nests three inner panels (camera, crop, upload) inside it, and
     * closes the outer one with the final addPanelEnd; start and end calls must stay balanced.
     */
    private void addPictureFuncView() {
        addPanelStart("图片相关功能");
        mCurrentImagePathLine = addInputLine("当前选中图片路径");
        mCurrentImagePathLine.bindVar(mAdapterGlobalHolder, KEY_CURRENT_IMAGE_PATH);
        addButton("选择相册图片","pickImageFromLocal");
        // The preview view is created here with the host activity, so it exists only after this
        // method has run.
        mPictureView = new ImageView(getActivity());
        addView(mPictureView);

        // Opens the first inner panel while the outer picture panel is still open.
        addPanelStart("拍照功能");
        InputLine cameraFileTypeLine = addInputLine("输出文件类型");
        cameraFileTypeLine.bindVar(mAdapterGlobalHolder, KEY_CAMERA_FILE_TYPE);
        cameraFileTypeLine.setDefaultText("Pictures");
        InputLine cameraOutputPathLine = addInputLine("输出图片路径");
        cameraOutputPathLine.bindVar(mAdapterGlobalHolder, KEY_CAMERA_OUTPUT_PATH);
        // The default path is computed once, when the UI is built, from the 14-digit timestamp of
        // getCurrentTimeStamp, giving "/storage/emulated/0/picture" followed by those digits and
        // ".jpg"; it does not change on later presses.
        cameraOutputPathLine.setDefaultText("/storage/emulated/0/picture" + getCurrentTimeStamp() + ".jpg");
        addButton("拍照","pickImageFromCamera");
        addPanelEnd();

        addPanelStart("裁剪功能");
        InputLine cropFileTypeLine = addInputLine("输出文件类型");
        cropFileTypeLine.bindVar(mAdapterGlobalHolder, KEY_CROP_FILE_TYPE);
        cropFileTypeLine.setDefaultText("Pictures");
        InputLine cropOutputPathLine = addInputLine("输出图片路径");
        cropOutputPathLine.bindVar(mAdapterGlobalHolder, KEY_CROP_OUTPUT_PATH);
        // Computed with a separate getCurrentTimeStamp call, so its digits can differ from the
        // camera default if the clock crosses a second in between; the "_crop.jpg" suffix keeps
        // the two names apart in any case.
        cropOutputPathLine.setDefaultText("/storage/emulated/0/picture" + getCurrentTimeStamp() + "_crop.jpg");
        // Aspect and output sizes are kept as strings and sent unparsed; the defaults ask for a
        // 1:1 crop scaled to 480 by 480.
        InputLine cropAspectWLine = addInputLine("裁剪框比例，宽");
        cropAspectWLine.bindVar(mAdapterGlobalHolder, KEY_CROP_ASPECT_W);
        cropAspectWLine.setDefaultText("1");
        InputLine cropAspectHLine = addInputLine("裁剪框比例，高");
        cropAspectHLine.bindVar(mAdapterGlobalHolder, KEY_CROP_ASPECT_H);
        cropAspectHLine.setDefaultText("1");
        InputLine cropOutputWLine = addInputLine("输出尺寸，宽");
        cropOutputWLine.bindVar(mAdapterGlobalHolder, KEY_CROP_OUTPUT_W);
        cropOutputWLine.setDefaultText("480");
        InputLine cropOutputHLine = addInputLine("输出尺寸，高");
        cropOutputHLine.bindVar(mAdapterGlobalHolder, KEY_CROP_OUTPUT_H);
        cropOutputHLine.setDefaultText("480");
        addButton("裁剪图片","pickImageFromCrop");
        addPanelEnd();

        addPanelStart("上传头像功能");
        // No defaults, so hw_param_imageCustomSize is only sent once both width and height have
        // been typed.
        InputLine uploadImageWidthLine = addInputLine("图片宽度");
        uploadImageWidthLine.bindVar(mAdapterGlobalHolder, KEY_UPLOAD_IMAGE_WIDTH);
        InputLine uploadImageHeightLine = addInputLine("图片高度");
        uploadImageHeightLine.bindVar(mAdapterGlobalHolder, KEY_UPLOAD_IMAGE_HEIGHT);
        InputLine uploadUserTypeLine = addInputLine("用户类型");
        uploadUserTypeLine.bindVar(mAdapterGlobalHolder, KEY_UPLOAD_USER_TYPE);
        // The user type defaults to "1" and is sent as hw_param_imageType.
        uploadUserTypeLine.setDefaultText("1");
        // Read by uploadHeadImage when it builds its request.
        mUploadImageCompressBox = addCheckBox("是否压缩", null, true);
        addButton("上传","uploadHeadImage");
        addButton("获取已上传图片","getHeadImage");
        // Closes the upload panel.
        addPanelEnd();
        // Closes the outer picture panel opened at the start of this method.
        addPanelEnd();
    }

    /**
     * The source and target lines may be left empty, as their labels state; the values go to both
     * translate handlers under the same parameter names.
     */
    private void addTranslateFuncView() {
        addPanelStart("翻译功能");
        InputLine contentLine = addInputLine("输入文本");
        contentLine.bindVar(mAdapterGlobalHolder, KEY_TRANSLATE_CONTENT);
        InputLine sourceLanguageLine = addInputLine("当前语言（非必传，不传则会自动识别）");
        sourceLanguageLine.bindVar(mAdapterGlobalHolder, KEY_TRANSLATE_SOURCE);
        InputLine targetLanguageLine = addInputLine("目标语言（非必传，不传则采用当前设备语言）");
        targetLanguageLine.bindVar(mAdapterGlobalHolder, KEY_TRANSLATE_TARGET);
        addButton("单句翻译","translate");
        addButton("批量翻译（json数组格式）","translateBatch");
        // Added without bindVar, so typing here has no effect on any request.
        mTranslateResult = addInputLine("翻译结果");
        addPanelEnd();
    }

    /**
     * The socialShare button sits before the panel; inside it, shared title, description, image
     * path and link inputs feed per-channel subpanels, each closed before the next opens.
     */
    private void addFNShareFuncView() {
        addButton("SNS定向分享", "socialShare");
        addPanelStart("分享功能");

            InputLine shareTitleLine = addInputLine("标题");
            shareTitleLine.bindVar(mAdapterGlobalHolder, KEY_SHARE_TITLE);
            shareTitleLine.setDefaultText("Title");
            InputLine shareDescriptionLine = addInputLine("描述");
            shareDescriptionLine.bindVar(mAdapterGlobalHolder, KEY_SHARE_DESCRIPTION);
            shareDescriptionLine.setDefaultText("This is description");
            // The three-argument line adds a button that runs selectShareImage to fill the path
            // from the gallery.
            mSelectShareImagePathLine = addInputLine("图片路径：", "选择相册", "selectShareImage");
            mSelectShareImagePathLine.bindVar(mAdapterGlobalHolder, KEY_SHARE_IMAGE_PATH);
            InputLine shareLinkLine = addInputLine("链接");
            shareLinkLine.bindVar(mAdapterGlobalHolder, KEY_SHARE_LINK);
            // The default link is sent by the link-based shares (fnFbShareLink, fnVkShare,
            // fnKakaoShare).
            shareLinkLine.setDefaultText("https://www.google.com/");

            // fb
            addPanelStart("fb分享");
            addButton("分享图片", "fnFbShareImage");
            addButton("分享链接", "fnFbShareLink");
            addPanelEnd();

            // twitter
            addPanelStart("twitter分享");
            addButton("分享描述+图片", "fnTwitterShare");
            addPanelEnd();

            // vk
            addPanelStart("vk分享");
            addButton("分享", "fnVkShare");
            addPanelEnd();

            // kakao
            addPanelStart("kakao分享");
            // Used only by fnKakaoShare; the other channels have no compress option.
            mShareImageCompressBox = addCheckBox("是否压缩图片", null, true);
            InputLine shareKakaoButtonTextLine = addInputLine("kakao分享按钮文本");
            shareKakaoButtonTextLine.bindVar(mAdapterGlobalHolder, KEY_SHARE_KAKAO_BUTTON_TEXT);
            InputLine shareKakaoButtonLinkLine = addInputLine("kakao分享点击按钮跳转的链接");
            shareKakaoButtonLinkLine.bindVar(mAdapterGlobalHolder, KEY_SHARE_KAKAO_BUTTON_LINK);
            addButton("分享","fnKakaoShare");
            addPanelEnd();

            // Line
            addPanelStart("line分享");
            addButton("分享图片", "fnLineShareImage");
            addButton("分享文本", "fnLineShareText");
            addPanelEnd();

        // Closes the outer share panel.
        addPanelEnd();
    }

    /**
     * Id, mode and chapter are sent as raw strings by showHFGame, and an empty field is sent as
     * whatever the holder returns for it.
     */
    private void addShowHFGameFuncView() {
        addPanelStart("打开H5小游戏");

        InputLine HFGameIdLine = addInputLine("输入小游戏id");
        HFGameIdLine.bindVar(mAdapterGlobalHolder, KEY_HF_GAME_ID);

        InputLine HFGameModeLine = addInputLine("输入游戏模式");
        HFGameModeLine.bindVar(mAdapterGlobalHolder, KEY_HF_GAME_MODE);

        InputLine HFGameChapterLine = addInputLine("输入关卡数");
        HFGameChapterLine.bindVar(mAdapterGlobalHolder, KEY_HF_GAME_CHAPTER);

        addButton("打开", "showHFGame");
        addPanelEnd();
    }

    /**
     * Starts on a new line, then groups the url and title inputs that openSdkWebview sends.
     */
    private void addOpenSdkWebviewFuncView() {
        addNextLine(0);
        addPanelStart("通用webview跳转");
            InputLine webviewUrlLine = addInputLine("输入url");
            webviewUrlLine.bindVar(mAdapterGlobalHolder, KEY_WEBVIEW_URL);
            InputLine webviewTitleLine = addInputLine("输入标题");
            webviewTitleLine.bindVar(mAdapterGlobalHolder, KEY_WEBVIEW_TITLE);
            addButton("跳转","openSdkWebview");
        addPanelEnd();
    }

    /**
     * No support check and no code swap here: a raw 1 means success and hw_param_hFGameInfo is
     * shown; any other code shows msg.
     */
    public void getHFGameInfo() {
        FNSDK.invoke("hw_api_getHFGameInfo", new FNParam(), new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    String hFGameInfo = param.get("hw_param_hFGameInfo");
                    showMsg(hFGameInfo);
                } else {
                    showMsg(msg);
                }
            }
        });
    }

    /**
     * Reads all three game fields from the holder and sends them together in one request.
     */
    public void showHFGame() {
        FNParam param = new FNParam();

        param.put("hw_param_hFGameId", mAdapterGlobalHolder.get(KEY_HF_GAME_ID));

        param.put("hw_param_hFGameMode", mAdapterGlobalHolder.get(KEY_HF_GAME_MODE));

        param.put("hw_param_hFGameChapter", mAdapterGlobalHolder.get(KEY_HF_GAME_CHAPTER));

        FNSDK.invoke("hw_api_showHFGame", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                // Only two raw codes are handled: -1 shows msg, and 109 shows
                // hw_param_hFGameExitInfo from the result; every other code is ignored without a
                // message.
                if (code == -1) {
                    showMsg(msg);
                } else if (code == 109) {
                    String hFGameExitInfo = param.get("hw_param_hFGameExitInfo");
                    showMsg(hFGameExitInfo);
                }
            }
        });
    }

    /**
     * Sends no parameters; on success it shows the four bind fields returned by the callback.
     */
    public void bindTempAccount() {
        if (!checkFuncSupport("hw_api_bindTempAccount")) return;
        FNSDK.invoke("hw_api_bindTempAccount", null, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                // After the swap, a raw -1 from this api counts as success and a raw 1 as failure.
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String userName = param.get("hw_param_bind_username");
                    String timestamp = param.get("hw_param_bind_timestamp");
                    String suid = param.get("hw_param_bind_suid");
                    String suidSignStr = param.get("hw_param_bind_suidSignStr");
                    showMsg("bind success, userName: " + userName + " , timestamp: " + timestamp + " , suid: " + suid + " , suidSignStr: " + suidSignStr);
                } else if (code == -1) {
                    showMsg("bind failure: " + msg);
                }
            }
        });
    }

    /**
     * The code is not swapped here, so raw 1 is success and raw -1 is failure; other codes show
     * nothing.
     */
    public void uploadEmail() {
        if (!checkFuncSupport("hw_api_uploadEmail")) return;
        FNSDK.invoke("hw_api_uploadEmail", null, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    showMsg("upload successful");
                } else if (code == -1) {
                    showMsg("upload failure: " + msg);
                }
            }
        });
    }

    /**
     * Handled like uploadEmail: raw codes, with 1 as success and -1 as failure.
     */
    public void cancelUser() {
        if (!checkFuncSupport("hw_api_cancelUser")) return;
        FNSDK.invoke("hw_api_cancelUser", null, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    showMsg("cancel user successful");
                } else if (code == -1) {
                    showMsg("cancel user failure: " + msg);
                }
            }
        });
    }

    /**
     * Goes through the generic hw_api_invoke entry, naming the target method in
     * hw_param_invoke_method_name; the callback is null, so no result is reported.
     */
    public void showCaptcha() {
        if (!checkFuncSupport("hw_api_invoke")) return;
        FNParam param = new FNParam();
        param.put("hw_param_invoke_method_name", "showCaptcha");
        FNSDK.invoke("hw_api_invoke", param, null);
    }

    /**
     * Needs support for func_logPayFinish; the amount is the "price" entry of
     * Test_fnsdk_base.getInputProductInfo(), so it follows the product input of that group, not
     * this screen.
     */
    public void logPayFinish(){
        if (!checkFuncSupport("func_logPayFinish")) return;
        FNParam param = new FNParam();
        param.put("param_pay_money",
                Test_fnsdk_base.getInputProductInfo().get("price"));
        param.put("param_pay_orderid", mAdapterGlobalHolder.get(KEY_ORDER_ID));
        FNSDK.invoke("func_logPayFinish", param);
    }

    /**
     * Role name and id come from GlobalEnv under FNKey keys, not from this screen's holder, so
     * they are whatever was stored there before.
     */
    public void logRoleLogin() {
        if (!checkFuncSupport("hw_api_logRoleLoginLog")) return;
        FNParam param = new FNParam();
        param.put("hw_param_log_roleName",GlobalEnv.get(FNKey.FNKEY_roleName));
        param.put("hw_param_log_roleId",GlobalEnv.get(FNKey.FNKEY_roleId));
        FNSDK.invoke("hw_api_logRoleLoginLog", param);
    }

    /**
     * Sends an empty parameter set under an api name with no hw_api_ prefix.
     */
    public void logFinishGuiderEvent() {
        FNParam param = new FNParam();
        FNSDK.invoke("logFinishGuiderEvent", param);
    }

    /**
     * Reads the event name under FNKey.FNKEY_eventName from the local holder, where the event
     * input line bound it.
     */
    public void logEventLog() {
        if (!checkFuncSupport("hw_api_logEventLog")) return;
        FNParam param = new FNParam();
        param.put("hw_param_logEventName", mAdapterGlobalHolder.get(FNKey.FNKEY_eventName));
        FNSDK.invoke("hw_api_logEventLog", param);
    }

    /**
     * Sends content, source and target together; empty source or target are passed on as read from
     * the holder.
     */
    public void translate() {
        if (!checkFuncSupport("hw_api_translateContent")) return;
        FNParam param = new FNParam();
        param.put("hw_param_translate_content", mAdapterGlobalHolder.get(KEY_TRANSLATE_CONTENT));
        param.put("hw_param_translate_source", mAdapterGlobalHolder.get(KEY_TRANSLATE_SOURCE));
        param.put("hw_param_translate_target", mAdapterGlobalHolder.get(KEY_TRANSLATE_TARGET));
        FNSDK.invoke("hw_api_translateContent", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    showMsg("翻译成功");
                    // The translated text is taken from the msg argument, not from a result
                    // parameter.
                    mTranslateResult.edt.setText(msg);
                } else {
                    showMsg("翻译失败");
                }
            }
        });
    }

    /**
     * The content line is expected to hold a JSON array, as the button label states; this callback
     * uses raw codes without the swap and reads the result from hw_param_translate_result.
     */
    public void translateBatch() {
        if (!checkFuncSupport("hw_api_translateBatch")) return;
        FNParam param = new FNParam();
        param.put("hw_param_translate_content", mAdapterGlobalHolder.get(KEY_TRANSLATE_CONTENT));
        param.put("hw_param_translate_source", mAdapterGlobalHolder.get(KEY_TRANSLATE_SOURCE));
        param.put("hw_param_translate_target", mAdapterGlobalHolder.get(KEY_TRANSLATE_TARGET));
        FNSDK.invoke("hw_api_translateBatch", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    showMsg("翻译成功");
                    mTranslateResult.edt.setText(param.get("hw_param_translate_result"));
                } else {
                    showMsg("翻译失败");
                }
            }
        });
    }

    /**
     * The callback is only for webview events: 101 means the view was closed, and 102 carries the
     * source url and the value the page sent back.
     */
    public void openSdkWebview() {
        if (!checkFuncSupport("hw_api_openSdkWebview")) return;
        FNParam param = new FNParam();
        param.put("hw_param_url", mAdapterGlobalHolder.get(KEY_WEBVIEW_URL));
        param.put("hw_param_title", mAdapterGlobalHolder.get(KEY_WEBVIEW_TITLE));
        FNSDK.invoke("hw_api_openSdkWebview", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 101) {
                    showMsg("webview被关闭");
                } else if (code == 102) {
                    String url = param.get("hw_param_source_url");
                    String result = param.get("hw_param_webview_callback");
                    showMsg("webview url："+ url + "，回调结果：" + result);
                }
            }
        });
    }

    /**
     * On success the returned path goes into mCurrentImagePathLine, making it the source for crop
     * and upload, and is then previewed.
     */
    public void pickImageFromLocal() {
        if (!checkFuncSupport("hw_api_pickImageFromLocal")) return;
        FNSDK.invoke("hw_api_pickImageFromLocal", new FNParam(), new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String imagePath = param.get("hw_param_local_outputPath");
                    showMsg("pickImageFromLocal successful,image path = "+imagePath);
                    // Writing the edit field is what puts this path under KEY_CURRENT_IMAGE_PATH
                    // through the line's binding.
                    mCurrentImagePathLine.edt.setText(imagePath);
                    showPicture(imagePath);
                } else if (code == -1) {
                    showMsg("pickImageFromLocal failure: " + msg);
                }
            }
        });
    }

    /**
     * Sends the output path and file type typed in the camera panel; the shown path is the one
     * returned by the callback, not the one sent.
     */
    public void pickImageFromCamera() {
        if (!checkFuncSupport("hw_api_pickImageFromCamera")) return;
        FNParam param = new FNParam();
        param.put("hw_param_camera_outputPath", mAdapterGlobalHolder.get(KEY_CAMERA_OUTPUT_PATH));
        param.put("hw_param_camera_fileType", mAdapterGlobalHolder.get(KEY_CAMERA_FILE_TYPE));
        FNSDK.invoke("hw_api_pickImageFromCamera", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String imagePath = param.get("hw_param_camera_outputPath");
                    showMsg("pickImageFromCamera successful,image path = "+imagePath);
                    mCurrentImagePathLine.edt.setText(imagePath);
                    showPicture(imagePath);
                } else if (code == -1) {
                    showMsg("pickImageFromLocal failure: " + msg);
                }
            }
        });
    }

    /**
     * Crops the image at KEY_CURRENT_IMAGE_PATH, so a pick, camera shot or typed path must come
     * first; the result replaces that path, so repeated crops start from the previous crop.
     */
    public void pickImageFromCrop() {
        if (!checkFuncSupport("hw_api_pickImageFromCrop")) return;
        FNParam param = new FNParam();
        param.put("hw_param_imagePath", mAdapterGlobalHolder.get(KEY_CURRENT_IMAGE_PATH));
        param.put("hw_param_crop_outputPath", mAdapterGlobalHolder.get(KEY_CROP_OUTPUT_PATH));
        param.put("hw_param_crop_fileType", mAdapterGlobalHolder.get(KEY_CROP_FILE_TYPE));
        param.put("hw_param_crop_aspectW", mAdapterGlobalHolder.get(KEY_CROP_ASPECT_W));
        param.put("hw_param_crop_aspectH", mAdapterGlobalHolder.get(KEY_CROP_ASPECT_H));
        param.put("hw_param_crop_outputW", mAdapterGlobalHolder.get(KEY_CROP_OUTPUT_W));
        param.put("hw_param_crop_outputH", mAdapterGlobalHolder.get(KEY_CROP_OUTPUT_H));
        FNSDK.invoke("hw_api_pickImageFromCrop", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String imagePath = param.get("hw_param_crop_outputPath");
                    showMsg("pickImageFromCrop successful,image path = "+imagePath);
                    mCurrentImagePathLine.edt.setText(imagePath);
                    showPicture(imagePath);
                } else if (code == -1) {
                    showMsg("pickImageFromCrop failure: " + msg);
                }
            }
        });
    }

    public void uploadHeadImage() {
        if (!checkFuncSupport("hw_api_uploadHeadImage")) return;
        FNParam param = new FNParam();
        param.put("hw_param_imagePath", mAdapterGlobalHolder.get(KEY_CURRENT_IMAGE_PATH));
        // TextUtils.isEmpty is true for null or "", so the size is sent only when both are filled;
        // width "200" and height "300" give "200*300".
        if (!TextUtils.isEmpty(mAdapterGlobalHolder.get(KEY_UPLOAD_IMAGE_WIDTH)) && !TextUtils.isEmpty(mAdapterGlobalHolder.get(KEY_UPLOAD_IMAGE_HEIGHT))) {
            String size = mAdapterGlobalHolder.get(KEY_UPLOAD_IMAGE_WIDTH)+"*"+mAdapterGlobalHolder.get(KEY_UPLOAD_IMAGE_HEIGHT);
            param.put("hw_param_imageCustomSize", size);
        }

        // The check box state is sent as the text "true" or "false".
        param.put("hw_param_imageIsCompress", mUploadImageCompressBox.isChecked() ? "true" : "false");
        param.put("hw_param_imageType", mAdapterGlobalHolder.get(KEY_UPLOAD_USER_TYPE));
        FNSDK.invoke("hw_api_uploadHeadImage", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String imageId = param.get("hw_param_imageId");

                    // Kept for getHeadImage; a later successful upload replaces it.
                    mImageUrl =param.get("hw_param_imageUrl");
                    showMsg("upload success，imageId: " + imageId + " , imageUrl: " + mImageUrl);
                } else if (code == -1) {
                    showMsg("upload failure: " + msg);
                }
            }
        });
    }

    /**
     * Sends mImageUrl, which is still "" if no upload has succeeded on this instance.
     */
    public void getHeadImage() {
        if (!checkFuncSupport("hw_api_getHeadImage")) return;
        FNParam param = new FNParam();
        param.put("hw_param_imageUrl", mImageUrl);
        FNSDK.invoke("hw_api_getHeadImage", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    Object object = param.getObj("hw_param_imageData");
                    // The image comes back as an Object; only a Bitmap is shown, and any other
                    // type ends silently without a message.
                    if (object instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) object;
                        mPictureView.setImageBitmap(bitmap);
                        showMsg("getHeadImage successful");
                    }
                } else if (code == -1) {
                    showMsg("getHeadImage failed:" + msg);
                }
            }
        });
    }

    /**
     * Only a success is reported, showing location, country and language; failures produce no
     * message.
     */
    public void getRegionInfo(){
        if (!checkFuncSupport("hw_api_getRegionInfo")) return;
        FNSDK.invoke("hw_api_getRegionInfo", null, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String location = param.get("hw_param_location");
                    String country = param.get("hw_param_country");
                    String lang = param.get("hw_param_lang");

                    showMsg("location:"+ location+ ", country:"+ country + ", lang:"+lang);
                }
            }
        });
    }

    /**
     * Server and role ids come from GlobalEnv; no callback is passed, so nothing is reported back
     * here.
     */
    public void openCustomerServices(){
        if (!checkFuncSupport("hw_api_openCustomerServices")) return;
        FNParam param = new FNParam();
        param.put("hw_param_serverId",GlobalEnv.get(FNKey.FNKEY_serverId));
        param.put("hw_param_roleId",GlobalEnv.get(FNKey.FNKEY_roleId));
        FNSDK.invoke("hw_api_openCustomerServices", param);
    }

    /**
     * The result is judged after the code swap: swapped 1 shows success and every other code shows
     * failure.
     */
    public void storePraiseGuide() {
        if (!checkFuncSupport("hw_api_storePraiseGuide")) return;
        FNParam param = new FNParam();
        param.put("hw_param_limitRate", mAdapterGlobalHolder.get(KEY_LIMIT_RATE));
        FNSDK.invoke("hw_api_storePraiseGuide", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    showMsg("谷歌商店评价成功");
                } else {
                    showMsg("谷歌商店评价失败");
                }
            }
        });
    }

    /**
     * Invoked with only the api name and no parameters or callback.
     */
    public void storePraise() {
        if (!checkFuncSupport("hw_api_storePraise")) return;

        FNSDK.invoke("hw_api_storePraise");
    }

    /**
     * Opens a list dialog; choosing an item maps it to a short code, writes the code into the
     * language line and then asks the SDK to switch.
     */
    public void selectLanguage() {
        if (!checkFuncSupport("hw_api_selectLanguage")) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Display order must match the switch below, because the dialog returns only the index of
        // the tapped item.
        String[] list = new String[] {"zh_tw——繁体中文","zh_cn——简体中文", "en——英语","jp——日语","ru——俄语",
                "th——泰语","vn——越南语","pt——葡萄牙语","ar——阿拉伯语","tr——土耳其语",
                "id——印尼语","de——德语","fr——法语","pl——波兰语","es——西班牙语",
                "ms——马来西亚语","ko——韩语","it——意大利语"
        };

        builder.setTitle("选择语言").setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String language;
                // Maps the tapped index to the code at the front of its list entry, for example
                // index 2 gives "en" and index 17 gives "it"; an index outside 0 to 17 gives "".
                switch (which) {
                    case 0:
                        language = "zh_tw";
                        break;
                    case 1:
                        language = "zh_cn";
                        break;
                    case 2:
                        language = "en";
                        break;
                    case 3:
                        language = "jp";
                        break;
                    case 4:
                        language = "ru";
                        break;
                    case 5:
                        language = "th";
                        break;
                    case 6:
                        language = "vn";
                        break;
                    case 7:
                        language = "pt";
                        break;
                    case 8:
                        language = "ar";
                        break;
                    case 9:
                        language = "tr";
                        break;
                    case 10:
                        language = "id";
                        break;
                    case 11:
                        language = "de";
                        break;
                    case 12:
                        language = "fr";
                        break;
                    case 13:
                        language = "pl";
                        break;
                    case 14:
                        language = "es";
                        break;
                    case 15:
                        language = "ms";
                        break;
                    case 16:
                        language = "ko";
                        break;
                    case 17:
                        language = "it";
                        break;
                    default:
                        language = "";
                        break;
                }
                // Writing the edit field comes first because the request below reads the language
                // from the holder, not from the local variable.
                mSelectLanguageLine.edt.setText(language);
                FNParam param = new FNParam();
                // The value sent is what mAdapterGlobalHolder holds under KEY_LANGUAGE.
                param.put("hw_param_language_type", mAdapterGlobalHolder.get(KEY_LANGUAGE));
                FNSDK.invoke("hw_api_selectLanguage", param, new FNBack() {
                    @Override
                    public void onBack(int code, String msg, FNParam param) {
                        code = specialApiCodeToFNCode(code);
                        if (code == 1) {
                            showMsg("Switch lang success");
                        } else {
                            showMsg("Switch lang fail");
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Reuses the gallery pick api but puts the path only into the share image line, so the current
     * image path and preview stay unchanged.
     */
    public void selectShareImage() {
        if (!checkFuncSupport("hw_api_pickImageFromLocal")) return;
        FNSDK.invoke("hw_api_pickImageFromLocal", new FNParam(), new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String imagePath = param.get("hw_param_local_outputPath");
                    mSelectShareImagePathLine.edt.setText(imagePath);
                } else if (code == -1) {
                    showMsg("selectShareImage failure: " + msg);
                }
            }
        });
    }

    /**
     * fb分享
     */
    public void fnFbShareImage() {
        // Shares through FNShare rather than FNSDK.invoke, with no support check; the channel is
        // chosen by the string "facebook_moments" and results go to mShareListener.
        FNShareItem shareItem = FNShareFactory.createImage(mAdapterGlobalHolder.get(KEY_SHARE_IMAGE_PATH));
        FNShare.getInstance().share(getActivity(), "facebook_moments", shareItem, mShareListener);
    }

    public void fnFbShareLink() {
        // The link item gets title, description and link, and "" in its fourth argument where
        // fnVkShare passes the image path.
        FNShareItem shareItem = FNShareFactory.createLink(mAdapterGlobalHolder.get(KEY_SHARE_TITLE), mAdapterGlobalHolder.get(KEY_SHARE_DESCRIPTION), mAdapterGlobalHolder.get(KEY_SHARE_LINK), "");
        FNShare.getInstance().share(getActivity(), "facebook_moments", shareItem, mShareListener);
    }

    public void fnTwitterShare() {
        // Combines the shared image path with the description as the text of one item.
        String desc = mAdapterGlobalHolder.get(KEY_SHARE_DESCRIPTION);
        FNShareItem shareItem = FNShareFactory.createImageWithText(mAdapterGlobalHolder.get(KEY_SHARE_IMAGE_PATH), desc);
        FNShare.getInstance().share(getActivity(), "twitter_moments", shareItem, mShareListener);
    }

    public void fnKakaoShare() {
        String title = mAdapterGlobalHolder.get(KEY_SHARE_TITLE);
        String desc = mAdapterGlobalHolder.get(KEY_SHARE_DESCRIPTION);
        String link = mAdapterGlobalHolder.get(KEY_SHARE_LINK);
        // Builds the item from all shared inputs plus the two kakao button fields, and the image
        // compress flag taken from the check box.
        FNShareItem shareItem = FNShareFactory.createKakaoItem(title, desc, mAdapterGlobalHolder.get(KEY_SHARE_IMAGE_PATH), mShareImageCompressBox.isChecked(), link, mAdapterGlobalHolder.get(KEY_SHARE_KAKAO_BUTTON_TEXT), mAdapterGlobalHolder.get(KEY_SHARE_KAKAO_BUTTON_LINK));
        FNShare.getInstance().share(getActivity(), "kakao_moments", shareItem, mShareListener);
    }

    public void fnVkShare() {
        // Same link item as the fb link share but with the image path in the fourth argument.
        FNShareItem shareItem = FNShareFactory.createLink(mAdapterGlobalHolder.get(KEY_SHARE_TITLE), mAdapterGlobalHolder.get(KEY_SHARE_DESCRIPTION), mAdapterGlobalHolder.get(KEY_SHARE_LINK), mAdapterGlobalHolder.get(KEY_SHARE_IMAGE_PATH));
        FNShare.getInstance().share(getActivity(), "vk_moments", shareItem, mShareListener);
    }

    public void fnLineShareImage() {
        // Passes a null listener, so success, failure or cancel are not reported for this share.
        FNShareItem shareItem = FNShareFactory.createImage(mAdapterGlobalHolder.get(KEY_SHARE_IMAGE_PATH));
        FNShare.getInstance().share(getActivity(), "line_moments", shareItem, null);
    }

    public void fnLineShareText() {
        // Shares the description text alone, also with no listener.
        FNShareItem shareItem = FNShareFactory.createText(mAdapterGlobalHolder.get(KEY_SHARE_DESCRIPTION));
        FNShare.getInstance().share(getActivity(), "line_moments", shareItem, null);
    }

    /**
     * Sends an empty parameter set with no support check; the raw code 1 is success, and every
     * other code, including cancel codes, shows failure.
     */
    public void socialShare() {
        FNParam paramIn = new FNParam();

        FNSDK.invoke("hw_api_socialShare", paramIn, new FNBack(){

            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    showMsg("分享成功");
                } else {
                    showMsg("分享失败");
                }
            }
        });
    }

    public void showShareDialog() {
        if (!checkFuncSupport("hw_api_fbShowShareDialog")) return;
        FNParam param = new FNParam();
        // Both dialogs send the role and server id from GlobalEnv so results can be tied to that
        // role.
        param.put("hw_param_fb_roleId", GlobalEnv.get(FNKey.FNKEY_roleId));
        param.put("hw_param_fb_serverId", GlobalEnv.get(FNKey.FNKEY_serverId));
        FNSDK.invoke("hw_api_fbShowShareDialog", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    // The success toast appears only when type_shared equals "fb_shared", but the
                    // reward toast follows on every swapped success.
                    if("fb_shared".equals(param.get("type_shared"))) {
                        showMsg("FB分享成功");
                    }
                    showMsg("下发奖励");
                } else if (code == -1) {
                    // On failure the reason is read from a result parameter named "msg", not from
                    // the msg argument: "1" means already rewarded, "0" means failed, other values
                    // show nothing.
                    String error = param.get("msg");
                    if("1".equals(error)) {
                        showMsg("分享成功，但已领取奖励");
                    } else if ("0".equals(error)) {
                        showMsg("分享失败");
                    }
                }
            }
        });
    }

    /**
     * Sends the same role and server ids as showShareDialog and reads its result in exactly the
     * same way.
     */
    public void showLikeDialog() {
        if (!checkFuncSupport("hw_api_fbShowLikeDialog")) return;
        FNParam param = new FNParam();
        param.put("hw_param_fb_roleId", GlobalEnv.get(FNKey.FNKEY_roleId));
        param.put("hw_param_fb_serverId", GlobalEnv.get(FNKey.FNKEY_serverId));
        FNSDK.invoke("hw_api_fbShowLikeDialog", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    if("fb_shared".equals(param.get("type_shared"))) {
                        showMsg("FB分享成功");
                    }
                    showMsg("下发奖励");
                } else if (code == -1) {
                    String error = param.get("msg");
                    if("1".equals(error)) {
                        showMsg("分享成功，但已领取奖励");
                    } else if ("0".equals(error)) {
                        showMsg("分享失败");
                    }
                }
            }
        });
    }

    public void joinVKGroup() {
        if (!checkFuncSupport("hw_api_joinVKGroup")) return;
        FNParam param = new FNParam();
        // Group id and link are fixed literals, so this test always targets the same group.
        param.put("hw_param_vk_group_id", "166174549");
        param.put("hw_param_vk_group_link", "https://vk.example/demo.group");
        FNSDK.invoke("hw_api_joinVKGroup", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    showMsg("加入VK社团成功");
                } else if (code == -1) {
                    showMsg("加入VK社团失败");
                }
            }
        });
    }

    /**
     * Invoked with only the api name, so no result is reported.
     */
    public void showActivityFullBanner(){
        if (!checkFuncSupport("hw_api_showActivityFullBanner")) return;
        FNSDK.invoke("hw_api_showActivityFullBanner");
    }

    /**
     * Invoked with only the api name and no callback, like showActivityFullBanner.
     */
    public void showCafePage() {
        if (!checkFuncSupport("hw_api_cafe_showCafePage")) return;
        FNSDK.invoke("hw_api_cafe_showCafePage");
    }

    /**
     * Only success is shown, with the token from hw_param_firebaseToken; other codes are silent.
     */
    public void getFirebaseToken() {
        if (!checkFuncSupport("hw_api_getFirebaseToken")) return;
        FNSDK.invoke("hw_api_getFirebaseToken", new FNParam(), new FNBack(){
            @Override
            public void onBack(int code, String msg, FNParam param) {
                code = specialApiCodeToFNCode(code);
                if (code == 1) {
                    String token = param.get("hw_param_firebaseToken");
                    showMsg(token);
                }
            }
        });
    }

    /**
     * Uses raw codes. On code 1 it always reads the same five keys whatever type was requested, so
     * keys absent from the result print as whatever param.get returns for them.
     */
    public void getSdkData() {
        if (!checkFuncSupport("hw_api_getSdkData")) return;
        FNParam param = new FNParam();
        param.put("hw_param_extra_data_type", mAdapterGlobalHolder.get(KEY_EXTRA_DATA_TYPE));
        FNSDK.invoke("hw_api_getSdkData", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    String osVersion = param.get("hw_param_osVersion");
                    String advertisingId = param.get("hw_param_advertisingId");
                    String afuid = param.get("hw_param_afuid");
                    String firebaseToken = param.get("hw_param_firebaseToken");
                    String appInstanceId = param.get("hw_param_appInstanceId");
                    showMsg("osVersion = " + osVersion
                            + ", advertistingId = " + advertisingId
                            + ", afuid = " + afuid
                            + ", firebaseToken = " + firebaseToken
                            + ", appInstanceId = " + appInstanceId);
                }
            }
        });
    }

    /**
     * Raw code 1 shows hw_param_product_currency_code; any other code shows a generic failure.
     */
    public void getPurchaseProductCurrencyCode() {
        if (!checkFuncSupport("hw_api_getPurchaseProductCurrencyCode")) return;
        FNParam param = new FNParam();
        param.put("hw_param_product_id", mAdapterGlobalHolder.get(KEY_PRODUCT_ID_CURRENCY_CODE));
        FNSDK.invoke("hw_api_getPurchaseProductCurrencyCode", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    String currencyCode = param.get("hw_param_product_currency_code");
                    showMsg("获取到的币种：" + currencyCode);
                } else {
                    showMsg("获取币种失败");
                }
            }
        });
    }

    /**
     * Reads the value directly from FNInfo with no SDK call or support check, and reads it twice,
     * once for the message and once for the field.
     */
    public void getFNDeviceId() {
        showMsg("hwDeviceId:" + FNInfo.getValue("hwDeviceId"));
        mDidLine.edt.setText(FNInfo.getValue("hwDeviceId"));
    }

    /**
     * On raw code 1 the whole result set is converted to JSON and shown, and also written into
     * mCfgDataLine, which also updates KEY_CFG_DATA.
     */
    public void getCfgData() {
        if (!checkFuncSupport("getCfgData")) return;
        FNSDK.invoke("getCfgData", null, new FNBack(){
            @Override
            public void onBack(int code, String msg, FNParam param) {
                if (code == 1) {
                    showMsg("getCfgData返回:" + param.toJson());
                    mCfgDataLine.edt.setText(param.toJson());
                } else {
                    showMsg("获取失败");
                }
            }
        });
    }

    /**
     * One final listener shared by the fb, twitter, kakao and vk shares; each of its three
     * outcomes only shows a message.
     */
    private final FNShareListener mShareListener = new FNShareListener() {

        @Override
        public void onSucceed(FNShareItem item) {
            showMsg("分享成功");
        }

        @Override
        public void onFail(FNShareItem item, String msg) {
            showMsg("分享失败 " + msg);
        }

        @Override
        public void onCancel(FNShareItem item) {
            showMsg("分享取消");
        }
    };

    /**
     * Every message is written to the log and also toasted with a "【demo】" prefix.
     */
    private void showMsg(String s) {
        LogUtil.i(s);
        ToastUtils.toastMsg(getContext(), "【demo】"+s);
    }

    /**
     * Loads and shows a local image; the work is posted to the activity's UI thread because the
     * ImageView may only be changed there.
     */
    private void showPicture(final String imagePath) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null path does nothing, with no message.
                if(imagePath!=null) {
                    try {
                        // First tries FileUtil.returnRotatePhoto on the file path.
                        Bitmap bm = FileUtil.returnRotatePhoto(imagePath, getActivity());
                        // If the first loader returns null, the path is turned into a file Uri,
                        // converted by FileUtil.file2Content and loaded through MediaStore from
                        // the content resolver.
                        if (bm == null) {
                            // 读取失败时改用content uri加载
                            Uri uri = Uri.fromFile(new File(imagePath));
                            uri = FileUtil.file2Content(getActivity(), uri);
                            bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                        }
                        mPictureView.setImageBitmap(bm);
                    } catch (Exception e) {
                        // Any exception on either path ends up here, and the preview keeps its
                        // previous image.
                        showMsg("图片路径有误");
                    }
                }
            }
        });
    }

    /**
     * Returns 14 digits, year down to seconds, used to give the default camera and crop paths
     * distinct names; a new formatter is made on each call.
     */
    private String getCurrentTimeStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 判断当前渠道是否支持该接口，不支持时弹出提示
     *
     * @param api 接口名
     * @return 是否支持
     */
    private boolean checkFuncSupport(String api) {
        // Handlers call this first and return at once on false, so no parameters are built and no
        // invoke is sent for an unsupported api.
        if (!FNSDK.isSupport(api)) {
            alert("不支持该方法：" + api);
            return false;
        }

        return true;
    }

    /**
     * 将hw接口回调的code 1与-1互换
     */
    private int specialApiCodeToFNCode(int code) {
        // Used only by callbacks of apis whose codes are inverted: raw -1 becomes 1 (success) and
        // raw 1 becomes -1; any other code, such as 0 or 101, is returned unchanged.
        if (code == -1) {
            return 1;
        } else if(code == 1) {
            return -1;
        }
        return code;
    }
}
