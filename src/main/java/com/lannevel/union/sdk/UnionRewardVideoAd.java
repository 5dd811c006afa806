package com.lannevel.union.sdk;

/**
 * A reward-video ad; the loaders only pass it on.
 */
public interface UnionRewardVideoAd {
}
