/*
 * Checks a server for a newer version of the app, then downloads and opens the installer.
 * checkUpdate sends a GET through HttpGetTask, and the parsed reply arrives in onSuccess or
 * onFailure on the calling thread. A prompt is shown when the reply's update type is not "0" and
 * its version string differs from the installed one. Confirming deletes any earlier package file,
 * shows a ProgressDialog2 and starts an HttpUtils download. During the download, back asks whether
 * to cancel, and success launches the package installer on the downloaded file. The dialogs and
 * the download handle are shared between nested callbacks, which set them to null when they are
 * torn down.
 */
package com.solvefen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.peltarex.android.region.DebugLog;
import com.peltarex.android.region.StoragePaths;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.nordavel.powerlifecommon.gui.R;

import java.io.File;

import org.json.JSONObject;

// 检查有无新版本
public final class UpdateChecker implements ResultCallback {

	ProgressDialog2 progressDialog;
	HttpHandler downloadHandler;
	/**
	 * Controls only the toasts for the version check; the download-failure toast is always shown.
	 */
	private boolean showErrors = true;
	Activity activity;
	AskDialog updateDialog;
	AskDialog downloadDialog;
	private HttpGetTask versionRequest;

	public UpdateChecker(Activity activity, boolean showErrors) {
		this.activity = activity;
		this.showErrors = showErrors;
	}

