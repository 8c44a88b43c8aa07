// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils.http.client.callback;

public interface RequestCallBackHandler {
    /** Reports progress; returns false when the transfer is to stop. */
    boolean updateProgress(long total, long current, boolean forceUpdateUI);
}
