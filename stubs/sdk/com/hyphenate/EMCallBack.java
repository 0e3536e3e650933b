// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
