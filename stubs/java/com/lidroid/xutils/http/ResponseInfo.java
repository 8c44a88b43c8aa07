// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
