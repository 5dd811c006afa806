/*
 * Checks that SDK start-up keeps the application context, the network app ids and the resumed
 * activity, and that draw and feed loading walk the ADX waterfall the base class sets up. Draw
 * loads try each waterfall entry in order, skip entries whose network has nothing queued and
 * report results only after the main looper runs. Direct dispatch and feed loading are checked
 * against the same queued network ads.
 */
package com.lannevel.union.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.SspFeedAd;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.loader.DrawAdLoader;
import com.lannevel.union.sdk.loader.FeedAdLoader;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadingTest extends SdkTestBase {
    @Test
    public void startKeepsContextAppIdsAndTheActivityLastResumed() {
        // Both tools keep the application passed to init in SdkTestBase.
        assertSame(RuntimeEnvironment.getApplication(), AdUnionTool.getAdTool().getContext());
        assertSame(RuntimeEnvironment.getApplication(), AdTool.getAdTool().getContext());
        assertEquals("gdt-app", AdUnionTool.getAdTool().getAppId("gdt"));
        assertSame(activity, UnionActivityUtils.getInstance().getCurrentActivity());
        // setup resumes the new activity, so it replaces the one recorded before.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(second, UnionActivityUtils.getInstance().getCurrentActivity());
    }

    @Test
    public void waterfallHeadIsAskedOnTheMainLooper() {
        waterfall("w1", "tt", "w1-tt", "gdt", "w1-gdt");
        TTAdNative.queue("w1-tt", ttAd("tt ad", 3, 15));
        Recorder recorder = new Recorder();
        AdManager.getInstance().loadDrawAd(slot("w1", 0), recorder);
        // Nothing is delivered synchronously; the waterfall head is asked from a posted task.
        assertTrue(recorder.calls.isEmpty());
        idle(0);
        assertEquals(Arrays.asList("loaded"), recorder.calls);
        UnionDrawVideoAd ad = recorder.ads.get(0);
        assertTrue(ad instanceof UnionDrawVideoAdImpl);
        assertEquals("tt ad", ad.getTitle());
        // Cpm, sort and valid duration come from the first waterfall entry: cpm1, 1 and 600000.
        assertEquals("cpm1", ad.getCpm());
        assertEquals("1", ad.getWfSort());
        assertEquals(600000, ad.getAdInfo().validDuration);
    }

    @Test
    public void noFillPassesToTheNextEntryAndAllFailingReachesTheListener() {
        // Nothing is queued for the gdt unit, so that entry gives no fill and the ks entry, second
        // in the list, supplies the ad.
        waterfall("w2", "gdt", "w2-gdt", "ks", "w2-ks");
        KsLoadManager.queue("w2-ks", new KsDrawAd(15000));
        Recorder recorder = new Recorder();
        AdManager.getInstance().loadDrawAd(slot("w2", 0), recorder);
        idle(0);
        UnionDrawVideoAd ad = recorder.ads.get(0);
        assertEquals("ks", ad.getSource());
        assertEquals("cpm2", ad.getCpm());
        assertEquals("2", ad.getWfSort());
        // The ADX list is copied for each run: the second run walks both entries again.
        Recorder failed = new Recorder();
        // The gdt entry fails again and the ks queue is now empty, so the listener gets error
        // 40003.
        AdManager.getInstance().loadDrawAd(slot("w2", 0), failed);
        idle(0);
        assertEquals(Arrays.asList("error 40003"), failed.calls);
    }

    @Test
    public void loaderIsDoneOnceItsListIsUsedUp() {
        waterfall("w3", "gdt", "w3-gdt");
        // Built on a copy of the slot's waterfall, which holds a single gdt entry.
        DrawAdLoader loader = new DrawAdLoader(slot("w3", 0),
                new ArrayList<>(AdTool.getAdTool().getAdxManager().getWaterfall("w3")), new Recorder());
        assertFalse(loader.isDone());
        // With nothing queued for gdt, the one entry is used up and the loader is done without the
        // looper running.
        loader.loadAd("");
        assertTrue(loader.isDone());
    }

    @Test
    public void directDispatchTakesTheUnitIdFromTheAdxSettings() {
        waterfall("d1", "gdt", "d1-gdt", "ks", "d1-ks", "tt", "d1-tt");
        NativeUnifiedAD.queue("d1-gdt", gdtAd("gdt ad", null, false, 15000));
        KsLoadManager.queue("d1-ks", new KsDrawAd(15000));
        TTAdNative.queue("d1-tt", ttAd("tt ad", 3, 15));
        Recorder recorder = new Recorder();
        for (String adId : new String[] {"__sdk__gdt", "__sdk__ks", "__sdk__tt"}) {
            // There is no waterfall list here: each __sdk__-prefixed id names a network, and the
            // unit id is looked up in the slot's ADX settings.
            new DrawAdLoader(slot("d1", 0), null, recorder).dispatchAd(adId, "token");
        }
        idle(0);
        List<String> sources = new ArrayList<>();
        for (UnionDrawVideoAd ad : recorder.ads) {
            sources.add(ad.getSource() + " " + ad.getAdInfo().id);
        }
        // Results arrive in dispatch order, each with its network's unit id.
        assertEquals(Arrays.asList("gdt d1-gdt", "ks d1-ks", "tt d1-tt"), sources);
    }

    @Test
    public void feedFallsBackOnceToTheOtherNetwork() {
        waterfall("f1", "gdt", "f1-gdt", "tt", "f1-tt", "ssp", "f1-ssp");
        NativeUnifiedAD.queue("f1-gdt", gdtAd("gdt feed", null, false, 0));
        NativeUnifiedAD.queue("f1-gdt", gdtAd("gdt feed 2", null, false, 0));
        NativeExpressAD.queue("f1-gdt", gdtAd("gdt template", null, false, 0));
        TTAdNative.queue("f1-tt", new TTFeedAd(activity, "tt feed", "", "", null, null, 3, 0));
        SspFeedAd.queue("f1-ssp", new SspFeedAd("ssp feed"));
        final List<String> got = new ArrayList<>();
        UnionFeedAd.UnionFeedAdListener listener = new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onAdLoaded(List<UnionFeedAd> ads) {
                got.add(ads.size() + " " + ads.get(0).getSource() + " " + ads.get(0).getTitle());
            }

            @Override
            public void onError(int code, String msg) {
                got.add("error " + code);
            }
        };
        UnionAdSlot slot = slot("f1", 0);
        // Asks for five ads, yet each successful result below carries one.
        slot.setAdCount(5);
        FeedAdLoader loader = new FeedAdLoader(slot, listener);
        assertFalse(loader.isDone());
        loader.loadAd("tt");
        // The loader is done right after its single fallback attempt starts.
        assertTrue(loader.isDone());
        UnionAdSlot typeOne = slot("f1", 0);
        // Slot type 1 changes the request; the template ad is queued only on NativeExpressAD.
        typeOne.setSlotType(1);
        new FeedAdLoader(typeOne, listener).loadAd("tt");
        new FeedAdLoader(slot("f1", 0), listener).loadAd("gdt");
        // Direct dispatch to ssp takes the ssp feed ad.
        new FeedAdLoader(slot("f1", 0), listener).dispatchAd("__sdk__ssp", "info");
        new FeedAdLoader(slot("f1", 0), listener).loadAd("gdt");
        idle(0);
        // Each loader reports once: four results with one ad each, then a final error 20001.
        assertEquals(Arrays.asList("1 gdt gdt feed", "1 gdt gdt template", "1 tt tt feed", "1 ssp ssp feed",
                "error 20001"), got);
    }
}
