/*
 * Start screen driven by the "lake" preferences: onCreate reads texts, links, placement names and
 * counters, picks between a rating prompt and the "serving" text, and gates ad loading on
 * AdManager daily counts, the stored "shashishekhar" and "surviving" values, and AdConfig limits
 * built from the Settings JSON under "tusharkanti". onCreate, onDestroy, onResume and the link
 * branch of the start button write a marker to "dispenser", as rapid and screenplay do, and
 * onResume compares it with venkataraman, caves and productive to choose between reloading an ad
 * and finishing. The start button opens the store page, an external link or screenplay; the
 * continue button shows an ad or closes the screen.
 */
package com.allelor.wallpaper.sadbackground;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class excessive extends Activity {

/**
 * Every string here except disagree is read from "lake" in onCreate; disagree is set to an empty
 * string instead of being read.
 */
String venkataraman, storeLink, webStoreLink,sheer,refusal,bling,treasures,moves,acceptance,syamantak,caves,salads,productive,delegate,worm,storePackage,activate,xtreme,
 disagree,userType,prod,outlaw,rajak,reproduced;
 int linkFlags;
/**
 * rendering is shared with the inner listeners, which read and edit through it, and it is fetched
 * again after each write to "sent" or "shashishekhar".
 */
SharedPreferences rendering ;
SharedPreferences.Editor inputs;
Button startButton, continueButton;
private InterstitialAd violation;

	/**
	 * janis, daycare, cobb and ashcroft hold "megh", "algorithms", "farms" and "cocks" and feed
	 * the sums that decide button hiding and the link branch; rateCount and hideCount copy
	 * "shashishekhar" and "sent" and are raised in memory whenever those keys are raised.
	 */
	long hosting,cobb,ashcroft,rateCount,hideCount,daycare,resumeCount,janis;
	Settings settings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		settings  = new Settings();
		
		// Every read below falls back to an empty string, 0 or false, so a missing key yields that
		// default.
		rendering = getSharedPreferences("lake", Activity.MODE_PRIVATE);
		
	productive = rendering.getString("targeted", "");
	 sheer  = rendering.getString("latina", "");
	 refusal  = rendering.getString("polski", "");
	 venkataraman  = rendering.getString("typekey", "");
	 caves  = rendering.getString("mailbox", "");
	activate  = rendering.getString("praying", "");
	userType  = rendering.getString("boob", "");
	rajak  = rendering.getString("pendant", "");
	reproduced  = rendering.getString("restraint", "");
	 storePackage  = rendering.getString("envelope", "");
	disagree = 	"";
	 prod  = rendering.getString("yaduraj", "");
	treasures  = rendering.getString("jacqueline", "");
	 bling  = rendering.getString("fadi", "");
	acceptance  = rendering.getString("japan", "");
	moves  = rendering.getString("analyzes", "");
	syamantak  = rendering.getString("emily", "");
	delegate  = rendering.getString("dushyanta", "");
	storeLink  = rendering.getString("carried", "");
	webStoreLink  = rendering.getString("colchester", "");
	salads  = rendering.getString("shoulder", "");
	worm  = rendering.getString("twins", "");
	outlaw  = rendering.getString("nash", "");
	xtreme  = rendering.getString("pimp", "");

	 // intent flags used when opening the external link
	 linkFlags =  Integer.parseInt(rendering.getString("rajas",outlaw)); 
	 
	 SharedPreferences rend = this.getSharedPreferences("lake", MODE_PRIVATE);
	 SharedPreferences.Editor 			inp  = rend.edit();
	  
		 // Marks "dispenser" with productive on each creation; onResume treats a productive marker
		 // as a reason to keep the screen.
		 inp.putString("dispenser", productive);
		 
		 inp.apply();
		String tp = rendering.getString("tusharkanti", "");

		 Gson gson = new Gson();
		 Settings configs = gson.fromJson(tp, Settings.class);
		 
		 janis  =rendering.getLong("megh", 0);
		 daycare = rendering.getLong("algorithms", 0);
		  
		 cobb= rendering.getLong("farms", 0);
		 ashcroft= rendering.getLong("cocks", 0);
		 
		 hosting = rendering.getLong("cancun", 0);
		// rateCount and hideCount gate the prompt branch. Once rateCount >= 1 or hideCount >= 5, the
		// "serving" text is shown instead.
		rateCount= rendering.getLong("shashishekhar", 0);
		hideCount = rendering.getLong("sent", 0);

		setContentView(R.layout.neptune);
		 startButton = (Button)findViewById(R.id.spent);
		String thank = rendering.getString("decides","");
		 startButton.setText(thank);
		 continueButton = (Button)findViewById(R.id.scientific);
		 thank = rendering.getString("suprakash","");
		 continueButton.setText(thank);
		 
		  startButton.setOnClickListener(new StartListener(this));
		  continueButton.setOnClickListener(new ContinueListener(this));

		  Button finish = (Button)findViewById(R.id.riviera);
		  RatingBar stars = (RatingBar)findViewById(R.id.acne);
		  // The rating bar starts hidden and becomes visible only in the prompt branch below.
		  stars.setVisibility(View.GONE);
		  
		  finish.setOnClickListener(new FinishListener(this));//Exit


		// This null check means AdConfig is never built from a null string.
		if(configs.interest31 ==  null)
			configs.interest31 = "";
		
		  // loadSettings runs before any AdManager daily count is queried, here and in screenplay.
		  AdManager.loadSettings(this);
		
		// For the sheer placement, value1 caps getDailyAdCount, value2 caps getDailyClickCount,
		// value4 to value6 go to shouldShowAd, value7 to setNetwork, and value8 and value3 to
		// loadAdWithReward.
		AdConfig myInt= new AdConfig(configs.interest31);
		
		boolean play = false;

		// Each check runs only if the previous one passed: getDailyAdCount below value1,
		// getDailyClickCount below value2, "shashishekhar" still 0, and "surviving" true. Only then
		// can play become true.
		if(AdManager.getDailyAdCount(this,sheer) < myInt.value1 ){
			
			long ft = AdManager.getDailyClickCount(this,sheer);
			if(ft < myInt.value2 )
		{
			long hm = rendering.getLong("shashishekhar",0);
			if(hm <1)
			{ 
				boolean dis = rendering.getBoolean("surviving",false);
				if(dis)
				{
					play = AdManager.shouldShowAd(this,sheer,myInt.value4,myInt.value5,myInt.value6);
				 }
			}
		}
		}
	// The prompt area is used only when the userType placement has no ads counted today and no
	// rewarded ad was scheduled above; otherwise the "serving" text fills it.
	if(AdManager.getDailyAdCount(this,userType)==0  && play== false)
	{
		  if(rateCount >=1 || hideCount>=5)
		  {
			 TextView comm = (TextView)findViewById(R.id.nora);
				String	uData= rendering.getString("serving","");
				
				comm.setText(uData);
		  }
		  else
		  {
			  // With rateCount 0 and hideCount 4 this prompt shows; if the continue button is then
			  // hidden, "sent" becomes 5 and later visits show "serving".
			  TextView comm = (TextView)findViewById(R.id.nora);
				
				String	uData= rendering.getString("unlocking","");
					comm.setText(uData);
					
			  stars.setVisibility(View.VISIBLE);
			  
			  gson = new Gson();
				
			 tp = rendering.getString("tusharkanti", "");
			 // configs is replaced by a fresh parse, so after this branch it no longer holds the
			 // interest31 default set above.
			 configs = gson.fromJson(tp, Settings.class);
			 
				if(configs.interest32 == null)
				{
					configs.interest32 = "";
				}
	
				new AdConfig(configs.interest32);
			
				// hide the second button and center the first one
				if((rendering.getBoolean("surviving", false) == false || AdManager.getDailyAdCount(this, userType) ==0)
						&& janis +daycare>(configs.darlington)&& (configs.pillars.equals(xtreme)==true) ||cobb+ashcroft>15 && janis+daycare>1)
				{
					 // && binds tighter than ||, so the test is (first clause && janis+daycare
					 // above darlington && pillars equals xtreme) || (cobb+ashcroft above 15 &&
					 // janis+daycare above 1). With cobb 10, ashcroft 6, janis 1 and daycare 1 the
					 // right side holds (16 > 15, 2 > 1), so the button hides whatever the left
					 // side gives.
					 RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)  startButton.getLayoutParams();
					 continueButton.setVisibility(View.GONE);
					 
					 // ALIGN_PARENT_RIGHT is cleared with 0 before CENTER_IN_PARENT is added, so
					 // only the centering rule places the start button.
					 rel_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
					 rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); 
					 startButton.setLayoutParams(rel_btn);
					 
					  // "sent" grows by one each time the button is hidden, which moves hideCount
					  // towards the >= 5 cutoff.
					  inputs = rendering.edit();
						 long count = rendering.getLong("sent", 0);
						 inputs.putLong("sent", count+1);
						 inputs.apply();
						 
						 // The preferences are fetched again, and hideCount is bumped by hand so this
						 // visit agrees with the stored "sent".
						 rendering = getSharedPreferences("lake", Activity.MODE_PRIVATE);
					 hideCount = hideCount+1;
				}
		  }
	  }else  
	  {  
		 TextView comm = (TextView)findViewById(R.id.nora);
		
		String	uData= rendering.getString("serving","");
		
		comm.setText(uData);
		  }
	
	 TextView comm = (TextView) findViewById(R.id.washing);
		String	uData= rendering.getString("hollow","");
		
		comm.setText(uData);
		
		comm = (TextView) findViewById(R.id.essentials);
		 
		uData= rendering.getString("celebrate","");
		
		comm.setText(uData);
		
	 // play is true only after shouldShowAd returned true in the first chain.
	 if(play)
	 {
		 AdManager.setNetwork(myInt.value7);
		AdManager.loadAdWithReward(myInt.value8, this,myInt.value3, sheer);
	 }
	 // configs is either the first parse or the one from the prompt branch, so interest32 is
	 // checked again before use.
	 if(configs.interest32 == null)
		{
			configs.interest32 = "";
		}	
	 	AdConfig  myIntNew = new AdConfig(configs.interest32);
	 // Second chain, for the refusal placement with interest32 limits: the same four checks, but
	 // shouldShowAd is not consulted and loadAdSimple is called instead of loadAdWithReward.
	 if(AdManager.getDailyAdCount(this,refusal) < myIntNew.value1 ){
			
		 long ft = AdManager.getDailyClickCount(this,refusal);
			if(ft < myIntNew.value2 )
			{
				long hm = rendering.getLong("shashishekhar",0);
				if(hm <1)
				{ 
					boolean disa = rendering.getBoolean("surviving",false);
					if(disa)
					{
						AdManager.setNetwork(myIntNew.value7);
						 
						AdManager.loadAdSimple( myIntNew.value8,this, refusal);
					 }
				}
			}
	 }

	}
	
	
