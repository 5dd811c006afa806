package com.lannevel.union.sdk.manager;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.loader.DrawAdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads draw ads through the slot's ADX waterfall and keeps one preloaded ad per slot id.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, UnionDrawVideoAd> keptAds = new HashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands out the kept ad of the slot when it is still valid, else runs the waterfall.
     */
    public void loadDrawAd(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        UnionDrawVideoAd kept = keptAds.remove(slot.getSlotId());
        if (kept != null && kept.isValid()) {
            listener.onAdLoaded(Collections.singletonList(kept));
            return;
        }
        loadWf(slot, listener);
    }

    /**
     * Runs the waterfall and keeps the first ad, unless a valid one is kept already.
     */
    public void preloadDrawAdWf(final UnionAdSlot slot) {
        UnionDrawVideoAd kept = keptAds.get(slot.getSlotId());
        if (kept != null && kept.isValid()) {
            return;
        }
        loadWf(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onAdLoaded(List<UnionDrawVideoAd> ads) {
                keptAds.put(slot.getSlotId(), ads.get(0));
            }

            @Override
            public void onError(int code, String msg) {
                BLogger.d("UAD_LOG", "draw预加载失败 " + code + ":" + msg);
            }
        });
    }

    private void loadWf(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        // DrawAdLoader empties the list that it is given, so it gets a copy of the ADX one.
        List<AdSetting.Data.As.Wf.So> settings =
                new ArrayList<>(AdTool.getAdTool().getAdxManager().getWaterfall(slot.getSlotId()));
        new DrawAdLoader(slot, settings, listener).loadAd("");
    }
}
