/*
 * Holds the four string fields parsed from the server's version reply, in the format shown in the
 * class comment.
 */
package com.solvefen;

/**
 * 
 *        返回结果格式如下
 *        {"success":{"updateType":...,"updateInfo":...,"apkVersion":...,"downloadUrl":...}}
 */

public final class UpdateInfo {
	
	
	public String updateType ;//更新类型，0为不需更新
	public String updateInfo ;//更新信息
	public String apkVersion ;//最新apk版本号
	public String downloadUrl ;//下载链接
	
	
}
