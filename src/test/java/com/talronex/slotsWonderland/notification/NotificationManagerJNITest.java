/*
 * Robolectric tests for NotificationManagerJNI's static scheduling calls. Each registration must
 * set an alarm whose PendingIntent starts NotificationService. The tests inspect the shadow
 * AlarmManager, deliver alarms by starting that service with each saved intent, and then read the
 * posted notifications from the shadow NotificationManager. Before each test a game is started
 * through GameTest.startGame, so the static calls find a live activity.
 */
package com.talronex.slotsWonderland.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talronex.slotsWonderland.GameTest;
import com.talronex.slotsWonderland.PreLoadActivity;

import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerJNITest {
	private AppActivity game;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void startGame() {
		game = GameTest.startGame();
		alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Delivers each alarm as Android does: by starting the service its intent names. */
	private void deliverAlarms() {
		// Every scheduled alarm is delivered in list order, one freshly created service per alarm.
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// A non-null resolution shows that the saved intent names a service the package
			// declares.
			assertNotNull(game.getPackageManager().resolveService(intent, 0));
			Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
		}
	}

	@Test
	public void oneShotAlarmPostsNotificationThatOpensSplash() {
		// now is taken before registering, and trigger times are compared within 1000 ms, so a 60
		// second delay must land between 59 and 61 seconds after now.
		long now = System.currentTimeMillis();
		NotificationManagerJNI.RegisterForLocalNotification(7, "Bonus", "Spins are waiting", 60);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The delay argument is in seconds: 60 becomes 60000 ms after now.
		assertEquals(60000, alarm.getTriggerAtMs() - now, 1000);

		deliverAlarms();
		Notification notice = notifications.getNotification(7);
		assertEquals("Bonus", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Spins are waiting", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		assertTrue((notice.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping opens the splash, not the game activity directly.
		assertEquals(PreLoadActivity.class.getName(),
				shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void registeringSameIdAgainReplacesItsAlarm() {
		long now = System.currentTimeMillis();
		NotificationManagerJNI.RegisterForLocalNotification(3, "Old", "old", 60);
		// A second registration with id 3 must replace the first: one alarm remains, with the
		// later trigger time and the new MSG extra.
		NotificationManagerJNI.RegisterForLocalNotification(3, "New", "new", 120);
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(120000, scheduled.get(0).getTriggerAtMs() - now, 1000);
		assertEquals("new", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("MSG"));
	}

	@Test
	public void repeatingAlarmIntervalIsInSeconds() {
		NotificationManagerJNI.RegisterRepeatingNotification(4, "Daily", "Daily bonus", 10, 86400);
		// The last argument is in seconds: 86400 becomes an interval of 86400000 ms.
		assertEquals(86400000L, alarms.getNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void cancelRemovesOneThenAll() {
		NotificationManagerJNI.RegisterForLocalNotification(1, "One", "one", 10);
		NotificationManagerJNI.RegisterForLocalNotification(2, "Two", "two", 20);
		deliverAlarms();
		assertEquals(2, notifications.size());

		// Cancelling id 1 removes only that posted notification.
		NotificationManagerJNI.canceLoacalNotification(1);
		assertNull(notifications.getNotification(1));
		assertNotNull(notifications.getNotification(2));

		NotificationManagerJNI.cancelAllLocalNotifications();
		assertEquals(0, notifications.size());
	}
}
