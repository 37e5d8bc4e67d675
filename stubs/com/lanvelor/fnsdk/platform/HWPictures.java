// Part of the FNAdapterHW stand-in: the device gallery and camera (they write a real picture file), the crop
// screen (really crops) and the head image store (keeps the uploaded image, answers an id and url).
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class HWPictures {
    private static final String DEVICE_STORAGE = "/storage/emulated/0";
    // 头像存储：url -> 保存的图片
    private static final Map<String, File> sHeadImages = new HashMap<>();

    // 设备路径 /storage/emulated/0 即外部存储
    static File devicePath(String path) {
        if (path.startsWith(DEVICE_STORAGE) && !new File(DEVICE_STORAGE).exists()) {
            return new File(Environment.getExternalStorageDirectory(), path.substring(DEVICE_STORAGE.length()));
        }
        return new File(path);
    }

    // 未给路径时存到应用的 fileType 目录（如 Pictures）
    static File output(Activity a, String path, String fileType, String name) {
        return TextUtils.isEmpty(path) ? new File(a.getExternalFilesDir(fileType), name) : devicePath(path);
    }

    static Bitmap decode(String path) {
        return TextUtils.isEmpty(path) ? null : read(devicePath(path));
    }

    static Bitmap read(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    // 拍到/选到的一张图
    static Bitmap shoot() {
        // The picture is drawn here and no camera or gallery is used: a 640x480 bitmap with a
        // background tinted by the current time and a white circle of radius 120 in its center.
        Bitmap bm = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        long t = System.currentTimeMillis();
        canvas.drawColor(Color.rgb((int) (t % 256), (int) (t / 256 % 256), 160));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(320, 240, 120, paint);
        return bm;
    }

    // .png 存 PNG，其他存 JPEG
    static boolean save(Bitmap bm, File file, int quality) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean png = file.getName().toLowerCase().endsWith(".png");
            return bm.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        }
    }

    // 按比例 aspectW:aspectH 从中间裁剪，再缩放到输出尺寸
    static Bitmap crop(Bitmap src, int aspectW, int aspectH, int outW, int outH) {
        int cw = Math.max(1, Math.min(src.getWidth(), src.getHeight() * aspectW / aspectH));
        int ch = Math.max(1, cw * aspectH / aspectW);
        Bitmap part = Bitmap.createBitmap(src, (src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(part, outW, outH, true);
    }

    // 返回图片 url；customSize 为 "宽*高"（可为 null）
    static String upload(Activity a, Bitmap bm, String customSize, boolean compress) {
        if (customSize != null) {
            String[] wh = customSize.split("\\*");
            bm = Bitmap.createScaledBitmap(bm, Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim()), true);
        }
        File file = new File(a.getFilesDir(), "head_images/" + (sHeadImages.size() + 1) + (compress ? ".jpg" : ".png"));
        if (!save(bm, file, compress ? 70 : 100)) return null;
        // The url is a file uri for the copy in app storage, and the image never leaves the
        // device, whereas a real upload sends the image to a server, which returns the url.
        String url = Uri.fromFile(file).toString();
        sHeadImages.put(url, file);
        return url;
    }

    static Bitmap headImage(String url) {
        File file = sHeadImages.get(url);
        return file == null ? null : read(file);
    }
}
