/*
 * A mutable data holder whose type, one of the TYPE_ constants, decides which public fields carry
 * content.
 */
package com.lanvelor.fnsdk.core.share;

/**
 * 一次分享的内容，由 FNShareFactory 创建；支持分享的插件从参数 "shareItem" 读取
 */
public class FNShareItem {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_IMAGE_TEXT = "imageWithText";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_KAKAO = "kakao";

    /**
     * Public and changeable; the factory switches it after construction for TYPE_KAKAO items.
     */
    public String type;
    public String title;
    public String desc;
    public String text;
    public String link;
    public String imagePath;
    // kakao：分享前压缩图片；消息下方按钮的文本与跳转链接
    public boolean compress;
    public String buttonText;
    public String buttonLink;

    FNShareItem(String type) {
        this.type = type;
    }
}
