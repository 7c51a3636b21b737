/*
 * Wraps MediaRecorder in a two-state machine: start, stop and cancel become message codes handed
 * to whichever state is current, and that state decides what they mean. The idle state reacts only
 * to a start, opening the recorder and moving to the record state; the record state handles the
 * periodic sample, the stop and the cancel. Sampling is a self-reposting Runnable on a main-looper
 * Handler that feeds MSG_SAMPLE back through the same dispatch, so volume reports, countdown and
 * time limit all run on one thread without locking. Finishing or cancelling releases the recorder,
 * settles the file and returns to idle.
 */
package com.privevan.yc.utils.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 语音录制：按下开始、松开结束、取消作废。录音存成 AMR 文件放在 setAudioSavePath 指定的目录，
 * 最长 60 秒（最后 10 秒倒计时，到时自动结束），短于 1 秒的作废。两个状态（空闲、录音中）各自处理消息。
 * 所有方法都在主线程调用。
 */
public class AudioRecordManager {

    private static final String TAG = "AudioRecordManager";

    /**
     * 最长录音秒数
     */
    private static final int MAX_RECORD_SECONDS = 60;
    /**
     * 剩余多少秒开始倒计时提示
     */
    private static final int COUNTDOWN_SECONDS = 10;
    /**
     * 短于此毫秒数的录音作废
     */
    private static final int MIN_RECORD_MILLIS = 1000;
    /**
     * 音量采样间隔（毫秒）
     */
    private static final int SAMPLE_INTERVAL_MILLIS = 150;

    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_CANCEL = 3;
    private static final int MSG_SAMPLE = 4;

    /**
     * Created by the first getInstance and kept while the class is loaded; it holds only the
     * application context.
     */
    private static AudioRecordManager sInstance;

    private final Context mContext;
    /**
     * Bound to the main looper so the sample task runs on the same thread as the public calls,
     * which is why the state fields need no synchronization.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance: removeCallbacks matches by instance, so stopRecorder can cancel a
     * pending sample only because every post uses this object.
     */
    private final Runnable mSampleTask = () -> sendMessage(MSG_SAMPLE);
    private final IAudioState mIdleState = new IdleState();
    private final IAudioState mRecordState = new RecordState();
    private IAudioState mCurrentState = mIdleState;

    private String mAudioSavePath;
    private IAudioRecordListener mAudioRecordListener;
    /**
     * Non-null only between a successful startRecorder and the next stopRecorder, which is exactly
     * the time spent in the record state.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Replaced at the start of every startRecorder, even one that fails, and read afterwards by
     * finishRecord and cancelRecord to hand over or delete the file.
     */
    private File mAudioFile;
    private long mStartTime;

