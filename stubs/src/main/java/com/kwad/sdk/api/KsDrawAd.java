// Stand-in for the Kuaishou (KS) ad SDK: a draw (full-screen video) ad. Each getDrawView call
// builds a new view; one attached to a window shows the ad and plays its video, a click on it is
// the ad's click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInVideo;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final int videoDuration;
    private AdInteractionListener listener;
    private final StandInVideo video;

    /**
     * Here a caller builds the ad from a video duration alone, with no title, images or other
     * content; in the real KS SDK draw ads come only from a load through KsLoadManager.
     */
    public KsDrawAd(int videoDurationMs) {
        this.videoDuration = videoDurationMs;
        this.video = new StandInVideo(videoDurationMs) {
            @Override
            protected void show() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            protected void load() {
            }

            @Override
            protected void start() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }

            @Override
            protected void pause() {
                if (listener != null) {
                    listener.onVideoPlayPause();
                }
            }

            @Override
            protected void resume() {
                if (listener != null) {
                    listener.onVideoPlayResume();
                }
            }

            @Override
            protected void progress(long current, long total) {
            }

            @Override
            protected void complete() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }

            @Override
            protected void error() {
                if (listener != null) {
                    listener.onVideoPlayError();
                }
            }
        };
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public View getDrawView(Context context) {
        View view = video.watch(new FrameLayout(context));
        view.setOnClickListener(v -> StandInVideo.post(() -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }));
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
