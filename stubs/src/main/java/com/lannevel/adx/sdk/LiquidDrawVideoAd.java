// Stand-in for the maker's ADX SDK (outside code): one ADX draw-video ad, built by the caller with
// its own content. render() answers render success with its view on the next main-looper turn.
package com.lannevel.adx.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import standin.StandInVideo;

public class LiquidDrawVideoAd {
    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final String id;
    private final String title;
    private final double duration;
    private View view;
    private InteractionListener listener;

    public LiquidDrawVideoAd(String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
    }

    public View getView() {
        if (view == null) {
            view = new FrameLayout(AdTool.getAdTool().getContext());
        }
        return view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public void startVideo() {
        BLogger.d("ADX", "startVideo " + id);
    }

    public void render() {
        StandInVideo.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(getView(), getView().getWidth(), getView().getHeight());
            }
        });
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
