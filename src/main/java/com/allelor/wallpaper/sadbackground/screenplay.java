/*
 * Black-background page whose texts all come from "lake" preference keys; eight image buttons,
 * each beside the shared "payod" caption, open the store page for a package name read from a
 * further key at click time. onCreate writes speaker to "dispenser" and loads a rewarded ad for
 * the lunch placement when the interest41 AdConfig limits, "shashishekhar", "surviving" and
 * shouldShowAd all allow it. The menu shares webStoreLink plus this app's package name, and verse
 * picks the store app by storePackage, with a web link as the fallback.
 */
package com.allelor.wallpaper.sadbackground;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class screenplay extends Activity {

	SharedPreferences rendering;
	SharedPreferences.Editor inputs;
	/**
	 * storeLink, webStoreLink and storePackage are read from the same keys excessive uses, so both
	 * verse methods build the same links.
	 */
	String storeLink,webStoreLink,salads,storePackage,worm,shareType,adaptor,emptyString,lunch,speaker ;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.embrace);

		Button exit = (Button)findViewById(R.id.daman);
		exit.setOnClickListener(new OnClickListener() { 
			
			@Override
			public void onClick(View arg0) { 
				 finish();
			}
		});
 
		// Every read falls back to emptyString, so a missing key shows blank text.
		rendering                     = getSharedPreferences("lake", Activity.MODE_PRIVATE);
		   emptyString = "";
		   speaker = rendering.getString("preferred", emptyString);
		  lunch  = rendering.getString("musicals", emptyString);
		  
		 storeLink  = rendering.getString("carried", emptyString);
			webStoreLink  = rendering.getString("colchester", emptyString);
			salads  = rendering.getString("shoulder", emptyString);
			worm  = rendering.getString("twins", emptyString);
			
		  storePackage = rendering.getString("envelope", emptyString);
		  
		 shareType =  rendering.getString("jaidev", emptyString);
		 
		 adaptor = rendering.getString("diana",emptyString);

		 // When this screen returns to excessive, its onResume compares this marker and finishes
		 // unless it equals venkataraman or productive, or equals caves while placementName is
		 // sheer.
		 getSharedPreferences("lake", MODE_PRIVATE).edit().putString("dispenser", speaker).apply();

		String xvalue = rendering.getString("scheduler",emptyString);
		TextView tex = (TextView) findViewById(R.id.samoa);
		tex.setText(xvalue);
		
		xvalue = rendering.getString("methane",emptyString);
		 tex = (TextView) findViewById(R.id.stand);
		tex.setText(xvalue);
		
		ImageView take = (ImageView)findViewById(R.id.sniper);
		xvalue = rendering.getString("payod", emptyString);
		
	    tex = (TextView) findViewById(R.id.pissing);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The package key is read when the image is tapped, not in onCreate, so a
						// value stored later is still used; each of the eight handlers below
						// follows this pattern with its own key.
						verse(screenplay.this, rendering.getString("routinely",emptyString));
					}
				});
		
		xvalue = rendering.getString("burgundy",emptyString);
		
		 tex = (TextView) findViewById(R.id.pets);
		tex.setText(xvalue);
		
		xvalue = rendering.getString("payod", emptyString);
		
		 take = (ImageView)findViewById(R.id.edgar);
		 tex = (TextView) findViewById(R.id.benches);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("swings",emptyString));
					}
				});
		
		 xvalue = rendering.getString("togo",emptyString);
		
		 tex = (TextView) findViewById(R.id.barbecue);
		tex.setText(xvalue);
		
		 xvalue = rendering.getString("payod", emptyString);
		   take = (ImageView)findViewById(R.id.goodman);
		 tex = (TextView) findViewById(R.id.amazingly);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("senior",emptyString));
					}
				});
		
		 xvalue = rendering.getString("kirk",emptyString);
		
		 tex = (TextView) findViewById(R.id.extractor);
		tex.setText(xvalue);
		
		 xvalue = rendering.getString("payod", emptyString);

		 take = (ImageView)findViewById(R.id.diversity);
		 tex = (TextView) findViewById(R.id.deployed);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("quiz",emptyString));
					}
				});
		
		xvalue = rendering.getString("apurvaapoorva",emptyString);
		tex = (TextView) findViewById(R.id.edinburgh);
		tex.setText(xvalue);
		
		 xvalue = rendering.getString("payod", emptyString);
		
		 take = (ImageView)findViewById(R.id.taxable);
		 tex = (TextView) findViewById(R.id.coli);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("ordinances",emptyString));
					}
				});
		
		xvalue = rendering.getString("override",emptyString);
		
		 tex = (TextView) findViewById(R.id.loaded);
		tex.setText(xvalue);
		
		 xvalue = rendering.getString("payod", emptyString);

		 take = (ImageView)findViewById(R.id.saunak);
		 tex = (TextView) findViewById(R.id.breaking);
		tex.setText(xvalue);
		
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("sharepoint",emptyString));
					}
				});
		xvalue = rendering.getString("jolie",emptyString);
		
		 tex = (TextView) findViewById(R.id.accident);
		tex.setText(xvalue);
		
		 xvalue = rendering.getString("payod", emptyString);

		 take = (ImageView)findViewById(R.id.poetry);
		 tex = (TextView) findViewById(R.id.neurons);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("rankings",emptyString));
					}
				});
		
		xvalue = rendering.getString("america",emptyString);
		
		 tex = (TextView) findViewById(R.id.density);
		tex.setText(xvalue);
		
		 xvalue = rendering.getString("payod", emptyString);

		 take = (ImageView)findViewById(R.id.message);
		 tex = (TextView) findViewById(R.id.mandarin);
		tex.setText(xvalue);
		take.setOnClickListener(
				new ImageView.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						verse(screenplay.this, rendering.getString("pact",emptyString));
					}
				});
		 
		// The background is set in code, replacing any colour the layout gives mainLL.
		RelativeLayout RL = (RelativeLayout) findViewById(R.id.mainLL);
		
		RL.setBackgroundColor(Color.BLACK);
		
		Gson gson = new Gson();
		 String  tp = rendering.getString("tusharkanti", emptyString);
		Settings  configs = gson.fromJson(tp, Settings.class);
 
		// A missing interest41 becomes an empty string, so AdConfig never receives null.
		if(configs.interest41 == null)
		{
			configs.interest41 = "";
		}
		
		  // loadSettings runs before the daily counts below are queried.
		  AdManager.loadSettings(this);
		  
		  // value1 caps getDailyAdCount, value2 caps getDailyClickCount, value4 to value6 go to
		  // shouldShowAd, value7 to setNetwork, and value8 and value3 to loadAdWithReward for the
		  // lunch placement.
		  AdConfig  myInt = new AdConfig(configs.interest41);
		  
			 // All five steps must pass: getDailyAdCount below value1, getDailyClickCount below
			 // value2, "shashishekhar" at 0, "surviving" true, then shouldShowAd true. Only then do
			 // setNetwork and loadAdWithReward run.
			 if(AdManager.getDailyAdCount(this,lunch) < myInt.value1 )
			 {
				 long ft = AdManager.getDailyClickCount(this,lunch);
					if(ft < myInt.value2 )
					{
						long hm = rendering.getLong("shashishekhar",0);
						if(hm <1)
						{ 
							boolean disa = rendering.getBoolean("surviving",false);
							if(disa)
							{
								boolean play = AdManager.shouldShowAd(this,lunch,myInt.value4,myInt.value5,myInt.value6);
								 if(play == true)
								 {
									  AdManager.setNetwork(myInt.value7);

									AdManager.loadAdWithReward(myInt.value8, this,myInt.value3, lunch);
								 }
							 }
						}
					}
			 }
	}
	/**
	 * Public with a single View parameter, the signature Android needs for an onClick handler
	 * named in a layout.
	 */
	public void exits(View v)
	{
		finish();
	}
	
	/*
	 * Inflate the menu; this adds items to the action bar if it is present.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.rains, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/*
	 * Share the store link of this app.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// Only action_share is handled here; other items fall through to super.
		if(item.getItemId() == R.id.action_share)
		{
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			
			sharingIntent.putExtra(Intent.EXTRA_TEXT, webStoreLink + getPackageName());
			// The MIME type comes from "jaidev", and the shared text is webStoreLink followed by this
			// package name.
			sharingIntent.setType(shareType);
			startActivity(sharingIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Same logic as excessive.verse: the target app is chosen by storePackage, with
	 * webStoreLink+packageName as the fallback. An ActivityNotFoundException from the fallback
	 * propagates to the click handler.
	 */
	public void verse(Context context, String packageName)
	{
		boolean go = false;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink + packageName));
		PackageManager pm = context.getPackageManager();
		// Every activity able to view storeLink+packageName is listed; only one from the
		// storePackage application is started.
		List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
		// prefer the app whose package name is stored in storePackage
		for (ResolveInfo ri : resInfos)
		{
			if (!ri.activityInfo.applicationInfo.packageName.equals(storePackage))
			{
				continue ;
			}
			ActivityInfo ai = ri.activityInfo;
			ComponentName cn = new ComponentName(ai.applicationInfo.packageName, ai.name);

			// The store app opens in its own task, brought forward and with activities above the
			// target cleared.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setComponent(cn);
			context.startActivity(intent);
			go = true;
			break ;
		}
		// With no storePackage match, the default handler gets webStoreLink+packageName.
		if (go == false)
		{
			Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse((webStoreLink + packageName)));
			context.startActivity(fallback);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results go only to AdManager.handleActivityResult; super is not called.
		AdManager.handleActivityResult( requestCode,  resultCode,  data);
	}
	
}
