/*
 * Checks how a loaded draw video ad shows itself in a Robolectric activity: the views and labels
 * it builds for scenes 0 to 3, the order of callbacks a Recorder collects, and the tracking event
 * names logged under ADX_TRACK. Most tests load an ad with loadDraw, wire a fresh Recorder through
 * show, attach the view with setContentView and advance the main looper with idle so posted tasks,
 * countdown timers and animations run. Setting another content view detaches the ad's view and
 * acts as a pause, and attaching it again acts as a resume. Express, ks and adx ads are checked
 * against the same listener calls.
 */
package com.lannevel.union.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.banner.DrawAdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lannevel.union.sdk.manager.AdManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrawAdShowTest extends SdkTestBase {
    /**
     * Replaced on every call to show, so after a second show the assertions see only the latest
     * ad's calls, while events() still holds the log of every ad.
     */
    private Recorder recorder;

    /** Wires a recorder as the app does and returns the ad's view. */
    private View show(UnionDrawVideoAd ad) {
        recorder = new Recorder();
        ad.setInteractionListener(recorder);
        ad.setVideoListener(recorder);
        ad.setCustomItemClickListener(recorder);
        // Feed ads have called onRenderSuccess by the time this returns; express and adx ads only
        // do so once the looper runs.
        return ad.getDrawView();
    }

    /**
     * Throws if the id is missing from the view or names a view that is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void ttFeedShowsClicksReportsAndPreloadsTheNextAd() {
        UnionDrawVideoAd ad = loadDraw(ttAd("Title", 3, 15), 0);
        // loadDraw gave the ad a fresh slot id, which is read back here so the next ad can be
        // queued for the same slot.
        String slotId = ad.getAdInfo().reportInfo.get("slot_id");
        View view = show(ad);
        assertSame(view, recorder.rendered);
        assertEquals("Title", text(view, R.id.user_nick_name));
        assertEquals("desc ad", text(view, R.id.tv_desc));
        // The action text given to ttAd is shown with " >" appended.
        assertEquals("查看详情 >", text(view, R.id.btn_video_ad_action));
        // Queued before the view is attached, so the preload started while this ad is shown has an
        // ad to fetch; the final check shows that it was kept.
        TTAdNative.queue(slotId, ttAd("Next", 3, 15));
        activity.setContentView(view);
        idle(0);
        // Render arrives from getDrawView; show, video load and start follow only once the view is
        // attached and the looper runs.
        assertEquals(Arrays.asList("render", "show", "videoLoad", "start"), recorder.calls);
        assertEquals(Arrays.asList("show", "exposure"), events());
        view.findViewById(R.id.btn_video_ad_action).performClick();
        idle(0);
        assertEquals("click", recorder.calls.get(4));
        assertEquals("click", events().get(2));
        // A preload while a valid ad is kept does nothing; the kept one is handed out at once.
        TTAdNative.queue(slotId, ttAd("Third", 3, 15));
        AdManager.getInstance().preloadDrawAdWf(slot(slotId, 0));
        idle(0);
        Recorder next = new Recorder();
        AdManager.getInstance().loadDrawAd(slot(slotId, 0), next);
        assertEquals("Next", next.ads.get(0).getTitle());
    }

    @Test
    public void renderPlaysTheDetailEntranceAndCloseReturnsTheDetail() {
        UnionDrawVideoAd ad = loadDraw(ttAd("Title", 3, 60), 0);
        View view = show(ad);
        activity.setContentView(view);
        idle(0);
        // Starts the detail entrance, which hides the action button first.
        ad.render();
        View button = view.findViewById(R.id.btn_video_ad_action);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.GONE, button.getVisibility());
        // An idle here runs the animators to their end, so the tasks are run one at a time.
        long start = SystemClock.uptimeMillis();
        long shownAt = 0;
        long selectedAt = 0;
        // The 10000-task cap ends the loop if the card never appears; the times then stay 0 and
        // the asserts below fail instead of the test hanging.
        for (int i = 0; i < 10000 && card.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (shownAt == 0 && button.getVisibility() == View.VISIBLE) {
                shownAt = SystemClock.uptimeMillis() - start;
            }
            if (selectedAt == 0 && button.isSelected()) {
                selectedAt = SystemClock.uptimeMillis() - start;
            }
        }
        // Integer division accepts the button appearing 3000 to 3999 ms after render and turning
        // selected 5000 to 5999 ms after render.
        assertEquals(3, shownAt / 1000);
        assertEquals(5, selectedAt / 1000);
        // Lets the card's slide finish: the card rests at 0 while the detail panel sits 1000 px to
        // the left, and the close click swaps the two offsets.
        idle(0);
        assertEquals(0f, card.getTranslationX(), 0f);
        assertEquals(-1000f, view.findViewById(R.id.ll_ad_detail).getTranslationX(), 0f);
        view.findViewById(R.id.iv_close).performClick();
        idle(0);
        assertEquals(-1000f, card.getTranslationX(), 0f);
        assertEquals(0f, view.findViewById(R.id.ll_ad_detail).getTranslationX(), 0f);
    }

    @Test
    public void ttFeedScenesSetTheirLabels() {
        // Scene 1 with interaction type 3 shows the reward text, the countdown and the landing
        // label; scene 2 with type 4 shows the title, hides the countdown and uses the download
        // label.
        View one = show(loadDraw(ttAd("Title", 3, 15), 1));
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(one, R.id.tv_ad_desc));
        assertEquals(View.VISIBLE, visibility(one, R.id.ad_video_time));
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(one, R.id.ad_action));
        View two = show(loadDraw(ttAd("Title", 4, 15), 2));
        assertEquals("Title", text(two, R.id.tv_ad_desc));
        assertEquals(View.GONE, visibility(two, R.id.ad_video_time));
        assertEquals(activity.getString(R.string.feed_ad_action_download), text(two, R.id.ad_action));
        // Scene 3 keeps the info container hidden until some point between 3400 and 3600 ms after
        // the view is attached, and the two idles bracket that moment.
        View three = show(loadDraw(ttAd("Title", 3, 15), 3));
        assertEquals(View.GONE, visibility(three, R.id.adInfoContainer));
        activity.setContentView(three);
        idle(3400);
        assertEquals(View.GONE, visibility(three, R.id.adInfoContainer));
        idle(200);
        assertEquals(View.VISIBLE, visibility(three, R.id.adInfoContainer));
    }

    @Test
    public void gdtScenesSetTheirLabels() {
        // Scene 0 shows the detail card in place of the info container, with the app name and, for
        // an app ad, the download label.
        View zero = show(loadDraw(gdtAd("Title", "App", true, 15000), 0));
        assertEquals(View.VISIBLE, visibility(zero, R.id.rl_ad_detail_card));
        assertEquals(View.GONE, visibility(zero, R.id.adInfoContainer));
        assertEquals("App", text(zero, R.id.tv_app_name));
        assertEquals(activity.getString(R.string.feed_ad_action_download), text(zero, R.id.tv_video_ad_action));
        // Without an app name, the title fills that field.
        View noAppInfo = show(loadDraw(gdtAd("Title", null, false, 15000), 0));
        assertEquals("Title", text(noAppInfo, R.id.tv_app_name));
        View one = show(loadDraw(gdtAd("Title", null, false, 15000), 1));
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(one, R.id.tv_ad_desc));
        assertEquals(View.VISIBLE, visibility(one, R.id.ad_video_time));
        // Scene 2 puts the title in ad_title, drops the detail card and uses the landing label for
        // a non-app ad.
        View two = show(loadDraw(gdtAd("Title", null, false, 15000), 2));
        assertEquals("Title", text(two, R.id.ad_title));
        assertEquals(View.GONE, visibility(two, R.id.rl_ad_detail_card));
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(two, R.id.ad_action));
        View three = show(loadDraw(gdtAd("Title", null, false, 15000), 3));
        activity.setContentView(three);
        idle(3400);
        assertEquals(View.GONE, visibility(three, R.id.adInfoContainer));
        idle(200);
        assertEquals(View.VISIBLE, visibility(three, R.id.adInfoContainer));
        // These are only the last ad's calls, since show replaced the recorder.
        assertEquals(Arrays.asList("render", "show", "videoLoad", "start"), recorder.calls);
    }

    @Test
    public void expressKsAndAdxRenderThroughTheirSdks() {
        UnionAdSlot slot = slot("own", 0);
        UnionDrawVideoAdImpl express = new UnionDrawVideoAdImpl(new TTNativeExpressAd(activity, "App", 3, 15000),
                new DrawAdInfo(slot, "tt", null), slot);
        View view = show(express);
        // The express ad renders asynchronously: nothing reaches the recorder until the looper
        // runs.
        assertTrue(recorder.calls.isEmpty());
        idle(0);
        assertSame(view, recorder.rendered);
        activity.setContentView(view);
        idle(0);
        view.performClick();
        idle(0);
        assertEquals(Arrays.asList("render", "show", "videoLoad", "start", "click"), recorder.calls);
        assertEquals(Arrays.asList("show", "exposure", "click"), events());

        // The ks ad renders at once but reports no video load, unlike the tt and express ads.
        View ks = show(loadDraw(new KsDrawAd(15000), 0));
        assertEquals(Arrays.asList("render"), recorder.calls);
        activity.setContentView(ks);
        idle(0);
        ks.performClick();
        idle(0);
        assertEquals(Arrays.asList("render", "show", "start", "click"), recorder.calls);

        UnionDrawVideoAdImpl adx = new UnionDrawVideoAdImpl(new LiquidDrawVideoAd("adx-1", "Adx", 15),
                new DrawAdInfo(slot, "adx", null), slot);
        View adxView = show(adx);
        idle(0);
        assertSame(adxView, recorder.rendered);
        // Calling render on the adx ad posts the start of its video, which the ADX tag logs with
        // the ad id.
        adx.render();
        idle(0);
        assertEquals("startVideo adx-1", ShadowLog.getLogsForTag("ADX").get(0).msg);
    }

    /** Counts 10 s down, pauses at 7 s for 5 s, resumes from the ticks counted so far. */
    private void checkCountdown(UnionDrawVideoAd ad) {
        View view = show(ad);
        activity.setContentView(view);
        // After 3000 ms of a 10 s ad, the label reads 7s.
        idle(3000);
        assertEquals("7s", text(view, R.id.ad_video_time));
        // Detaching the view pauses the countdown: five more idle seconds leave the label
        // unchanged.
        activity.setContentView(new View(activity));
        idle(5000);
        assertEquals("7s", text(view, R.id.ad_video_time));
        activity.setContentView(view);
        // One second after the view is reattached, the label already reads 5s, two below the
        // paused 7s.
        idle(1000);
        assertEquals("5s", text(view, R.id.ad_video_time));
        // Seven more seconds run past the end of the 10 s video, so completion is reported to the
        // listener and tracked.
        idle(7000);
        assertTrue(recorder.calls.containsAll(Arrays.asList("start", "pause", "resume", "complete")));
        assertTrue(events().containsAll(Arrays.asList("play_duration", "video_complete")));
    }

    @Test
    public void videoEventsReachTheListenerAndTheSceneOneCountdown() {
        // Only the tt feed ad is checked for progress callbacks.
        checkCountdown(loadDraw(ttAd("Title", 3, 10), 1));
        assertTrue(recorder.calls.contains("progress"));
        checkCountdown(loadDraw(gdtAd("Title", null, false, 10000), 1));
        // recorder.rendered is the gdt ad's view, whose countdown ends at 0s.
        assertEquals("0s", text(recorder.rendered, R.id.ad_video_time));
        // Play, pause, resume, pause: each pause reports the play since the last start or resume.
        UnionAdSlot slot = slot("own", 0);
        // Clears earlier logs so that only the durations from the loop below are counted.
        ShadowLog.clear();
        for (UnionDrawVideoAd ad : Arrays.asList(loadDraw(ttAd("Title", 3, 10), 0),
                loadDraw(ttAd("Title", 3, 10), 2), loadDraw(gdtAd("Title", null, false, 10000), 2),
                loadDraw(new KsDrawAd(10000), 0),
                new UnionDrawVideoAdImpl(new TTNativeExpressAd(activity, "App", 3, 10000),
                        new DrawAdInfo(slot, "tt", null), slot))) {
            View view = show(ad);
            // Each ad goes through two cycles of attach, play 1000 ms and detach, so five ads give
            // the ten durations checked below.
            for (int i = 0; i < 2; i++) {
                activity.setContentView(view);
                idle(1000);
                activity.setContentView(new View(activity));
                idle(0);
            }
        }
        List<Long> durations = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADX_TRACK")) {
            if (item.msg.startsWith("play_duration")) {
                // Keeps the digits that follow duration= in the log message.
                durations.add(Long.parseLong(item.msg.replaceAll(".*duration=(\\d+).*", "$1")));
            }
        }
        assertEquals(10, durations.size());
        // The bound only rules out values far above the roughly 1000 ms each cycle plays; the list
        // is printed if the check fails.
        assertTrue(durations.toString(), Collections.max(durations) < 60000);
    }

    @Test
    public void videoErrorsAreToldAndReported() {
        // A zero-length video makes the ad report a video error right after render and show, at
        // index 2 of the new recorder.
        activity.setContentView(show(loadDraw(ttAd("Title", 3, 0), 2)));
        idle(0);
        assertEquals("videoError", recorder.calls.get(2));
        activity.setContentView(show(loadDraw(gdtAd("Title", null, false, 0), 2)));
        idle(0);
        assertEquals("videoError", recorder.calls.get(2));
        // events() spans both ads: show, exposure and error for each.
        assertEquals(Arrays.asList("show", "exposure", "error", "show", "exposure", "error"), events());
    }

    @Test
    public void appAdTitleAsksBeforeTheDownload() {
        // Type 4 marks an app ad, whose title click asks before downloading.
        View view = show(loadDraw(ttAd("App", 4, 60), 1));
        activity.setContentView(view);
        idle(0);
        view.findViewById(R.id.layoutTitle).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        view.findViewById(R.id.layoutAction).performClick();
        idle(0);
        // Indices 0 to 3 hold render, show, videoLoad and start; after them come the title click,
        // the confirmed download and its click, then the action click.
        assertEquals(Arrays.asList("title 4", "download", "click", "click"), recorder.calls.subList(4, 8));
        assertEquals(Arrays.asList("click", "download_start", "download_finish", "install_start", "click"),
                events().subList(2, 7));
        // A second title click logs title 4 at index 8, and the negative button reports cancel at
        // index 9.
        view.findViewById(R.id.layoutTitle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("cancel", recorder.calls.get(9));
        // Once the activity is finishing, a title click still reaches the listener but opens no
        // third dialog.
        activity.finish();
        view.findViewById(R.id.layoutTitle).performClick();
        assertEquals("title 4", recorder.calls.get(10));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void gdtAppAdStatusSetsTheActionLabels() {
        // The gdt title click passes type 2 to onTitleClick; after the confirmed download, the
        // action label shows the text for the app's new status.
        View view = show(loadDraw(gdtAd("App", "App", true, 60000), 2));
        activity.setContentView(view);
        idle(0);
        view.findViewById(R.id.layoutTitle).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Arrays.asList("title 2", "download", "click"), recorder.calls.subList(4, 7));
        assertEquals("安装", text(view, R.id.ad_action));
    }

    @Test
    public void infoGettersAndValidity() throws InterruptedException {
        UnionDrawVideoAd ad = loadDraw(gdtAd("Title", null, false, 15500), 2);
        assertEquals(ad.getAdInfo().reportInfo.get("unit_id"), ad.getId());
        assertEquals("Title", ad.getTitle());
        // 15500 ms is reported as 15.5 seconds.
        assertEquals(15.5, ad.getVideoDuration(), 0);
        assertEquals(0, ad.getProType());
        assertEquals("gdt", ad.source());
        assertEquals("gdt", ad.getSource());
        assertEquals("0", ad.getCacheTime());
        assertTrue(ad.isValid());
        // A validDuration of 0 keeps the ad valid, while 1 ms runs out during the 5 ms sleep.
        ad.getAdInfo().validDuration = 0;
        assertTrue(ad.isValid());
        ad.getAdInfo().validDuration = 1;
        Thread.sleep(5);
        assertFalse(ad.isValid());
        // With no ad info, the getters fall back to "0" for cpm, empty strings, pro type -1,
        // duration 0, no source and validity true.
        UnionDrawVideoAd bare = new UnionDrawVideoAdImpl(new KsDrawAd(0), null, 0, null);
        assertEquals(Arrays.asList("0", "", "", ""), Arrays.asList(bare.getCpm(), bare.getWfSort(), bare.getTitle(),
                bare.getId()));
        assertEquals(-1, bare.getProType());
        assertEquals(0, bare.getVideoDuration(), 0);
        assertNull(bare.source());
        assertTrue(bare.isValid());
    }

    @Test
    public void resumeDestroyAndRelease() {
        UnionDrawVideoAd gdt = loadDraw(gdtAd("Title", null, false, 60000), 1);
        View gdtView = show(gdt);
        activity.setContentView(gdtView);
        idle(0);
        // Detaching pauses the ad before resume() is called.
        activity.setContentView(new View(activity));
        idle(0);
        gdt.resume();
        idle(0);
        assertEquals("resume", recorder.calls.get(recorder.calls.size() - 1));
        // After destroy, a click on the action no longer reaches the listener.
        gdt.destroy();
        gdtView.findViewById(R.id.layoutAction).performClick();
        idle(0);
        assertEquals("resume", recorder.calls.get(recorder.calls.size() - 1));
        // After release, getDrawView returns null and a minute of idle brings no more calls.
        gdt.release();
        assertNull(gdt.getDrawView());
        idle(60000);
        assertEquals("resume", recorder.calls.get(recorder.calls.size() - 1));

        UnionDrawVideoAd tt = loadDraw(ttAd("Title", 3, 60), 0);
        View ttView = show(tt);
        // Destroyed before it is attached, the tt ad reports only its render, even when its action
        // is clicked.
        tt.destroy();
        ttView.findViewById(R.id.btn_video_ad_action).performClick();
        idle(0);
        assertEquals(Collections.singletonList("render"), recorder.calls);

        UnionDrawVideoAd late = loadDraw(ttAd("Title", 3, 60), 3);
        View lateView = show(late);
        // Released before it is attached, the scene 3 ad never reveals its info container and
        // never calls the listener.
        late.release();
        activity.setContentView(lateView);
        idle(4000);
        assertEquals(View.GONE, visibility(lateView, R.id.adInfoContainer));
        assertEquals(Collections.singletonList("render"), recorder.calls);

        // A release during the detail entrance, or inside the close slide, throws nothing later.
        UnionDrawVideoAd entrance = loadDraw(ttAd("Title", 3, 60), 0);
        activity.setContentView(show(entrance));
        entrance.render();
        long start = SystemClock.uptimeMillis();
        // Runs tasks one at a time until a second of uptime passes, so the release lands before
        // the button's 3 s appearance.
        for (int i = 0; i < 10000 && SystemClock.uptimeMillis() - start < 1000; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        entrance.release();
        idle(7000);
        UnionDrawVideoAd closed = loadDraw(ttAd("Title", 3, 60), 0);
        activity.setContentView(show(closed));
        idle(0);
        activity.findViewById(R.id.iv_close).performClick();
        // Released straight after the close click, while the slide is still running.
        closed.release();
        idle(1000);
        // A release before the adx video's posted start runs throws nothing either.
        UnionDrawVideoAdImpl adx = new UnionDrawVideoAdImpl(new LiquidDrawVideoAd("adx-1", "Adx", 15),
                new DrawAdInfo(slot("own", 0), "adx", null), slot("own", 0));
        adx.render();
        adx.release();
        idle(0);
    }
}
