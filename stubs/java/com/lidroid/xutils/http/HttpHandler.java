// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.callback.FileDownloadHandler;
import com.lidroid.xutils.http.client.callback.RequestCallBackHandler;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.entity.InputStreamEntity;

public class HttpHandler<T> implements RequestCallBackHandler {
    private final RequestCallBack<T> callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    public T fetch(String url, String target, boolean autoResume, boolean autoRename) throws Exception {
        File file = new File(target);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (autoResume && file.length() > 0) {
            connection.setRequestProperty("Range", "bytes=" + file.length() + "-");
        }
        int code = connection.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code + " " + connection.getResponseMessage());
        }
        String fileName = null;
        String disposition = connection.getHeaderField("Content-Disposition");
        if (autoRename && disposition != null && disposition.contains("filename=")) {
            fileName = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
        }
        InputStreamEntity entity = new InputStreamEntity(connection.getInputStream(), connection.getContentLength());
        return (T) new FileDownloadHandler().handleEntity(entity, this, target,
                autoResume && code == HttpURLConnection.HTTP_PARTIAL, fileName);
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean updateProgress(final long total, final long current, boolean forceUpdateUI) {
        if (!stopped) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (!stopped) {
                        callBack.onLoading(total, current, false);
                    }
                }
            });
        }
        return !stopped;
    }

    /**
     * Here stop only sets the flag, so the connection stays open until the next progress report
     * returns false and no cancel callback runs; xUtils's stop aborts the request and calls
     * onCancelled.
     */
    public void stop() {
        stopped = true;
    }
}
