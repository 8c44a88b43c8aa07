/*
 * Pads month numbers below ten with one leading zero: 3 gives "03", 11 gives "11".
 */
package com.peltarex.android.region;

/**
 * 月份格式化：1–12 显示为两位数字，如 "03"。
 */
public final class DateFormatter {

	public static String formatMonth(int month) {
		return month < 10 ? "0" + month : String.valueOf(month);
	}
}
