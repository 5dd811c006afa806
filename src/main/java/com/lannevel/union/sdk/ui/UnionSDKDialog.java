package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.banner.DrawAdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's dialogs.
 */
public final class UnionSDKDialog {
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    private UnionSDKDialog() {
    }

    /**
     * Asks to confirm the download of the ad's app, showing its name and icon. The dialog is built
     * on the current activity when there is one, and returned unshown.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
            DrawAdInfo info) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        Context dialogContext = activity != null ? activity : context;
        ImageView icon = new ImageView(dialogContext);
        if (info != null && info.iconUrl != null) {
            Glide.with(context).load(info.iconUrl).into(icon);
        }
        return new AlertDialog.Builder(dialogContext)
                .setTitle(info != null ? info.appName : "")
                .setMessage("确定下载该应用吗？")
                .setView(icon)
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setPositiveButton("下载", (dialog, which) -> listener.onDownload())
                .create();
    }
}
