// Stand-in helper shared by the ad-SDK stand-ins in stubs/ (not part of any real SDK): plays an
// ad's video from the attach state of its views, on the main looper. The first attach shows the
// ad, then loads and starts the video (or fails it when the ad has no video); a detach pauses, a
// later attach (or resumeVideo) resumes, and the duration elapsing completes it.
package standin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public abstract class StandInVideo implements View.OnAttachStateChangeListener, Runnable {
    private static Handler main;
    private final long durationMs;
    private long leftMs;
    private long playedFrom;
    private boolean shown;
    private boolean playing;

    protected StandInVideo(long durationMs) {
        this.durationMs = durationMs;
        this.leftMs = durationMs;
    }

    public static void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public final <V extends View> V watch(V view) {
        view.addOnAttachStateChangeListener(this);
        return view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        post(() -> {
            if (shown) {
                resumeNow();
                return;
            }
            shown = true;
            show();
            if (durationMs <= 0) {
                error();
                return;
            }
            load();
            start();
            play();
        });
    }

    /** Resumes a shown video that a detach paused. */
    public final void resumeVideo() {
        post(this::resumeNow);
    }

    private void resumeNow() {
        if (shown && !playing && leftMs > 0) {
            resume();
            play();
        }
    }

    private void play() {
        playing = true;
        playedFrom = SystemClock.uptimeMillis();
        main.postDelayed(this, leftMs);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        post(() -> {
            if (playing) {
                playing = false;
                main.removeCallbacks(this);
                leftMs -= SystemClock.uptimeMillis() - playedFrom;
                pause();
            }
        });
    }

    @Override
    public final void run() {
        playing = false;
        leftMs = 0;
        progress(durationMs, durationMs);
        complete();
    }

    protected abstract void show();

    protected abstract void load();

    protected abstract void start();

    protected abstract void pause();

    protected abstract void resume();

    protected abstract void progress(long current, long total);

    protected abstract void complete();

    protected abstract void error();
}
