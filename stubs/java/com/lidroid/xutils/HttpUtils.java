// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestCallBack;

public class HttpUtils {

    /** Downloads url into target on a background thread; callbacks run on the main thread. */
    public <T> HttpHandler<T> download(final String url, final String target, final boolean autoResume,
            final boolean autoRename, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<T>(callBack);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        // Each call starts its own thread, so downloads are neither queued nor capped, unlike
        // xUtils, which runs them on a shared, size-limited thread pool.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final T result = handler.fetch(url, target, autoResume, autoRename);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            if (!handler.isStopped()) {
                                callBack.onSuccess(new com.lidroid.xutils.http.ResponseInfo<T>(result));
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }).start();
        return handler;
    }
}
