/*
 * Static helpers that report the app, resource and OS versions and a device UUID as strings, show
 * or hide the shared loading dialog, open a download link and tell PreLoadActivity that preloading
 * has ended. The version, UUID, dialog and link helpers go through the static
 * AppActivity.actInstance, so that activity must exist before they are called.
 */
package com.talronex.slotsWonderland;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

import org.cocos2dx.lua.AppActivity;

public class AccountManager {
	private static final String TAG = AppActivity.class.getName();

	public static String getAppVersion() { 
		// This is returned unchanged if the package lookup throws NameNotFoundException; otherwise
		// the manifest versionName replaces it.
		String version = "1.631";
		try {
			PackageManager packageManager = AppActivity.actInstance.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(AppActivity.actInstance.getPackageName(),0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "version = " + version);
		return version; 
	};
	
	public static String getResVersion() {
		return "1000000";
	};
	
	public static String getSystemVersion() {
		int sysVersion = Build.VERSION.SDK_INT;
		Log.i(TAG, "sysVersion = " + sysVersion);
		return String.valueOf(sysVersion);
	};
	
	public static String getUUID() {
		String uidStr = "";
		DeviceUuidFactory factory = new DeviceUuidFactory(AppActivity.actInstance);
		// The factory leaves its UUID null when its constructor failed, and in that case an empty
		// string is returned.
		UUID uuid = factory.getDeviceUuid();
		if (uuid != null) {
			uidStr = uuid.toString();
		}
		Log.i(TAG, "uuid = " + uidStr);
		return uidStr;
	};
	
	public static void showIndicator() {
		// The call is posted with runOnUiThread so the dialog is touched only on the main thread,
		// whatever thread calls this.
		AppActivity.actInstance.runOnUiThread(new Runnable() {
	    	@Override
	    	public void run()
	    	{
	    		AppActivity.actInstance.mDialog.onShow();
	    	}
	    });
	}
	
	public static void hideIndicator() {
		AppActivity.actInstance.runOnUiThread(new Runnable() {
	    	@Override
	    	public void run()
	    	{
	    		AppActivity.actInstance.mDialog.onHide();
	    	}
	    });
	}
	
	public static void downloadNewApp(String url) {
		// Null or empty URLs do nothing; any other URL goes to whichever app handles ACTION_VIEW
		// for it.
		if (url != null && !url.equals("")) {
			Log.i(TAG, "url = " + url);
			Uri uri = Uri.parse(url);      
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			AppActivity.actInstance.startActivity(it);
		}
	}
	
	public static void preloadFinish() {
		PreLoadActivity.preloadFinish();
	}
}
