// Stand-in for the outside encoding helper the app's requests use (no registry serves it): Base64 without line
// breaks, the form the web service expects passwords in. It hands on to Android's own Base64.
package org.encoding.util;

import android.util.Base64;

public final class ByteEncoder {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
