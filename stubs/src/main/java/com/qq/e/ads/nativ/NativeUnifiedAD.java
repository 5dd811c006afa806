// Stand-in for the Tencent GDT ad SDK: the self-rendered native ad loader. A load answers, on the
// main looper, with the ads queued for the placement id through queue(..), up to the count asked,
// else GDT's no-fill error.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

import standin.AdQueue;
import standin.StandInVideo;

public final class NativeUnifiedAD {
    public interface Listener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }

    private static final AdQueue<NativeUnifiedADData> QUEUE = new AdQueue<>();

    private NativeUnifiedAD() {
    }

    /** Stand-in only: the ad that a later load of this placement id answers with. */
    public static void queue(String posId, NativeUnifiedADData ad) {
        QUEUE.add(posId, ad);
    }

    public static void loadData(String posId, int count, Listener listener) {
        answer(QUEUE, posId, count, listener);
    }

    static void answer(AdQueue<NativeUnifiedADData> queue, String posId, int count, Listener listener) {
        StandInVideo.post(() -> {
            List<NativeUnifiedADData> ads = queue.take(posId, count, NativeUnifiedADData.class);
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
