package com.lanvelor.fnsdk.demo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * File-related utility methods used by the demo.
 */
public class FileUtil {

    /**
     * Converts a {@code file://} Uri to its corresponding {@code content://} Uri
     * by looking up the matching entry in MediaStore when possible.
     *
     * Note: non-image files will not resolve to a content Uri, so this should only be
     * used for image files.
     *
     * @param context Android context.
     * @param imageUri Original file-based image Uri.
     * @return If found, the corresponding {@code content://} Uri; otherwise, the original file-based Uri.
     */
    public static Uri file2Content(Context context, Uri imageUri) {
        Uri contentUri = imageUri;

        // Convert file-based Uri to content Uri.
        if (imageUri.getScheme().equals("file")) {
            String imagePath = imageUri.getEncodedPath();
            if (imagePath != null) {
                // The path is decoded so it matches the raw DATA column value; for example, "%20"
                // becomes a space.
                imagePath = Uri.decode(imagePath);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The path is bound as a selection argument instead of being spliced into the SQL,
                // so it needs no escaping.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{imagePath}, null);

                // An id of 0 means no row matched. If several rows match, the last row's id wins.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();

                if (index != 0) {
                    contentUri = Uri.parse("content://media/external/images/media/" + index);
                    if(contentUri != null) {
                        return contentUri;
                    }
                }
            }
        }

        return contentUri;
    }

    /**
     * Reads the EXIF orientation of an image and returns a rotated Bitmap accordingly.
     *
     * @param filePath Image file path.
     * @param context Android context.
     * @return The rotated Bitmap (upright orientation).
     */
    public static Bitmap returnRotatePhoto(String filePath, Context context) {
        // The EXIF angle is read from the file first. If decoding throws IOException, null is
        // returned.
        int angle = readPictureDegree(filePath);
        Bitmap bm = null;
        try {
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(filePath)));
            bm = rotateBitmap(angle, bm);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Reads the photo's EXIF metadata to determine the rotation angle.
     *
     * @param filePath Image file path.
     * @return Rotation angle in degrees (e.g., 0, 90, 180, 270).
     */
    public static int readPictureDegree(String filePath) {
        // Any orientation other than 90, 180 or 270, including flipped ones, gives 0, and so does
        // an unreadable file.
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Rotates the given Bitmap by the specified angle.
     *
     * @param angle Rotation angle in degrees (e.g., 90, 180, 270).
     * @param bitmap Source image.
     * @return The rotated Bitmap, or the original Bitmap if rotating failed or produced the same instance.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Bitmap returnBm;

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // Rotate image
        try {
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            returnBm = null;
        }

        // If createBitmap runs out of memory, the source is returned unrotated.
        if (returnBm == null) {
            returnBm = bitmap;
        }

        // When a new bitmap was produced, the source is recycled, so callers must not use the
        // bitmap they passed in.
        if (bitmap != returnBm) {
            bitmap.recycle();
        }

        return returnBm;
    }
}
