/*
 * Activity that shows the app's options and saves them, plus static helpers that read and write
 * those options elsewhere in the app. The public static fields hold the current values for the
 * whole app: ReloadSetting fills most of them from the Options table through Global.con, and
 * ReloadRegister fills IndexLang from SharedPreferences. onCreate copies the statics into the
 * widgets. finish calls WriteSetting, which copies the widgets back into the statics, stores them
 * as text rows in Options, and then stores the language through WriteRegister.
 */
package com.valtadex.turkey;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbSecurity;

public class Setting extends ArbLangActivity {

	/**
	 * Offset added to the font value for the preview text, so SizeFont 10 shows the preview at 16.
	 */
	public static int addSizeFont = 6;

	/**
	 * Language index matching the radio buttons: 0 English, 1 Arabic, 2 French.
	 */
	public static int IndexLang = 1;
	public static int SizeFont = 10;
	/**
	 * Text gathered by AddMessage and shown in textMessage when this screen opens.
	 */
	private static String Message = "";
	public static boolean IsWifi = true;
	public static boolean Is3G = true;
	public static boolean IsSaveImage1 = true;
	public static boolean IsStartApp = true;
	public static boolean IsStartHelp = true;
	/**
	 * Launch counter kept by StartApp and stored in Options.
	 */
	public static int IndexMoreApp = 0;
	public static boolean IsImage = true;
	public static boolean IsText = true;
	
