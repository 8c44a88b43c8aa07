/*
 * Maps a code to one of thirteen fixed CityInfo records by its first two characters, defaulting to
 * Nanjing (320100). findCityByCode runs the prefix lists in a fixed order through matchCodes, and
 * both share a static matched flag. The flag is reset to true at the start of each call and set
 * false on the first hit, which skips every later list.
 */
package com.peltarex.android.region;

import com.peltarex.android.bean.CityInfo;

public final class CityLookup {
	
	private static boolean matched = true;
	
	public static CityInfo findCityByCode(String code) {
		matched = true;
		CityInfo cityItem = null;
		//判断code是否为空，如果为空返回南京市
		if(code==null || "".equals(code)){
			cityItem = new CityInfo("320100", "南京市", "32401");
			return cityItem;
		}
		// A one-character code throws StringIndexOutOfBoundsException here; the check above
		// handles only null and empty.
		String prefix = code.substring(0, 2);
		//判断是否进入其中某个分支，如果没有进入，return
		String nanjing[] = new String[]{"01","02","03","04","05","06","07","08","09"};
		// Each miss assigns the Nanjing default, so if no list holds the prefix, the last
		// assignment leaves Nanjing. For example, "00..." gives 320100, while "32..." misses the
		// first three lists and stops at Changzhou, 320400.
		if (matched) {
			cityItem = matchCodes(prefix, nanjing, new CityInfo("320100", "南京市", "32401"));
		}
		String wuxi[] = new String[]{"11","12","13","15","16","17"};
		if (matched) {
			cityItem = matchCodes(prefix, wuxi, new CityInfo("320200", "无锡市", "32402"));
		}
		String xuzhou[] = new String[]{"88"};
		if (matched) {
			cityItem = matchCodes(prefix, xuzhou, new CityInfo("320300", "徐州市", "32403"));
		}
		String changzhou[] = new String[]{"31","32","33","35","36","37"};
		if (matched) {
			cityItem = matchCodes(prefix, changzhou, new CityInfo("320400", "常州市", "32404"));
		}
		String suzhou[] = new String[]{"61","62","63","64","65","66","67","68","69"};
		if (matched) {
			cityItem = matchCodes(prefix, suzhou, new CityInfo("320500", "苏州市", "32405"));
		}
		String nantong[] = new String[]{"81","82","83","84","85","86","87","89"};
		if (matched) {
			cityItem = matchCodes(prefix, nantong, new CityInfo("320600", "南通市", "32406"));
		}
		String lianyungang[] = new String[]{"41","42","43","45","46","47","48"};
		if (matched) {
			cityItem = matchCodes(prefix, lianyungang, new CityInfo("320700", "连云港市", "32407"));
		}
		String huaian[] = new String[]{"21","22","23","24","25","26","28"};
		if (matched) {
			cityItem = matchCodes(prefix, huaian, new CityInfo("320800", "淮安市", "32408"));
		}
		String yancheng[] = new String[]{"71","72","73","74","75","77","78","79"};
		if (matched) {
			cityItem = matchCodes(prefix, yancheng, new CityInfo("320900", "盐城市", "32409"));
		}
		String yangzhou[] = new String[]{"91","93","94","95","97","98","99"};
		if (matched) {
			cityItem = matchCodes(prefix, yangzhou, new CityInfo("321000", "扬州市", "32410"));
		}
		String zhenjiang[] = new String[]{"10","50","60","70","80","90"};
		if (matched) {
			cityItem = matchCodes(prefix, zhenjiang, new CityInfo("321100", "镇江市", "32411"));
		}
		String taizhou[] = new String[]{"51","52","53","54","55","56","57","58"};
		if (matched) {
			cityItem = matchCodes(prefix, taizhou, new CityInfo("321200", "泰州市", "32412"));
		}
		String suqian[] = new String[]{"19","29","39","49","59"};
		if (matched) {
			cityItem = matchCodes(prefix, suqian, new CityInfo("321300", "宿迁市", "32413"));
		}
		return cityItem;
	}
	
	/**
	 * Returns cityItem on an exact prefix match and clears the shared flag. On a miss it returns a
	 * fresh Nanjing record and leaves the flag set, so the caller keeps checking.
	 */
	private static CityInfo matchCodes(String prefix, String[] nanjing, CityInfo cityItem) {
		for (String code : nanjing) {
			if (code.equals(prefix)) {
				matched = false;
				return cityItem;
			}
		}
		return  new CityInfo("320100", "南京市", "32401");
	}
}
