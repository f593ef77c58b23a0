/*
 * Splash screen that stretches the Default.png asset over the full display. After five seconds it
 * starts AppActivity and creates the static MainHandler. preloadFinish sends LODING_FINSH to that
 * handler, which hides and finishes the splash through the static instance. Because the handler is
 * created inside the delayed runnable, getHandler returns null until five seconds after onCreate,
 * so preloadFinish must not be called before then.
 */
package com.talronex.slotsWonderland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lua.AppActivity;

public class PreLoadActivity extends Activity{
	public static final int LODING_FINSH = 4097;
	public static PreLoadActivity instance = null;
	
	private static MainHandler mainHandler = null;
	
	public final static MainHandler getHandler() {
		return mainHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The reference is stored first so MainHandler can reach this activity later; it always
		// points to the most recently created splash.
		instance = this;
		super.onCreate(savedInstanceState);
		addLoadingLayout();
		
        // onCreate runs on the main thread, so this Handler and the MainHandler created in the
        // runnable both use the main looper and handle messages on the UI thread.
        new Handler().postDelayed(new Runnable (){
        	public void run() {
                 Intent intent=new Intent();
                 intent.setClass(PreLoadActivity.this, AppActivity.class);
                 startActivity(intent);
                 mainHandler = new PreLoadActivity.MainHandler();
            }
        }, 5000);
	}

	private void addLoadingLayout() {
		LinearLayout logoLayoutRoot = new LinearLayout(this);
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		addContentView(logoLayoutRoot, rootParams);
		logoLayoutRoot.setBackgroundColor(Color.parseColor("#292929"));
		logoLayoutRoot.setGravity(Gravity.CENTER);
		logoLayoutRoot.setOrientation(LinearLayout.VERTICAL);
		LinearLayout imagelayout = new LinearLayout(PreLoadActivity.this);

		try {
			InputStream ins = getAssets().open("res/Default.png");
			Drawable d = Drawable.createFromStream(ins,null);
			imagelayout.setBackgroundDrawable(d);
			ins.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		logoLayoutRoot.addView(imagelayout);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagelayout.getLayoutParams();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width and height are the display's pixel size, for example 1080 by 1920, so the image
		// fills the window.
		params.width = displayMetrics.widthPixels;
		params.height = displayMetrics.heightPixels;
		imagelayout.setLayoutParams(params);
		
	}

	static class MainHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages with any other code are passed only to Handler's default handling, which
			// does nothing with them.
			if (msg.what == PreLoadActivity.LODING_FINSH) {
				if(instance != null) {
					// setVisible(false) takes the window off the screen immediately, and finish
					// then closes the activity.
					instance.setVisible(false);
					instance.finish();
					
				}
			}
		}
    }

	public static void preloadFinish(){
		getHandler().sendEmptyMessage(LODING_FINSH);
	}
}
