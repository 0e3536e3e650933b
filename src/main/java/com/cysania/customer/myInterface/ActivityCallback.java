package com.cysania.customer.myInterface;

/**
 * What a page tells the screen that hosts it; 5: a "Pooai-07" toilet has connected.
 */
public interface ActivityCallback {
    void sendNotify(int what);
}
