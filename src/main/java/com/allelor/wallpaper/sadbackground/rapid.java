/*
 * Full-screen page that shows the "settlement" extra as centered white 20sp text and, after
 * "charcoal" milliseconds, returns RESULT_OK with an empty extra keyed by the "trace" preference
 * and finishes. It stores the "typekey" value in "dispenser", the same key excessive reads into
 * venkataraman, so excessive's onResume keeps its screen and reloads an ad after this page.
 */
package com.allelor.wallpaper.sadbackground;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class rapid extends Activity
{
String message, resultKey;
long  delay;
CountDownTimer timer;
SharedPreferences rendering;
	@Override
	public void onCreate(Bundle icicle)
	{  
		super.onCreate(icicle);
		 
		Bundle extra = getIntent().getExtras();
		// Without extras delay stays 0, so no timer starts and the page stays until the user
		// leaves.
		if(extra == null)
		{
			delay= 0;
			message = "";
		}
		else
		{
			// getLong gives 0 when "charcoal" is missing, which also skips the timer.
			delay= extra.getLong("charcoal");
			message = extra.getString("settlement");
		}
		
		rendering = getSharedPreferences("lake", Activity.MODE_PRIVATE);

		 resultKey = rendering.getString("trace","");
		 
		  String  typekey = rendering.getString("typekey","");
		 SharedPreferences rend = this.getSharedPreferences("lake", MODE_PRIVATE);
		 SharedPreferences.Editor 			inp  = rend.edit();
		  
			 inp.putString("dispenser", typekey);
			
			 inp.apply();
		 
		// requestWindowFeature has to run before setContentView, which is why the window setup
		// comes before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remove the title bar
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // fullscreen
    
		RelativeLayout layout = new RelativeLayout(this);
    
		TextView textView = new TextView(this);
		
		layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		textView.setText(message);

		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		textView.setTextColor(Color.WHITE);
    
		// center the textView
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		layout.addView(textView, params);
    
		setContentView(layout);
               
		// close with a result once the delay has passed
		if (delay>0)
		{
			(timer = new CountDownTimer(delay, delay){
				@Override
				public void onFinish()
				{
					// The timer's interval equals its length, so onTick does nothing and only
					// onFinish matters; a "charcoal" of 3000 sends the result after 3 seconds.
					Intent data = new Intent();
					data.putExtra(resultKey,  "");
					setResult(Activity.RESULT_OK, data);
					finish();
				}

				@Override
				public void onTick(long millisUntilFinished) { }
			}).start();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Cancelling stops onFinish from calling setResult and finish after the activity is
		// already being destroyed.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
