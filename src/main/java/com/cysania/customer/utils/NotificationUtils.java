/*
 * Declares an empty public class with no fields or methods.
 */
package com.cysania.customer.utils;

public class NotificationUtils {
}
