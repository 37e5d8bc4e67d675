/*
 * Builds share items of each type, setting only the fields that type uses; the rest stay null, and
 * compress stays false. The item constructor is package-private, so code outside this package gets
 * items only from these methods.
 */
package com.lanvelor.fnsdk.core.share;

public class FNShareFactory {

    public static FNShareItem createImage(String imagePath) {
        FNShareItem item = new FNShareItem(FNShareItem.TYPE_IMAGE);
        item.imagePath = imagePath;
        return item;
    }

    public static FNShareItem createText(String text) {
        FNShareItem item = new FNShareItem(FNShareItem.TYPE_TEXT);
        item.text = text;
        return item;
    }

    public static FNShareItem createImageWithText(String imagePath, String text) {
        FNShareItem item = new FNShareItem(FNShareItem.TYPE_IMAGE_TEXT);
        item.imagePath = imagePath;
        item.text = text;
        return item;
    }

    public static FNShareItem createLink(String title, String desc, String link, String imagePath) {
        FNShareItem item = new FNShareItem(FNShareItem.TYPE_LINK);
        item.title = title;
        item.desc = desc;
        item.link = link;
        item.imagePath = imagePath;
        return item;
    }

    public static FNShareItem createKakaoItem(String title, String desc, String imagePath, boolean compress,
                                              String link, String buttonText, String buttonLink) {
        // A TYPE_KAKAO item is a link item with its type switched afterwards, so title, desc, link
        // and imagePath are filled exactly as for a link; only the compress and button fields are
        // added.
        FNShareItem item = createLink(title, desc, link, imagePath);
        item.type = FNShareItem.TYPE_KAKAO;
        item.compress = compress;
        item.buttonText = buttonText;
        item.buttonLink = buttonLink;
        return item;
    }
}
