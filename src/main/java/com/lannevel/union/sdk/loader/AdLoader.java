package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * A loader that the adapters fall back to: loadAd tries the next source, dispatchAd one named
 * source.
 */
public interface AdLoader {
    void onData(Object adData);

    void loadAd(String adId);

    void dispatchAd(String adId, String customInfo);

    void onSkip(String msg);

    void onRewardAdReady(List<String> sequence, UnionRewardVideoAd ad);

    boolean isDone();

    boolean shouldRetry(int code, String msg);

    void release();
}
