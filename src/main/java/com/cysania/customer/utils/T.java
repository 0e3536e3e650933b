/*
 * Shows a short toast with the given message, using the application instance as context.
 */
package com.cysania.customer.utils;

import android.widget.Toast;

import com.cysania.customer.ApplicationXpClient;

/**
 * Short toasts.
 */
public class T {
    public static void showShort(String message) {
        Toast.makeText(ApplicationXpClient.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
