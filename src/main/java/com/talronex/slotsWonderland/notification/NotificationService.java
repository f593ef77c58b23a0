/*
 * Service started by the alarms that NotificationManagerJNI sets. It reads the title, message and
 * ID extras, posts an auto-cancelling notification whose tap opens PreLoadActivity in a new task,
 * and stops itself right away.
 */
package com.talronex.slotsWonderland.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.talronex.slotsWonderland.R;

public class NotificationService extends Service {

	private final String LOADCLASSNAME = "com.talronex.slotsWonderland.PreLoadActivity";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		Bundle bd = intent.getExtras();
		String msg = bd.getString("MSG");
		String title = bd.getString("TITLE");
		// This ID goes to notify, so a later notification with the same ID replaces this one, and
		// cancel(id) removes it.
		int id = bd.getInt("ID");
		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		Notification notice = new Notification(icon, title, when);
		Intent mIntent = new Intent(Intent.ACTION_MAIN); 
		mIntent.setAction(Intent.ACTION_MAIN);      
		mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	 	mIntent.setComponent(new ComponentName(getPackageName(), LOADCLASSNAME));    
	 	// NEW_TASK is required to start an activity from a service context, which is not an
	 	// activity.
	 	mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pdIntent = PendingIntent.getActivity(this, 0, mIntent, 0);
		
		notice.setLatestEventInfo(this, title, msg, pdIntent);
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notice.flags = Notification.FLAG_AUTO_CANCEL;
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(id, notice);
		this.stopSelf();

	}

}
