/*
 * Warnings go through T as short toasts; errors show as long toasts, both using the application
 * instance as context.
 */
package com.cysania.customer.utils;

import android.widget.Toast;

import com.cysania.customer.ApplicationXpClient;

/**
 * Warning and error toasts.
 */
public class ToastUtils {
    public static void showWarnMsg(String message) {
        T.showShort(message);
    }

    public static void showErrorMsg(String message) {
        Toast.makeText(ApplicationXpClient.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
