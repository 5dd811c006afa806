/*
 * Wraps each ks draw ad with a DrawAdInfo that gets only the video duration beyond the slot
 * values, so title, app name and icon url stay null. Failures return to the loader while it is not
 * done.
 */
package com.lannevel.union.sdk.adapter;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.banner.DrawAdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ks draw ads for the slot's unit id, with the same error fallback as GdtAdapter.
 */
public final class KsAdapter {
    private KsAdapter() {
    }

    public static void loadDrawAd(final UnionAdSlot slot, final AdLoader loader,
            final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adId, boolean ready) {
        KsLoadManager.loadDrawAd(slot.getUnitId(), slot.getAdCount(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    DrawAdInfo info = new DrawAdInfo(slot, "ks", ad);
                    info.videoDuration = ad.getVideoDuration();
                    // Passes the slot's scene, as GdtAdapter does.
                    drawAds.add(new UnionDrawVideoAdImpl(ad, info, slot.getScene(), slot));
                }
                // An empty result still arrives as onAdLoaded, with an empty list.
                listener.onAdLoaded(drawAds);
            }

            @Override
            public void onError(int code, String msg) {
                if (loader != null && !loader.isDone()) {
                    // Returns the adId this call got, letting the loader move to its next source.
                    loader.loadAd(adId);
                } else {
                    listener.onError(code, msg);
                }
            }
        });
    }
}
