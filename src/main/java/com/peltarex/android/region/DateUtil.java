/*
 * Shortens service timestamps by reparsing them; any text that does not parse comes back
 * unchanged.
 */
package com.peltarex.android.region;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 服务返回的时间 yyyy-MM-dd HH:mm:ss 显示为 yyyy-MM-dd HH:mm，其他文本原样返回。
 */
public final class DateUtil {

	public static String formatDate(String text) {
		SimpleDateFormat service = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Non-lenient parsing rejects out-of-range fields such as minute 61 instead of rolling
		// them over.
		service.setLenient(false);
		try {
			// Seconds are cut off, not rounded.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(service.parse(text));
		} catch (ParseException e) {
			return text;
		}
	}
}
