// Stand-in for the Pangle (TT) ad SDK: a template (express) ad whose view the SDK renders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInVideo;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final int interactionType;
    private final View expressView;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    private TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context, String appName, int interactionType, long videoDurationMs) {
        this.interactionType = interactionType;
        this.expressView = new StandInVideo(videoDurationMs) {
            @Override
            protected void show() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(expressView, interactionType);
                }
            }

            @Override
            protected void load() {
                if (videoListener != null) {
                    videoListener.onVideoLoad();
                }
            }

            @Override
            protected void start() {
                if (videoListener != null) {
                    videoListener.onVideoAdStartPlay();
                }
            }

            @Override
            protected void pause() {
                if (videoListener != null) {
                    videoListener.onVideoAdPaused();
                }
            }

            @Override
            protected void resume() {
                if (videoListener != null) {
                    videoListener.onVideoAdContinuePlay();
                }
            }

            @Override
            protected void progress(long current, long total) {
                if (videoListener != null) {
                    videoListener.onProgressUpdate(current, total);
                }
            }

            @Override
            protected void complete() {
                if (videoListener != null) {
                    videoListener.onVideoAdComplete();
                }
            }

            @Override
            protected void error() {
                if (videoListener != null) {
                    videoListener.onVideoError(-1, 0);
                }
            }
        }.watch(new FrameLayout(context));
        expressView.setOnClickListener(v -> StandInVideo.post(() -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, interactionType);
            }
            if (interactionType == 4) {
                TTNativeAd.download(downloadListener, appName);
            }
        }));
    }

    public View getExpressAdView() {
        return expressView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Render always succeeds in this stub, and onRenderFail is never called. Its width and height
     * are the view's current size, which is 0 before the view's first layout. The real SDK can
     * fail a render and reports the rendered ad's size.
     */
    public void render() {
        StandInVideo.post(() -> {
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(expressView, expressView.getWidth(), expressView.getHeight());
            }
        });
    }

    /**
     * This stub ignores the flag. In the real SDK it decides whether a tap on the video may pause
     * it.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void destroy() {
        interactionListener = null;
        videoListener = null;
        downloadListener = null;
    }
}
