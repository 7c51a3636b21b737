/*
 * Runs a once-a-second countdown toward a target date-time on a background thread and reports each
 * tick to a listener through a Handler. startCountDown submits a loop that asks SnTimerUtil for
 * the remaining time parts and treats the count as finished when every part equals "00". Each tick
 * posts the parts as message 101, and CountDownHandler calls onCountDowning or onCountDownEnd
 * depending on the shared running flag. destoryCountDownView shuts the executor and drops the
 * handler and listener; startCountDown recreates both first.
 */
package com.quavetia.frame.widget.timedown;

import android.os.Handler;
import android.os.Message;

import com.quavetia.frame.utils.dateu.SnTimerUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SnCountDownUtil {
    private CountDownEndListener         endListener;
    /**
     * Cleared by the loop once every part reaches "00", or by pauseCountDown; the handler reads it
     * when a message arrives to pick which callback to call.
     */
    boolean              running = true;
    private ExecutorService              executor = Executors.newSingleThreadExecutor();
    Handler              handler = new CountDownHandler(this);
    final     SnTimerUtil            timer   = new SnTimerUtil();
    String               dateTime;

    public static SnCountDownUtil getInstance() {
        // The holder class builds the shared instance on the first getInstance call, though the
        // public constructor still allows separate instances.
        return InstanceBulider.instance;
    }

    private static class InstanceBulider {
        private static SnCountDownUtil instance = new SnCountDownUtil();
    }

    public SnCountDownUtil() {
        // Starts from the current service date-time until setTime supplies a target.
        dateTime = timer.getCurrentServiceDateTime();
    }

    public SnCountDownUtil setTime(String dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public interface CountDownEndListener {
        void onCountDowning(String[] times);

        void onCountDownEnd();
    }



    public SnCountDownUtil startCountDown() {
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                String[]  times = null;
                try {
                    while (running) {
                        // Concatenating with "" hands the timer the text "null" rather than a null
                        // reference when no time was set.
                        times = timer.dateDiffList("" + dateTime);
                        // keep running while any part of the remaining time is not "00"
                        boolean timeLeft = false;
                        for (String string : times) {
                            if (!string.equals("00")) {
                                timeLeft = true;
                                break;
                            }
                        }
                        // The tick that finds all parts at "00" is still posted, but with running
                        // already false. For example, ["00","00","05"] keeps running true and
                        // calls onCountDowning, while ["00","00","00"] ends the loop and calls
                        // onCountDownEnd.
                        running = timeLeft;
                        Message m = new Message();
                        m.obj = times;
                        m.what = 101;
                        handler.sendMessage(m);
                        Thread.sleep(1000);
                    }
                    boolean timeLeft = false;
                    for (String string : times) {
                        if (!string.equals("00")) {
                            timeLeft = true;
                            break;
                        }
                    }
                    running = timeLeft;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A destroyed util has a shut-down executor, so a cached pool replaces it and the
        // countdown can be started again.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        if (handler == null) {
            handler = new CountDownHandler(this);
        }
        executor.execute(thread);
        return this;
    }

    public SnCountDownUtil pauseCountDown() {
        running = false;
        return this;
    }
    
    public SnCountDownUtil stopCountDown() {
        // Leaves running untouched; the loop reads the new target on its next tick.
        dateTime = timer.getCurrentServiceDateTime();
        return this;
    }

    public void destoryCountDownView() {
        if (executor != null) {
            executor.shutdownNow();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        
        if(endListener != null) {
            endListener = null;
        }
    }
    
    
    public void setCountDownEndListener(CountDownEndListener endListener) {
        this.endListener = endListener;
    }
    
    public void clearCountDownEndListener() {
        this.endListener = null;
    }
    
    static final class CountDownHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the util reachable.
         */
        private final WeakReference<SnCountDownUtil> utilRef;

        CountDownHandler(SnCountDownUtil util){
            utilRef = new WeakReference<SnCountDownUtil>(util);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            SnCountDownUtil util = utilRef.get();
            switch (msg.what) {
                case 101:
                    if (msg.obj != null && util.endListener != null) {
                        // running is read when the message is delivered, so a tick queued just
                        // before pauseCountDown arrives as onCountDownEnd.
                        if (!util.running) {
                            util.endListener.onCountDownEnd();
                        } else {
                            util.endListener.onCountDowning((String[]) msg.obj);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
