package com.lannevel.union.sdk;

import java.util.List;

/**
 * One feed ad from any network.
 */
public interface UnionFeedAd {
    interface UnionFeedAdListener {
        void onAdLoaded(List<UnionFeedAd> ads);

        void onError(int code, String msg);
    }

    String getSource();

    String getTitle();
}
