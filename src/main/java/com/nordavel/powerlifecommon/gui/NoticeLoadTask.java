/*
 * Once the notice content is ready, removes dialog 7 and points the activity's WebView at
 * notice.html in the app's private files directory.
 */
package com.nordavel.powerlifecommon.gui;

import android.graphics.Color;

final class NoticeLoadTask implements Runnable {
    final NoticeContentRunnable owner;

    NoticeLoadTask(NoticeContentRunnable task) {
        this.owner = task;
    }

    @Override
    public final void run() {

        this.owner.activity.removeDialog(7);

        this.owner.activity.webView.setBackgroundColor(Color.TRANSPARENT);
        // Without a charset declaration in the page, the WebView would fall back to its own
        // default; this makes such a file decode as UTF-8.
        this.owner.activity.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.owner.activity.webView.loadUrl("file://" + this.owner.activity.getFilesDir() + "/notice.html");
    }
}
