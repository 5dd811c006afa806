/*
 * Loads a single feed ad per request from one network. loadAd marks the loader done and dispatches
 * to the alternate network, based on the id it received. dispatchAd limits the slot to one ad,
 * looks up the unit id for the chosen network from the ADX manager, and calls the matching adapter
 * with no loader.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class FeedAdLoader implements AdLoader {
    private boolean loaded;
    private UnionAdSlot slot;
    private UnionFeedAd.UnionFeedAdListener listener;

    public FeedAdLoader(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener loadAdListener) {
        this.slot = slot;
        listener = loadAdListener;
    }

	@Override
	public final void onData(Object adData) {
	}

    @Override
    public final void loadAd(String adId) {
        // Set before dispatching, so isDone returns true after the first loadAd call even if
        // dispatchAd returns early. adId is also passed on as customInfo.
        loaded = true;
        // Fall back to the other network: gdt when "tt" failed, otherwise tt
        dispatchAd("tt".equalsIgnoreCase(adId) ? "__sdk__gdt" : "__sdk__tt", adId);
    }

    @Override
    public final void dispatchAd(String adId, String customInfo) {
        if (slot == null || listener == null) {
            return;
        }
        // Every dispatch asks for exactly one ad.
        slot.setAdCount(1);
        if ("__sdk__gdt".equals(adId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            // Slot type 1 takes a separate gdt loading path; every other type uses the general
            // feed path.
            if (slot.getSlotType() == 1) {
                GdtAdapter.loadTypeOneFeedAd(slot, listener, null, "");
            } else {
                GdtAdapter.loadFeedAd(slot, listener, null, "", false);
            }
        } else if ("__sdk__ssp".equals(adId)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp"));
            SspAdapter.loadFeedAd(slot, listener, null, customInfo, false);
        } else {
            // Any id other than the gdt and ssp ones, including "__sdk__tt", lands here.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TtAdapter.loadFeedAd(slot, listener, null, customInfo, false);
        }
    }

    @Override
    public final void onSkip(String msg) {
    }

	@Override
	public final void onRewardAdReady(List<String> sequence, UnionRewardVideoAd ad) {
	}

	@Override
	public final boolean isDone() {
        return loaded;
	}

	@Override
	public final boolean shouldRetry(int code, String msg) {
        // Never asks for a retry, whatever the error code.
        return false;
	}

	@Override
	public final void release() {
	}
}
