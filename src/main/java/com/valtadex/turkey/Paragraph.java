/*
 * Lists the paragraphs of one part of one city. The rows are selected by a SQL-style where clause,
 * which is handed to AdapterParagraph together with an optional search word. ViewParagraph stores
 * the city and part in static fields and then starts the activity, so onCreate reads whatever the
 * last call set. The search icon first opens the search bar. A second tap, or the keyboard's
 * search action, reloads the list through SearchWord and Full. On closing, the screen asks the
 * Parts activity in Global.parts to show its ad.
 */
package com.valtadex.turkey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLangActivity;

public class Paragraph extends ArbLangActivity {
	
	/**
	 * Static, so values pass from ViewParagraph into onCreate; partID is -1 until a call sets it.
	 */
	private static int partID=-1;
	private static int cityID=0;  
	private AutoCompleteTextView editSearch;
	private String searchWord="";
	private String where="";
	/**
	 * True while the search bar replaces the title; decides what the search icon does.
	 */
	private boolean isViewSearch=false;
	
	public static void ViewParagraph(Activity a,int city,int part){
		partID=part;
		cityID=city;
		a.startActivity(new Intent(a,Paragraph.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.paragraph);
	  
	  TextView textTitle=(TextView)findViewById(R.id.textTitle);
	  textTitle.setText(Global.toTitle(partID));
	  Global.SetLayoutLang(this,R.id.layoutMain);
	    
	  where=" (PartID = "+Integer.toString(partID)+") ";
	  where+=" and (TableID = "+Integer.toString(cityID)+") ";
	  // Example: city 2, part 3 with images off gives " (PartID = 3)  and (TableID = 2)  and
	  // (IsImage = 0) ".
	  if(!Setting.IsImage)where+=" and (IsImage = 0) ";

	  Full();
	  LinearLayout layoutList=(LinearLayout)findViewById(R.id.linearMenu);
	  layoutList.setOnClickListener(new menu_click());
	  ImageView im=(ImageView)findViewById(R.id.imageSearch);
	  im.setOnClickListener(new search_click());
	  editSearch=(AutoCompleteTextView)findViewById(R.id.editSearch);
	  editSearch.setOnEditorActionListener(new Edit_Search());

	  //show admob ads
	  startAdmob(TypeApp.adsID,R.id.layoutADS,true);
	}
//	-------------------------------------------------------------------------------------------------------	
	private void Full(){
		ListView listParts=(ListView)findViewById(R.id.listParagraph);
		// A new adapter is built on each call, so every search reruns with the current where and
		// searchWord.
		AdapterParagraph ap=new AdapterParagraph(this,where,listParts,searchWord,true);
		listParts.setAdapter(ap);  
	}
//------------------------------------------------------------------------
	private class Edit_Search implements TextView.OnEditorActionListener{	 
		 @Override
		 public boolean onEditorAction(TextView v,int actionId, KeyEvent event){
			 boolean handled=false;
		   	 // Only the keyboard's search action is consumed; other actions return false and get
		   	 // the default handling.
		   	 if(actionId==EditorInfo.IME_ACTION_SEARCH){
		   	 	SearchWord();
		   		handled=true;
		   	 }
		   	 return handled;
		 }
	}
//------------------------------------------------------------------------
	private class search_click implements View.OnClickListener{
		@Override
		public void onClick(View v){
			if(isViewSearch)SearchWord();
			else{
			  findViewById(R.id.linearTitle).setVisibility(View.GONE);
			  findViewById(R.id.linearSearch).setVisibility(View.VISIBLE);
			  editSearch.setText("");
			  editSearch.requestFocus();
			  InputMethodManager imm=(InputMethodManager)getSystemService(
			            Context.INPUT_METHOD_SERVICE);
			  if(imm!=null){
			    // Shows the soft keyboard for the newly focused search field.
			    imm.toggleSoftInput(0,0);
			    imm.showSoftInput(editSearch,InputMethodManager.SHOW_FORCED);
			  }
			  isViewSearch=true;
			}
		}
	}
	private void SearchWord(){
		searchWord=editSearch.getText().toString();
	    // An empty word closes the bar and restores the title, but the list is still reloaded, now
	    // with an empty search word.
	    if(searchWord.equals("")){
	    	isViewSearch=false;
	    	findViewById(R.id.linearTitle).setVisibility(View.VISIBLE);
	    	findViewById(R.id.linearSearch).setVisibility(View.GONE);
	    }
	    Full();
	}
//----------------------------------------------------------
// Menu Responce
//----------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		return super.onOptionsItemSelected(item);
	}  
//---------------------------------------------------
	private class menu_click implements View.OnClickListener{
		@Override
		public void onClick(View v){
			finish();
		}
	}
	@Override
	public void finish(){
		// Global.parts is set in Parts.onCreate, and this screen is opened from Parts.
		Global.parts.showAdmobThread();
		super.finish();
	}
}
