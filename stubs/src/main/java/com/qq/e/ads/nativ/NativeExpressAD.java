// Stand-in for the Tencent GDT ad SDK: the template-rendered (express) feed ad loader, which serves
// only the ads queued for it through queue(..), in the same way as NativeUnifiedAD.
package com.qq.e.ads.nativ;

import standin.AdQueue;

public final class NativeExpressAD {
    private static final AdQueue<NativeUnifiedADData> QUEUE = new AdQueue<>();

    private NativeExpressAD() {
    }

    /** Stand-in only: the ad that a later load of this placement id answers with. */
    public static void queue(String posId, NativeUnifiedADData ad) {
        QUEUE.add(posId, ad);
    }

    public static void loadAD(String posId, int count, NativeUnifiedAD.Listener listener) {
        NativeUnifiedAD.answer(QUEUE, posId, count, listener);
    }
}
