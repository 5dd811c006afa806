/*
 * Holds the network name and title of one feed ad, fixed at construction; the adapters create one
 * per network ad.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionFeedAd;

/**
 * Wraps one feed ad from one network behind UnionFeedAd.
 */
public final class UnionFeedAdImpl implements UnionFeedAd {
    private final String source;
    private final String title;

    public UnionFeedAdImpl(String source, String title) {
        this.source = source;
        this.title = title;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
