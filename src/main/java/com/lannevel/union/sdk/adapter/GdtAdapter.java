/*
 * Wraps gdt loads behind the union ad types. Draw loads turn each returned NativeUnifiedADData
 * into a DrawAdInfo plus a UnionDrawVideoAdImpl. Both feed paths, unified and template, share one
 * listener that makes title-only UnionFeedAdImpl objects.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.banner.DrawAdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.banner.UnionFeedAdImpl;
import com.lannevel.union.sdk.loader.AdLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads gdt ads for the slot's unit id. On an error a loader that is not done tries its next
 * source; otherwise the listener gets the error.
 */
public final class GdtAdapter {
    private GdtAdapter() {
    }

    public static void loadDrawAd(final UnionAdSlot slot, final AdLoader loader,
            final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adId, boolean ready) {
        // Unit id and count come from the slot, which the loader has already set for the entry
        // being tried.
        NativeUnifiedAD.loadData(slot.getUnitId(), slot.getAdCount(), new NativeUnifiedAD.Listener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    DrawAdInfo info = new DrawAdInfo(slot, "gdt", ad);
                    info.title = ad.getTitle();
                    info.iconUrl = ad.getIconUrl();
                    // Falls back to the title when the ad carries no app info.
                    info.appName = ad.getAppMiitInfo() != null ? ad.getAppMiitInfo().getAppName() : ad.getTitle();
                    // Copied without the seconds-to-milliseconds step that TtAdapter applies.
                    info.videoDuration = ad.getVideoDuration();
                    // The scene is passed on here, as in KsAdapter but not in TtAdapter.
                    drawAds.add(new UnionDrawVideoAdImpl(ad, info, slot.getScene(), slot));
                }
                // An empty result still arrives as onAdLoaded with an empty list, not as an error.
                listener.onAdLoaded(drawAds);
            }

            @Override
            public void onNoAD(AdError error) {
                if (loader != null && !loader.isDone()) {
                    // Hands back the same adId this call received, so the loader picks the next
                    // source.
                    loader.loadAd(adId);
                } else {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
    }

    public static void loadFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoader loader,
            String customInfo, boolean ready) {
        // Uses the same listener as the template path, so both feed kinds report and fall back
        // alike.
        NativeUnifiedAD.loadData(slot.getUnitId(), slot.getAdCount(), feedListener(listener, loader));
    }

    /**
     * Slot type 1: gdt's template-rendered feed.
     */
    public static void loadTypeOneFeedAd(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdLoader loader,
            String customInfo) {
        // Template ads arrive through the unified-ad listener type, so they are wrapped the same
        // way.
        NativeExpressAD.loadAD(slot.getUnitId(), slot.getAdCount(), feedListener(listener, loader));
    }

    private static NativeUnifiedAD.Listener feedListener(final UnionFeedAd.UnionFeedAdListener listener,
            final AdLoader loader) {
        return new NativeUnifiedAD.Listener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    feedAds.add(new UnionFeedAdImpl("gdt", ad.getTitle()));
                }
                listener.onAdLoaded(feedAds);
            }

            @Override
            public void onNoAD(AdError error) {
                if (loader != null && !loader.isDone()) {
                    // Unlike the draw path, passes the network name rather than an id received
                    // from the caller.
                    loader.loadAd("gdt");
                } else {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        };
    }
}
