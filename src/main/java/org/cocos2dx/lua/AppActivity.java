/*
 * Records the running activity in a static field during onCreate, gives it a loading indicator
 * bound to it, and hands JniTestHelper a Handler created on the thread running onCreate.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.talronex.slotsWonderland.JniTestHelper;
import com.talronex.slotsWonderland.LoadingIndicator;

/**
 * The game's activity, as far as this project's Java side needs it. The engine's own activity,
 * its Lua scripts and its native library lie outside this project.
 */
public class AppActivity extends Activity {
	public static AppActivity actInstance = null;

	public LoadingIndicator mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate and never cleared here, so the field holds the most recently
		// created instance.
		actInstance = this;
		mDialog = new LoadingIndicator(this);
		JniTestHelper.init(new Handler());
	}
}
