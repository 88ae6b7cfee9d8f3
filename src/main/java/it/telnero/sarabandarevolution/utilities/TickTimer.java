package it.telnero.sarabandarevolution.utilities;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by a Handler message with code 1; cancel and start both rely on that code.
 */
public abstract class TickTimer {

    /**
     * The interval in millis that the user receives callbacks.
     */
    private final long countDownInterval;
    private boolean cancelled = false;

    /**
     * Elapsed realtime in millis when the timer will stop.
     */
    private long stopTimeMillis;

    /**
     * @param millisInFuture    The number of millis in the future from the call to
     *                          {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TickTimer(final long millisInFuture, final long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * The number of millis in the future from the call to {@link #start()} until the
     * countdown is done and {@link #onFinish()} is called.
     */
    private final long millisInFuture;

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Each message decides: finish if time is up, wait out a remainder shorter than one interval
     * without ticking, or tick and reschedule.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            synchronized (TickTimer.this) {
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    if (!cancelled)
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    // The next delay is measured from before onTick, so time spent in onTick
                    // shortens the wait. If onTick overruns whole intervals, the loop skips them:
                    // interval 1000, onTick takes 2300, delay -1300 becomes 700.
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += countDownInterval;
                    if (!cancelled)
                        sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * Not synchronized; the cancelled flag also stops a tick already running from rescheduling.
     */
    public final void cancel() {
        handler.removeMessages(1);
        cancelled = true;
    }

    /**
     * Start the countdown.
     */
    public final synchronized TickTimer start() {
        // A zero or negative duration finishes at once, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        // The flag is reset after the first message is queued; that message is handled later on
        // the Handler's thread, so it still sees false.
        cancelled = false;
        return this;
    }

}
