/*
 * Runs the app's start screen and then its home menu. A chain of one-shot timer ticks is posted
 * back to the UI thread and counts timeStart up to 100. Settings load at tick 10, language at tick
 * 25 and the connection is checked at tick 50, while showButton reveals one of four hidden city
 * buttons every 20 ticks. At tick 100 showProgram attaches the click listeners, so the buttons
 * respond only after the count ends. Tags 0-3 open Parts with that city index and tag 4 opens
 * AppMenu. Global.act is set here and is later used by Parts, showSetting and about.
 */
package com.valtadex.turkey;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ideas.aristandard.AriAbout;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbnetwork.ArbUpdateNetwork;
import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.arbstandard.ArbSystem;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Main extends ArbLangActivity {
	/**
	 * Picks which hidden button appears next in showButton; each tick also draws a value from it
	 * and discards it.
	 */
	private Random random=new Random();
	/**
	 * Tick counter advanced by startTimer; steps fire at 10, 25, 50, 75, at multiples of 20, and
	 * at 100.
	 */
	private int timeStart=0;
	/**
	 * One flag per imageButton00-03, set to true once showButton has made that view visible.
	 */
	private boolean[] showBut=new boolean[4];
	/**
	 * View tags set in showProgram: main_click treats 0-3 as a city index for Parts and menuID (4)
	 * as the menu.
	 */
	private int button0ID=0;
	private int button1ID=1;
	private int button2ID=2;
	private int button3ID=3;
	private int menuID=4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArbSystem.EnableAndroid4();

		setContentView(R.layout.main);
		TypeApp.StartTypeApp(this);
			
		// Stored before the first tick so Parts.finish, showSetting and about can reach this
		// activity through Global.
		Global.act=this;
		for(int i=0;i<showBut.length;i++)showBut[i]=false;
		// Each tick waits 10 ms, so about 100 ticks pass, plus the time each step takes, before
		// showProgram runs.
		startTimer(10);
	}
//---------------------------------------
	@Override
    public void startTimer(final int time){
		// Created on the UI thread, so posted work runs there and the Timer thread never touches
		// views.
		final Handler handler= new Handler();		
		final Timer timerSplash = new Timer(); 		
        final TimerTask timerTask = new TimerTask(){ 
            public void run() { 
                // One tick per Timer: its thread ends after this run.
                timerSplash.cancel();
                handler.post(new Runnable() { 
                    public void run() { 
                        random.nextInt(1000);
                        timeStart++;
                    	if(timeStart==10)startSetting();
                        if(timeStart==25)reloadLanguage();        
                		if(timeStart==50){
                			// If openConnection fails, this returns before the next tick is
                			// scheduled, so the count stops at 50 and showProgram is not reached.
                			if(!openConnection())return;
                		}
                		// time is 10 from onCreate, so this toast shows once, at tick 75.
                		if(timeStart==75&&time>1)Toast.makeText(Main.this, " Loading "+"75"+"% ", Toast.LENGTH_SHORT).show();

                        // Fires at ticks 20, 40, 60 and 80, which reveals all four buttons; at
                        // tick 100 every flag is already true and nothing changes.
                        if(timeStart%20==0)showButton();
                        // Each tick schedules the next one on a new Timer until the count reaches
                        // 100.
                        if(timeStart<100)startTimer(time);
                        else showProgram();
                    } 
                }); 
            } 
        }; 
        timerSplash.schedule(timerTask, time); 
	}
//---------------------------------------	
	@Override
	public void startSetting() {
		super.startSetting();
		Setting.AddMessage("Start Setting");
		Setting.ReloadRegister(this);
	}
	@Override
	public void reloadLanguage() {
		super.reloadLanguage();
		Global.LoadFileLang(this);
		Global.SetLayoutLang(this,R.id.layoutMain);
		Global.OpenConnection(null);
		Setting.ReloadSetting();
	}
//---------------------------------------------------------------------------------------------------------------


