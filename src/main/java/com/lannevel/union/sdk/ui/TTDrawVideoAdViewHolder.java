/*
 * Finds the ten views of an inflated tt draw-ad item once, by id, and keeps them in public final
 * fields. An id absent from the given view leaves its field null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * Views of listitem_tt_ad_draw_video, the tt feed's layout in scenes 1 to 3.
 */
public final class TTDrawVideoAdViewHolder {
    public final RelativeLayout adInfoContainer;
    public final TextView ad_action;
    public final TextView ad_title;
    public final TextView ad_video_time;
    public final ImageView img_thumb;
    /**
     * layoutAction and layoutTitle are plain Views.
     */
    public final View layoutAction;
    public final View layoutTitle;
    public final ViewGroup layout_container_ad;
    public final TextView tv_ad_desc;
    public final ViewGroup video_layout;

    /**
     * Each lookup casts to its field's type through the generic findViewById, so a mismatched view
     * type in the layout throws ClassCastException here.
     */
    public TTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        ad_action = view.findViewById(R.id.ad_action);
        ad_title = view.findViewById(R.id.ad_title);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        img_thumb = view.findViewById(R.id.img_thumb);
        layoutAction = view.findViewById(R.id.layoutAction);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        video_layout = view.findViewById(R.id.video_layout);
    }
}