@Override
protected void onDestroy() {
	 SharedPreferences rend = this.getSharedPreferences("lake", MODE_PRIVATE);
	 SharedPreferences.Editor 			inp  = rend.edit();
	 
	 // Writes productive to "dispenser" once more before the activity goes, as onCreate and both
	 // onResume branches do.
	 inp.putString("dispenser", productive);
	
	 inp.apply();
	 
	super.onDestroy();
}

/**
 * Opens storeLink+packageName in the app whose package equals storePackage. If no handler has
 * that package, it opens webStoreLink+packageName with the default handler, which throws
 * ActivityNotFoundException when nothing resolves; StartListener catches that.
 */
public void verse(Context context, String packageName)
{
	boolean go = false;
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink + packageName));
	PackageManager pm = context.getPackageManager();
	// Lists every activity that can view storeLink+packageName; the loop starts the first one
	// whose application package equals storePackage.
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

		// NEW_TASK starts the store app in its own task, RESET_TASK_IF_NEEDED brings that task
		// forward in its reset state, and CLEAR_TOP drops activities above an existing instance of
		// the target.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setComponent(cn);
		context.startActivity(intent);
		go = true;
		break ;
	}
	if (go == false)
	{
		Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse((webStoreLink + packageName)));
		context.startActivity(fallback);
	}
}

