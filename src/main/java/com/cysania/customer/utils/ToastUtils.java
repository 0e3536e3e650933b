package com.cysania.customer.utils;

import android.widget.Toast;

import com.cysania.customer.ApplicationXpClient;

/**
 * Warning and error toasts.
 */
public class ToastUtils {
    public static void showWarnMsg(String message) {
        Toast.makeText(ApplicationXpClient.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMsg(String message) {
        Toast.makeText(ApplicationXpClient.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
