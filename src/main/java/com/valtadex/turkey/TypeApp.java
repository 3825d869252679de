/*
 * Sets per-build static options from the running package name: the banner and interstitial id
 * strings, the right-to-left flag, the default language index and the table name.
 * Setting.IndexLang is then overwritten with the default, so calling this after
 * Setting.ReloadRegister would discard the saved language. On developer devices both ad ids are
 * emptied.
 */
package com.valtadex.turkey;

import android.app.Activity;

import com.dalvevex.arbstandard.ArbSecurity;

public class TypeApp {
	
	public static boolean isRight = false;
	public static String tableName = "";
	/**
	 * Only one package sets lang; for the others it stays "".
	 */
	public static String lang = "";
	public static int defIndexLang = 0;
	public static String defPath = "//ideas//";

	public static String adsID = "";
	public static String adsInterstitialID = "";

	/**
	 * For a package that matches no branch, the fields keep their earlier values (false, "" and 0
	 * at first), and IndexLang still becomes defIndexLang.
	 */
	public static void StartTypeApp(Activity activity) {

		String namePackage = activity.getPackageName();

		if(namePackage.equals("com.valtadex.turkey"))
		{
			adsID = "ADMOB_BANNER_ID_1";
			adsInterstitialID = "ADMOB_INTERSTITIAL_ID_1";
			isRight = true;
			defIndexLang = 1;
			tableName = "turkey";
		}
		else if(namePackage.equals("com.goldenaccount.tren"))
		{
			adsID = "ADMOB_BANNER_ID_2";
			adsInterstitialID = "ADMOB_INTERSTITIAL_ID_2";
			isRight = false;
			defIndexLang = 0;
			lang = "en";
			tableName = "turkey";
		}
		else if(namePackage.equals("com.bronzesoft.germany"))
		{
			adsID = "ADMOB_BANNER_ID_3";
			adsInterstitialID = "ADMOB_INTERSTITIAL_ID_3";
			isRight = true;
			defIndexLang = 1;
			tableName = "germany";
		}
		else if(namePackage.equals("com.ideas.syrianrefugees"))
		{
			adsID = "ADMOB_BANNER_ID_4";
			adsInterstitialID = "ADMOB_INTERSTITIAL_ID_4";
			isRight = true;
			defIndexLang = 1;
			tableName = "refugees";
		}
		
		Setting.IndexLang = defIndexLang;

		// This runs after the branch, so developer devices get empty ad ids whatever the package.
		if(ArbSecurity.isDeveloper(activity)) {
			adsID = "";
			adsInterstitialID = "";
		}


	}

}
