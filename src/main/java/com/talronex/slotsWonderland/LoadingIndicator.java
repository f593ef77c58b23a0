/*
 * Full-screen dialog that shows an animated image as a busy indicator. The constructor only stores
 * the context. onCreate builds the layout with the R.anim.tip animation and an image from the
 * assets, and onShow and onHide restart or clear that animation around show and hide. The back key
 * is ignored, but a touch outside the dialog cancels it. The context must be an Activity, because
 * initData casts it to one to read the display metrics.
 */
package com.talronex.slotsWonderland;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class LoadingIndicator extends Dialog {
	private Context mContext;
	private LinearLayout mImagelayout;
	private Animation mOperatingAnim;
	
	public LoadingIndicator(Context context) 
	{   
	    super(context, R.style.Dialog_Fullscreen);   
	    mContext = context;
	    setCanceledOnTouchOutside(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    initData();
	    setTitle("fdsfds");
	}

	@Override
	public void onBackPressed() {
		
	}
	
	public void onShow() {
		// mOperatingAnim is set in onCreate, which runs during the first show, so on that first
		// call this step is skipped and initData starts the animation instead.
		if (mOperatingAnim != null) {
			// Clearing first makes the animation start again from the beginning each time the
			// dialog reappears.
			mImagelayout.clearAnimation();
			mImagelayout.startAnimation(mOperatingAnim);
		}
		
		show();
	}
	
	public void onHide() {
		if (mImagelayout != null) {
			mImagelayout.clearAnimation();
		}
		// hide keeps the window and views, so a later onShow reuses them without running onCreate
		// again.
		hide();
	}
	
	private void initData() {
		mOperatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.tip);
		// The linear interpolator runs the animation at a constant rate.
		LinearInterpolator lin = new LinearInterpolator();  
		mOperatingAnim.setInterpolator(lin);
		
		LinearLayout logoLayoutRoot=new LinearLayout(mContext);
		FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,  
			    FrameLayout.LayoutParams.FILL_PARENT);  
		addContentView(logoLayoutRoot, rootParams);
		
		// The alpha is zero, so the root is fully transparent and only the image shows over the
		// screen behind it.
		logoLayoutRoot.setBackgroundColor(Color.parseColor("#00ffffff"));
		logoLayoutRoot.setGravity(Gravity.CENTER);
		logoLayoutRoot.setOrientation(LinearLayout.VERTICAL);
		mImagelayout=new LinearLayout(mContext);

		try {
			InputStream ins = mContext.getAssets().open("res/loding_cyc.png");
			Drawable d = Drawable.createFromStream(ins, null);
			mImagelayout.setBackgroundDrawable(d);
			ins.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		
		logoLayoutRoot.addView(mImagelayout);
		// The layout params are only present after addView, which is why the image is added to its
		// parent before it is sized.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)mImagelayout.getLayoutParams();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// These sizes are raw pixels, so the image's physical size changes with screen density.
		params.height=191;
		params.width=191;
		mImagelayout.setLayoutParams(params);
		
		Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.tip);
		LinearInterpolator tlin = new LinearInterpolator();  
		operatingAnim.setInterpolator(tlin);
		
		if (operatingAnim != null) {
			mImagelayout.clearAnimation();
			mImagelayout.startAnimation(operatingAnim);
		}
		
	}
}
