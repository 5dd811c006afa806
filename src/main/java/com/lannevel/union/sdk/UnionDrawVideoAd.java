/*
 * Common face of a draw-video ad, whichever network served it. Adapters wrap each network ad with
 * its DrawAdInfo and return the wrappers through UnionDrawVideoAdListener, and AdManager calls
 * isValid to decide whether a kept ad may be handed out again.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.DrawAdInfo;

import java.util.List;

/**
 * One draw-video ad from any network.
 */
public interface UnionDrawVideoAd {
    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    /** The app's own items of an app ad: the title tap and the download dialog's buttons. */
    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }

    /**
     * onAdLoaded gets one entry per ad the network returned, possibly an empty list; onError comes
     * when no unfinished loader is left to fall back to.
     */
    interface UnionDrawVideoAdListener {
        void onAdLoaded(List<UnionDrawVideoAd> ads);

        void onError(int code, String msg);
    }

    void destroy();

    DrawAdInfo getAdInfo();

    String getCacheTime();

    /**
     * A string, as copied from the slot's cpm.
     */
    String getCpm();

    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    /**
     * DrawAdInfo keeps durations in milliseconds; TtAdapter converts the network's seconds before
     * storing.
     */
    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(DrawAdInfo drawAdInfo);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    void setInteractionListener(InteractionListener interactionListener);

    void setVideoListener(VideoListener videoListener);

    String source();
}
