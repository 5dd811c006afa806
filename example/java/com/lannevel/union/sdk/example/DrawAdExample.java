/*
 * Sets up one draw-ad load and shows the result. Ads are queued per network unit id, the ADX
 * setting ties slot id "draw-slot" to a waterfall naming those same unit ids, AdUnionTool.init
 * starts the SDKs, and only then does AdManager.loadDrawAd run. The listener takes the first ad,
 * puts its view in the activity, renders it and prints its waterfall fields, while onError prints
 * the code and message instead. Idling the main looper at the end lets callbacks posted there run
 * before the test returns.
 */
package com.lannevel.union.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.manager.AdManager;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's part, under Robolectric: queue ads on the stand-in networks, set the slot's waterfall,
 * start the SDK, load a draw ad and show it. Run with: mvn -B test -Dtest=DrawAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class DrawAdExample {
    @Test
    public void run() {
        // A created, started and resumed activity; AdUnionTool.init later casts its application
        // context to Application.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTAdNative.queue("tt-unit", new TTDrawFeedAd(activity, "Example tt ad", "A tt draw video", "查看详情",
                null, null, 3, 15));
        NativeUnifiedAD.queue("gdt-unit", new NativeUnifiedADData("Example gdt ad", null, null, false, 2, 15000));
        // The slot id here must equal the one set on the slot below, since AdManager looks the
        // waterfall up by slot id and copies it for each load.
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting(new AdSetting.Data(Collections.singletonList(
                new AdSetting.Data.As("draw-slot", new AdSetting.Data.As.Wf(Arrays.asList(
                        new AdSetting.Data.As.Wf.So("tt", "tt-unit", 1, 600000, "12.5"),
                        new AdSetting.Data.As.Wf.So("gdt", "gdt-unit", 2, 600000, "8.0"))))))));
        // Only gdt gets an app id, so getAppId("tt") returns null.
        AdUnionTool.init(activity, Collections.singletonMap("gdt", "gdt-app"));

        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId("draw-slot");
        slot.setAdCount(1);
        AdManager.getInstance().loadDrawAd(slot, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onAdLoaded(List<UnionDrawVideoAd> ads) {
                // Index 0 throws if an adapter passes an empty list; the count of 1 set above asks
                // each network for one ad.
                UnionDrawVideoAd ad = ads.get(0);
                ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                    @Override
                    public void onAdClick(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                activity.setContentView(ad.getDrawView());
                ad.render();
                System.out.println("source=" + ad.getSource() + " title=" + ad.getTitle() + " cpm=" + ad.getCpm()
                        + " wfSort=" + ad.getWfSort());
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("error " + code + ": " + msg);
            }
        });
        // Runs tasks queued on the main looper, so callbacks posted there fire before run()
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
