// Stand-in for the Pangle (TT) ad SDK: its ad loader. A load answers, on the main looper, with the
// ads queued for the code id through queue(..), up to the count asked, else TT's no-fill error.
package com.bytedance.sdk.openadsdk;

import java.util.List;

import standin.AdQueue;
import standin.StandInVideo;

public final class TTAdNative {
    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private static final AdQueue<TTFeedAd> QUEUE = new AdQueue<>();

    private TTAdNative() {
    }

    /** Stand-in only: the ad that a later load of this code id answers with. */
    public static void queue(String codeId, TTFeedAd ad) {
        QUEUE.add(codeId, ad);
    }

    public static void loadDrawFeedAd(String codeId, int count, DrawFeedAdListener listener) {
        StandInVideo.post(() -> {
            List<TTDrawFeedAd> ads = QUEUE.take(codeId, count, TTDrawFeedAd.class);
            if (ads.isEmpty()) {
                listener.onError(20001, "no fill");
            } else {
                listener.onDrawFeedAdLoad(ads);
            }
        });
    }

    public static void loadFeedAd(String codeId, int count, FeedAdListener listener) {
        StandInVideo.post(() -> {
            List<TTFeedAd> ads = QUEUE.take(codeId, count, TTFeedAd.class);
            if (ads.isEmpty()) {
                listener.onError(20001, "no fill");
            } else {
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
