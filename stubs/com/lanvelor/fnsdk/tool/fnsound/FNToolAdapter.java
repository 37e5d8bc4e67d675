// Stand-in for the FN recorder plug-in (fnsound) and the microphone behind it: it "records" a generated
// tone into a 16-bit mono WAV file at savePath, reports the volume of what it wrote, and plays files
// with the system MediaPlayer, answering again when the playing ends.
package com.lanvelor.fnsdk.tool.fnsound;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanvelor.fnsdk.core.FNPluginAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class FNToolAdapter extends FNPluginAdapter {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SsjjFNListener mRecordListener;
    private RandomAccessFile mFile;
    private String mSavePath;
    private long mStartTime;
    private int mSampleRate, mPeriod, mMaxLevel, mTimeOut, mSamples;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            try {
                int amplitude = writeSamples();
                SsjjFNParams data = new SsjjFNParams();
                data.put("amplitude", "" + amplitude);
                data.put("amplitudeLevel", "" + amplitude * mMaxLevel / Short.MAX_VALUE);
                back(mRecordListener, 11, "音量", data);
                mHandler.postDelayed(this, mPeriod);
            } catch (IOException e) {
                stop();
                back(mRecordListener, 13, "录音失败：" + e, new SsjjFNParams());
            }
        }
    };

    private final Runnable mTimeOutTask = new Runnable() {
        @Override
        public void run() {
            SsjjFNParams data = finish();
            data.put("maxTime", "" + mTimeOut);
            back(mRecordListener, data.get("savePath") == null ? 13 : 15, "录音超时", data);
        }
    };

    @Override
    public boolean isSupport(String func) {
        return Arrays.asList("setCallbackRecordVoice", "startRecordVoice", "finishRecordVoice", "startPlayVoice").contains(func);
    }

    @Override
    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        if ("setCallbackRecordVoice".equals(func)) {
            mRecordListener = listener;
        } else if ("startRecordVoice".equals(func)) {
            stop();
            mSavePath = params.get("savePath");
            mSampleRate = params.get("sampleRate", 8000);
            mPeriod = params.get("getAmplitudePeriod", 100);
            mMaxLevel = params.get("amplitudeMaxLevel", 10);
            mTimeOut = params.get("timeOutMs", 60000);
            SsjjFNParams data = new SsjjFNParams();
            data.put("savePath", mSavePath);
            try {
                File file = new File(mSavePath);
                file.getParentFile().mkdirs();
                mFile = new RandomAccessFile(file, "rw");
                mFile.setLength(0);
                writeHeader();
            } catch (Exception e) {
                stop();
                backBoth(listener, 13, "录音失败：" + e, data);
                return;
            }
            mSamples = 0;
            mStartTime = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, mPeriod);
            mHandler.postDelayed(mTimeOutTask, mTimeOut);
            backBoth(listener, 10, "开始录音", data);
        } else if ("finishRecordVoice".equals(func)) {
            SsjjFNParams data = finish();
            backBoth(listener, data.get("savePath") == null ? 13 : 12, "录音完成", data);
        } else if ("startPlayVoice".equals(func)) {
            String path = params.get("voicePath");
            SsjjFNParams data = new SsjjFNParams();
            data.put("voicePath", path);
            if (path == null || !new File(path).isFile()) {
                back(listener, -1, "文件不存在：" + path, data);
                return;
            }
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepare();
                player.setOnCompletionListener(mp -> {
                    SsjjFNParams done = new SsjjFNParams();
                    done.put("voicePath", path);
                    done.put("duration", "" + mp.getDuration());
                    mp.release();
                    back(listener, 1, "播放完成", done);
                });
                player.start();
                back(listener, 0, "开始播放", data);
            } catch (Exception e) {
                player.release();
                back(listener, -1, "播放失败：" + e, data);
            }
        }
    }

    // Writes the samples due since the start (a 440 Hz tone whose loudness swells and fades) and
    // returns their peak.
    private int writeSamples() throws IOException {
        int due = (int) ((SystemClock.uptimeMillis() - mStartTime) * mSampleRate / 1000);
        ByteBuffer buf = ByteBuffer.allocate(Math.max(0, due - mSamples) * 2).order(ByteOrder.LITTLE_ENDIAN);
        int peak = 0;
        for (; mSamples < due; mSamples++) {
            double t = (double) mSamples / mSampleRate;
            short s = (short) (Short.MAX_VALUE * Math.abs(Math.sin(t)) * Math.sin(2 * Math.PI * 440 * t));
            peak = Math.max(peak, Math.abs(s));
            buf.putShort(s);
        }
        mFile.write(buf.array());
        return peak;
    }

    private void writeHeader() throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + mSamples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(mSampleRate).putInt(mSampleRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(mSamples * 2);
        mFile.seek(0);
        mFile.write(b.array());
    }

    // Closes the recording; the result holds savePath and duration (ms), or nothing when there was none.
    private SsjjFNParams finish() {
        SsjjFNParams data = new SsjjFNParams();
        if (mFile == null) {
            return data;
        }
        try {
            writeSamples();
            writeHeader();
            data.put("savePath", mSavePath);
            data.put("duration", "" + (long) mSamples * 1000 / mSampleRate);
        } catch (IOException e) {
            e.printStackTrace();
        }
        stop();
        return data;
    }

    private void stop() {
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mTimeOutTask);
        try {
            if (mFile != null) mFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mFile = null;
    }

    private void backBoth(SsjjFNListener listener, int code, String msg, SsjjFNParams data) {
        back(mRecordListener, code, msg, data);
        if (listener != mRecordListener) back(listener, code, msg, data);
    }

    private void back(final SsjjFNListener listener, final int code, final String msg, final SsjjFNParams data) {
        if (listener != null) {
            mHandler.post(() -> listener.onCallback(code, msg, data));
        }
    }
}
