/*
 * Drives the SDK's image features from a test panel: onLoadUI lays out input lines and buttons
 * whose method-name strings match the private test_ methods below, and each of those methods fills
 * an FNParam, calls FNSDK.invoke and handles the FNBack result. Values pass between tests through
 * mEnv. Local pick, camera capture and crop each store a file path under "imagePath". Upload reads
 * that path with "imageType" and stores the returned URL under "upUrlPath", which the status check
 * and report then read. So a pick, capture or crop must succeed before upload, and upload before
 * check or report, for those calls to carry real values.
 */
package com.lanvelor.fnsdk.demo.test;

import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanvelor.fnsdk.demo.FNKey;
import com.lanvelor.fnsdk.demo.FNSDK;
import com.lanvelor.fnsdk.demo.GlobalEnv;
import com.lanvelor.fnsdk.demo.ui.TestGroup;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片相关
 */
public class Test_fnsdk_picture extends TestGroup
{
    /**
     * Name-keyed values shared across this panel; bindVar ties an input line to a key here, and
     * the callbacks write SDK results into the same keys.
     */
    private GlobalEnv.VarHolder mEnv = new GlobalEnv.VarHolder();

    public Test_fnsdk_picture()
    {
        setBindClass("fnsdk");
    }

    @Override
    public void onLoadUI(LinearLayout parent)
    {
        addPanelStart("图片相关");

        // 从本地选择图片
        addInputLine("fileType", "本地选图", "test_pickImageFromLocal").setInputHint("0所有 1图片 2视频").setDefaultText("1").bindVar(mEnv, "fileType");
        // 拍照选图
        addButton("拍照选图", "test_pickImageFromCamera");
        // 裁切图片
        addInputLine("imagePath", "裁剪图片", "test_pickImageFromCrop").setInputHint("图片路径").bindVar(mEnv, "imagePath");
        // 上传图片
        addInputLine("imageType", "上传图片", "test_uploadImage").setDefaultText("1").bindVar(mEnv, "imageType");
        addNextLine();
        // Bound to "upUrlPath", the key that test_uploadImage fills with the uploaded URL and that
        // test_checkImage and test_reportIllegalImage read.
        addInputLine("上传图片返回url").bindVar(mEnv, "upUrlPath");

        // 查询图片审核状态
        addButton("查询图片审核状态", "test_checkImage");
        // 举报图片
        addButton("举报图片", "test_reportIllegalImage");
        // 保存图片
        addButton("保存图片", "test_saveImageToLocal");

        addPanelEnd();
    }

