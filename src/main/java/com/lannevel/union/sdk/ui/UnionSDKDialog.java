/*
 * Builds the download confirmation dialog used by draw ads. Its layout shows the ad's app name and
 * icon, and its two buttons report the choice through OnDownloadDialogBtnClickListener.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.core.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

public final class UnionSDKDialog {

    private UnionSDKDialog() {
    }

    /**
     * Exactly one method runs per button tap. Nothing is called if the dialog is closed another
     * way, such as with back.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    /**
     * Builds the download confirmation for the ad's app on the current activity, which a dialog
     * window needs, or on the given context when none is resumed. The dialog is returned unshown;
     * either button dismisses it before calling the listener.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdInfo adInfo) {
        // The given context is used only when no resumed activity is held, or when the held one
        // has been collected.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (null != activity) {
            context = activity;
        }
        final Dialog dialog = new Dialog(context);
        // Inflating with a null parent ignores the root's layout params from XML; the dialog
        // window sizes the view instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_sure, null);
        dialog.setContentView(view);
        if (null != adInfo) {
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(adInfo.appName);
            // A null or empty icon URL skips the Glide load and leaves the layout's default image.
            // appName is set either way, and a null appName gives empty text.
            if (!TextUtils.isEmpty(adInfo.iconUrl)) {
                Glide.with(context).load(adInfo.iconUrl).into((ImageView) view.findViewById(R.id.iv_app_icon));
            }
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        view.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDownload();
            }
        });
        return dialog;
    }
}
