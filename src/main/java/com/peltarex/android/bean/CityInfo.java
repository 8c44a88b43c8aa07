/*
 * Serializable city record of id, name and code, compared by id alone.
 */
package com.peltarex.android.bean;

import java.io.Serializable;

/**
 * 与城市相关的信息.
 */
public final class CityInfo implements Serializable {
	private String id;
	private String name;
	private String code;

	public CityInfo(String id, String name, String code) {
		this.name = name;
		this.id = id;
		this.code = code;
	}

	/**
	 * Array order is name, id, code, unlike the three-string constructor. A null array leaves
	 * every field null, and an array with fewer than three elements throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CityInfo(String[] array) {
		if (null != array) {
			this.name = array[0];
			this.id = array[1];
			this.code = array[2];
		}
	}

	public CityInfo() {
	}

	public final String getCode() {
		return code;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final boolean equals(Object object) {
		if (null == object || !object.getClass().equals(getClass())) {
			return false;
		}
		String otherId = ((CityInfo) object).id;
		return this.id == null ? otherId == null : this.id.equals(otherId);
	}

	public final int hashCode() {
		// Uses only the class, so every instance hashes alike, which stays consistent with the
		// id-only equals.
		return 19 * getClass().hashCode();
	}

	public final String toString() {
		return "名称->" + name + "  id->" + id + "  code->" + code;
	}
}
