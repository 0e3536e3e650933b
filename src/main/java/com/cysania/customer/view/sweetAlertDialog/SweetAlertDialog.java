/*
 * Builds an alert dialog whose look follows its type and texts. Each setter stores its value and
 * calls refresh. refresh changes the views only after onCreate has found them, so values set
 * before the dialog is created are applied by the refresh that onCreate runs. A click on either
 * button goes to that button's listener, or closes the dialog when that button has none.
 */
package com.cysania.customer.view.sweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysania.customer.R;

/**
 * An alert with a type icon, a title, a text and up to two buttons. Types: 0 normal, 1 error,
 * 2 success, 3 warning, 4 custom image, 5 progress (a spinner and no buttons). A button without
 * a listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    /**
     * One of the type constants; refresh indexes its icon table with it, and type 5 is handled
     * before the table is read.
     */
    private int alertType;
    /**
     * The confirm label starts with a default; a null or empty title, content or cancel text hides
     * that view.
     */
    private String titleText, contentText, confirmText = "确定", cancelText;
    private OnSweetClickListener confirmClickListener, cancelClickListener;
    private ImageView icon;
    private ProgressBar progress;
    private TextView title, content;
    private Button confirm, cancel;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.DialogStyle);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        icon = (ImageView) findViewById(R.id.iv_alert_icon);
        progress = (ProgressBar) findViewById(R.id.pb_alert_progress);
        title = (TextView) findViewById(R.id.title_text);
        content = (TextView) findViewById(R.id.content_text);
        confirm = (Button) findViewById(R.id.confirm_button);
        cancel = (Button) findViewById(R.id.cancel_button);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        refresh();
    }

    private void refresh() {
        // title stays null until onCreate has run, so a setter called before then only stores its
        // value.
        if (title == null) {
            return;
        }
        boolean busy = alertType == PROGRESS_TYPE;
        // The table is indexed by type. Index 0 (normal) holds no icon, so the icon view is
        // hidden. A progress alert takes 0 before the table is read.
        int[] icons = {0, R.drawable.alert_error, R.drawable.alert_success, R.drawable.alert_warning, R.drawable.alert_custom};
        int iconRes = busy ? 0 : icons[alertType];
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        show(title, titleText);
        show(content, contentText);
        confirm.setText(confirmText);
        confirm.setVisibility(busy ? View.GONE : View.VISIBLE);
        // A progress alert hides both buttons, so neither button can close it; changeAlertType to
        // another type brings them back.
        show(cancel, busy ? null : cancelText);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // e.g. a cancel text that is never set, or set to "", leaves the cancel button hidden.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        refresh();
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only confirm and cancel are given this listener, so any view other than confirm counts
        // as cancel.
        OnSweetClickListener listener = v == confirm ? confirmClickListener : cancelClickListener;
        // A listener that is set takes over closing: the dialog stays open unless the listener
        // dismisses it.
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
