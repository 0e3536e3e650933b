/*
 * Shows an offered firmware version and its notes, and when the update button is pressed downloads
 * the file at the set url through HttpUtils. On success it closes and opens ToiletUpdateActivity
 * with the file's absolute path as the "file" extra; on failure it re-enables the button and shows
 * a toast. setUrl and initContext must be called before the button is pressed, because download
 * reads both.
 */
package com.cysania.customer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysania.customer.R;
import com.cysania.customer.activity.ToiletUpdateActivity;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.io.File;

/**
 * Offers a newer toilet firmware with its notes; 升级 downloads it and starts the update.
 */
public class ToiletUpdateDialog extends Dialog {
    /**
     * Separate from the constructor argument: only initContext sets it, and both download
     * callbacks use it.
     */
    private Activity activity;
    private String url;
    private final TextView tvVersion;
    private final TextView tvContent;
    private final Button btUpdate;

    public ToiletUpdateDialog(Activity context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_toilet_update);
        tvVersion = (TextView) findViewById(R.id.tv_update_version);
        tvContent = (TextView) findViewById(R.id.tv_update_content);
        btUpdate = (Button) findViewById(R.id.bt_update);
        findViewById(R.id.bt_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    public void initContext(Activity context) {
        activity = context;
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        // Prefixes the given text with V, so "1.3" shows as "V1.3".
        tvVersion.setText("V" + versionCode);
    }

    private void download() {
        // Disabled during the download so a second tap cannot start another one; the failure
        // callback restores it.
        btUpdate.setEnabled(false);
        btUpdate.setText(R.string.downloading);
        try {
            HttpUtils.getInstantce().downloadFile(url, new HttpConstant.SampleJsonResultListener<File>() {
                @Override
                public void onSuccess(File file) {
                    dismiss();
                    activity.startActivity(new Intent(activity, ToiletUpdateActivity.class)
                            .putExtra("file", file.getAbsolutePath()));
                }

                @Override
                public void onFailure(File file) {
                    btUpdate.setEnabled(true);
                    btUpdate.setText(R.string.update);
                    T.showShort(activity.getString(R.string.download_fail));
                }
            });
        } catch (Exception e) {
            // Covers errors thrown while starting the request; failures that come later arrive
            // through onFailure instead.
            T.showShort(activity.getString(R.string.download_fail));
        }
    }
}
