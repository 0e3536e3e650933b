/*
 * A modal spinner dialog that back presses and outside touches cannot close, so whoever shows it
 * must dismiss it.
 */
package com.cysania.customer.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cysania.customer.R;

/**
 * A spinner shown while a request runs.
 */
public class DialogLoading extends Dialog {
    public DialogLoading(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
