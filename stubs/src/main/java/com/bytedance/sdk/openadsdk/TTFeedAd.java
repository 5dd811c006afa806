// Stand-in for the Pangle (TT) ad SDK: a feed ad with a video that plays while its ad view is
// attached to a window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInVideo;

public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private final double videoDuration;
    private final TTImage videoCover;
    private final View adView;
    private VideoAdListener videoListener;

    public TTFeedAd(Context context, String title, String description, String buttonText, String iconUrl,
            String coverUrl, int interactionType, double videoDurationSeconds) {
        super(title, description, buttonText, iconUrl, interactionType);
        this.videoDuration = videoDurationSeconds;
        this.videoCover = coverUrl == null ? null : new TTImage(coverUrl);
        this.adView = new StandInVideo((long) (videoDurationSeconds * 1000)) {
            @Override
            protected void show() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(TTFeedAd.this);
                }
            }

            @Override
            protected void load() {
                if (videoListener != null) {
                    videoListener.onVideoLoad(TTFeedAd.this);
                }
            }

            @Override
            protected void start() {
                if (videoListener != null) {
                    videoListener.onVideoAdStartPlay(TTFeedAd.this);
                }
            }

            @Override
            protected void pause() {
                if (videoListener != null) {
                    videoListener.onVideoAdPaused(TTFeedAd.this);
                }
            }

            @Override
            protected void resume() {
                if (videoListener != null) {
                    videoListener.onVideoAdContinuePlay(TTFeedAd.this);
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
                    videoListener.onVideoAdComplete(TTFeedAd.this);
                }
            }

            @Override
            protected void error() {
                if (videoListener != null) {
                    // The stub always reports the fixed codes -1 and 0, where the real SDK passes
                    // the player's own error codes.
                    videoListener.onVideoError(-1, 0);
                }
            }
        }.watch(new FrameLayout(context));
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public View getAdView() {
        return adView;
    }

    public TTImage getVideoCoverImage() {
        return videoCover;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        videoListener = null;
    }
}
