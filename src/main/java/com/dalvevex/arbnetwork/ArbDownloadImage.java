/*
 * Fills list-row pictures from a ring of slots that the caller owns: getURLImage shows a slot that
 * already holds the ID, or else claims the next slot and downloads on a new thread. The worker
 * saves and decodes the bytes, then posts to the main looper, which fills the slot and has the
 * adapter redraw. The row then asks again and finds the picture. loadImageOffline reads the saved
 * files back.
 */
package com.dalvevex.arbnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Entry pictures: url + ID + ".jpg" downloaded on a worker thread into shared slots, and kept
 * offline under defPath and the table name in external storage when isSaveImage.
 */
public class ArbDownloadImage {
    public boolean isSaveImage = true;
    private String url;
    private File folder;
    private int nextSlot = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Enable is true only once a decoded Bitmap is in Bmp. Until then, or after a failed download,
     * the slot shows nothing.
     */
    public static class TBitmapField {
        public String Guid = "";
        public Bitmap Bmp;
        public boolean Enable = false;
    }

    public ArbDownloadImage(Context context, String url, String defPath, String tableName) {
        this.url = url;
        folder = new File(Environment.getExternalStorageDirectory(), defPath + tableName);
    }

    public Bitmap loadImageOffline(String id) {
        File file = new File(folder, id + ".jpg");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public boolean loadImageOffline(ImageView iv, String id) {
        Bitmap bitmap = loadImageOffline(id);
        if (bitmap == null) {
            return false;
        }
        iv.setImageBitmap(bitmap);
        return true;
    }

    /**
     * A slot for the ID shows its picture once it is there; otherwise the next slot in turn takes
     * the ID, and the list redraws when the download ends.
     */
    public void getURLImage(TBitmapField[] slots, ImageView iv, final String id, final BaseAdapter arb) {
        for (TBitmapField slot : slots) {
            if (slot != null && slot.Guid.equals(id)) {
                // A slot that is still loading or has failed clears the view and starts no second
                // download.
                iv.setImageBitmap(slot.Enable ? slot.Bmp : null);
                return;
            }
        }
        iv.setImageBitmap(null);
        final TBitmapField slot = new TBitmapField();
        slot.Guid = id;
        // Slots are reused in turn, oldest first: with 4 slots, IDs 10 to 13 fill slots 0 to 3,
        // and then 14 replaces 10 in slot 0.
        slots[nextSlot] = slot;
        nextSlot = (nextSlot + 1) % slots.length;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(id);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Written on the main thread, which is where getURLImage reads the slots.
                        slot.Bmp = bitmap;
                        slot.Enable = bitmap != null;
                        arb.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private Bitmap download(String id) {
        try {
            byte[] bytes = ArbUpdateNetwork.read(url + id + ".jpg");
            if (isSaveImage) {
                folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(folder, id + ".jpg"))) {
                    out.write(bytes);
                }
            }
            // decodeByteArray gives null for bytes it cannot decode, which leaves Enable false.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