    private AudioRecordManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        // The first caller's context is used; later calls get the same instance whatever context
        // they pass.
        if (sInstance == null) {
            sInstance = new AudioRecordManager(context);
        }
        return sInstance;
    }

    public void setAudioSavePath(String audioSavePath) {
        mAudioSavePath = audioSavePath;
    }

    public void setAudioRecordListener(IAudioRecordListener audioRecordListener) {
        mAudioRecordListener = audioRecordListener;
    }

    /**
     * 开始录音；已在录音时不做任何事
     */
    public void startRecord() {
        sendMessage(MSG_START);
    }

    /**
     * 结束录音：够长的录音回调 onFinish，太短的删掉并回调 setAudioShortTipView
     */
    public void stopRecord() {
        sendMessage(MSG_STOP);
    }

    /**
     * 取消录音：停止并删掉录音文件，不回调 onFinish
     */
    public void willCancelRecord() {
        sendMessage(MSG_CANCEL);
    }

    private void sendMessage(int what) {
        // Handled at once on the calling thread with no queue, so a state change made inside
        // handleMessage has taken effect by the time this returns.
        AudioStateMessage message = AudioStateMessage.obtain();
        message.what = what;
        mCurrentState.handleMessage(message);
    }

    private void setState(IAudioState state) {
        // The field is switched before enter() runs, so a sample that enter() schedules is
        // dispatched to the new state.
        mCurrentState = state;
        state.enter();
    }

    private boolean startRecorder() {
        // Every recording lands in the directory given to setAudioSavePath, named by the current
        // wall-clock milliseconds.
        mAudioFile = new File(mAudioSavePath, System.currentTimeMillis() + ".amr");
        // The Context constructor is used from API 31, where the no-argument one is deprecated.
        MediaRecorder recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new MediaRecorder(mContext) : new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder and output file, then
            // prepare and start; a setter called out of order throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mAudioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A failure in any of these calls frees the half-set recorder and returns false, so
            // the idle state stays current and no listener callback runs.
            Log.e(TAG, "cannot start recording", e);
            recorder.release();
            return false;
        }
        mMediaRecorder = recorder;
        // Taken only after start() has returned, so preparation time counts neither toward the
        // one-second minimum nor the limit.
        mStartTime = SystemClock.elapsedRealtime();
        return true;
    }

    private void stopRecorder() {
        // Removed first so a queued sample cannot reach getMaxAmplitude on a recorder that is
        // about to be released and nulled.
        mHandler.removeCallbacks(mSampleTask);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio data was written yet.
            Log.w(TAG, "recording stopped without data", e);
        }
        // Release runs whether or not stop() threw, so the recorder is always freed before the
        // field is cleared.
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    private long recordedMillis() {
        return SystemClock.elapsedRealtime() - mStartTime;
    }

    /**
     * 结束录音并交出文件，太短的作废
     */
    private void finishRecord() {
        // Measured before stopping. Example: a stop after 750 ms is under 1000, so the file is
        // deleted and the short tip shown; a stop after 2900 ms reports 2 seconds, as the division
        // truncates.
        long duration = recordedMillis();
        stopRecorder();
        if (duration < MIN_RECORD_MILLIS) {
            mAudioFile.delete();
            mAudioRecordListener.setAudioShortTipView();
            mAudioRecordListener.destroyTipView();
        } else {
            mAudioRecordListener.destroyTipView();
            mAudioRecordListener.onFinish(Uri.fromFile(mAudioFile), (int) (duration / 1000));
        }
        setState(mIdleState);
    }

    private void cancelRecord() {
        // No length check here: the file is deleted however long it is, and onFinish is never
        // called.
        stopRecorder();
        mAudioFile.delete();
        mAudioRecordListener.destroyTipView();
        setState(mIdleState);
    }

    /**
     * 录音中：报告音量与倒计时，到最长时长自动结束
     */
    private void sample() {
        // Whole seconds left, truncated. Example: at 52300 ms this is 60 - 52 = 8, shown as the
        // countdown; at 50000 ms it is 10 and the countdown starts; from 60000 ms it is 0 and the
        // recording ends, up to one sample interval past the limit.
        int secondsLeft = MAX_RECORD_SECONDS - (int) (recordedMillis() / 1000);
        if (secondsLeft <= 0) {
            finishRecord();
            // Returning skips the repost below, and finishRecord has already removed any pending
            // sample, so sampling stops.
            return;
        }
        // getMaxAmplitude is the peak since the last call, 0..32767; as decibels that is 0..90.
        int amplitude = mMediaRecorder.getMaxAmplitude();
        // Decibels relative to an amplitude of 1: 1000 gives 20 × 3 = 60. Amplitudes of 0 and 1
        // report 0, which keeps log10(0), negative infinity, out of the cast.
        mAudioRecordListener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
        if (secondsLeft <= COUNTDOWN_SECONDS) {
            mAudioRecordListener.setTimeoutTipView(secondsLeft);
        }
        // Each sample schedules the next; the loop ends only through stopRecorder's
        // removeCallbacks or the limit branch above.
        mHandler.postDelayed(mSampleTask, SAMPLE_INTERVAL_MILLIS);
    }

    private class IdleState extends IAudioState {
        @Override
        void handleMessage(AudioStateMessage message) {
            // Stop, cancel and sample codes are ignored here, and the condition short-circuits so
            // the recorder is opened only for a start; the tip views and onStartRecord are called
            // only once it runs.
            if (message.what == MSG_START && startRecorder()) {
                mAudioRecordListener.initTipView();
                mAudioRecordListener.setRecordingTipView();
                mAudioRecordListener.onStartRecord();
                setState(mRecordState);
            }
        }
    }

    private class RecordState extends IAudioState {
        @Override
        void enter() {
            // The first sample comes one interval after the start; from then on sample() reposts
            // itself.
            mHandler.postDelayed(mSampleTask, SAMPLE_INTERVAL_MILLIS);
        }

        @Override
        void handleMessage(AudioStateMessage message) {
            switch (message.what) {
                case MSG_SAMPLE:
                    sample();
                    break;
                case MSG_STOP:
                    finishRecord();
                    break;
                case MSG_CANCEL:
                    cancelRecord();
                    break;
                default:
                    break;
            }
        }
    }
}
