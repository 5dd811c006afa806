// Stand-in for the maker's ADX SDK (outside code): a feed ad of its own SSP, and the SSP load. A
// load answers, on the main looper, with the ads queued for the unit id through queue(..), up to
// the count asked, else the SSP's no-fill error.
package com.lannevel.adx.sdk;

import java.util.List;

import standin.AdQueue;
import standin.StandInVideo;

public class SspFeedAd {
    public interface Listener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<SspFeedAd> ads);
    }

    private static final AdQueue<SspFeedAd> QUEUE = new AdQueue<>();
    private final String title;

    public SspFeedAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Stand-in only: the ad that a later load of this unit id answers with. */
    public static void queue(String unitId, SspFeedAd ad) {
        QUEUE.add(unitId, ad);
    }

    /** customInfo is the caller's own data that the real SSP passes on with the request. */
    public static void load(String unitId, int count, String customInfo, Listener listener) {
        StandInVideo.post(() -> {
            List<SspFeedAd> ads = QUEUE.take(unitId, count, SspFeedAd.class);
            if (ads.isEmpty()) {
                listener.onError(204, "no fill");
            } else {
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