    /**
     * Saves an embedded PNG, sent as a data URI string, through the SDK and reports the outcome
     * with a toast; it reads nothing from mEnv, so it does not depend on any earlier test.
     */
    private void test_saveImageToLocal(){
        FNParam params = new FNParam();
        params.put("needCheckPermission", "true");
        params.put("dataType", "3"); //3:base64
        params.put("imageData", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAIwAAACMCAMAAACZHrEMAAAAdVBMVEUAAADNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQLNAQK6WVQDAAAAJnRSTlMAzWbuBN1W9XfjSQldHST5FMOXiGu8ORDVUICPNKVxr0KrnLQtn6Z2/UAAAAaJSURBVHja7NXZcqMwEAXQSySjiNVg4njPeKn7/584KYopG6MWGOO8TM4jRbVa3ZIav379p3QWVdtjsbLKMFd2FhTH7SHKNH5ampSBoZMpFusUPyVel5Y97CmM8XJx+GU4iPl6cT67UvEB6rTDi+gw4MOCRGN6urIcxVYxpqXfLEezbxoTila8kSv2UjlvrCJMJT2zZb9lr+2eLecUU9AHw7Zlxl7Zkm3mMEVZis4FAT7Y4wMIOt+eLk6ieK8CQvYIgYr31BrP0Cd2mBjQll5WA7FhRxk/0aKAXSW+bei1wbeSXcHoVu0sHS51mvSql7zQwe4wSmToUKB2pscZtYIOJsIICZ2SJlN6RL4IeYiHVXRSMWp6RtFMoxYr4apNlAsXaLxT9I7Ggm7Joz0SZGjMcwryORoZOUFt1p6X9Z89BXs05Jc6jzDY0lCwvvmJguWATZkdBkqt52W9WtFphSstR0oxiA4o2Qw44xVubCgpNIY4UZK3tvNp6GA+W0XOKTkNu0iiI1pKOpRoOVKUoFemKPqDlos4uq4iilTvsdEFRTPcKcTRdTXj+GNzoOwwoKPJIwEreKWGIjPHnVhJo+tq7ovob9SZsr+kmNt6gjAQBsPBYOETD1SkglJszfs/Yi+XGiZZdW4rTcTNzr+5G4/eGwqMx90xowGiwaA1HjWqS2jDYQPJO8ckZoEjqktIHNNxDacuQKow6pfyv3LBs0m4NOURVBeXOT4CsoHO6nNGdQkH7QvnF8OdleQj6oJOjRnVx7oAewOMcFChU2tTXxJ+BCjhnL73NQcXIOMjuBJ1EXnmAgzPllmjsNnVIM2TR6MqwvMqsitEXcTGPdc0bGReZe6gLnCeph5HpUJQPu3L0pvoV+I2ySSgLm0PKyqQDM+rTCqdFFkHXzycJZ5XmSojdQm7VYBHjXw45iL55ZvkczCC+g6az55mKGguJJ/feX2U5i2sY7rZMsVpWT77fyfnsviZjLFYMpzhSwr01hphkiLTBpQeJcnz6kgnOM9npbpd3vKpUMoyD3zwNl9GiiPoqgRmeCKjlM9SXcsbDZCQieuUqaBb81DQSZhgBjCxnk9NfG9V93EHju/1GhlgMkS/33yD8yhg4W/AWXWL0vsq3URud3ic61Wj89ERtSwj3yLAEeIYnhN/753iQ3sv69JyvOVpBfxoNGllmbmrkAYzkJ4snqoaz+KRDPWyLQssclnGEwSnS97yWdGC41etper6a4JIFr+KjW9mhLyeUJzbwpbjuT/+M5WwDNnyCiKJi6f4a+dscNwGgSgMBezEoY5/Yjve1KmbrLj/ESs1at3K+2awgLTq7neBsRKYx7wZYBew0eA8jdRS8nWrzt5kZLf2DiYipZlqPUQtz0xR0HuZEo2X2XXdvYHl5GAizkV3pIP8J08g09NC2YNyE0mPhSF4K/bGyKkEYaD0dJ7mhYTZFR+uTqQNZjhJxmpp5ZqM3v35AYRBatmS2sZDhWsY32kiNDJMLXUOrFYcJh98UuvkZ8XmmlxUNeuWnJBG8gZGDaKh8tay2iahRrJqaeny1qLkicO4V5+Gm/TqJmSkJdJ6eE4XICi8Woo++5OBNItKjzBKA40MVssG5fHeyzJtNraGsvZ3CtJgHL28gztYBOCTcbiZsl73Gmgkkh7rMB1rxSpNHU5fwDaD0lNvtvpfyKmIbFUU8GEMUhNeLSu5MFONjG9AtKBatsw4Y8h+KlYaiZigePFqOfxEU8dpg6QYqWXhaCa6aVZSJ7Ar1Mg1J6SRvFpeyc5mtm5ifXUMchEvghPVNJuBhbAykewnDr24mJiCaJpJ0mbsRQJwmZCR7ooVT8Iukxmwi3WcxVOYj8sPg0dW8uh/FJ6SrNm+pipFXPDQW8+3fE0lElOZZedyA2ByEEkZ5OMvqLxG4zotEqI7vxlGXQM9ickEfBU4TtmKQFjnel/5D5ruRCJ22GjH7TsrkmDBARAPJ6dLxfMRbRE8tp0qFffKoVSGU3VQKua3h3rdNOqfJBVXBq8AfpXJIUHidcdxaz83firWHf0t/NcYGQ2DvoXHujTkY8Blq8ioPuAaWmRMGXBBLzJ1QK443FxUWh16qTMaqghO4LWLRPc50kXgcJSNpG53F8xUxbw8HsTDKfsnrtWbXzXsX39w4IymK5//FEM3apGIL82mnaUacEPx/3u+4wdDdtuzC+VSHMSzKPGTL6q72JBcG/4YjnNqf348hiM++OCd8h1khUHkbQqjsAAAAABJRU5ErkJggg==");
        // Left empty; the path shown to the user is taken from the callback's own "savePath"
        // entry, not from this request.
        params.put("savePath", "");

        FNSDK.invoke("saveImageToLocal", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam params) {
                if(status == 1){
                    // Inside this callback, params is the result object passed to onBack, which
                    // shadows the request params built above.
                    String savePath = params.get("savePath");
                    Toast.makeText(getActivity(), "保存成功:" + savePath, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a target file under the public DCIM/Camera folder, named from the current time to the
     * second. On success it stores the path the SDK reports back under "imagePath" for crop and
     * upload.
     */
    private void test_pickImageFromCamera() {
        String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
        // The pattern has no field finer than seconds, so two captures within the same second
        // produce the same file name.
        String outPath = cameraPath + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        FNParam params = new FNParam();
        params.put("outputPath", outPath);
        FNSDK.invoke("pickImageFromCamera", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                    // The path is read from the result instead of reusing the requested outPath,
                    // so later tests use whatever the SDK reports.
                    String outPath = data.get("outputPath");
                    mEnv.put("imagePath", outPath);
                } else {
                    // Any status other than 1 is reported to the user as a cancellation.
                    Toast.makeText(getActivity(), "选择取消", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reports the last uploaded image URL with fixed type "1" and reason "test"; the user id comes
     * from the global store, not from this panel's mEnv.
     */
    private void test_reportIllegalImage() {
        FNParam params = new FNParam();
        params.put("uid", GlobalEnv.get(FNKey.FNKEY_uid));
        params.put("imageUrl", mEnv.get("upUrlPath"));
        params.put("type", "1");
        params.put("reason", "test");

        FNSDK.invoke("reportIllegalImage", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                    Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), "举报失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Crops the image at "imagePath" into a fixed output file. On success it overwrites
     * "imagePath" with the cropped file, so a later upload sends the cropped version.
     */
    private void test_pickImageFromCrop() {
        FNParam params = new FNParam();
        params.put("inputPath", mEnv.get("imagePath"));
        params.put("outputPath", "/storage/emulated/0/UnityImage/Cut/1645780331.jpg");
        // aspectW 1 and aspectH 2 request a width-to-height ratio of 1:2, for example 500 by 1000
        // pixels.
        params.put("aspectW", "1");
        params.put("aspectH", "2");
        FNSDK.invoke("pickImageFromCrop", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                    String outPath = data.get("outputPath");
                    mEnv.put("imagePath", outPath);
                }
            }
        });
    }

    /**
     * Passes the fileType input through unchanged and, on status 1, stores the chosen file under
     * "imagePath"; other statuses leave mEnv untouched.
     */
    private void test_pickImageFromLocal() {
        FNParam params = new FNParam();
        params.put("fileType", mEnv.get("fileType")); //0-所有 1-图片 2-视频
        FNSDK.invoke("pickImageFromLocal", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (1 == status) {
                    String outPath = data.get("outputPath");
                    mEnv.put("imagePath", outPath);
                }
            }
        });
    }

    /**
     * Uploads the file at "imagePath" with the entered "imageType" (default "1"). On success it
     * keeps the returned "url" under "upUrlPath" for the check and report tests.
     */
    private void test_uploadImage() {
        FNParam params = new FNParam();
        params.put("imagePath", mEnv.get("imagePath"));
        params.put("imageType", mEnv.get("imageType"));
        FNSDK.invoke("uploadImage", params, new FNBack() {
            @Override
            public void onBack(int status, String msg, FNParam data) {
                if (status == 1) {
                    String image = data.get("url");
                    mEnv.put("upUrlPath", image);
                }
            }
        });
    }

    /**
     * Queries review status for the URL under "upUrlPath". The callback reads "state" and
     * "imageUrl" from the result and branches on state values 1, 0, -1, -2 and -3.
     */
    private void test_checkImage() {
        FNParam params = new FNParam();
        params.put("imageUrl", mEnv.get("upUrlPath"));
        FNSDK.invoke("checkImage", params, new FNBack() {

            @Override
            public void onBack(int status, String msg, FNParam data) {
                String state = data.get("state");
                String imageUrl = data.get("imageUrl");
                // A missing state is tested first, so the equals calls below are never made on
                // null.
                if (state == null) {

                } else if (state.equals("1")) {

                } else if (state.equals("0")) {

                } else if (state.equals("-1")) {

                } else if (state.equals("-2")) {

                } else if (state.equals("-3")) {

                }
            }
        });
    }
}