@Override
protected void onResume() { 
	super.onResume();
	// resumeCount is reset to 0 in onCreate, so the first resume after creation does nothing. Only
	// returns to this screen are handled.
	resumeCount++;
	
	if(resumeCount>1)
	{
		boolean show = false;
		
		if(resumeCount>1 )
		{ 
		    // show becomes true for venkataraman or productive. For caves it depends on
		    // AdManager.placementName, and any other stored value leaves it false.
		    if(getSharedPreferences("lake", MODE_PRIVATE).getString("dispenser", "").equals(venkataraman))
		    {
		    	show= true;
		    }
		    else if(getSharedPreferences("lake", MODE_PRIVATE).getString("dispenser", "").equals(caves))	
		    {
		    	if(AdManager.placementName.equals(sheer) )
		    	{
		    		show =true;
		    	}
		    	else if(AdManager.placementName.equals(refusal))
		    	{
		    		show =false;
		    	}
		    }
		    else if(getSharedPreferences("lake", MODE_PRIVATE).getString("dispenser", "").equals(productive))
		    {
		    	show= true;
		    }
		}
		// With show true, the refusal chain from onCreate runs again with a fresh interest32
		// AdConfig and reloads the refusal ad when all four checks pass.
		if(show ==true)
		{
			Gson gson = new Gson();
			 String  tp = rendering.getString("tusharkanti", "");
			 Settings configs = gson.fromJson(tp, Settings.class);
			 
				if(configs.interest32 == null)
				{
					configs.interest32 = "";
				}
	
				AdConfig  myIntNew = new AdConfig(configs.interest32);
				  
				 if(AdManager.getDailyAdCount(this,refusal) < myIntNew.value1 ){
						
					 long ft = AdManager.getDailyClickCount(this,refusal);
						if(ft < myIntNew.value2 )
						{
							long hm = rendering.getLong("shashishekhar",0);
							if(hm <1)
							{ 
								boolean disa = rendering.getBoolean("surviving",false);
								if(disa)
								{
									// When isAdReady is true, the steps run only if spec differs
									// from refusal.
									if(AdManager.isAdReady(this) )
									 { if(!AdManager.spec.equals(refusal))
									   {
									    // A ready ad is destroyed and replaced only when
									    // AdManager.spec is not refusal; a ready ad whose spec is
									    // refusal is kept as it is.
									    AdManager.destroyAd(this);
									  
								     	AdManager.setNetwork(myIntNew.value7);
									
									     AdManager.loadAdSimple( myIntNew.value8,this,refusal);
									   }
								   }else
							        {
								      AdManager.setNetwork(myIntNew.value7);
									
								     AdManager.loadAdSimple( myIntNew.value8,this, refusal);
							        }
								 }
							}
						}
				 }
		}
		// Both branches write productive to "dispenser", so the marker at the next return is
		// productive unless rapid, screenplay or the link branch of the start button writes its
		// own first; show false also finishes the activity.
		if(show ==false)
		{
			SharedPreferences rend = this.getSharedPreferences("lake", MODE_PRIVATE);
			 SharedPreferences.Editor 			inp  = rend.edit();
			  
				 inp.putString("dispenser", productive);
				
				 inp.apply();
		finish();
		}
		else
		{
			SharedPreferences rend = this.getSharedPreferences("lake", MODE_PRIVATE);
			 SharedPreferences.Editor 			inp  = rend.edit();
			  
				 inp.putString("dispenser", productive);
				
				 inp.apply();
		}
	}
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data)
{
	// Results go only to AdManager.handleActivityResult; super is not called.
	AdManager.handleActivityResult( requestCode,  resultCode,  data);
}

    class StartListener implements OnClickListener {
       Settings configs;
		
        excessive activity;

        StartListener(excessive activity) {
            this.activity = activity;
            Gson gson = new Gson();
			 // configs is parsed once, when onCreate builds this listener, so onClick sees
			 // "tusharkanti" as it was at that moment.
			 String  tp = rendering.getString("tusharkanti", "");
			 configs = gson.fromJson(tp, Settings.class);
        }

        @Override
        public void onClick(View v) {
        	
        	// rateCount mirrors "shashishekhar". After one successful open, both become at least 1
        	// and this branch is not taken again while the stored count stays.
        	if(AdManager.getDailyAdCount(activity, userType) == 0 && rateCount < 1 && hideCount <5)
    		{
        		try
        		{
        			// If verse throws, the counters stay unchanged and the activity finishes; a
        			// successful open raises "shashishekhar" and rateCount, which also blocks
        			// every ad chain that needs "shashishekhar" below 1.
        			verse(activity,activity.getPackageName());
        			long count = 0;
        			inputs = rendering.edit();
   			 		count = rendering.getLong("shashishekhar", 0);
   			 		inputs.putLong("shashishekhar", count+1);
   			 		inputs.apply();
   			 		
   			 		rendering = getSharedPreferences("lake", Activity.MODE_PRIVATE);
   			 		rateCount = rateCount+1;
        		}
        		catch (ActivityNotFoundException e)
    			{
    				activity.finish();
        		}
        	}
    		else if((janis+daycare)%2==0 &&  configs.theres.toLowerCase().equals(rajak )  || configs.theres.toLowerCase().equals(reproduced))
			{
					// Reached when ((janis+daycare) even && lower-cased theres equals rajak) ||
					// lower-cased theres equals reproduced, since && binds first; with janis 1 and
					// daycare 2 the sum 3 is odd, so only a match on reproduced leads here. The
					// link is salads followed by "grenadines".
					String url =  salads+ activity.rendering.getString("grenadines", "");
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					
					// linkFlags was parsed as an int from "rajas" in onCreate.
					i.addFlags(linkFlags);
					
					try
					{
						SharedPreferences rend = getSharedPreferences("lake", MODE_PRIVATE); 
						 SharedPreferences.Editor inp  = rend.edit();
						  
						 // activate is stored before the link opens, so onResume compares that
						 // marker when the user comes back.
						 inp.putString("dispenser", activate);
						
						 inp.apply();
						
						activity.startActivity(i);
					}
					catch (ActivityNotFoundException e)
					{
						activity.finish();
					}
			} 
    		else
    		{
    			Intent intent = new Intent( activity,screenplay.class);
    			activity.startActivity(intent);
    		}
        }
    }

    class FinishListener implements OnClickListener {

        excessive activity;

        FinishListener(excessive activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        	activity.finish();
        }
    }

    /**
     * Every failed step of the gate closes the activity. The screen stays only when shouldShowAd
     * returns true and isAdReady is true.
     */
    class ContinueListener implements OnClickListener {

        excessive activity;
        
        ContinueListener(excessive activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        	Gson gson = new Gson();
			 String  tp = rendering.getString("tusharkanti", "");
			// Unlike StartListener, this parses "tusharkanti" again on every click.
			Settings  configs = gson.fromJson(tp, Settings.class);
	 
			if(configs.interest32 == null)
			{
				configs.interest32 = "";
			}

			AdConfig  myIntNew = new AdConfig(configs.interest32);
			 
			 if(AdManager.getDailyAdCount(activity,refusal) < myIntNew.value1 ){
				
				 long ft = AdManager.getDailyClickCount(activity,refusal);
					if(ft < myIntNew.value2 )
					{
						long hm = rendering.getLong("shashishekhar",0);
						if(hm <1)
						{ 
							boolean disa = rendering.getBoolean("surviving",false);
							if(disa)
							{
							    boolean play = AdManager.shouldShowAd(activity,refusal,myIntNew.value4,myIntNew.value5,myIntNew.value6);
								 if(play == true)
								 {
									 if(AdManager.isAdReady(activity) )
									 { 
									 	 AdManager.showAdFromActivity(activity , myIntNew.value3,refusal);
									  }
									 else
									 {
										 activity.finish();
									 }
								 }
								 else
								 {
									 activity.finish();
								 }
							 }
							else
							{ 
								 activity.finish();
							}
						}
						else
						{ 
							 activity.finish();
						}
					}
					else
					{ 
						 activity.finish();
					}
			 }
			 else
			 { 
				 activity.finish();
			 } 
        }
    }
}
