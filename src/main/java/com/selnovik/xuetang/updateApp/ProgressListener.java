/*
 * Callback for download progress; the value is passed as Object.
 */
package com.selnovik.xuetang.updateApp;

public interface ProgressListener {
    void onProgress(Object progress);
}