	//Setting lay
	public CheckBox checkIsWifi;
	public CheckBox checkIs3G;
	public CheckBox checkIsImage;
	public CheckBox checkIsText;
	public CheckBox checkIsSaveImage;
	public RadioButton radioIsEnglish;
	public RadioButton radioIsArabic;
	public RadioButton radioIsFrench;
	public SeekBar seekSizeFont;
	public TextView textTest;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting);
		
		Global.SetLayoutLang(this, R.id.layoutMain);

		checkIsWifi = (CheckBox) findViewById(R.id.checkIsWifi);
		checkIs3G = (CheckBox) findViewById(R.id.checkIs3G);
		checkIsSaveImage = (CheckBox) findViewById(R.id.checkIsSaveImage);
		
		radioIsEnglish = (RadioButton) findViewById(R.id.radioIsEnglish);
		radioIsArabic = (RadioButton) findViewById(R.id.radioIsArabic);
		radioIsFrench = (RadioButton) findViewById(R.id.radioIsFrench);
		
		seekSizeFont = (SeekBar) findViewById(R.id.seekSizeFont);
		
		textTest = (TextView) findViewById(R.id.textTest);
		
		checkIsText = (CheckBox) findViewById(R.id.checkIsText);
		checkIsImage = (CheckBox) findViewById(R.id.checkIsImage);
		
		// If IndexLang is outside 0..2, no radio is checked and WriteRegister will store 0.
		radioIsEnglish.setChecked(IndexLang == 0);
		radioIsArabic.setChecked(IndexLang == 1);
		radioIsFrench.setChecked(IndexLang == 2);
		
	    
		checkIsWifi.setChecked(IsWifi);
		checkIs3G.setChecked(Is3G);
		checkIsSaveImage.setChecked(IsSaveImage1);
		checkIsText.setChecked(IsText);
		checkIsImage.setChecked(IsImage);
		
		seekSizeFont.setProgress(SizeFont);
		textTest.setTextSize(SizeFont+addSizeFont);
		
		seekSizeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only the preview changes here; the new size is read from the seek bar and saved
				// in WriteSetting.
				textTest.setTextSize(addSizeFont + progress);
			}
		});
		
		
		// Any exception in this block is swallowed, so the screen still opens without the message
		// text.
		try
		{
			String url = Global.network.ConnectionURL;
			
			if(ArbSecurity.isDeveloper(this)) {
				findViewById(R.id.layoutBackup1).setVisibility(View.VISIBLE);
			}
			
			TextView textMessage = (TextView) findViewById(R.id.textMessage);
			textMessage.setText(Message + "\n" + url + "\n");
		}
		catch (Exception e) {
			
		}
		
	}
	
	public static void AddMessage(String mes)
	{		
		Message = Message + "\n" + mes + "\n";
	}

	public static void AddMessage(String id, String mes)
	{		
		Message = Message + "\n" + id + ":" + mes + "\n";
	}

	/**
	 * Only IndexLang comes from SharedPreferences; the current value is the default, so a missing
	 * key keeps it.
	 */
	public static void ReloadRegister(Activity activity)
	{
		SharedPreferences myPrefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
		
		IndexLang = myPrefs.getInt("IndexLang", IndexLang);

	}
	
	/**
	 * French is checked first, then Arabic, and anything else falls back to English (0); the
	 * method always returns true.
	 */
	public boolean WriteRegister()
	{
		if(radioIsFrench.isChecked())
			IndexLang = 2;
		else if(radioIsArabic.isChecked())
			IndexLang = 1;
		else 
			IndexLang = 0;
		
	    SharedPreferences myPrefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
	    SharedPreferences.Editor e = myPrefs.edit();
	    e.putInt("IndexLang", IndexLang);
	    	    
	    e.commit();
	    return true;
	}

	
	public static String GetVersion()
	{
		return GetStr("Version", "");
	}

	public static void SetVersion(String ver)
	{
		SetStr("Version", ver);
	}

	public static int GetUpdateNumber()
	{
		return GetInt("UpdateNumber", 0);
	}

	public static String GetNameUser()
	{
		return GetStr("NameUser", "");
	}

	public static int GetUpdatePartNumber()
	{
		return GetInt("UpdatePartNumber", 0);
	}

	public static void SetUpdateNumber(int ver)
	{
		SetInt("UpdateNumber", ver);
	}

	public static void SetNameUser(String ver)
	{
		SetStr("NameUser", ver);
	}

	public static void SetUpdatePartNumber(int ver)
	{
		SetInt("UpdatePartNumber", ver);
	}
	
	// Doubles single quotes so the text stays inside its SQL string literal
	private static String escapeSql(String s)
	{
		return s == null ? null : s.replace("'", "''");
	}
	
	/**
	 * Options is a key/value table: the key column selects the row and the Name column holds the
	 * value as text.
	 */
	public static String GetStr(String key, String defaultValue)
	{
	       return Global.con.getValueStr("Options", "Name", "key = '" + escapeSql(key) + "'", defaultValue);
	}

	public static int GetInt(String key, int defaultValue)
	{
	       return Global.con.getValueInt("Options", "Name", "key = '" + escapeSql(key) + "'", defaultValue);
	}

	public static Boolean GetBool(String key, Boolean defaultValue)
	{
	       return Global.con.getValueBool("Options", "Name", "key = '" + escapeSql(key) + "'", defaultValue);
	}

	/**
	 * The delete runs before the insert so a key that already exists is replaced, not duplicated.
	 */
	public static void SetStr(String key, String value)
	{
		String ss = " delete from Options where key = '" + escapeSql(key) + "'";
        Global.con.execute(ss);
        ss = " insert into Options ( key, Name) values ('" + escapeSql(key) + "' , '" + escapeSql(value) + "')";
        Global.con.execute(ss);
	}

	/**
	 * Integers are stored as decimal text, so 10 becomes the row value "10".
	 */
	public static void SetInt(String key, int value)
	{
	    SetStr(key, Integer.toString(value));
	}
	public static void SetBool(String key, Boolean value)
	{
		SetStr(key, Boolean.toString(value));
	}
	
	/**
	 * Each current value is passed as the default, so a key missing from Options keeps its value;
	 * IndexLang is not read here.
	 */
	public static void ReloadSetting()
	{
	    Is3G = GetBool("Is3G", Is3G);
	    IsWifi = GetBool("IsWifi", IsWifi);
	    IsSaveImage1 = GetBool("IsSaveImage1", IsSaveImage1);
	    SizeFont = GetInt("SizeFont", SizeFont);
	    IsText = GetBool("IsText", IsText);
	    IsImage = GetBool("IsImage", IsImage);
	    IndexMoreApp = GetInt("IndexMoreApp", IndexMoreApp);
	    IsStartApp = GetBool("IsStartApp", IsStartApp);
	    IsStartHelp = GetBool("IsStartHelp", IsStartHelp);
	}
	

	/**
	 * The statics are updated before saving, so the table and the rest of the app hold the same
	 * values.
	 */
	public void WriteSetting()
	{
		Is3G = checkIs3G.isChecked();
		IsWifi = checkIsWifi.isChecked();
		IsSaveImage1 = checkIsSaveImage.isChecked();
		SizeFont = seekSizeFont.getProgress();
		IsText = checkIsText.isChecked();
		IsImage = checkIsImage.isChecked();
		
		SetBool("Is3G", Is3G);
		SetBool("IsWifi", IsWifi);
		SetBool("IsSaveImage1", IsSaveImage1);
		SetBool("IsText", IsText);
		SetBool("IsImage", IsImage);
		SetInt("SizeFont", SizeFont);
		
		WriteRegister();
	}
	
	
	/**
	 * Above 1000 the counter restarts at 26: 1000 becomes 1001, which is reset to 26 and saved.
	 */
	public static void StartApp()
	{
		IndexMoreApp++;
		if(IndexMoreApp > 1000)
			IndexMoreApp = 26;
		SetInt("IndexMoreApp", IndexMoreApp);

		// Only the stored flags are set to false; the static fields stay true until ReloadSetting
		// runs again.
		if(IsStartApp)
			SetBool("IsStartApp", false);
		if(IsStartHelp)
			SetBool("IsStartHelp", false);
	}
	
	public void clickBackup(View v) {
		Global.con.backupDB("ideas//");
	}

	/**
	 * Settings are saved each time the activity finishes, before super.finish runs.
	 */
	@Override
	public void finish() {
		WriteSetting();
		super.finish();
	}
	
}
