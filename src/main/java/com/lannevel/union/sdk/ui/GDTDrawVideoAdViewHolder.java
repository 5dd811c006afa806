/*
 * Caches each view of an inflated gdt draw-ad item in a public final field, found once by id in
 * the constructor. Any id missing from the given view leaves its field null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * Views of listitem_gdt_ad_draw_video.
 */
public final class GDTDrawVideoAdViewHolder {
    /**
     * Typed as RelativeLayout, so it can be used as one without a cast.
     */
    public final RelativeLayout adInfoContainer;
    public final TextView ad_action;
    public final TextView ad_title;
    public final TextView ad_video_time;
    public final ImageView iv_app_icon;
    /**
     * iv_close, layoutAction, layoutTitle and rl_ad_detail_card are plain Views; only View methods
     * apply to them without a cast.
     */
    public final View iv_close;
    public final View layoutAction;
    public final View layoutTitle;
    public final ViewGroup layout_container_ad;
    public final View rl_ad_detail_card;
    public final TextView tv_ad_desc;
    public final TextView tv_app_desc;
    public final TextView tv_app_name;
    public final TextView tv_video_ad_action;
    public final ViewGroup video_layout;

    /**
     * Assignment goes through the generic findViewById, so a layout whose id points at a view of
     * another type fails here with a ClassCastException.
     */
    public GDTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        ad_action = view.findViewById(R.id.ad_action);
        ad_title = view.findViewById(R.id.ad_title);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        iv_close = view.findViewById(R.id.iv_close);
        layoutAction = view.findViewById(R.id.layoutAction);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        video_layout = view.findViewById(R.id.video_layout);
    }
}
