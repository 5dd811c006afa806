/*
 * Gives the Robolectric tests a freshly started SDK and a resumed activity before each test, plus
 * helpers that build fake network ads, set a one-slot ADX waterfall, queue an ad for it and load
 * it through AdManager. The fake network classes hand out what was queued for a unit id, so a test
 * chooses each result by queuing. Callbacks land in a Recorder as short names and tracking events
 * are read back from the ADX_TRACK log, so tests can compare both as lists.
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;

import com.lannevel.union.sdk.manager.AdManager;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Starts the SDK before each test, as the app does, and records what reaches the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Built and set up in startSdk, which resumes it and lets the SDK record it as the current
     * activity.
     */
    protected Activity activity;

    @Before
    public void startSdk() {
        // Runs before every test with a single app id, for gdt.
        AdUnionTool.init(RuntimeEnvironment.getApplication(), Collections.singletonMap("gdt", "gdt-app"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Static, so slot ids keep counting across tests and each loadDraw call gets a slot that no
     * earlier ad used.
     */
    private static int slots;

    /**
     * In the scene tests, interactionType 3 shows the landing label and 4 the download one;
     * seconds is the video length, and 0 makes the ad report a video error.
     */
    protected static TTDrawFeedAd ttAd(String title, int interactionType, double seconds) {
        return new TTDrawFeedAd(RuntimeEnvironment.getApplication(), title, "desc", "查看详情", null, null,
                interactionType, seconds);
    }

    /**
     * ms is the video length in milliseconds; appAd marks an app ad whose title click leads to a
     * download.
     */
    protected static NativeUnifiedADData gdtAd(String title, String appName, boolean appAd, int ms) {
        return new NativeUnifiedADData(title, null, appName, appAd, 2, ms);
    }

    /** Loads one draw ad of the network through AdManager, from a slot of its own. */
    protected static UnionDrawVideoAd loadDraw(Object networkAd, int scene) {
        // Pre-increment makes the first id slot1.
        String id = "slot" + (++slots);
        if (networkAd instanceof TTDrawFeedAd) {
            waterfall(id, "tt", id);
            TTAdNative.queue(id, (TTDrawFeedAd) networkAd);
        } else if (networkAd instanceof NativeUnifiedADData) {
            waterfall(id, "gdt", id);
            NativeUnifiedAD.queue(id, (NativeUnifiedADData) networkAd);
        } else {
            // Any other object is treated as a ks ad, so a different type fails the cast.
            waterfall(id, "ks", id);
            KsLoadManager.queue(id, (KsDrawAd) networkAd);
        }
        Recorder recorder = new Recorder();
        AdManager.getInstance().loadDrawAd(slot(id, scene), recorder);
        // Runs the posted load; get(0) throws if the network filled nothing.
        idle(0);
        return recorder.ads.get(0);
    }

    /** Sets the ADX waterfall of one slot: network, unit id pairs, in order. */
    protected static void waterfall(String slotId, String... entries) {
        List<So> so = new ArrayList<>();
        // Entries come in pairs, so an odd count throws on the missing unit id. For ("tt", "a",
        // "gdt", "b"), i = 0 gives sort 1 with cpm1 and i = 2 gives sort 2 with cpm2, both valid
        // for 600000 ms.
        for (int i = 0; i < entries.length; i += 2) {
            so.add(new So(entries[i], entries[i + 1], i / 2 + 1, 600000, "cpm" + (i / 2 + 1)));
        }
        // Wraps the list as the waterfall of this one slot id.
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting(new AdSetting.Data(Arrays.asList(
                new AdSetting.Data.As(slotId, new AdSetting.Data.As.Wf(so))))));
    }

    protected static UnionAdSlot slot(String slotId, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setScene(scene);
        return slot;
    }

    protected static void idle(long ms) {
        // Advances the fake clock by ms and runs every task due by then; idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The events that the ADX tracker got, by name. */
    protected static List<String> events() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADX_TRACK")) {
            // Keeps the first space-separated word of each message.
            names.add(item.msg.split(" ")[0]);
        }
        return names;
    }

    /**
     * Appends a short name for each callback so tests can assert the exact order; loaded ads are
     * kept in ads and the last rendered view in rendered.
     */
    protected static class Recorder implements UnionDrawVideoAd.UnionDrawVideoAdListener,
            UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
            UnionDrawVideoAd.CustomItemClickListener {
        public final List<String> calls = new ArrayList<>();
        public final List<UnionDrawVideoAd> ads = new ArrayList<>();
        public View rendered;

        @Override
        public void onAdLoaded(List<UnionDrawVideoAd> loaded) {
            ads.addAll(loaded);
            calls.add("loaded");
        }

        @Override
        public void onError(int code, String msg) {
            calls.add("error " + code);
        }

        @Override
        public void onAdClick(View view, int type) {
            calls.add("click");
        }

        @Override
        public void onAdShow(View view, int type) {
            calls.add("show");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            calls.add("renderFail");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            rendered = view;
            calls.add("render");
        }

        @Override
        public void onVideoLoad() {
            calls.add("videoLoad");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            calls.add("videoError");
        }

        @Override
        public void onVideoAdStartPlay() {
            calls.add("start");
        }

        @Override
        public void onVideoAdPaused() {
            calls.add("pause");
        }

        @Override
        public void onVideoAdContinuePlay() {
            calls.add("resume");
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            calls.add("progress");
        }

        @Override
        public void onVideoAdComplete() {
            calls.add("complete");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onDownload() {
            calls.add("download");
        }

        @Override
        public void onTitleClick(int type) {
            // The click type is appended so tests can check the type each ad passes.
            calls.add("title " + type);
        }
    }
}
