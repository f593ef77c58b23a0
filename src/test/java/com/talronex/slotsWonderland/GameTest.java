/*
 * Robolectric tests that drive the splash PreLoadActivity into AppActivity and then call
 * AccountManager's static methods, which act on the game that startGame created. Robolectric keeps
 * the main looper paused, so delayed posts run only when a test idles it or advances its clock.
 * startGame is also used by NotificationManagerJNITest to get a live game before it makes its
 * static calls.
 */
package com.talronex.slotsWonderland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Launches the splash, lets its five seconds pass and creates the game from its intent. */
	public static AppActivity startGame() {
		// setup() runs create, start and resume; the splash's delayed launch waits on the paused
		// main looper until time is advanced.
		PreLoadActivity splash = Robolectric.buildActivity(PreLoadActivity.class).setup().get();
		// Five seconds are required: the test below shows that four seconds start nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent started = shadowOf(splash).getNextStartedActivity();
		// Building with the captured intent sends the game through onCreate, which sets
		// actInstance and mDialog for the static helpers.
		return Robolectric.buildActivity(AppActivity.class, started).setup().get();
	}

	@Test
	public void splashShowsImageThenStartsGameAfterFiveSeconds() {
		PreLoadActivity.MainHandler before = PreLoadActivity.getHandler();
		PreLoadActivity splash = Robolectric.buildActivity(PreLoadActivity.class).setup().get();
		// The content frame's first child is the inflated layout root, and its first child must
		// carry a background drawable, the splash image.
		ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(root.getChildAt(0).getBackground());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(splash).getNextStartedActivity());
		// After four seconds the static handler is still the instance seen before the splash was
		// built; after the fifth it must be a different, non-null one.
		assertSame(before, PreLoadActivity.getHandler());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
		assertNotNull(PreLoadActivity.getHandler());
		assertNotSame(before, PreLoadActivity.getHandler());

		AppActivity game = Robolectric.buildActivity(AppActivity.class, started).setup().get();
		assertSame(game, AppActivity.actInstance);
	}

	@Test
	public void preloadFinishClosesSplash() {
		startGame();
		// Read after startGame, so this is the splash that startGame built.
		PreLoadActivity splash = PreLoadActivity.instance;
		AccountManager.preloadFinish();
		// idle() runs work that preloadFinish queued on the main looper without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void versions() {
		startGame();
		assertEquals("1.0", AccountManager.getAppVersion());
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), AccountManager.getSystemVersion());
	}

	@Test
	public void uuidFollowsDeviceIdAndIsEmptyWithoutPermission() {
		AppActivity game = startGame();
		ShadowTelephonyManager telephony =
				shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("356938035643809");
		// The UUID must be 36 characters, identical across calls for the same device id, and
		// different for another id.
		String uuid = AccountManager.getUUID();
		assertEquals(36, uuid.length());
		assertEquals(uuid, AccountManager.getUUID());

		telephony.setDeviceId("490154203237518");
		assertNotEquals(uuid, AccountManager.getUUID());

		telephony.setReadPhoneStatePermission(false);
		// Without the phone-state permission getUUID must return an empty string instead of
		// failing.
		assertEquals("", AccountManager.getUUID());
	}

	@Test
	public void indicatorShowsHidesAndShowsAgain() {
		AppActivity game = startGame();
		AccountManager.showIndicator();
		assertTrue(game.mDialog.isShowing());
		// Hiding and re-showing are observed through the decor view's visibility, not through
		// isShowing.
		View decor = game.mDialog.getWindow().getDecorView();
		assertEquals(View.VISIBLE, decor.getVisibility());

		AccountManager.hideIndicator();
		assertEquals(View.GONE, decor.getVisibility());

		AccountManager.showIndicator();
		assertEquals(View.VISIBLE, decor.getVisibility());
	}

	@Test
	public void downloadNewAppViewsUrlUnlessEmpty() {
		AppActivity game = startGame();
		// Both an empty and a null URL must start no activity.
		AccountManager.downloadNewApp("");
		AccountManager.downloadNewApp(null);
		assertNull(shadowOf(game).getNextStartedActivity());

		AccountManager.downloadNewApp("https://example.com/game.apk");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/game.apk", view.getDataString());
	}
}
