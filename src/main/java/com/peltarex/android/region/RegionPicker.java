/*
 * Fills a city Spinner from the cities string array at construction, and a district Spinner on
 * demand from an array looked up by name. Both go through parseCities, which rebuilds a name list
 * for the adapter and a parallel CityInfo list. A spinner position therefore indexes the matching
 * CityInfo in getCities or getDistricts.
 */
package com.peltarex.android.region;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.peltarex.android.bean.CityInfo;
import com.nordavel.powerlifecommon.gui.R;

import java.util.ArrayList;
import java.util.List;

public final class RegionPicker {

	private String[] districtArray;
	private List districts = new ArrayList();
	private ArrayList districtNames = new ArrayList();
	private ArrayAdapter districtAdapter = null;
	CityInfo selected = null;
	private List cities = new ArrayList();
	private ArrayList cityNames = new ArrayList();
	private ArrayAdapter cityAdapter = null;
	private String[] cityArray;
	private Spinner citySpinner;
	private Spinner districtSpinner;
	private Context context;

	public RegionPicker(Context context, Spinner citySpinner, Spinner districtSpinner) {
		this.citySpinner = citySpinner;
		this.districtSpinner = districtSpinner;
		this.context = context;
		cityArray = context.getResources().getStringArray(R.array.cities);
		parseCities(cityArray, cityNames, cities);
		fillSpinner(cityNames, this.citySpinner);
		this.citySpinner.setPrompt("城市列表");
	}

	private void fillSpinner(ArrayList cityNames, Spinner citySpinner) {
		// Each call makes a new adapter over the given list; the adapter is not kept in
		// cityAdapter or districtAdapter.
		ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, cityNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(adapter);
	}

	// 每项格式为 "名称@id@code"
	private static void parseCities(String[] entries, ArrayList listCityName, List listCityInfo) {
		// removeAll with the list itself empties it, so reparsing replaces the entries rather than
		// appending to them.
		listCityName.removeAll(listCityName);
		listCityInfo.removeAll(listCityInfo);
		int i = 0;
		for (int j = entries.length; i < j; i++) {
			String[] fields = entries[i].split("@");
			// An entry with fewer than three @-separated fields makes the CityInfo constructor
			// throw.
			listCityInfo.add(new CityInfo(fields));
			listCityName.add(fields[0]);
		}
	}

	public final List getDistricts() {
		return districts;
	}

	// 设置区域列表数据
	public final void loadDistricts(String arrayName, Context context) {

		try {
			// getIdentifier returns 0 for an unknown name, and getStringArray then throws, landing
			// in the catch below.
			districtArray = context.getResources().getStringArray(
					context.getResources().getIdentifier(arrayName, "array",
							"com.nordavel.powerlifecommon.gui"));
			// An empty array leaves the previous district lists and adapter untouched.
			if (null != districtArray && districtArray.length > 0) {
				parseCities(districtArray, districtNames, districts);
				fillSpinner(districtNames, districtSpinner);
				districtSpinner.setPrompt("区域列表");
			}
		} catch (Exception e) {
			Toast.makeText(context, "获取区域失败", Toast.LENGTH_LONG).show();
			districtAdapter = new ArrayAdapter(context,android.R.layout.simple_spinner_item, new String[] {});
			districtSpinner.setAdapter(districtAdapter);
			e.printStackTrace();
		}
	}
	public final List getCities() {

		return cities;
	}
	
}
