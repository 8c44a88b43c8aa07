// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils.http;

import com.lidroid.xutils.exception.HttpException;

public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
