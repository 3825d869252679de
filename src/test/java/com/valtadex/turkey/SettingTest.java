/*
 * Walks the settings screen through one save and reload. Main opens in Arabic, Setting opens with
 * the app marked debuggable, a backup is made, and French, no 3G, no images and font 20 are
 * chosen. Finishing the screen and starting Main again must then show those values in Setting's
 * statics and in French titles. The last step sets IndexLang back to 0 and reloads the language
 * file, which changes the titles at once without a restart.
 */
package com.valtadex.turkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void leavingTheSettingsSavesThemAndTheLanguageFollows() {
        Main main = App.startMain();
        assertEquals("فنادق", Global.toTitle(2));
        // Drains the activity Main started on launch, so the next one taken is the one showSetting
        // starts.
        shadowOf(main).getNextStartedActivity();
        // The flag is set before showSetting, and with it the backup row is expected to be
        // visible.
        main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        main.showSetting();
        Setting setting = App.next(main, Setting.class);
        assertTrue(((RadioButton) setting.findViewById(R.id.radioIsArabic)).isChecked());
        assertTrue(((TextView) setting.findViewById(R.id.textMessage)).getText().toString().contains(Global.network.ConnectionURL));
        ViewGroup backup = setting.findViewById(R.id.layoutBackup1);
        assertEquals(View.VISIBLE, backup.getVisibility());
        backup.getChildAt(0).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ideas/network4").isFile());
        assertEquals("الفرنسية", ((RadioButton) setting.findViewById(R.id.radioIsFrench)).getText().toString());
        ((RadioButton) setting.findViewById(R.id.radioIsFrench)).setChecked(true);
        ((CheckBox) setting.findViewById(R.id.checkIs3G)).setChecked(false);
        ((CheckBox) setting.findViewById(R.id.checkIsImage)).setChecked(false);
        ((SeekBar) setting.findViewById(R.id.seekSizeFont)).setProgress(20);
        // Progress 20 must give the sample text a size of 26 before anything is saved.
        assertEquals(26f, ((TextView) setting.findViewById(R.id.textTest)).getTextSize(), 0.01f);
        setting.finish();

        main = App.startMain();
        // These values were written on finish and are read back by the fresh Main. Wi-Fi was left
        // untouched, and index 2 is the French choice.
        assertFalse(Setting.Is3G);
        assertFalse(Setting.IsImage);
        assertTrue(Setting.IsWifi);
        assertEquals(20, Setting.SizeFont);
        assertEquals(2, Setting.IndexLang);
        assertEquals("Hôtels", Global.toTitle(2));
        main.showSetting();
        setting = App.next(main, Setting.class);
        assertEquals("Langue", ((TextView) ((ViewGroup) setting.findViewById(R.id.layoutMain)).getChildAt(0)).getText().toString());
        Setting.IndexLang = 0;
        Global.LoadFileLang(main);
        assertEquals("Hotels", Global.toTitle(2));
    }
}
