/*
 * Serializable holder of update-package metadata, all kept as strings, so a file size must be
 * parsed before any numeric use. With no declared serialVersionUID, the serialization id is
 * computed from the class shape, so adding or renaming fields changes it.
 */
package com.peltarex.android.bean;

import java.io.Serializable;

/***************************************************************************************************
 * 版本信息
 */

public final class VersionInfo implements Serializable{

	
	/**
	 * 更新版本名称
	 */
	String versionName;
	/**
	 * 更新版本文件大小
	 */
	String fileSize;
	/**
	 * 下载路径
	 */
	String downloadUrl;
	/**
	 * 包名
	 */
	String packageName;
	/**
	 * 安装包名称
	 */
	String fileName;
	/**
	 * 更新说明
	 */
	String releaseNotes;
	/**
	 * Written by setDescription; outside this package no accessor reads it back.
	 */
	String description;
	
	
	
	/**
	 * Fields are package-private, so code in com.peltarex.android.bean can read or set them without
	 * these accessors.
	 */
	public final String getVersionName() {
		return versionName;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getPackageName() {
		return packageName;
	}

	/**
	 * Stored as given; nothing here checks that it is a valid URL.
	 */
	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final String getReleaseNotes() {
		return releaseNotes;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getFileName() {
		return fileName;
	}

	public final void setReleaseNotes(String releaseNotes) {
		this.releaseNotes = releaseNotes;
	}

	public final String getFileSize() {
		return fileSize;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

}
