/*
 * Turns tt draw feed ads into DrawAdInfo and UnionDrawVideoAdImpl pairs, and tt feed ads into
 * title-only UnionFeedAdImpl objects. Draw info uses the title for both title and app name, and
 * scales the duration to milliseconds, so 15 seconds becomes 15000.0. Both loads read unit id and
 * count from the slot the loader prepared.
 */
package com.lannevel.union.sdk.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.banner.DrawAdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads tt draw feed ads and feed ads for the slot's unit id, with the same error
 * fallback as GdtAdapter.
 */
public final class TtAdapter {
    private TtAdapter() {
    }

    public static void loadDrawAd(final UnionAdSlot slot, final AdLoader loader,
            final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adId, boolean ready) {
        TTAdNative.loadDrawFeedAd(slot.getUnitId(), slot.getAdCount(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (TTDrawFeedAd ad : ads) {
                    DrawAdInfo info = new DrawAdInfo(slot, "tt", ad);
                    info.title = ad.getTitle();
                    info.appName = ad.getTitle();
                    // A missing icon leaves iconUrl null rather than failing.
                    info.iconUrl = ad.getIcon() != null ? ad.getIcon().getImageUrl() : null;
                    // The SDK reports seconds; DrawAdInfo keeps milliseconds.
                    info.videoDuration = ad.getVideoDuration() * 1000.0d;
                    // Built without the separate scene argument that the gdt and ks paths pass.
                    drawAds.add(new UnionDrawVideoAdImpl(ad, info, slot));
                }
                // An empty list still goes to onAdLoaded.
                listener.onAdLoaded(drawAds);
            }

            @Override
            public void onError(int code, String msg) {
                if (loader != null && !loader.isDone()) {
                    // Gives the adId back to the loader so it can try its next source.
                    loader.loadAd(adId);
                } else {
                    listener.onError(code, msg);
                }
            }
        });
    }

    public static void loadFeedAd(UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener,
            final AdLoader loader, String customInfo, boolean ready) {
        TTAdNative.loadFeedAd(slot.getUnitId(), slot.getAdCount(), new TTAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (TTFeedAd ad : ads) {
                    feedAds.add(new UnionFeedAdImpl("tt", ad.getTitle()));
                }
                listener.onAdLoaded(feedAds);
            }

            @Override
            public void onError(int code, String msg) {
                if (loader != null && !loader.isDone()) {
                    // Feed fallback passes the network name, not a caller-given id.
                    loader.loadAd("tt");
                } else {
                    listener.onError(code, msg);
                }
            }
        });
    }
}
