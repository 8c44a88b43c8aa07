// Stand-in for the xUtils library (not served by any registry here): only the members this app calls.
package com.lidroid.xutils.util;

import java.io.UnsupportedEncodingException;

public final class OtherUtils {
    public static long sizeOfString(String str, String charset) throws UnsupportedEncodingException {
        return str == null ? 0 : str.getBytes(charset).length;
    }
}
