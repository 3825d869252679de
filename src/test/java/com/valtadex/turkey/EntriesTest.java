/*
 * Sync tests against a local stub server, started before and stopped after each test on the port
 * of the app's sync_url. Tests stop and restart the server to make Main's start-up sync or a later
 * sync fail, and they check stored rows through Global.con. The helpers open a section's part by
 * button index, lay out the entry list and read a row's title.
 */
package com.valtadex.turkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;

import syncserver.SyncServer;

/**
 * Entries synced from the stub server with the sample data in stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port is taken, so the stub answers at the address the app calls. stubs/data is
        // relative to the test's working directory.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.sync_url)).getPort();
        server = SyncServer.start(port, new File("stubs/data"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Paragraph openPart(Main main, int section, int part) {
        main.findViewById(new int[]{R.id.imageButton00, R.id.imageButton01, R.id.imageButton02, R.id.imageButton03}[section]).performClick();
        Parts parts = App.next(main, Parts.class);
        View button = parts.findViewById(new int[]{R.id.imageButton00, R.id.imageButton01, R.id.imageButton02,
                R.id.imageButton03, R.id.imageButton04, R.id.imageButton05}[part]);
        // The part buttons get their listeners after setup, through the main looper, so a click
        // before that would do nothing.
        App.idleUntil(button::hasOnClickListeners);
        button.performClick();
        return App.next(parts, Paragraph.class);
    }

    private static ListView list(Paragraph paragraph) {
        ListView list = paragraph.findViewById(R.id.listParagraph);
        // A ListView makes row views only during layout, so measuring it and laying it out at 320
        // by 2000 pixels lets getChildAt see the rows.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list;
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textTitle)).getText().toString();
    }

    private static int count() {
        // count(*) of data, or -1 when the query fails.
        return Global.con.getValueInt("data", "count(*)", "1 = 1", -1);
    }

    @Test
    public void syncFromTheMenuFillsThePartsListAndSearchFiltersIt() throws Exception {
        // With the server down, Main's start-up sync fails, so the table starts empty and the
        // menu's sync, row 0, is what fills it.
        server.stop(0);
        Main main = App.startMain();
        assertEquals(0, count());
        startServer();
        main.findViewById(R.id.imageMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Sync: 6 entries", ShadowToast.getTextOfLatestToast());
        String stored = Global.con.getValueStr("data", "Title", "ID = 1", "");
        // Titles are stored through encrypt, so the stored text differs from the plain title the
        // list shows.
        assertFalse(stored.equals("Hagia Sophia"));

        Paragraph paragraph = openPart(main, 0, 1);
        // Compared with the loaded language's text, so this holds for any translation.
        assertEquals(Global.lang.getLang("Touristical monuments"), ((TextView) paragraph.findViewById(R.id.textTitle)).getText());
        ListView list = list(paragraph);
        assertEquals(2, list.getCount());
        assertEquals("Hagia Sophia", title(list, 0));
        assertEquals("Blue Mosque", title(list, 1));

        paragraph.findViewById(R.id.imageSearch).performClick();
        assertEquals(View.VISIBLE, paragraph.findViewById(R.id.linearSearch).getVisibility());
        AutoCompleteTextView search = paragraph.findViewById(R.id.editSearch);
        // Searching "tiles" keeps only the second entry, whose title lacks the word, so the filter
        // looks beyond titles. Clearing the field and tapping search again hides the bar and
        // brings both rows back.
        search.setText("tiles");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list = list(paragraph);
        assertEquals(1, list.getCount());
        assertEquals("Blue Mosque", title(list, 0));
        search.setText("");
        paragraph.findViewById(R.id.imageSearch).performClick();
        assertEquals(View.GONE, paragraph.findViewById(R.id.linearSearch).getVisibility());
        assertEquals(2, list(paragraph).getCount());
    }

    @Test
    public void syncWithTheServerDownKeepsTheData() throws Exception {
        Main main = App.startMain();
        assertEquals(6, count());
        server.stop(0);
        // The failed sync changes nothing: the six start-up rows stay.
        main.sync();
        assertEquals("Sync failed", ShadowToast.getTextOfLatestToast());
        assertEquals(6, count());
        startServer();
    }

    @Test
    public void startSyncsOnlyOverAConnectionTheSettingsAllow() throws Exception {
        server.stop(0);
        App.startMain();
        // With Is3G off, the next start skips the sync even though the server is up. Turning it
        // back on lets the third start sync all six entries.
        Setting.SetBool("Is3G", false);
        startServer();
        App.startMain();
        assertEquals(0, count());
        Setting.SetBool("Is3G", true);
        App.startMain();
        assertEquals(6, count());
    }

    @Test
    public void favouriteShareAndLocation() {
        Paragraph paragraph = openPart(App.startMain(), 0, 1);
        View row = list(paragraph).getChildAt(0);
        row.findViewById(R.id.imageFAV).performClick();
        assertEquals(1, Global.con.getValueInt("fav", "ID", "ID = 1", 0));
        // The row is fetched again after each tap, since the redraw replaces the list's row views.
        row = list(paragraph).getChildAt(0);
        // Colours are signed ARGB ints, compared with what the adapter sets for a favourite row
        // and, after the second tap, for a plain row.
        assertEquals(-1967108, ((ColorDrawable) row.getBackground()).getColor());
        row.findViewById(R.id.imageFAV).performClick();
        assertEquals(0, Global.con.getValueInt("fav", "ID", "ID = 1", 0));
        assertEquals(-1, ((ColorDrawable) list(paragraph).getChildAt(0).getBackground()).getColor());

        row.findViewById(R.id.imageShare).performClick();
        // Sharing starts a chooser from Global.act, so the real intent is its EXTRA_INTENT. This
        // entry shares its title, a blank line and its description as text.
        Intent share = shadowOf(Global.act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hagia Sophia\n\nA sixth-century church, later a mosque, in Sultanahmet.", share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.imageLocation).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:41.0086,28.9802", shadowOf(paragraph).getNextStartedActivity().getDataString());
        // The second entry's location button is INVISIBLE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, list(paragraph).getChildAt(1).findViewById(R.id.imageLocation).getVisibility());
    }

    @Test
    public void entryPictureIsDownloadedKeptOfflineZoomedAndShared() {
        Paragraph paragraph = openPart(App.startMain(), 0, 0);
        ImageView image = list(paragraph).getChildAt(0).findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The picture arrives through a worker thread and a redraw, so the row is looked up again
        // on every poll. Once it shows, the file must exist offline.
        App.idleUntil(() -> ((ImageView) list(paragraph).getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
        assertNotNull(Global.downloadImage.loadImageOffline("3"));

        list(paragraph).getChildAt(0).findViewById(R.id.imageView).performClick();
        ImageZoom zoom = App.next(paragraph, ImageZoom.class);
        assertTrue(((ImageView) zoom.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);

        list(paragraph).getChildAt(0).findViewById(R.id.imageShare).performClick();
        Intent share = shadowOf(Global.act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // An entry with a picture shares it as a JPEG, with no text.
        assertEquals("image/jpeg", share.getType());
        assertNull(share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
