/*
 * Runs a waterfall of draw video ad sources. Each loadAd call takes the first remaining settings
 * entry and copies its position, valid time and cpm onto the shared slot. It then removes that
 * entry and, on the main thread, hands the slot to the adapter named by the entry's id, passing
 * this loader so the adapter can call back into it. isDone reports when no entries remain.
 * dispatchAd skips the waterfall and loads directly from a network chosen by an "__sdk__" id, with
 * no loader passed.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class DrawAdLoader implements AdLoader {
    UnionAdSlot slot;
    UnionDrawVideoAd.UnionDrawVideoAdListener listener;
    boolean ready;
    /**
     * Waterfall entries in the order they are tried. The constructor keeps the caller's list
     * rather than a copy, so it is shortened in place as entries are used.
     */
    private List<AdSetting.Data.As.Wf.So> settings;
    private Handler mainHandler;

    public DrawAdLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> settings,
            UnionDrawVideoAd.UnionDrawVideoAdListener adListener) {
        this.slot = slot;
        listener = adListener;
        this.settings = settings;
        // Nothing in this class changes ready; it is forwarded as-is to each adapter call in
        // loadAd.
        ready = true;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onData(Object adData) {
    }

    @Override
    public final void loadAd(final String adId) {
        // With nothing left to try, the call does nothing, matching isDone returning true.
        if (slot == null || listener == null || settings == null || settings.size() == 0) {
            return;
        }
        BLogger.d("UAD_LOG", "draw瀑布流串行请求列表长度： " + settings.size());
        final String id = settings.get(0).getId();
        final String si = settings.get(0).getSi();
        BLogger.d("UAD_LOG", "瀑布流draw广告位 " + si + " 用 " + id + " 补余");
        slot.setWf_sort(settings.get(0).getPos() + "");
        slot.setWf_switch("1");
        slot.setValid_time(settings.get(0).getVt());
        slot.setCpm(settings.get(0).getCpm());
        // Removing the used head lets the next loadAd call reach the next entry. With three
        // entries, the third call takes the last one, and isDone then returns true.
        settings.remove(0);
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // id and si are captured as locals because the head entry is already removed. The unit id
        // is only written to the slot when the runnable runs.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                slot.setUnitId(si);
                // An id other than these three loads nothing.
                if ("gdt".equals(id)) {
                    GdtAdapter.loadDrawAd(slot, DrawAdLoader.this, listener, adId, ready);
                } else if ("tt".equals(id)) {
                    TtAdapter.loadDrawAd(slot, DrawAdLoader.this, listener, adId, ready);
                } else if ("ks".equals(id)) {
                    // Unlike the other two branches, this one passes an empty string instead of
                    // adId.
                    KsAdapter.loadDrawAd(slot, DrawAdLoader.this, listener, "", ready);
                }
            }
        });
    }

    @Override
    public final void dispatchAd(final String adId, String token) {
        if (slot == null || listener == null) {
            return;
        }
        BLogger.d("UAD_LOG", "draw广告位 " + slot.getSlotId() + " 用 " + adId + " 补余");
        // Any id other than the two "__sdk__" ones falls to the tt branch, and only that branch
        // forwards token.
        if ("__sdk__gdt".equals(adId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            // A null loader means the adapter has no loader to report back to.
            GdtAdapter.loadDrawAd(slot, null, listener, "", true);
        } else if ("__sdk__ks".equals(adId)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
            KsAdapter.loadDrawAd(slot, null, listener, "", true);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TtAdapter.loadDrawAd(slot, null, listener, token, true);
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
        // Done when there is nothing to load with or no entries remain.
        if (slot == null || listener == null || settings == null || settings.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean shouldRetry(int code, String msg) {
        return false;
    }

    @Override
    public final void release() {
    }
}