	/**
	 * Must be called on a thread with a Looper, because the new HttpGetTask creates its handler
	 * here and the replies are delivered on this thread.
	 */
	public final void checkUpdate() {
		versionRequest = new HttpGetTask();
		versionRequest.execute("http://203.0.113.10:8080/hyms/apkInfo/jsdlzsyyt", this);
	}
	
	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	private String getVersionName() {
		  // Returns an empty string if the package lookup fails, which then never equals a
		  // non-empty server version.
		  String version = "";
		  try {
		   PackageManager manager = activity.getPackageManager();
		   PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
		   version = info.versionName; 
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  return version; 
		}

	@Override
	public final void onSuccess(String resultStr) {
		DebugLog.logDebug("updater", "completeRequestresultStr>>>" + resultStr);
		
		// HttpGetTask reports its own errors through onFailure, so an empty body here means the
		// server answered with nothing.
		if (resultStr == null || "".equals(resultStr)) {
			if (showErrors)
				Toast.makeText(activity,activity.getString(R.string.request_version_error), Toast.LENGTH_SHORT)
						.show();
			
			return;
		}
		
		JSONObject json;
		UpdateInfo updateInfo;
		try {
			json = new JSONObject(resultStr);

			// The reply must have a "success" object; if it does not, getJSONObject throws and the
			// catch below shows the error toast.
			json=  json.getJSONObject("success");
			
			if(json==null){
				
				
				if (showErrors)
					Toast.makeText(activity, activity.getString(R.string.request_version_error),Toast.LENGTH_SHORT).show();
				
				return;
			}
			
			
			updateInfo = new UpdateInfo();
			// getString throws when a key is missing, so all four keys are required for a prompt
			// to appear.
			updateInfo.updateType = json.getString("updateType") ;//更新类型，0为不需更新
			updateInfo.updateInfo = json.getString("updateInfo") ;//更新信息
			updateInfo.apkVersion = json.getString("apkVersion") ;//最新apk版本号
			updateInfo.downloadUrl = json.getString("downloadUrl") ;//下载链接

		} catch (Exception e) {
			e.printStackTrace();
			if (showErrors)
				Toast.makeText(activity,activity.getString(R.string.request_version_error), Toast.LENGTH_SHORT)
						.show();
			return;
		}
		
		DebugLog.logDebug("updater", "updateInfo.mNeedUpdate>>>" + updateInfo.updateType);
		 
		if (updateInfo.updateType == null
				|| "0".equals(updateInfo.updateType))
			return;
		
		// Plain string equality: installed "1.2" and server "1.2.0" count as different, so the
		// prompt is shown.
		if(getVersionName().equals(updateInfo.apkVersion)){// 已经是最新版本
			return;
		}
		
		

		// The dialog is built only once, so later checks re-show the first message and the first
		// download URL captured in finalUpdateInfo.
		if (updateDialog == null) {
			updateDialog = new AskDialog(activity);
			updateDialog.setTitleText(activity.getString(R.string.upgread));
			updateDialog.setMessage(updateInfo.updateInfo);
			
			final UpdateInfo finalUpdateInfo = updateInfo;
			updateDialog.setOkButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog,
								int which) {
							updateDialog.dismiss();
							updateDialog.setCloseListener(null);
							
							
							// The package always goes to the same file name in the download
							// directory, and any earlier copy is removed before the download
							// starts.
							File file = new File(StoragePaths.downloadDir + "jiangsuzhang.apk");
							if (file.exists()) {
								DebugLog.logDebug("updater", "file.delete()");
								file.delete();
							}

							HttpUtils httpUtils = new HttpUtils();

							// build must come before setTitleText, so that the title view exists.
							progressDialog = new ProgressDialog2(activity);
							progressDialog.build();
							progressDialog
									.setTitleText(activity.getString(R.string.upgreading_wating));
							progressDialog
									.setCancelCallback(new BackKeyCallback() {
										@Override
										public final void onBackKey() {
											if (downloadDialog == null) {
												downloadDialog = new AskDialog(
														activity);
												downloadDialog
														.setTitleText(activity.getString(R.string.upgread));
												downloadDialog
														.setMessage(activity.getString(R.string.cancel_upgread_tip));
												downloadDialog
														.setOkButton(
																"确定",
																new DialogInterface.OnClickListener() {
																	@Override
																	public final void onClick(
																			DialogInterface dialog,
																			int which) {
																		downloadDialog
																				.dismiss();
																		downloadDialog
																				.setCloseListener(null);

																		// Stopping happens only while a download handle
																		// exists; the progress dialog is then closed and
																		// dropped so the download callbacks skip it.
																		if (downloadHandler != null) {
																			downloadHandler
																					.stop();
																			downloadHandler = null;

																			if (progressDialog != null) {
																				progressDialog
																						.dismiss();
																				progressDialog
																						.setDismissCallback(null);
																				progressDialog
																						.setCancelCallback(null);
																				progressDialog = null;
																			}
																		}
																	}
																});
												// The cancel button needs a non-null text to stay
												// visible, and AskDialog dismisses the dialog after
												// calling this empty listener.
												downloadDialog
														.setCancelButton(
																"取消",
																new DialogInterface.OnClickListener() {
																	@Override
																	public final void onClick(
																			DialogInterface dialog,
																			int which) {
																	}
																});
												// An empty CloseCallback is enough to make the back
												// key dismiss an AskDialog.
												downloadDialog
														.setCloseListener(new CloseCallback() {
														});
												downloadDialog
														.build(ScreenSize
																.getSize(activity)[0] * 6 / 7);
												downloadDialog
														.setCancelable(false);
											}
											downloadDialog.show();
										}
									});
							progressDialog
									.setDismissCallback(new DismissCallback() {
									});
							progressDialog.setMaxProgress();
							progressDialog.show();
							// The returned handle is kept so that the confirmation dialog can stop
							// this download.
							downloadHandler = httpUtils
									.download(
											finalUpdateInfo.downloadUrl,
											StoragePaths.downloadDir
													+ "jiangsuzhang.apk",
											true,
											true,
											new RequestCallBack<Object>() {
												@Override
												public final void onFailure(
														HttpException error,
														String msg) {
													// Both dialogs are torn down and set to null so that
													// later callbacks and back presses find nothing to
													// act on.
													if (progressDialog != null) {
														progressDialog
																.dismiss();
														progressDialog
																.setDismissCallback(null);
														progressDialog
																.setCancelCallback(null);
														progressDialog = null;
													}
													if (downloadDialog != null) {
														downloadDialog
																.dismiss();
														downloadDialog
																.setCloseListener(null);
														downloadDialog = null;
													}

													DebugLog.logDebug(
															"updater",
															"下载安装包失败");
													Toast.makeText(
															activity,
															activity.getString(R.string.downloadapk_error),
															Toast.LENGTH_SHORT)
															.show();

												}

												@Override
												public final void onLoading(
														long total, long current,
														boolean isUploading) {
													// current/total*100 gives the percentage that
													// matches the maximum of 100, e.g. 512000 of 2048000
													// gives 25.
													progressDialog
															.setProgress((int) ((double) current
																	/ total * 100D));
													DebugLog.logDebug(
															"updater",
															"total>>" + current
																	+ "  "
																	+ current);
												}

												@Override
												public final void onStart() {
												}

												@Override
												public final void onSuccess(
														ResponseInfo<Object> responseInfo) {
													DebugLog.logDebug(
															"updater",
															"下载成功");
													progressDialog.dismiss();
													progressDialog
															.setDismissCallback(null);
													progressDialog
															.setCancelCallback(null);

													// The confirmation dialog is dropped too, in case it
													// was open when the download finished.
													if (downloadDialog != null) {
														downloadDialog
																.dismiss();
														downloadDialog
																.setCloseListener(null);

														downloadDialog = null;
													}

													File file = new File(
															StoragePaths.downloadDir
																	+ "jiangsuzhang.apk");
													// ACTION_VIEW with the package-archive MIME type
													// asks the system to open the package installer.
													// NEW_TASK lets it start as a separate task.
													Intent intent = new Intent();
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													intent.setAction(Intent.ACTION_VIEW);
													intent.setDataAndType(
															Uri.fromFile(file),
															"application/vnd.android.package-archive");
													activity.startActivity(intent);
												}
											});
						}
					});
			// The empty listener keeps the button visible; AskDialog dismisses the dialog after
			// calling it.
			updateDialog.setCancelButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
						}
					});
			updateDialog.setCloseListener(new CloseCallback() {
			});
			// build runs after every setter because AskDialog reads its fields only there.
			updateDialog.build(ScreenSize.getSize(activity)[0] * 6 / 7);
			updateDialog.setCancelable(false);
		}
		updateDialog.show();
	}

	/**
	 * Called when the request itself failed; the argument is the empty result that HttpGetTask
	 * stored.
	 */
	@Override
	public final void onFailure(String resultStr) {
		DebugLog.logDebug("updater", "errorRequestresultStr>>>" + resultStr);
		if (showErrors)
			Toast.makeText(activity, activity.getString(R.string.request_version_error),Toast.LENGTH_SHORT).show();
	}

}
