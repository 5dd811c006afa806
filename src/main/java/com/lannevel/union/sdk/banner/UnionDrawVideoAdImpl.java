/*
 * Adapts one draw-video ad to the UnionDrawVideoAd interface, holding it as one of five SDK ad
 * objects and tagging it with a source string chosen by the constructor. setInteractionListener
 * builds the view, either by inflating a layout for a TTDrawFeedAd or NativeUnifiedADData or by
 * asking the SDK to render. It also wires each SDK callback to the caller's listeners, to
 * AdEventReporter and to AdManager's preload. render then starts the adx video, or replays the
 * feed layout's detail animation using views that setInteractionListener created, so that call has
 * to come first. Playback callbacks share playStartTime for duration reports and a static
 * countdown fed by remainingTime for the scene 1 time label, and release cancels timers and drops
 * views and listeners.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AdDownloadHelper;
import com.lannevel.union.sdk.manager.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Most calls branch on sourceType and then null-check either the matching ad object or adInfo,
 * falling back to a default such as a null view, an empty string or zero when that check fails.
 * All five constructors stamp createTime, and each sets just one of the five ad fields, so the
 * branches never compete.
 */
public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    // Countdown of the reward label, shared by all instances.
    static CountDownTimer videoTimer;
    /**
     * Views of the full custom layout built for a TTDrawFeedAd outside scenes 1, 2 and 3. render
     * animates them and release clears the field, which is why the delayed runnables and animation
     * listeners test it for null before touching any view.
     */
    DrawVideoAdViewHolder feedViewHolder;
    /**
     * Views of the NativeUnifiedADData layout, set by createGdtView. Its countdown ticks and
     * status callbacks reach it inside try blocks, because release may have cleared it while SDK
     * callbacks are still arriving.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    /**
     * Read only by the KsDrawAd countdown ticks, whose label writes sit inside try blocks so that
     * a failed write does not stop the count.
     */
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Views of the compact TTDrawFeedAd layout used in scenes 1, 2 and 3, including the time label
     * that the feed countdown writes to.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Receives onTitleClick, onCancel and onDownload from the title tap and the download confirm
     * dialog; each call site skips a null listener.
     */
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
    /**
     * Set once by setInteractionListener and read by every render, show, click and error callback
     * when that callback fires.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    /**
     * Callbacks read this field when they fire and skip a null, so it can be set before or after
     * the view is built.
     */
    UnionDrawVideoAd.VideoListener videoListener;
    /**
     * View built by setInteractionListener for the TTDrawFeedAd and NativeUnifiedADData sources;
     * getDrawView returns it for those two, so it is null until that call and again after release.
     */
    private View drawView;
    /**
     * Milliseconds left on the scene 1 countdown. A scene 1 start sets it from
     * adInfo.videoDuration, each tick takes 1000 off and a resume rebuilds the timer from it. It
     * becomes positive only in those start branches, so resumes in other scenes start no
     * countdown.
     */
    long remainingTime;
    /**
     * At most one of these five ad objects is set, by the constructor of matching type; sourceType
     * names the family, and ttFeedAd versus ttExpressAd tells the two "tt" kinds apart.
     */
    private LiquidDrawVideoAd adxDrawAd;
    private KsDrawAd ksDrawAd;
    private NativeUnifiedADData gdtAdData;
    private TTDrawFeedAd ttFeedAd;
    private TTNativeExpressAd ttExpressAd;
    /**
     * Start of the current play, from a start or a resume, in epoch milliseconds. It is 0 when
     * neither has been seen since the last pause.
     */
    long playStartTime = 0;
    /**
     * Wall-clock creation time in milliseconds; isValid and getCacheTime both measure the ad's age
     * from it.
     */
    private long createTime = 0;
    /**
     * Animator loaded by render for the feed layout, kept so that a repeated render or a release
     * can cancel the one still running.
     */
    private Animator detailAnimator;
    /**
     * Carries the report data, duration, id, title and similar values. Every report passes it, and
     * because callbacks read this field when they fire, an object given to setAdInfo later is the
     * one they use.
     */
    DrawAdInfo adInfo;
    /**
     * One of "ks", "gdt", "tt" or "adx", fixed by the constructor and compared case-insensitively
     * everywhere; getSource returns it unchanged.
     */
    private String sourceType;
    /**
     * Selects layout and behaviour: in createGdtView scene 0 shows the detail card, scene 1 turns
     * on the time label and reward text, and scene 3 hides the info block until a delayed
     * slide-in. For a TTDrawFeedAd any value other than 1, 2 and 3 selects the full custom layout.
     * Only the KsDrawAd, NativeUnifiedADData and TTDrawFeedAd constructors set it.
     */
    int scene;
    /**
     * Passed to AdManager.preloadDrawAdWf on every exposure callback, whichever source fired it.
     */
    UnionAdSlot adSlot;

    /**
     * KsDrawAd source; unlike the TTDrawFeedAd constructor, scene comes from the caller rather
     * than from the slot.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ksDrawAd, DrawAdInfo drawAdInfo, int scene, UnionAdSlot unionAdSlot) {
        this.sourceType = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = drawAdInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * NativeUnifiedADData source; no view exists until setInteractionListener calls createGdtView.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData nativeUnifiedADData, DrawAdInfo drawAdInfo, int scene, UnionAdSlot unionAdSlot) {
        this.sourceType = "gdt";
        this.gdtAdData = nativeUnifiedADData;
        this.adInfo = drawAdInfo;
        this.scene = scene;
        this.adSlot = unionAdSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * TTDrawFeedAd source. scene is read from the slot, so unionAdSlot must not be null for this
     * constructor, while the other constructors only store it.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd tTDrawFeedAd, DrawAdInfo drawAdInfo, UnionAdSlot unionAdSlot) {
        this.sourceType = "tt";
        this.ttFeedAd = tTDrawFeedAd;
        this.adInfo = drawAdInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
        this.scene = unionAdSlot.getScene();
    }

    /**
     * TTNativeExpressAd source. scene stays 0, which no code path for this ad reads; its view
     * comes from the SDK through getExpressAdView.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd tTNativeExpressAd, DrawAdInfo drawAdInfo, UnionAdSlot unionAdSlot) {
        this.sourceType = "tt";
        this.ttExpressAd = tTNativeExpressAd;
        this.adInfo = drawAdInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * LiquidDrawVideoAd source; scene stays 0 and both the view and playback are handled by the ad
     * object.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd liquidDrawVideoAd, DrawAdInfo drawAdInfo, UnionAdSlot unionAdSlot) {
        this.sourceType = "adx";
        this.adxDrawAd = liquidDrawVideoAd;
        this.adInfo = drawAdInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = unionAdSlot;
    }

    /**
     * Converts dp to pixels by screen density, with the added 0.5 rounding half up before the cast
     * truncates. At density 2.625, 28 dp gives 73.5 + 0.5 = 74 and 16 dp gives 42.0 + 0.5, cast to
     * 42.
     */
    private static int dipToPx(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Inflates the NativeUnifiedADData layout, fills it by scene, binds it to the SDK and attaches
     * the media and event listeners; it returns null only for null data. The text and binding
     * steps sit in a try that swallows any exception, so a failure there still returns the
     * inflated view with both listeners attached afterwards.
     */
    private View createGdtView(final NativeUnifiedADData nativeUnifiedADData) {
        String appName;
        if (nativeUnifiedADData == null) {
            return null;
        }
        // The context comes from AdUnionTool rather than an activity; it is used for inflation,
        // string lookups, image loading and the confirm dialog.
        final Context context = AdUnionTool.getAdTool().getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        this.gdtViewHolder = new GDTDrawVideoAdViewHolder(inflate);
        try {
            // Scene 3 starts with the info block hidden so that onADExposed can slide it in later;
            // scene 0 hides it again further down in favour of the detail card.
            if (this.scene == 3) {
                this.gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (this.scene == 1) {
                this.gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                // The time label shows only when a positive duration exists to count from, the
                // same test onVideoStart uses before starting the timer, so the label never
                // appears without a countdown behind it.
                if (this.adInfo == null || this.adInfo.videoDuration <= 0.0) {
                    this.gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                } else {
                    this.gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                }
                this.gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                this.gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                this.gdtViewHolder.tv_ad_desc.setText(nativeUnifiedADData.getTitle());
            }
            List<View> clickViews = new ArrayList<>();
            List<View> customClickViews = new ArrayList<>();
            // Scene 0 swaps the info block for the detail card, filled with app name, description,
            // action text and icon, and given its own close button.
            if (this.scene == 0) {
                this.gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                this.gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                // The app name falls back from the SDK's app info to adInfo.appName when the SDK
                // gives none or an empty string; with neither present the name stays empty.
                if (nativeUnifiedADData.getAppMiitInfo() != null) {
                    appName = nativeUnifiedADData.getAppMiitInfo().getAppName();
                } else {
                    appName = "";
                }
                if (TextUtils.isEmpty(appName) && this.adInfo != null) {
                    appName = this.adInfo.appName;
                }
                this.gdtViewHolder.tv_app_name.setText(appName);
                this.gdtViewHolder.tv_app_desc.setText(nativeUnifiedADData.getTitle());
                this.gdtViewHolder.tv_video_ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // The icon goes into the custom click list and the action text into the click
                // list; both lists are handed to bindAdToView at the end of the try.
                customClickViews.add(this.gdtViewHolder.iv_app_icon);
                clickViews.add(this.gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(nativeUnifiedADData.getIconUrl()).into(this.gdtViewHolder.iv_app_icon);
                // Close only hides the card; it neither unbinds the ad nor stops the video.
                this.gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        UnionDrawVideoAdImpl.this.gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                this.gdtViewHolder.ad_title.setText(nativeUnifiedADData.getTitle());
                this.gdtViewHolder.ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // Copies the icon URL into adInfo, the object the download confirm dialog below is
                // given.
                this.adInfo.iconUrl = nativeUnifiedADData.getIconUrl();
                // Non-app ads hand a title tap to the SDK as a custom click; app ads open a
                // confirm dialog first instead.
                if (!nativeUnifiedADData.isAppAd()) {
                    customClickViews.add(this.gdtViewHolder.layoutTitle);
                } else {
                    this.gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Choosing download in the dialog clicks layoutAction
                            // programmatically. layoutAction is in the click list, so the SDK sees
                            // an ordinary action click, and the caller then hears onDownload.
                            Dialog showDownloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public final void onCancel() {
                                    if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                        UnionDrawVideoAdImpl.this.customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public final void onDownload() {
                                    UnionDrawVideoAdImpl.this.gdtViewHolder.layoutAction.performClick();
                                    if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                        UnionDrawVideoAdImpl.this.customItemClickListener.onDownload();
                                    }
                                }
                            }, UnionDrawVideoAdImpl.this.adInfo);
                            // onTitleClick fires on every title tap, before and regardless of
                            // whether the dialog is then shown.
                            if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                UnionDrawVideoAdImpl.this.customItemClickListener.onTitleClick(nativeUnifiedADData.getAdPatternType());
                            }
                            // The dialog is shown only while the current activity exists and is
                            // neither destroyed nor finishing, since showing a dialog over a dead
                            // window fails.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                showDownloadSureDialog.show();
                            }
                        }
                    });
                }
                clickViews.add(this.gdtViewHolder.layoutAction);
            }
            nativeUnifiedADData.bindAdToView(context, this.gdtViewHolder.layout_container_ad, null, clickViews, customClickViews);
        } catch (Exception unused) {
        }
        // Only pattern type 2 gets a media view. For other types no play, pause or completion
        // callbacks are set here, so no duration, completion or countdown is tracked for them.
        if (nativeUnifiedADData.getAdPatternType() == 2) {
            // Autoplay policy 1, sound on in the feed, muted on the detail page and no progress
            // bar.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            nativeUnifiedADData.bindMediaView(this.gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public final void onVideoClicked() {
                }

                @Override
                public final void onVideoCompleted() {
                    // Completion writes "0s" to the label directly instead of relying on the
                    // countdown, which may not have reached zero.
                    AdEventReporter.reportVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                    if (UnionDrawVideoAdImpl.this.gdtViewHolder != null) {
                        UnionDrawVideoAdImpl.this.gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public final void onVideoError(AdError adError) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // Errors go out under the fixed code 60009 with "code:message" text; code 12
                    // with message x gives "12:x".
                    AdEventReporter.reportError(UnionDrawVideoAdImpl.this.adInfo.reportInfo, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public final void onVideoInit() {
                }

                @Override
                public final void onVideoLoaded(int i) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                    }
                }

                @Override
                public final void onVideoLoading() {
                }

                @Override
                public final void onVideoPause() {
                    // Duration is measured from the last start or resume. playStartTime goes back
                    // to 0 so each play is counted once; a pause with no start or resume before it
                    // measures from 0.
                    AdEventReporter.reportPlayDuration(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0L;
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                    // Pause only cancels the timer and leaves remainingTime holding what was left,
                    // which onVideoResume builds the next timer from.
                    BLogger.d("UAD_LOG", "onVideoPause");
                    if (UnionDrawVideoAdImpl.videoTimer != null) {
                        UnionDrawVideoAdImpl.videoTimer.cancel();
                    }
                }

                @Override
                public final void onVideoReady() {
                }

                @Override
                public final void onVideoResume() {
                    // Resume restarts play timing. If a scene 1 countdown was running, the static
                    // timer is cancelled and nulled first, so at most one countdown runs even
                    // across instances, then rebuilt from remainingTime.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoResume");
                    if (UnionDrawVideoAdImpl.videoTimer != null) {
                        UnionDrawVideoAdImpl.videoTimer.cancel();
                        UnionDrawVideoAdImpl.videoTimer = null;
                    }
                    // remainingTime is 0 unless a scene 1 start set it, so a resume in any other
                    // scene starts no countdown here.
                    if (UnionDrawVideoAdImpl.this.remainingTime > 0) {
                        UnionDrawVideoAdImpl.videoTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.remainingTime, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long millisUntilFinished) {
                                try {
                                    UnionDrawVideoAdImpl.this.remainingTime -= 1000;
                                    UnionDrawVideoAdImpl.this.gdtViewHolder.ad_video_time.setText((millisUntilFinished < 0 ? 0 : millisUntilFinished / 1000) + "s");
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }
                        };
                        UnionDrawVideoAdImpl.videoTimer.start();
                    }
                }

                @Override
                public final void onVideoStart() {
                    // Every start, a replay included, restamps playStartTime and, in scene 1 with
                    // a positive duration, resets the countdown to the full length, discarding any
                    // earlier remainder.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                    if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.adInfo.videoDuration > 0.0) {
                        if (UnionDrawVideoAdImpl.videoTimer != null) {
                            UnionDrawVideoAdImpl.videoTimer.cancel();
                            UnionDrawVideoAdImpl.videoTimer = null;
                        }
                        // The double duration is truncated to whole milliseconds, so 15000.9
                        // becomes 15000, and it is used directly as the timer length, which makes
                        // videoDuration a millisecond value here.
                        UnionDrawVideoAdImpl.this.remainingTime = (long) UnionDrawVideoAdImpl.this.adInfo.videoDuration;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        UnionDrawVideoAdImpl.videoTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.remainingTime, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long millisUntilFinished) {
                                try {
                                    // Each tick subtracts a fixed 1000 ms, whatever
                                    // millisUntilFinished says, so a resumed timer starts from
                                    // the ticks counted so far. For example, a 15000 ms start
                                    // with six ticks leaves 9000.
                                    UnionDrawVideoAdImpl.this.remainingTime -= 1000;
                                    // The label never shows a negative count. Integer division
                                    // floors, so 14998 ms left shows "14s".
                                    UnionDrawVideoAdImpl.this.gdtViewHolder.ad_video_time.setText((millisUntilFinished < 0 ? 0 : millisUntilFinished / 1000) + "s");
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }
                        };
                        UnionDrawVideoAdImpl.videoTimer.start();
                    }
                }

                @Override
                public final void onVideoStop() {
                }
            });
        }
        // Ad-level events for click, error, exposure and app status are attached for every pattern
        // type, unlike the media listener above.
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public final void onADClicked() {
                if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                    // The view and position passed to the caller are always null and 0 for this
                    // source.
                    UnionDrawVideoAdImpl.this.interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.reportClick(UnionDrawVideoAdImpl.this.adInfo);
            }

            @Override
            public final void onADError(AdError adError) {
                if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                    // Ad errors reach the caller as onRenderFail with the SDK's message and code;
                    // nothing is reported to AdEventReporter here.
                    UnionDrawVideoAdImpl.this.interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public final void onADExposed() {
                if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                    UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                }
                // Show and exposure are reported together, then the slot is passed to
                // preloadDrawAdWf; a repeated exposure repeats all three calls.
                AdEventReporter.reportShow(UnionDrawVideoAdImpl.this.adInfo);
                AdEventReporter.reportExposure(UnionDrawVideoAdImpl.this.adInfo);
                AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                // The holder is read at exposure time and is null once release has run, in which
                // case no animation is scheduled.
                final RelativeLayout relativeLayout = UnionDrawVideoAdImpl.this.gdtViewHolder != null ? UnionDrawVideoAdImpl.this.gdtViewHolder.adInfoContainer : null;
                if (relativeLayout != null) {
                    try {
                        if (UnionDrawVideoAdImpl.this.scene == 3) {
                            // Slide the ad info in from the bottom a few seconds after exposure.
                            relativeLayout.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    if (relativeLayout != null) {
                                        // The animation starts one full own height below and ends
                                        // in place. With both delays the block becomes visible
                                        // about 3500 ms after exposure and takes 400 ms to settle.
                                        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                                        translateAnimation.setDuration(400L);
                                        relativeLayout.postDelayed(new Runnable() {
                                            @Override
                                            public final void run() {
                                                relativeLayout.setVisibility(View.VISIBLE);
                                                relativeLayout.startAnimation(translateAnimation);
                                            }
                                        }, 500L);
                                    }
                                }
                            }, 3000L);
                        }
                    } catch (Exception unused) {
                    }
                }
            }

            @Override
            public final void onADStatusChanged() {
                try {
                    // Non-app ads only ever show the landing label, and only on ad_action;
                    // tv_video_ad_action keeps its earlier text.
                    if (!nativeUnifiedADData.isAppAd()) {
                        UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // App ads mirror the install state on both labels. Statuses 0 and 32 show the
                    // download label, 1 the open label, 4 a progress text, 8 and 16 fixed text,
                    // and any other status the landing label.
                    switch (nativeUnifiedADData.getAppStatus()) {
                        case 0:
                        case 32:
                            UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            UnionDrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            return;
                        case 1:
                            UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            UnionDrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            return;
                        case 4:
                            // The progress value is concatenated exactly as the SDK reports it, so
                            // 42 shows the prefix followed by "42%".
                            UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                            UnionDrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText("下载" + nativeUnifiedADData.getProgress() + "%");
                            return;
                        case 8:
                            UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText("安装");
                            UnionDrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText("安装");
                            return;
                        case 16:
                            UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            UnionDrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            return;
                        default:
                            UnionDrawVideoAdImpl.this.gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            UnionDrawVideoAdImpl.this.gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            return;
                    }
                } catch (Exception unused) {
                }
            }
        });
        return inflate;
    }

    /**
     * Calls destroy on the NativeUnifiedADData and TTDrawFeedAd only, touching no timer, view or
     * listener. release nulls ttFeedAd, so for a feed ad this must run before release or the
     * destroy call is skipped.
     */
    @Override
    public final void destroy() {
        if (this.gdtAdData != null) {
            this.gdtAdData.destroy();
        }
        if (this.ttFeedAd != null) {
            this.ttFeedAd.destroy();
        }
    }

    @Override
    public final DrawAdInfo getAdInfo() {
        return this.adInfo;
    }

    /**
     * Age in whole seconds as a string, truncated: an ad created 125,900 ms ago gives "125".
     */
    @Override
    public final String getCacheTime() {
        return "" + ((System.currentTimeMillis() - this.createTime) / 1000);
    }

    /**
     * Falls back to "0" only when adInfo is null; a null cpm inside adInfo is returned as is.
     */
    @Override
    public final String getCpm() {
        return this.adInfo != null ? this.adInfo.cpm : "0";
    }

    /**
     * The feed and gdt sources return drawView, which is null before setInteractionListener builds
     * it. ks asks the ad for a view bound to the current activity on every call, and adx and
     * express take theirs from the ad object. A released adx, feed or ks ad falls through to null.
     */
    @Override
    public final View getDrawView() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttFeedAd != null) {
            return this.drawView;
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttExpressAd != null) {
            return this.ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.ksDrawAd != null) {
            return this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(this.sourceType) && this.gdtAdData != null) {
            return this.drawView;
        }
        return null;
    }

    /**
     * adx takes its id from the ad object; the other sources read adInfo.id. An unknown source, a
     * null adInfo or a released adx ad gives an empty string.
     */
    @Override
    public final String getId() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getId();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.id;
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.id;
        }
        return "gdt".equalsIgnoreCase(this.sourceType) && this.adInfo != null ? this.adInfo.id : "";
    }

    /**
     * -1 marks a missing adInfo, so callers can tell it apart from a stored value.
     */
    @Override
    public final int getProType() {
        if (this.adInfo == null) {
            return -1;
        }
        return this.adInfo.proType;
    }

    /**
     * The constructor's tag, unchanged by release or setAdInfo.
     */
    @Override
    public final String getSource() {
        return this.sourceType;
    }

    /**
     * Same routing as getId, with adInfo.title for every source except adx.
     */
    @Override
    public final String getTitle() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getTitle();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.title;
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.title;
        }
        return "gdt".equalsIgnoreCase(this.sourceType) && this.adInfo != null ? this.adInfo.title : "";
    }

    /**
     * adx returns the ad object's duration unchanged; the other sources convert
     * adInfo.videoDuration from milliseconds, so 15000 gives 15.0. An unknown source or missing
     * data gives 0.
     */
    @Override
    public final double getVideoDuration() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            return this.adxDrawAd.getDuration();
        }
        if ("tt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.videoDuration / 1000.0d;
        }
        if ("ks".equalsIgnoreCase(this.sourceType) && this.adInfo != null) {
            return this.adInfo.videoDuration / 1000.0d;
        }
        return ("gdt".equalsIgnoreCase(this.sourceType) && this.adInfo != null) ? this.adInfo.videoDuration / 1000.0d : 0.0d;
    }

    /**
     * Empty string without adInfo; otherwise the stored wfSort, even if that is null.
     */
    @Override
    public final String getWfSort() {
        if (this.adInfo == null) {
            return "";
        }
        return this.adInfo.wfSort;
    }

    /**
     * Valid while younger than adInfo.validDuration, or 1,200,000 ms when that is missing or not
     * positive. At 19 minutes, 1,140,000 < 1,200,000 gives true; at exactly 20 minutes the strict
     * test gives false.
     */
    @Override
    public final boolean isValid() {
        long j;
        if (this.adInfo != null && this.adInfo.validDuration > 0) {
            j = this.adInfo.validDuration;
        } else {
            j = 1200000;
        }
        return System.currentTimeMillis() - this.createTime < j;
    }

    /**
     * Destroys the adx and express ads, drops the adx, feed and ks objects, the views, the
     * animator and all listeners, and cancels the timer. Delayed runnables and SDK callbacks can
     * still fire afterwards, which is why they null-check holders and listeners.
     */
    @Override
    public final void release() {
        if (this.adxDrawAd != null) {
            this.adxDrawAd.destroy();
            this.adxDrawAd = null;
        }
        if (this.ttFeedAd != null) {
            this.ttFeedAd = null;
        }
        if (this.ttExpressAd != null) {
            this.ttExpressAd.destroy();
        }
        if (this.ksDrawAd != null) {
            this.ksDrawAd = null;
        }
        this.feedViewHolder = null;
        this.gdtViewHolder = null;
        this.ttViewHolder = null;
        this.drawView = null;
        if (this.detailAnimator != null) {
            this.detailAnimator.cancel();
            this.detailAnimator = null;
        }
        // videoTimer is static, so this cancels whichever countdown any instance last started, not
        // just this one's.
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
        this.interactionListener = null;
        this.videoListener = null;
        this.customItemClickListener = null;
    }

    /**
     * For adx, posts startVideo to the main thread. For a feed ad outside scenes 1, 2 and 3 it
     * resets the detail views and replays the detail animation; every other source and scene does
     * nothing here.
     */
    @Override
    public final void render() {
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    // release may have dropped the ad before this runs.
                    if (UnionDrawVideoAdImpl.this.adxDrawAd != null) {
                        UnionDrawVideoAdImpl.this.adxDrawAd.startVideo();
                    }
                }
            });
            return;
        }
        // Uses feedViewHolder, which setInteractionListener creates under this same condition, so
        // that call has to come first.
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttFeedAd != null
                && this.scene != 1 && this.scene != 2 && this.scene != 3) {
            // A second render cancels the running animation before loading a new one, so only one
            // detail sequence is in progress at a time.
            if (this.detailAnimator != null) {
                this.detailAnimator.cancel();
                this.detailAnimator = null;
            }
            // Reset to the starting state: button hidden and unselected, card hidden 1000 px to
            // the left, detail block in place. The end listener below then slides the card in from
            // -1000 to 0.
            this.feedViewHolder.btn_video_ad_action.setVisibility(View.GONE);
            this.feedViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            this.feedViewHolder.rl_ad_detail_card.setTranslationX(-1000.0f);
            this.feedViewHolder.rl_ad_detail_card.clearAnimation();
            this.feedViewHolder.ll_ad_detail.setTranslationX(0.0f);
            this.feedViewHolder.ll_ad_detail.clearAnimation();
            this.feedViewHolder.btn_video_ad_action.setSelected(false);
            // The animator comes from a resource and targets ll_ad_detail; its motion is defined
            // in that resource.
            this.detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            this.detailAnimator.setTarget(this.feedViewHolder.ll_ad_detail);
            this.detailAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    // Once the detail animation ends, the card slides from -1000 to 0 over 300 ms.
                    // release cancels the animator after dropping feedViewHolder, so it is guarded.
                    if (UnionDrawVideoAdImpl.this.feedViewHolder != null) {
                        UnionDrawVideoAdImpl.this.feedViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        UnionDrawVideoAdImpl.this.feedViewHolder.rl_ad_detail_card.animate().translationX(0.0f).setDuration(300L).start();
                    }
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                    // Delays count from animation start: the button appears at 3000 ms and is
                    // selected at 5000 ms. Handler() binds to the calling thread's Looper. These
                    // runnables may run after release, so they skip a null feedViewHolder.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (UnionDrawVideoAdImpl.this.feedViewHolder != null) {
                                UnionDrawVideoAdImpl.this.feedViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 3000L);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (UnionDrawVideoAdImpl.this.feedViewHolder != null) {
                                UnionDrawVideoAdImpl.this.feedViewHolder.btn_video_ad_action.setSelected(true);
                            }
                        }
                    }, 5000L);
                }
            });
            this.detailAnimator.start();
        }
    }

    /**
     * Only NativeUnifiedADData has a resume call; for every other source this does nothing.
     */
    @Override
    public final void resume() {
        if (this.gdtAdData != null) {
            this.gdtAdData.resume();
        }
    }

    /**
     * Callbacks read adInfo when they fire, so the new object is used by all later reports and
     * getters.
     */
    @Override
    public final void setAdInfo(DrawAdInfo drawAdInfo) {
        this.adInfo = drawAdInfo;
    }

    @Override
    public final void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    /**
     * Builds or renders the ad and wires its callbacks once: after a listener is held, later calls
     * return at once and the new listener is ignored. Each source branch returns, so only the
     * source chosen by the constructor is handled.
     */
    @Override
    public final void setInteractionListener(UnionDrawVideoAd.InteractionListener interactionListener) {
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = interactionListener;
        // For adx only render success reaches the caller; click, show and fail from the ad are
        // dropped and nothing is reported from here. The listener is attached before render is
        // requested.
        if ("adx".equalsIgnoreCase(this.sourceType) && this.adxDrawAd != null) {
            this.adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public final void onAdClicked(View view, int i) {
                }

                @Override
                public final void onAdShow(View view, int i) {
                }

                @Override
                public final void onRenderFail(View view, String str, int i) {
                }

                @Override
                public final void onRenderSuccess(View view, float width, float height) {
                    // Uses the captured parameter rather than the field; both hold the same object
                    // here.
                    interactionListener.onRenderSuccess(view, width, height);
                }
            });
            this.adxDrawAd.render();
            return;
        }
        // feedAd is the final copy the compact layout's title click listener reads.
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttFeedAd != null) {
            final TTDrawFeedAd feedAd = this.ttFeedAd;
            // Outside scenes 1, 2 and 3 the full custom layout is built; those three scenes use
            // the compact layout in the else branch.
            if (this.scene != 1 && this.scene != 2 && this.scene != 3) {
                if (this.ttFeedAd != null) {
                    final Context context = AdUnionTool.getAdTool().getContext();
                    this.ttFeedAd.setCanInterruptVideoPlay(true);
                    this.drawView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    this.feedViewHolder = new DrawVideoAdViewHolder(this.drawView);
                    this.feedViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View adView = this.ttFeedAd.getAdView();
                    this.ttFeedAd.setCanInterruptVideoPlay(true);
                    // With an icon URL, Glide loads it into both the head and app icons; without
                    // one, the SDK's ad logo bitmap fills both.
                    if (this.ttFeedAd.getIcon() != null && this.ttFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(this.ttFeedAd.getIcon().getImageUrl()).into(this.feedViewHolder.iv_head_icon);
                        Glide.with(context).load(this.ttFeedAd.getIcon().getImageUrl()).into(this.feedViewHolder.iv_app_icon);
                    } else {
                        this.feedViewHolder.iv_head_icon.setImageBitmap(this.ttFeedAd.getAdLogo());
                        this.feedViewHolder.iv_app_icon.setImageBitmap(this.ttFeedAd.getAdLogo());
                    }
                    // A cover image loads only when the SDK gives a URL; otherwise img_thumb keeps
                    // its layout default.
                    if (this.ttFeedAd.getVideoCoverImage() != null && this.ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(this.ttFeedAd.getVideoCoverImage().getImageUrl()).into(this.feedViewHolder.img_thumb);
                    }
                    this.feedViewHolder.user_nick_name.setText(this.ttFeedAd.getTitle());
                    this.feedViewHolder.tv_app_name.setText(this.ttFeedAd.getTitle());
                    this.feedViewHolder.tv_desc.setText(this.ttFeedAd.getDescription());
                    this.feedViewHolder.tv_app_desc.setText(this.ttFeedAd.getDescription());
                    // Append the ad logo as an inline image after the description.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    // The logo is sized to 28 x 16 dp in pixels; an ImageSpan draws its drawable
                    // at these bounds, which fixes its size in the text.
                    drawable.setBounds(0, 0, dipToPx(context, 28.0f), dipToPx(context, 16.0f));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The image replaces "ad" at indices 1 to 3, and the leading space keeps it
                    // apart from the description text.
                    SpannableString spannableString = new SpannableString(" ad");
                    spannableString.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.feedViewHolder.tv_desc.append(spannableString);
                    // The container is cleared first so it holds only the SDK ad view.
                    this.feedViewHolder.video_layout.removeAllViews();
                    this.feedViewHolder.video_layout.addView(adView);
                    // The SDK duration times 1000, truncated to int, becomes the progress bar
                    // maximum: 15.25 gives 15250.
                    int durationMs = (int) (this.ttFeedAd.getVideoDuration() * 1000.0d);
                    this.feedViewHolder.pb_ad.setMax(durationMs);
                    // Close slides the card 1000 px left over 300 ms; its end listener then slides
                    // the detail block back to 0, the reverse of render's sequence.
                    this.feedViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            UnionDrawVideoAdImpl.this.feedViewHolder.rl_ad_detail_card.animate().translationX(-1000.0f).setDuration(300L).setListener(new Animator.AnimatorListener() {
                                @Override
                                public final void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public final void onAnimationEnd(Animator animator) {
                                    // ViewPropertyAnimator also ends after a cancel. The detail
                                    // block moves back only if the card really reached its hidden
                                    // position, and not after release.
                                    if (UnionDrawVideoAdImpl.this.feedViewHolder != null && UnionDrawVideoAdImpl.this.feedViewHolder.rl_ad_detail_card.getTranslationX() == -1000.0f) {
                                        UnionDrawVideoAdImpl.this.feedViewHolder.ll_ad_detail.animate().translationX(0.0f).setDuration(300L).start();
                                    }
                                }

                                @Override
                                public final void onAnimationRepeat(Animator animator) {
                                }

                                @Override
                                public final void onAnimationStart(Animator animator) {
                                }
                            }).start();
                        }
                    });
                    // tv_video_ad_action is selected from the start, while btn_video_ad_action is
                    // selected by render 5000 ms into the detail animation.
                    this.feedViewHolder.tv_video_ad_action.setSelected(true);
                    // When the button text equals the view_detail string, " >" is appended on both
                    // labels, so a text T becomes "T >".
                    if (context.getResources().getString(R.string.view_detail).equals(this.ttFeedAd.getButtonText())) {
                        this.feedViewHolder.btn_video_ad_action.setText(this.ttFeedAd.getButtonText() + " >");
                        this.feedViewHolder.tv_video_ad_action.setText(this.ttFeedAd.getButtonText() + " >");
                    } else {
                        this.feedViewHolder.btn_video_ad_action.setText(this.ttFeedAd.getButtonText());
                        this.feedViewHolder.tv_video_ad_action.setText(this.ttFeedAd.getButtonText());
                    }
                    // The container, button and action text are click views, while creativeViews
                    // stays empty.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(this.feedViewHolder.layout_container_ad);
                    List<View> creativeViews = new ArrayList<>();
                    clickViews.add(this.feedViewHolder.btn_video_ad_action);
                    clickViews.add(this.feedViewHolder.tv_video_ad_action);
                    // Only onAdCreativeClick reports a click and reaches the caller; onAdClicked
                    // does nothing here.
                    this.ttFeedAd.registerViewForInteraction(this.feedViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
                        }

                        @Override
                        public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                            AdEventReporter.reportClick(UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                                UnionDrawVideoAdImpl.this.interactionListener.onAdClick(view, 0);
                            }
                        }

                        // Show, exposure and the preload call, the same sequence the other sources
                        // run on exposure.
                        @Override
                        public final void onAdShow(TTNativeAd tTNativeAd) {
                            if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                                UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                            }
                            AdEventReporter.reportShow(UnionDrawVideoAdImpl.this.adInfo);
                            AdEventReporter.reportExposure(UnionDrawVideoAdImpl.this.adInfo);
                            AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                        }
                    });
                    // Start and continue stamp playStartTime, and pause reports the time since
                    // then and resets it. This layout has no countdown.
                    this.ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public final void onProgressUpdate(long current, long duration) {
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
                            AdEventReporter.reportVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                            }
                        }

                        @Override
                        public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
                            UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
                            AdEventReporter.reportPlayDuration(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                            UnionDrawVideoAdImpl.this.playStartTime = 0L;
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
                            UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public final void onVideoError(int errorCode, int extraCode) {
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                            }
                            // Errors go out under the fixed code 60009 with "errorCode:extraCode"
                            // text, so codes 3 and 7 give "3:7".
                            AdEventReporter.reportError(UnionDrawVideoAdImpl.this.adInfo.reportInfo, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public final void onVideoLoad(TTFeedAd tTFeedAd) {
                            if (UnionDrawVideoAdImpl.this.videoListener != null) {
                                UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                            }
                        }
                    });
                    // Download tracking is attached only for interaction type 4, the same type the
                    // compact layout labels as a download.
                    if (this.ttFeedAd.getInteractionType() == 4) {
                        this.ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            // Per-listener flags ensure start and finish are each reported at most
                            // once, however often the SDK repeats the callback.
                            private boolean activeReported;
                            private boolean finishReported;

                            @Override
                            public final void onDownloadActive(long j, long j2, String str, String str2) {
                                if (!this.activeReported) {
                                    AdEventReporter.reportDownloadStart(UnionDrawVideoAdImpl.this.adInfo);
                                    this.activeReported = true;
                                }
                            }

                            @Override
                            public final void onDownloadFailed(long j, long j2, String str, String str2) {
                            }

                            @Override
                            public final void onDownloadFinished(long j, String str, String str2) {
                                // The finish report is sent even without adInfo; the helper call
                                // needs adInfo and is skipped when it is null.
                                if (!this.finishReported) {
                                    AdEventReporter.reportDownloadFinish(UnionDrawVideoAdImpl.this.adInfo);
                                    if (UnionDrawVideoAdImpl.this.adInfo != null) {
                                        AdDownloadHelper.handleDownloadFinished(UnionDrawVideoAdImpl.this.adInfo.adData, UnionDrawVideoAdImpl.this.adInfo);
                                    }
                                    this.finishReported = true;
                                }
                            }

                            @Override
                            public final void onDownloadPaused(long j, long j2, String str, String str2) {
                            }

                            @Override
                            public final void onIdle() {
                            }

                            @Override
                            public final void onInstalled(String str, String str2) {
                            }
                        });
                    }
                }
            } else if (this.ttFeedAd != null) {
                // Scenes 1, 2 and 3 use the compact layout with title, action and the info block,
                // plus the scene 1 countdown.
                final Context context = AdUnionTool.getAdTool().getContext();
                this.ttFeedAd.setCanInterruptVideoPlay(true);
                this.drawView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                this.ttViewHolder = new TTDrawVideoAdViewHolder(this.drawView);
                // Scene 3 hides the info block at build time; onAdShow slides it in later.
                if (this.scene == 3) {
                    this.ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                } else {
                    this.ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                }
                this.ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                View adView = this.ttFeedAd.getAdView();
                this.ttFeedAd.setCanInterruptVideoPlay(true);
                if (this.ttFeedAd.getVideoCoverImage() != null && this.ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(this.ttFeedAd.getVideoCoverImage().getImageUrl()).into(this.ttViewHolder.img_thumb);
                }
                this.ttViewHolder.ad_title.setText(this.ttFeedAd.getTitle());
                // Interaction type 4 gets the download label, any other type the landing label.
                this.ttViewHolder.ad_action.setText(this.ttFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // As in createGdtView, scene 1 shows the reward text and, with a positive
                // duration, the time label; other scenes show the title.
                if (this.scene == 1) {
                    if (this.adInfo != null && this.adInfo.videoDuration > 0.0) {
                        this.ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                    } else {
                        this.ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    }
                    this.ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                } else {
                    this.ttViewHolder.ad_video_time.setVisibility(View.GONE);
                    this.ttViewHolder.tv_ad_desc.setText(this.ttFeedAd.getTitle());
                }
                List<View> clickViews = new ArrayList<>();
                clickViews.add(this.ttViewHolder.layout_container_ad);
                List<View> creativeViews = new ArrayList<>();
                // Other types let the SDK treat a title tap as a click; type 4 opens the confirm
                // dialog instead, whose download button clicks layoutAction.
                if (this.ttFeedAd.getInteractionType() != 4) {
                    clickViews.add(this.ttViewHolder.layoutTitle);
                } else {
                    this.ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
                            Dialog showDownloadSureDialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public final void onCancel() {
                                    if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                        UnionDrawVideoAdImpl.this.customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public final void onDownload() {
                                    UnionDrawVideoAdImpl.this.ttViewHolder.layoutAction.performClick();
                                    if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                        UnionDrawVideoAdImpl.this.customItemClickListener.onDownload();
                                    }
                                }
                            }, UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.customItemClickListener != null) {
                                UnionDrawVideoAdImpl.this.customItemClickListener.onTitleClick(feedAd.getInteractionType());
                            }
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                showDownloadSureDialog.show();
                            }
                        }
                    });
                }
                // layoutAction is registered in every case, which the dialog's performClick relies
                // on to reach the SDK.
                clickViews.add(this.ttViewHolder.layoutAction);
                this.ttFeedAd.registerViewForInteraction(this.ttViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
                    }

                    @Override
                    public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                        AdEventReporter.reportClick(UnionDrawVideoAdImpl.this.adInfo);
                        if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                            UnionDrawVideoAdImpl.this.interactionListener.onAdClick(view, 0);
                        }
                    }

                    @Override
                    public final void onAdShow(TTNativeAd tTNativeAd) {
                        if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                            UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                        }
                        AdEventReporter.reportShow(UnionDrawVideoAdImpl.this.adInfo);
                        AdEventReporter.reportExposure(UnionDrawVideoAdImpl.this.adInfo);
                        AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                        // Same delayed slide-in as the NativeUnifiedADData exposure, so the block
                        // becomes visible about 3500 ms after show.
                        final RelativeLayout relativeLayout = UnionDrawVideoAdImpl.this.ttViewHolder != null ? UnionDrawVideoAdImpl.this.ttViewHolder.adInfoContainer : null;
                        if (relativeLayout != null) {
                            try {
                                if (UnionDrawVideoAdImpl.this.scene == 3) {
                                    // Slide the ad info in from the bottom a few seconds after exposure.
                                    relativeLayout.postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            if (relativeLayout != null) {
                                                final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                                                translateAnimation.setDuration(400L);
                                                relativeLayout.postDelayed(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        relativeLayout.setVisibility(View.VISIBLE);
                                                        relativeLayout.startAnimation(translateAnimation);
                                                    }
                                                }, 500L);
                                            }
                                        }
                                    }, 3000L);
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                });
                this.ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public final void onProgressUpdate(long current, long duration) {
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                        }
                    }

                    @Override
                    public final void onVideoAdComplete(TTFeedAd tTFeedAd) {
                        AdEventReporter.reportVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                        }
                    }

                    @Override
                    public final void onVideoAdContinuePlay(TTFeedAd tTFeedAd) {
                        UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                        }
                        // As on gdt, the countdown is rebuilt from remainingTime, because a
                        // cancelled timer would start over.
                        if (UnionDrawVideoAdImpl.this.remainingTime > 0) {
                            if (UnionDrawVideoAdImpl.videoTimer != null) {
                                UnionDrawVideoAdImpl.videoTimer.cancel();
                            }
                            UnionDrawVideoAdImpl.videoTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.remainingTime, 1000L) {
                                @Override
                                public final void onFinish() {
                                }

                                @Override
                                public final void onTick(long millisUntilFinished) {
                                    try {
                                        UnionDrawVideoAdImpl.this.remainingTime -= 1000;
                                        UnionDrawVideoAdImpl.this.ttViewHolder.ad_video_time.setText((millisUntilFinished < 0 ? 0 : millisUntilFinished / 1000) + "s");
                                    } catch (Exception unused) {
                                    }
                                }
                            };
                            UnionDrawVideoAdImpl.videoTimer.start();
                        }
                    }

                    @Override
                    public final void onVideoAdPaused(TTFeedAd tTFeedAd) {
                        AdEventReporter.reportPlayDuration(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                        UnionDrawVideoAdImpl.this.playStartTime = 0L;
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                        }
                        // Pause cancels the timer without nulling it; the next continue cancels it
                        // again and replaces it.
                        if (UnionDrawVideoAdImpl.videoTimer != null) {
                            UnionDrawVideoAdImpl.videoTimer.cancel();
                        }
                    }

                    @Override
                    public final void onVideoAdStartPlay(TTFeedAd tTFeedAd) {
                        UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                        }
                        // A scene 1 start resets the count to the full duration, as in the other
                        // sources.
                        if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.adInfo.videoDuration > 0.0) {
                            if (UnionDrawVideoAdImpl.videoTimer != null) {
                                UnionDrawVideoAdImpl.videoTimer.cancel();
                                UnionDrawVideoAdImpl.videoTimer = null;
                            }
                            UnionDrawVideoAdImpl.this.remainingTime = (long) UnionDrawVideoAdImpl.this.adInfo.videoDuration;
                            UnionDrawVideoAdImpl.videoTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.remainingTime, 1000L) {
                                @Override
                                public final void onFinish() {
                                }

                                @Override
                                public final void onTick(long millisUntilFinished) {
                                    try {
                                        UnionDrawVideoAdImpl.this.remainingTime -= 1000;
                                        UnionDrawVideoAdImpl.this.ttViewHolder.ad_video_time.setText((millisUntilFinished < 0 ? 0 : millisUntilFinished / 1000) + "s");
                                    } catch (Exception unused) {
                                    }
                                    BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                }
                            };
                            UnionDrawVideoAdImpl.videoTimer.start();
                        }
                    }

                    @Override
                    public final void onVideoError(int errorCode, int extraCode) {
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                        }
                        AdEventReporter.reportError(UnionDrawVideoAdImpl.this.adInfo.reportInfo, "tt", 60009, errorCode + ":" + extraCode);
                    }

                    @Override
                    public final void onVideoLoad(TTFeedAd tTFeedAd) {
                        if (UnionDrawVideoAdImpl.this.videoListener != null) {
                            UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                        }
                    }
                });
                if (this.ttFeedAd.getInteractionType() == 4) {
                    this.ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                        private boolean activeReported;
                        private boolean finishReported;

                        @Override
                        public final void onDownloadActive(long j, long j2, String str, String str2) {
                            if (!this.activeReported) {
                                AdEventReporter.reportDownloadStart(UnionDrawVideoAdImpl.this.adInfo);
                                this.activeReported = true;
                            }
                        }

                        @Override
                        public final void onDownloadFailed(long j, long j2, String str, String str2) {
                        }

                        @Override
                        public final void onDownloadFinished(long j, String str, String str2) {
                            if (!this.finishReported) {
                                AdEventReporter.reportDownloadFinish(UnionDrawVideoAdImpl.this.adInfo);
                                if (UnionDrawVideoAdImpl.this.adInfo != null) {
                                    AdDownloadHelper.handleDownloadFinished(UnionDrawVideoAdImpl.this.adInfo.adData, UnionDrawVideoAdImpl.this.adInfo);
                                }
                                this.finishReported = true;
                            }
                        }

                        @Override
                        public final void onDownloadPaused(long j, long j2, String str, String str2) {
                        }

                        @Override
                        public final void onIdle() {
                        }

                        @Override
                        public final void onInstalled(String str, String str2) {
                        }
                    });
                }
                // The SDK ad view is added last, once listeners and labels are in place.
                this.ttViewHolder.video_layout.removeAllViews();
                this.ttViewHolder.video_layout.addView(adView);
            }
            // Both feed layouts report success at once with the inflated view and 0 x 0, without
            // waiting for the SDK.
            this.interactionListener.onRenderSuccess(this.drawView, 0.0f, 0.0f);
            return;
        }
        // createGdtView builds the view synchronously, so success is reported at once with 0 x 0;
        // a null return from it is passed on the same way.
        if ("gdt".equalsIgnoreCase(this.sourceType) && this.gdtAdData != null) {
            this.drawView = createGdtView(this.gdtAdData);
            this.interactionListener.onRenderSuccess(this.drawView, 0.0f, 0.0f);
            return;
        }
        // The express ad renders inside the SDK, so success or failure reaches the caller only
        // through the callbacks below, after render is called at the end.
        if ("tt".equalsIgnoreCase(this.sourceType) && this.ttExpressAd != null) {
            this.ttExpressAd.setCanInterruptVideoPlay(true);
            // Express callbacks pass the SDK's view, sizes and codes straight through to the
            // caller, adding click, show and exposure reports.
            this.ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public final void onAdClicked(View view, int i) {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdClick(view, i);
                    }
                    AdEventReporter.reportClick(UnionDrawVideoAdImpl.this.adInfo);
                }

                @Override
                public final void onAdShow(View view, int i) {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdShow(view, i);
                    }
                    AdEventReporter.reportShow(UnionDrawVideoAdImpl.this.adInfo);
                    AdEventReporter.reportExposure(UnionDrawVideoAdImpl.this.adInfo);
                    AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                }

                @Override
                public final void onRenderFail(View view, String str, int i) {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onRenderFail(view, str, i);
                    }
                }

                @Override
                public final void onRenderSuccess(View view, float width, float height) {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            // Express video events track play time like the other sources but drive no countdown.
            this.ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public final void onClickRetry() {
                }

                @Override
                public final void onProgressUpdate(long current, long duration) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public final void onVideoAdComplete() {
                    AdEventReporter.reportVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public final void onVideoAdContinuePlay() {
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public final void onVideoAdPaused() {
                    AdEventReporter.reportPlayDuration(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0L;
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public final void onVideoAdStartPlay() {
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public final void onVideoError(int errorCode, int extraCode) {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdEventReporter.reportError(UnionDrawVideoAdImpl.this.adInfo.reportInfo, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public final void onVideoLoad() {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoLoad();
                    }
                }
            });
            // The same once-only download tracking, for interaction type 4.
            if (this.ttExpressAd.getInteractionType() == 4) {
                this.ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean activeReported;
                    private boolean finishReported;

                    @Override
                    public final void onDownloadActive(long j, long j2, String str, String str2) {
                        if (!this.activeReported) {
                            AdEventReporter.reportDownloadStart(UnionDrawVideoAdImpl.this.adInfo);
                            this.activeReported = true;
                        }
                    }

                    @Override
                    public final void onDownloadFailed(long j, long j2, String str, String str2) {
                    }

                    @Override
                    public final void onDownloadFinished(long j, String str, String str2) {
                        if (!this.finishReported) {
                            AdEventReporter.reportDownloadFinish(UnionDrawVideoAdImpl.this.adInfo);
                            if (UnionDrawVideoAdImpl.this.adInfo != null) {
                                AdDownloadHelper.handleDownloadFinished(UnionDrawVideoAdImpl.this.adInfo.adData, UnionDrawVideoAdImpl.this.adInfo);
                            }
                            this.finishReported = true;
                        }
                    }

                    @Override
                    public final void onDownloadPaused(long j, long j2, String str, String str2) {
                    }

                    @Override
                    public final void onIdle() {
                    }

                    @Override
                    public final void onInstalled(String str, String str2) {
                    }
                });
            }
            // render is requested only after every listener is attached.
            this.ttExpressAd.render();
            return;
        }
        // KsDrawAd reports success immediately with a view for the current activity, the screen
        // width in dp and UIUtils.getHeight, before its interaction listener is attached.
        if ("ks".equalsIgnoreCase(this.sourceType) && this.ksDrawAd != null) {
            if (interactionListener != null) {
                float screenWidthDp = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                interactionListener.onRenderSuccess(this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), screenWidthDp, height);
            }
            this.ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public final void onAdClicked() {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdClick(null, 0);
                    }
                    AdEventReporter.reportClick(UnionDrawVideoAdImpl.this.adInfo);
                }

                @Override
                public final void onAdShow() {
                    if (UnionDrawVideoAdImpl.this.interactionListener != null) {
                        UnionDrawVideoAdImpl.this.interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportShow(UnionDrawVideoAdImpl.this.adInfo);
                    AdEventReporter.reportExposure(UnionDrawVideoAdImpl.this.adInfo);
                    AdManager.getInstance().preloadDrawAdWf(UnionDrawVideoAdImpl.this.adSlot);
                }

                @Override
                public final void onVideoPlayEnd() {
                    AdEventReporter.reportVideoComplete(UnionDrawVideoAdImpl.this.adInfo);
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdComplete();
                    }
                }

                // This callback carries no code, so the fixed 403 is passed as both codes and
                // reported as "403:403".
                @Override
                public final void onVideoPlayError() {
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoError(403, 403);
                    }
                    AdEventReporter.reportError(UnionDrawVideoAdImpl.this.adInfo.reportInfo, "ks", 60009, "403:403");
                }

                // Pause reports play time and cancels the countdown, leaving remainingTime for the
                // next resume.
                @Override
                public final void onVideoPlayPause() {
                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    AdEventReporter.reportPlayDuration(UnionDrawVideoAdImpl.this.adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0L;
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdPaused();
                    }
                    if (UnionDrawVideoAdImpl.videoTimer != null) {
                        UnionDrawVideoAdImpl.videoTimer.cancel();
                    }
                }

                @Override
                public final void onVideoPlayResume() {
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdContinuePlay();
                    }
                    // Unlike the other sources, a resume here also requires scene 1 before
                    // rebuilding the countdown.
                    if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.remainingTime > 0) {
                        if (UnionDrawVideoAdImpl.videoTimer != null) {
                            UnionDrawVideoAdImpl.videoTimer.cancel();
                            UnionDrawVideoAdImpl.videoTimer = null;
                        }
                        UnionDrawVideoAdImpl.videoTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.remainingTime, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long millisUntilFinished) {
                                try {
                                    UnionDrawVideoAdImpl.this.remainingTime -= 1000;
                                    UnionDrawVideoAdImpl.this.ksViewHolder.ad_video_time.setText((millisUntilFinished < 0 ? 0 : millisUntilFinished / 1000) + "s");
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }
                        };
                        UnionDrawVideoAdImpl.videoTimer.start();
                    }
                }

                @Override
                public final void onVideoPlayStart() {
                    // A start resets the countdown to the full duration, as in the gdt and feed
                    // starts.
                    UnionDrawVideoAdImpl.this.playStartTime = System.currentTimeMillis();
                    if (UnionDrawVideoAdImpl.this.videoListener != null) {
                        UnionDrawVideoAdImpl.this.videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");
                    if (UnionDrawVideoAdImpl.this.scene == 1 && UnionDrawVideoAdImpl.this.adInfo != null && UnionDrawVideoAdImpl.this.adInfo.videoDuration > 0.0) {
                        if (UnionDrawVideoAdImpl.videoTimer != null) {
                            UnionDrawVideoAdImpl.videoTimer.cancel();
                            UnionDrawVideoAdImpl.videoTimer = null;
                        }
                        UnionDrawVideoAdImpl.this.remainingTime = (long) UnionDrawVideoAdImpl.this.adInfo.videoDuration;
                        UnionDrawVideoAdImpl.videoTimer = new CountDownTimer(UnionDrawVideoAdImpl.this.remainingTime, 1000L) {
                            @Override
                            public final void onFinish() {
                            }

                            @Override
                            public final void onTick(long millisUntilFinished) {
                                try {
                                    UnionDrawVideoAdImpl.this.remainingTime -= 1000;
                                    UnionDrawVideoAdImpl.this.ksViewHolder.ad_video_time.setText((millisUntilFinished < 0 ? 0 : millisUntilFinished / 1000) + "s");
                                } catch (Exception unused) {
                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }
                        };
                        UnionDrawVideoAdImpl.videoTimer.start();
                    }
                }
            });
        }
    }

    /**
     * Can be set before or after setInteractionListener, since callbacks read the field when they
     * fire.
     */
    @Override
    public final void setVideoListener(UnionDrawVideoAd.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Returns adInfo.source, which is separate from getSource's constructor tag, and null without
     * adInfo.
     */
    @Override
    public final String source() {
        if (this.adInfo != null) {
            return this.adInfo.source;
        }
        return null;
    }

}
