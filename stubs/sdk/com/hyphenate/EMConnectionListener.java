// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
