/*
 * Tests of Main's start-up, menu, Back, help and the screens its buttons open, each starting from
 * the state App.startMain sets.
 */
package com.valtadex.turkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startShowsTheSectionsAndOpensParts() {
        Main main = App.startMain();
        // The first start shows the setup toast, stores the version and counts one start in
        // IndexMoreApp.
        assertTrue(ShadowToast.showedToast(" Start Setting "));
        assertEquals("network4", Setting.GetVersion());
        assertEquals(1, Setting.GetInt("IndexMoreApp", 0));
        for (int id : new int[]{R.id.imageButton00, R.id.imageButton01, R.id.imageButton02, R.id.imageButton03}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The first start also opens the help screen, and next takes that screen off the queue
        // before the section click.
        App.next(main, HelpActivity.class);
        main.findViewById(R.id.imageButton02).performClick();
        Parts parts = App.next(main, Parts.class);
        // A whole menu key press, down then up, opens the Parts menu with six rows.
        parts.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        parts.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(6, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        parts.findViewById(R.id.imageTitle).performClick();
        Page page = App.next(parts, Page.class);
        // The Parts title opens an HTML page from the raw resources in a WebView.
        assertEquals("file:///android_res/raw/page03.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anOpenGivenItsOwnContextMakesTheTablesBeforeMainIsSet() {
        // With no activity set, OpenConnection given only the application context must still make
        // the tables and store the version.
        Global.act = null;
        assertTrue(Global.OpenConnection(RuntimeEnvironment.getApplication()));
        assertEquals("network4", Setting.GetVersion());
        assertEquals(0, Global.con.getValueInt("fav", "count(*)", "1 = 1", -1));
    }

    @Test
    public void aPartsScreenClosedEarlyWiresNoButtons() {
        App.startMain();
        // One Parts screen finishes before its delayed wiring runs. Waiting for the other screen's
        // listeners proves the wiring ran, and the finished screen must still have none.
        Parts closed = Robolectric.buildActivity(Parts.class).setup().get();
        closed.finish();
        Parts open = Robolectric.buildActivity(Parts.class).setup().get();
        App.idleUntil(() -> open.findViewById(R.id.imageButton00).hasOnClickListeners());
        assertFalse(closed.findViewById(R.id.imageButton00).hasOnClickListeners());
    }

    @Test
    public void laterStartsSkipTheSetupScriptAndTheHelp() {
        assertEquals(HelpActivity.class.getName(), shadowOf(App.startMain()).getNextStartedActivity().getComponent().getClassName());
        // Dropping fav shows whether the second start runs the setup script again.
        Global.con.execute("drop table fav");
        ShadowToast.reset();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        App.idleUntil(() -> main.IsDoubleClose);
        assertFalse(ShadowToast.showedToast(" Start Setting "));
        // -1 means the query failed, so fav was not made again. IndexMoreApp counts the second
        // start, and no help screen opens.
        assertEquals(-1, Global.con.getValueInt("fav", "count(*)", "1 = 1", -1));
        assertEquals(2, Setting.GetInt("IndexMoreApp", 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void helpPlacesSevenPointersAndClosesOnATap() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        // The content view's first child is the overlay, so its children are the pointers.
        ViewGroup hands = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(7, hands.getChildCount());
        DisplayMetrics screen = help.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) hands.getChildAt(6).getLayoutParams();
        // The seventh pointer, expected at 80 percent of the width and 70 percent of the height
        // using addHand's integer formula.
        assertEquals(screen.widthPixels * 80 / 100, place.leftMargin);
        assertEquals(screen.heightPixels * 70 / 100, place.topMargin);
        hands.performClick();
        assertTrue(help.isFinishing());
    }

    private static void menu(Main main, int row) {
        main.findViewById(R.id.imageMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
    }

    @Test
    public void menuRowsOpenTheirActions() {
        Main main = App.startMain();
        // Takes the help screen's intent off the queue so that later reads see only the menu's
        // intents.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.imageMenu).performClick();
        // The six rows appear in the loaded language. The clicks below show that row 1 opens
        // Setting, 2 the store page, 3 sharing, 4 About, and 5 closes Main.
        assertArrayEquals(new String[]{"مزامنة", "الإعدادات", "تقييم التطبيق", "مشاركة التطبيق", "حول", "خروج"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        menu(main, 1);
        App.next(main, Setting.class);
        menu(main, 2);
        assertEquals("market://details?id=com.valtadex.turkey", shadowOf(main).getNextStartedActivity().getDataString());
        menu(main, 3);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.valtadex.turkey"));
        menu(main, 4);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // AriAbout's dialog, showing the app label and its versionName.
        assertEquals("Turkey Guide", shadowOf(about).getTitle());
        assertEquals("Version 1.0", shadowOf(about).getMessage());
        menu(main, 5);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesOnASecondPress() {
        Main main = App.startMain();
        // IsDoubleClose is set, so the first Back only shows the translated prompt, and a second
        // press within two seconds finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("اضغط رجوع مرة أخرى للخروج", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mapAndLogoOpenTheirScreens() {
        Main main = App.startMain();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.imageMaps).performClick();
        ImageZoom zoom = App.next(main, ImageZoom.class);
        // The map button zooms the maps drawable, and the logo opens page00 in Page.
        assertEquals(R.drawable.maps, shadowOf(((ImageView) zoom.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.imageLogo).performClick();
        Page page = App.next(main, Page.class);
        assertEquals("file:///android_res/raw/page00.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
