/*
 * Full-screen activity that shows one image in a zoomable GestureImageView. The image is chosen by
 * the static bmpID, which the caller sets before starting the activity. A positive ID is looked up
 * as a raw resource named image_<ID>, then as the downloader's offline copy, then in
 * Global.BitmapField. -1 shows the bundled maps drawable, and any other value leaves the view
 * empty.
 */
package com.valtadex.turkey;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import com.dalvevex.arbstandard.ArbFile;
import com.polites.android.GestureImageView;

public class ImageZoom extends Activity {
    public static int bmpID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_zoom);
        GestureImageView image = (GestureImageView) findViewById(R.id.image);
        if (bmpID > 0) {
            int rawIDImage = ArbFile.getRawID(this, "image_" + Integer.toString(bmpID));
            if (rawIDImage != 0) {
                image.setImageResource(rawIDImage);
                return;
            }
            // Uses Global.downloadImage, which GetURLImage creates when it shows a list image.
            Bitmap bitmap = Global.downloadImage.loadImageOffline(Integer.toString(bmpID));
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
                return;
            }
            for (int i = 0; i < Global.BitmapField.length; i++) {
                if (Global.BitmapField[i] != null) {
                    // Unlike shareImage, a matching entry that is not Enabled is skipped and the
                    // scan continues.
                    if (Global.BitmapField[i].Guid.equals(Integer.toString(bmpID)) && Global.BitmapField[i].Enable) {
                        image.setImageBitmap(Global.BitmapField[i].Bmp);
                        return;
                    }
                }
            }
        } else if (bmpID == -1) {
            image.setImageResource(R.drawable.maps);
        }
    }
}
