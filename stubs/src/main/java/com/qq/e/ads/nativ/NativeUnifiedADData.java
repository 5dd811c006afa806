// Stand-in for the Tencent GDT ad SDK: one self-rendered native ad. The bound container attached
// to a window exposes it and plays its video; a click on a bound view is the ad's click, and for
// an app ad it also runs a short download (app status 4 with a progress, then 8).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandInVideo;

public class NativeUnifiedADData {
    public static class AppMiitInfo {
        private final String appName;

        AppMiitInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }
    }

    private final String title;
    private final String iconUrl;
    private final AppMiitInfo appMiitInfo;
    private final boolean appAd;
    private final int adPatternType;
    private final int videoDuration;
    private int appStatus;
    private int progress;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private final StandInVideo video;

    /** appName is the app info's name, null for an ad without one; pattern type 2 is a video. */
    public NativeUnifiedADData(String title, String iconUrl, String appName, boolean appAd, int adPatternType,
            int videoDurationMs) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.appMiitInfo = appName == null ? null : new AppMiitInfo(appName);
        this.appAd = appAd;
        this.adPatternType = adPatternType;
        this.videoDuration = videoDurationMs;
        this.video = new StandInVideo(videoDurationMs) {
            @Override
            protected void show() {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            }

            @Override
            protected void load() {
                if (mediaListener != null) {
                    mediaListener.onVideoLoaded(videoDuration);
                }
            }

            @Override
            protected void start() {
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }

            @Override
            protected void pause() {
                if (mediaListener != null) {
                    mediaListener.onVideoPause();
                }
            }

            @Override
            protected void resume() {
                if (mediaListener != null) {
                    mediaListener.onVideoResume();
                }
            }

            @Override
            protected void progress(long current, long total) {
            }

            @Override
            protected void complete() {
                if (mediaListener != null) {
                    mediaListener.onVideoCompleted();
                }
            }

            @Override
            protected void error() {
                if (mediaListener != null) {
                    mediaListener.onVideoError(new AdError(5003, "video error"));
                }
            }
        };
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    /**
     * The stub ignores context and logoParams, so no network logo is placed, unlike the real SDK.
     * The video watches this container instead of a media view.
     */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews, List<View> customClickViews) {
        video.watch(container);
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(customClickViews);
        for (View view : views) {
            view.setOnClickListener(v -> StandInVideo.post(() -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
                if (appAd) {
                    setAppStatus(4, 50);
                    setAppStatus(8, 100);
                }
            }));
        }
    }

    private void setAppStatus(int status, int percent) {
        StandInVideo.post(() -> {
            appStatus = status;
            progress = percent;
            if (eventListener != null) {
                eventListener.onADStatusChanged();
            }
        });
    }

    /**
     * Only the listener is kept here. The media view and option are ignored, and the video plays
     * in the container given to bindAdToView. The real SDK plays the video inside the given
     * MediaView with these options.
     */
    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void resume() {
        video.resumeVideo();
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
    }
}
