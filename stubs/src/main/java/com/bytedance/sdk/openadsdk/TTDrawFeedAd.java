// Stand-in for the Pangle (TT) ad SDK: a draw (full-screen video) feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    public TTDrawFeedAd(Context context, String title, String description, String buttonText, String iconUrl,
            String coverUrl, int interactionType, double videoDurationSeconds) {
        super(context, title, description, buttonText, iconUrl, coverUrl, interactionType, videoDurationSeconds);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
