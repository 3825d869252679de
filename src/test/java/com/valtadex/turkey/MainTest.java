package com.valtadex.turkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startShowsTheSectionsAndOpensParts() {
        Main main = App.startMain();
        assertTrue(ShadowToast.showedToast(" Start Setting "));
        for (int id : new int[]{R.id.imageButton00, R.id.imageButton01, R.id.imageButton02, R.id.imageButton03}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        App.next(main, HelpActivity.class);
        main.findViewById(R.id.imageButton02).performClick();
        App.next(main, Parts.class);
    }
}
