// Stand-in for the Kuaishou (KS) ad SDK: its ad loader. A load answers, on the main looper, with
// the ads queued for the placement id through queue(..), up to the count asked, else KS's no-fill
// error.
package com.kwad.sdk.api;

import java.util.List;

import standin.AdQueue;
import standin.StandInVideo;

public final class KsLoadManager {
    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    private static final AdQueue<KsDrawAd> QUEUE = new AdQueue<>();

    private KsLoadManager() {
    }

    /** Stand-in only: the ad that a later load of this placement id answers with. */
    public static void queue(String posId, KsDrawAd ad) {
        QUEUE.add(posId, ad);
    }

    public static void loadDrawAd(String posId, int count, DrawAdListener listener) {
        StandInVideo.post(() -> {
            List<KsDrawAd> ads = QUEUE.take(posId, count, KsDrawAd.class);
            if (ads.isEmpty()) {
                listener.onError(40003, "no fill");
            } else {
                listener.onDrawAdLoad(ads);
            }
        });
    }
}