//---------------------------------------------------------------------------------------------------------------
//							My Method
//---------------------------------------------------------------------------------------------------------------  
	private void showButton(){
		boolean enable=false;
		int i;
		// The loop runs only while some button is still hidden, so a random pick always lands on
		// an unshown index; each call reveals one button.
		for(i=0;i<showBut.length;i++)if(!showBut[i])enable=true;
		while(enable){
			i=random.nextInt(showBut.length);
			if(!showBut[i]){
				if(i==0)findViewById(R.id.imageButton00).setVisibility(View.VISIBLE);
				else if(i==1)findViewById(R.id.imageButton01).setVisibility(View.VISIBLE);
				else if(i==2)findViewById(R.id.imageButton02).setVisibility(View.VISIBLE);
				else if(i==3)findViewById(R.id.imageButton03).setVisibility(View.VISIBLE);
				showBut[i]=true;
				enable=false;
			}
		}
	}
	@Override
	public void showProgram() {
		super.showProgram();
		IsDoubleClose=true;
		ImageView im;
		im=(ImageView)findViewById(R.id.imageButton00);
		im.setTag(button0ID);
		im.setOnClickListener(new main_click());
		
		im=(ImageView)findViewById(R.id.imageButton01);
		im.setTag(button1ID);
		im.setOnClickListener(new main_click());
		im=(ImageView)findViewById(R.id.imageButton02);
		im.setTag(button2ID);
		im.setOnClickListener(new main_click());
		im=(ImageView)findViewById(R.id.imageButton03);
		im.setTag(button3ID);
		im.setOnClickListener(new main_click());
		
		im=(ImageView)findViewById(R.id.imageMenu);
		im.setTag(menuID);
		im.setOnClickListener(new main_click());
		
		im=(ImageView)findViewById(R.id.imageMaps);
		im.setOnClickListener(new maps_click());		
		
		im=(ImageView)findViewById(R.id.imageLogo);
		im.setOnClickListener(new logo_click());		


		// Syncs only when the connection settings allow it; see autoUpdate.
		autoUpdate();
		if(Setting.IsStartHelp){
		  Intent intent=new Intent(this,HelpActivity.class);
		  startActivity(intent);
		}
		Setting.StartApp();
		// IndexMoreApp values 0, 2, 5, 10 and so on open the more-apps screen; 3 or 7 skip it.
		if(Setting.IndexMoreApp==2||Setting.IndexMoreApp%5==0) new ArbMoreOnline(this,"golden");
		
		// show interstitial ads
		startAdmobInterstitial(TypeApp.adsInterstitialID,true);

    }
//----------------------------------------------------------
    private void showMenu(){
    	new AppMenu(this);
    }

	public void sync(){
		if(ArbInternet.isInternet(this)){
			// Each call replaces Global.network with a new helper for the current table and
			// language.
			Global.network=new ArbUpdateNetwork(this, Global.con,TypeApp.tableName,TypeApp.lang);
			Global.network.SyncText();
		}
		else Global.Mes(getLang("Please make sure your connection settings"));
	}
	public void autoUpdate(){
		if(ArbInternet.isInternet(this)){
	        ArbInternet.StateInternet state=ArbInternet.getStateInternet(this);
	        // && binds tighter than ||, so this syncs when Wi-Fi is allowed and active, or when
	        // mobile data is allowed and active.
	        if(Setting.IsWifi&&state.IsWifi||Setting.Is3G&&state.IsMobile){
	        	sync();
	        }
        }
	}
	public void updateThread(){
		runOnUiThread(new Runnable(){
			public void run(){
				
			}
		});
	}
//---------------------------------------------------
	public void showSetting(){
	  Intent intent=new Intent(Global.act,Setting.class);
	  startActivity(intent);
	}  
    public void moreApp(){
   }
    public void ratingApp(){
      	ArbInternet.reatingApp(this);
    }
    public void shareApp(){
    	ArbInternet.shareApp(this);
    }
    public void about(){
    	AriAbout a=new AriAbout();
    	a.Execute(Global.act);
    
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	showMenu();
    	// AppMenu is shown instead, and returning false keeps the system options menu from
    	// appearing.
    	return false;
    }
    public void closeAll(){
    	super.finish();
    }
//------------------------------------------------------------------------------------------------------------------------------
// Class Listener
//------------------------------------------------------------------------------------------------------------------------------		
private class main_click implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		// Listeners are attached only in showProgram, so this runs only after tick 100.
		int id=(Integer)v.getTag();
		if(id==menuID)showMenu();
		else Parts.ViewParts(Main.this,id);
	}
}
private class logo_click implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		// Page 0 makes Page load raw/page00.html.
		Page.pageID=0;
		Intent i=new Intent(Main.this,Page.class);
		startActivity(i);
	}
}
private class maps_click implements View.OnClickListener{
	@Override
	public void onClick(View v) {
		ImageZoom.bmpID=-1;
		Intent i=new Intent(Main.this,ImageZoom.class);
		startActivity(i);
	}
}

}
