/*
 * Shows one bundled HTML page in a WebView, chosen by the static pageID that callers set before
 * starting the activity (Main uses 0, Parts uses city+1), with a banner ad.
 */
package com.valtadex.turkey;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvevex.arblanguage.ArbLangActivity;

public class Page extends ArbLangActivity {
	public static int pageID=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.page);
	  
	  WebView web=(WebView)findViewById(R.id.webView);

	  String pageName=Integer.toString(pageID);
	  if(pageID>=0){
	    // Single digits are padded, so pageID 3 loads page03.html and 12 loads page12.html; a
	    // negative id loads nothing.
	    if(pageID<=9)pageName="0"+pageName;
	    web.loadUrl("file:///android_res/raw/page"+pageName+".html");
	  }
      //show admob ads
      startAdmob(TypeApp.adsID,R.id.layoutADS,true);
	}

	/**
	 * Opens the URL with an ACTION_VIEW intent and returns true.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		Context context=view.getContext();
		Intent browserIntent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    context.startActivity(browserIntent);
	    return true;
	}
}
