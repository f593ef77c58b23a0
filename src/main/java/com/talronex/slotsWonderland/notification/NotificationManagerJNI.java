/*
 * Schedules and cancels local notifications through AlarmManager and NotificationManager, using
 * the static AppActivity.actInstance as the context. Each alarm starts NotificationService with
 * the title, message and ID as extras, and that service posts the notification. The notification
 * ID is also the PendingIntent request code, so registering the same ID again replaces that alarm
 * and updates its extras.
 */
package com.talronex.slotsWonderland.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lua.AppActivity;

public class NotificationManagerJNI {
	public static void RegisterForLocalNotification(int notificationId, String title, String msg, long triggerAfterTime) {
		AlarmManager alarm = NotificationManagerJNI.getAlarmManager();
		Intent intent  = new Intent(AppActivity.actInstance, NotificationService.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("MSG", msg);
		intent.putExtra("ID", notificationId);
		PendingIntent pi = NotificationManagerJNI.getPendingIntent(intent, notificationId);
		// triggerAfterTime is in seconds: a value of 60 fires 60,000 ms after the current
		// wall-clock time, and RTC_WAKEUP wakes the device if it is asleep.
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (triggerAfterTime * 1000), pi);
	}

	public static void RegisterRepeatingNotification(int notificationId, String title, String msg, long triggerAfterTime, long interval) {
		AlarmManager alarm = NotificationManagerJNI.getAlarmManager();
		Intent intent = new Intent(AppActivity.actInstance, NotificationService.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("MSG", msg);
		intent.putExtra("ID", notificationId);
		PendingIntent pi = NotificationManagerJNI.getPendingIntent(intent, notificationId);
		// Both delays are in seconds; for example, 3600 and 86400 give a first alarm in one hour
		// and then one every day.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + triggerAfterTime * 1000, interval * 1000, pi);
	}

	public static void canceLoacalNotification(int id) {
		NotificationManager notificationManager = NotificationManagerJNI.getNotificationManager();
		if (notificationManager != null) {
			// This removes only a notification that has already been posted; an alarm set by the
			// register methods stays scheduled.
			notificationManager.cancel(id);
		}
	}

	public static void cancelAllLocalNotifications() {
		NotificationManager notificationManager = NotificationManagerJNI.getNotificationManager();
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}

	private static NotificationManager getNotificationManager() {
		return (NotificationManager)AppActivity.actInstance.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static AlarmManager getAlarmManager() {
		return (AlarmManager)AppActivity.actInstance.getSystemService(Context.ALARM_SERVICE);
	}
	
	private static PendingIntent getPendingIntent(Intent intent, int intentId) {
		// FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
		// replaces its extras with those of the new intent.
		return PendingIntent.getService(AppActivity.actInstance, intentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
