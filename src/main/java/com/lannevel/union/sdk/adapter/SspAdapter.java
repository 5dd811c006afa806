package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.SspFeedAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads of the ADX SDK's own SSP for the slot's unit id, passing the custom info with the
 * request, with the same error fallback as GdtAdapter.
 */
public final class SspAdapter {
    private SspAdapter() {
    }

    public static void loadFeedAd(UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener,
            final AdLoader loader, String customInfo, boolean ready) {
        SspFeedAd.load(slot.getUnitId(), slot.getAdCount(), customInfo, new SspFeedAd.Listener() {
            @Override
            public void onFeedAdLoad(List<SspFeedAd> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (SspFeedAd ad : ads) {
                    feedAds.add(new UnionFeedAdImpl("ssp", ad.getTitle()));
                }
                listener.onAdLoaded(feedAds);
            }

            @Override
            public void onError(int code, String msg) {
                if (loader != null && !loader.isDone()) {
                    loader.loadAd("ssp");
                } else {
                    listener.onError(code, msg);
                }
            }
        });
    }
}
