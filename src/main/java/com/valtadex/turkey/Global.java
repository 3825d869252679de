/*
 * Holds process-wide static state that other classes read and write directly: the database
 * connection, the current Main activity, the language tables, the network helper, the image
 * downloader and a 20-slot bitmap cache. OpenConnection must run before any database helper here.
 * GetURLImage creates the downloader lazily on its first call and reuses it afterwards. Favourites
 * and viewed items are kept as ID rows in the fav and view tables.
 */
package com.valtadex.turkey;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.goldensoft.arbaes.ArbAES;
import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbnetwork.ArbDownloadImage;
import com.dalvevex.arbnetwork.ArbUpdateNetwork;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbSQLiteDB;

public class Global {
    public static ArbSQLiteDB con;
    public static Parts parts;
    public static Main act;
    public static ArbLang lang;
    public static ArbAES aes;
    public static ArbUpdateNetwork network;
    public static ArbDownloadImage downloadImage = null;
    public static ArbDownloadImage.TBitmapField[] BitmapField = new ArbDownloadImage.TBitmapField[20];
    /**
     * Stays empty until GetURLImage derives it. Downloads are skipped while it is empty or
     * "ERROR".
     */
    public static String UrlImage = "";

    /**
     * Text fields default to "", so code such as AdapterParagraph's Notes check relies on them not
     * being null.
     */
    public static class TRow {
        public int ID = 0;
        public int Number = 0;
        public String Title = "";
        public String Description = "";
        public boolean IsFav = false;
        public boolean IsImage = false;
        public int ImageID = 0;
        public String Notes = "";
    }

    /**
     * Uses act unless a context is given, and returns false only when opening fails. When the
     * stored version differs from "network4", it runs the table update script, loads the bundled
     * "db" raw resource if it exists, and records the version so later starts skip this step. The
     * toast appears only when no context was passed.
     */
    public static boolean OpenConnection(Context context) {
        aes = new ArbAES();
        Context ctx = act;
        if (context != null) {
            ctx = context;
        }
        con = new ArbSQLiteDB(ctx, "network4");
        if (!con.open()) {
            return false;
        }
        String version = "network4";
        String vc = Setting.GetVersion();
        if (!vc.equals(version)) {
            if (context == null) {
                Toast.makeText(act, " Start Setting ", Toast.LENGTH_SHORT).show();
            }
            con.executeFile(R.raw.arb_tables_update);
            int rawID = ArbFile.getRawID(ctx, "db");
            if (rawID != 0) {
                con.exampleDB(rawID);
            }
            Setting.SetVersion(version);
            return true;
        }
        return true;
    }

    public static void SetLayoutLang(ArbLangActivity activity, int id) {
        activity.setLayoutLang(lang, (LinearLayout) activity.findViewById(id));
    }

    public static void LoadFileLang(Context context) {
        lang = new ArbLang(context);
        int en = context.getResources().getIdentifier("lang_en", "raw", context.getApplicationInfo().packageName);
        int ar = context.getResources().getIdentifier("lang_ar", "raw", context.getApplicationInfo().packageName);
        int fr = context.getResources().getIdentifier("lang_fr", "raw", context.getApplicationInfo().packageName);
        // IndexLang 1 selects EngToArb, 2 or more selects EngToLat, and any other value selects no
        // conversion.
        if (Setting.IndexLang >= 2) {
            lang.load(en, ar, fr, ArbLang.TConvertType.EngToLat);
        } else if (Setting.IndexLang == 1) {
            lang.load(en, ar, fr, ArbLang.TConvertType.EngToArb);
        } else {
            lang.load(en, ar, fr, ArbLang.TConvertType.None);
        }
    }

    public static void Mes(String mes) {
        Toast.makeText(act, mes, Toast.LENGTH_SHORT).show();
    }

    public static void MesErro(String id, String e) {
        Toast.makeText(act, id + ":" + e, Toast.LENGTH_SHORT).show();
    }

    /**
     * For example, partName "Hotels" and imageName "Big Bay" become "Hotels_Big Bay", then
     * "hotels_big_bay". getIdentifier returns 0 when no resource of typeRaw has that name.
     */
    public static int TextToID(Context context, String partName, String imageName, String typeRaw) {
        if (!partName.equals("")) {
            imageName = partName + "_" + imageName;
        }
        String pName = imageName.replace("-", "_").replace(" ", "_").trim().toLowerCase();
        return context.getResources().getIdentifier(pName, typeRaw, context.getApplicationInfo().packageName);
    }

    public static void SetFAV(int itemID) {
        try {
            // getValueInt returns 0 when no row matches. A result equal to itemID means the item
            // is already a favourite, so it is removed; otherwise it is added.
            int fav = con.getValueInt("fav", "ID", "ID = " + Integer.toString(itemID), 0);
            if (fav == itemID) {
                con.execute(" delete from fav where ID = " + Integer.toString(itemID));
            } else {
                con.execute(" insert into fav (ID) values (" + Integer.toString(itemID) + ")");
            }
        } catch (Exception e) {
            Setting.AddMessage("Mes011", e.getMessage());
        }
    }

    public static void SetView(int itemID) {
        try {
            // An ID is inserted into view only once. Repeat calls find it and do nothing.
            int view = con.getValueInt("view", "ID", "ID = " + Integer.toString(itemID), 0);
            if (view != itemID) {
                con.execute(" insert into view (ID) values (" + Integer.toString(itemID) + ")");
            }
        } catch (Exception e) {
            Setting.AddMessage("Mes012", e.getMessage());
        }
    }

    public static void GetURLImage(ImageView iv, int id, BaseAdapter arb) {
        try {
            if (downloadImage == null) {
                if (network != null) {
                    // The connection URL ending ".../index.php" becomes ".../images/<tableName>/".
                    // If network is null, UrlImage keeps its current value, and downloads stay
                    // disabled while that value is empty.
                    UrlImage = network.ConnectionURL.replace("/index.php", "/images/");
                    UrlImage += TypeApp.tableName + "/";
                    Setting.AddMessage("UrlImage: " + UrlImage);
                }
                // Created once and cached. Its save setting is taken from Setting only at this
                // point.
                downloadImage = new ArbDownloadImage(act, UrlImage, TypeApp.defPath, TypeApp.tableName);
                downloadImage.isSaveImage = Setting.IsSaveImage1;
            }
            int rawIDImage = ArbFile.getRawID(act, "image_" + Integer.toString(id));
            if (rawIDImage != 0) {
                iv.setImageResource(rawIDImage);
            } else if (!downloadImage.loadImageOffline(iv, Integer.toString(id)) && !UrlImage.equals("") && !UrlImage.equals("ERROR")) {
                Setting.AddMessage("id: " + Integer.toString(id));
                downloadImage.getURLImage(BitmapField, iv, Integer.toString(id), arb);
            }
        } catch (Exception e) {
            Setting.AddMessage("Mes016", e.getMessage());
        }
    }

    /**
     * partID 0 to 5 map to localized section titles; any other value gives "".
     */
    public static String toTitle(int partID) {
        return partID == 0 ? lang.getLang("Maps") : partID == 1 ? lang.getLang("Touristical monuments") : partID == 2 ? lang.getLang("Hotels") : partID == 3 ? lang.getLang("Restaurants") : partID == 4 ? lang.getLang("Companies") : partID == 5 ? lang.getLang("News") : "";
    }
}
