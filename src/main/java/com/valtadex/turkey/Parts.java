/*
 * Shows the screen for one city. Its background and title image are looked up by name from the
 * static cityID. A tick chain like Main's then reveals six part buttons one at a time. After 100
 * ticks ShowProgram attaches the click listeners, so each tag 0-5 becomes the part index passed
 * with cityID to Paragraph.ViewParagraph. The instance registers as Global.parts so Paragraph can
 * reach it, and on finish it asks the Main activity in Global.act to show an ad.
 */
package com.valtadex.turkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbFile;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Parts extends ArbBaseAdmob{
	/**
	 * Static, set by ViewParts before the activity starts. Main passes its button tag (0-3).
	 */
	private static int cityID=0;
	/**
	 * Tick count: every 15th tick reveals a button and tick 100 enables them.
	 */
	private int timeStart=0;
	private Random random=new Random();
	/**
	 * One flag per imageButton00-05, true once that view is visible.
	 */
	private boolean[] showBut=new boolean[6];
	private int button0ID=0;
	private int button1ID=1;
	private int button2ID=2;
	private int button3ID=3;
	private int button4ID=4;
	private int button5ID=5;
	
	public static void ViewParts(Activity a,int city){
		cityID=city;
		a.startActivity(new Intent(a,Parts.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
	  super.onCreate(savedInstanceState);			
	  setContentView(R.layout.parts);
	  // Set before the ticks start so Paragraph.finish finds this instance.
	  Global.parts=this;
	  
	  LinearLayout ll;
	  int id;
	  // cityID 2 looks up the drawable "background_02"; only a positive id is applied, otherwise
	  // the layout's own background stays.
	  id=ArbFile.getDrawableID(this, "background_0"+Integer.toString(cityID));
	  if(id>0){
		  ll=(LinearLayout)findViewById(R.id.layoutBack);
		  ll.setBackgroundResource(id);  
	  }
	 
	  id=ArbFile.getDrawableID(this, "text_0"+Integer.toString(cityID));
	  if(id>0){
		  ImageView im;
		  im=(ImageView)findViewById(R.id.imageTitle);
		  im.setImageResource(id);
		  // The title click that opens Page is attached only when the title image was found.
		  im.setOnClickListener(new logo_click());		
	  }
	  
	  for(int i=0;i<showBut.length;i++)showBut[i]=false;
	  StartTimer(25);
	  
	}
	
	public void StartTimer(final int time){
		final Handler handler= new Handler();		
		final Timer timerSplash = new Timer(); 		
        final TimerTask timerTask = new TimerTask(){ 
            public void run() { 
                // One tick per Timer: its thread ends after this run.
                timerSplash.cancel();
                handler.post(new Runnable() { 
                    public void run() { 
                        // A closed screen stops the ticks.
                        if(isFinishing())return;
                        random.nextInt(1000);
                        timeStart++;
                        // Ticks 15, 30, 45, 60, 75 and 90 reveal the six buttons; at tick 100 all
                        // flags are set and nothing changes.
                        if(timeStart%15==0)showButton();
                        if(timeStart<100)StartTimer(time);
                        else ShowProgram();
                    } 
                }); 
            } 
        }; 
        // Each tick waits a fixed 10 ms; the time argument is only passed on to the next
        // StartTimer call.
        timerSplash.schedule(timerTask, 10); 
	}
	private void showButton(){
		boolean enable=false;
		int i;
		// The loop runs only while a hidden button remains, so a random pick always lands on an
		// unshown one; each call reveals one button.
		for(i=0;i<showBut.length;i++)if(!showBut[i])enable=true;
		while(enable){
			i=random.nextInt(showBut.length);
			if(!showBut[i]){
				if(i==0)findViewById(R.id.imageButton00).setVisibility(View.VISIBLE);
				else if(i==1)findViewById(R.id.imageButton01).setVisibility(View.VISIBLE);
				else if(i==2)findViewById(R.id.imageButton02).setVisibility(View.VISIBLE);
				else if(i==3)findViewById(R.id.imageButton03).setVisibility(View.VISIBLE);
				else if(i==4)findViewById(R.id.imageButton04).setVisibility(View.VISIBLE);
				else if(i==5)findViewById(R.id.imageButton05).setVisibility(View.VISIBLE);
				showBut[i]=true;
				enable=false;
			}
		}
	}
	public void ShowProgram(){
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
		im=(ImageView)findViewById(R.id.imageButton04);
		im.setTag(button4ID);
		im.setOnClickListener(new main_click());
		im=(ImageView)findViewById(R.id.imageButton05);
		im.setTag(button5ID);
		im.setOnClickListener(new main_click());
		// The interstitial is requested after all six listeners are attached.
		startAdmobInterstitial(TypeApp.adsInterstitialID,false);

	}
//----------------------------------------------------------
// Class lisntener
//----------------------------------------------------------
	private class main_click implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int id=(Integer)v.getTag();
			// The tapped button's tag (0-5) is the part index; cityID is the static value from
			// ViewParts.
			Paragraph.ViewParagraph(Parts.this,cityID,id);
		  }
		}
		private class logo_click implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				// City 0 shows page01.html and city 1 shows page02.html, which leaves page00 to
				// Main's logo.
				Page.pageID=cityID+1;
				Intent i=new Intent(Parts.this,Page.class);
				startActivity(i);
			}
		}
//----------------------------------------------------------
// Menu Responce
//----------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		new AppMenu(this);
		// AppMenu is shown instead of the system menu, which returning false suppresses.
		return false;
	}  
//---------------------------------------------------
	
	

	@Override
	public void finish() {
		// Global.act is the Main instance set in Main.onCreate.
		Global.act.showAdmobThread();
		super.finish();
	}
}
