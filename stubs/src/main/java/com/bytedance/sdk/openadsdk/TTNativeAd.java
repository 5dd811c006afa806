// Stand-in for the Pangle (TT) ad SDK: a native ad. A click on a registered view calls
// onAdCreativeClick; for an app ad (interaction type 4) it also runs a short download.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.StandInVideo;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final String title;
    private final String description;
    private final String buttonText;
    private final TTImage icon;
    private final int interactionType;
    AdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    TTNativeAd(String title, String description, String buttonText, String iconUrl, int interactionType) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.icon = iconUrl == null ? null : new TTImage(iconUrl);
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TTImage getIcon() {
        return icon;
    }

    /**
     * This stub returns a plain gray 28 by 16 bitmap, not the network's own ad logo that the real
     * SDK returns.
     */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(28, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Both clickViews and creativeViews report onAdCreativeClick here, and onAdClicked is never
     * called; the real SDK reports onAdClicked for a click view and onAdCreativeClick for a
     * creative view. The container argument is ignored.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        interactionListener = listener;
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> StandInVideo.post(() -> {
                if (interactionListener != null) {
                    interactionListener.onAdCreativeClick(v, this);
                }
                if (interactionType == 4) {
                    download(downloadListener, title);
                }
            }));
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        interactionListener = null;
        downloadListener = null;
    }

    /** A short download of an app ad: active once, then finished. */
    static void download(TTAppDownloadListener listener, String appName) {
        if (listener != null) {
            StandInVideo.post(() -> listener.onDownloadActive(100, 50, appName + ".apk", appName));
            StandInVideo.post(() -> listener.onDownloadFinished(100, appName + ".apk", appName));
        }
    }
}
