/*
 * Loads rows from the data table, left-joined with fav, into an array of Global.TRow when
 * constructed, and serves them to a ListView by position. Title and Description are decrypted as
 * they are read. getView fills a recycled row holder (WordView) and stores the row position as the
 * tag of each icon. The inner click listeners read that tag back to index Row, so they can toggle
 * a favourite, open ImageZoom, start a location view or share the row. Image lookups for sharing
 * go through the same three sources that Global.GetURLImage and ImageZoom use.
 */
package com.valtadex.turkey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbnetwork.ArbUpdateNetwork;
import com.dalvevex.arbstandard.ArbFile;

import java.io.ByteArrayOutputStream;

public class AdapterParagraph extends BaseAdapter {
    private ListView listView;
    /**
     * Number of filled Row slots, which is what getCount reports. It stays 0 if the constructor's
     * query throws.
     */
    private int RowCount = 0;
    /**
     * Filled from index 0 upward by the constructor. Slots past RowCount stay null.
     */
    public Global.TRow[] Row = new Global.TRow[100000];
    /**
     * Assigned only after the load loop finishes. If the query throws, Act stays null while
     * RowCount stays 0.
     */
    private Activity Act;

    public class fav_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag is the list position that getView stored on this icon.
            int pos = (Integer) view.getTag();
            if (pos >= 0) {
                // SetFAV toggles the database row by whether it exists. The in-memory flag is
                // flipped to match, without querying again.
                Global.SetFAV(Row[pos].ID);
                Row[pos].IsFav = !Row[pos].IsFav;
                // Redraws the visible rows so the favourite highlight changes at once.
                listView.invalidateViews();
            }
        }
    }

    public class image_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                int pos = (Integer) view.getTag();
                // ImageZoom reads the static bmpID in onCreate, so it must be set before
                // startActivity.
                if (pos >= 0 && Row[pos].IsImage) {
                    ImageZoom.bmpID = Row[pos].ID;
                    Intent intent = new Intent(Act, ImageZoom.class);
                    Act.startActivity(intent);
                }
            } catch (Exception e) {
                Setting.AddMessage("Mes017", e.getMessage());
            }
        }
    }

    public class location_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                int pos = (Integer) view.getTag();
                if (pos >= 0) {
                    // The row's Notes text is appended as the location query. getView makes this
                    // icon INVISIBLE when Notes is empty, so it cannot be tapped for those rows.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=loc:" + Row[pos].Notes));
                    Act.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    public class share_click implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                int pos = (Integer) view.getTag();
                if (pos >= 0) {
                    // A row that has an image and no description shares the picture. Every other
                    // row shares text.
                    if (Row[pos].IsImage && "".equals(Row[pos].Description)) {
                        shareImage(pos);
                    } else {
                        shareText(pos);
                    }
                }
            } catch (Exception e) {
                Setting.AddMessage("Mes018", e.getMessage());
            }
        }
    }

    /**
     * where is a raw SQL condition and term is a search string; neither may be null, because
     * equals is called on both. With where "" and term "", the query ends "where (1 = 1) order by
     * Number DESC" (or "order by Ord, Number DESC" when sort is true).
     */
    public AdapterParagraph(Activity a, String where, ListView l, String term, boolean sort) {
        this.listView = l;
        Cursor cursor = null;
        try {
            String sql = "select data.ID, data.Number, Title, Description, IsImage, COALESCE(fav.ID, 0) as FavID, Notes from data ";
            sql += " left join fav on data.ID = fav.ID ";
            // The always-true condition lets each optional filter be appended with a leading " and
            // ".
            sql += " where (1 = 1) ";
            // args stays null when there is no term, so rawQuery runs with no bound values.
            String[] args = null;
            if (!where.equals("")) {
                sql += " and " + where;
            }
            if (!term.equals("")) {
                // Stored Title and Description are passed through decrypt when read. The term is
                // therefore put through the matching encrypt routine so that LIKE compares it
                // against the stored form.
                String encryptedTerm = ArbUpdateNetwork.encrypt(term);
                // search term is bound as query parameters
                sql += " and (data.Title like ? or data.Description like ?) ";
                // The same contains-pattern is bound to both placeholders.
                args = new String[]{"%" + encryptedTerm + "%", "%" + encryptedTerm + "%"};
            }
            if (sort) {
                sql += " order by Ord, Number DESC";
            } else {
                sql += " order by Number DESC";
            }
            cursor = Global.con.con.rawQuery(sql, args);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and RowCount becomes 0.
            cursor.moveToFirst();
            // index always points at the last filled slot. After three rows it is 2, and RowCount
            // becomes 3.
            int index = -1;
            while (!cursor.isAfterLast()) {
                index++;
                this.Row[index] = new Global.TRow();
                this.Row[index].ID = cursor.getInt(cursor.getColumnIndex("ID"));
                this.Row[index].Number = cursor.getInt(cursor.getColumnIndex("Number"));
                this.Row[index].Title = ArbUpdateNetwork.decrypt(cursor.getString(cursor.getColumnIndex("Title")));
                this.Row[index].Description = ArbUpdateNetwork.decrypt(cursor.getString(cursor.getColumnIndex("Description")));
                // COALESCE turns a missing fav row into 0, so any non-zero value means the item is
                // a favourite.
                this.Row[index].IsFav = cursor.getInt(cursor.getColumnIndex("FavID")) != 0;
                this.Row[index].IsImage = cursor.getInt(cursor.getColumnIndex("IsImage")) != 0;
                // Notes is stored as is and is not decrypted.
                this.Row[index].Notes = cursor.getString(cursor.getColumnIndex("Notes"));
                cursor.moveToNext();
            }
            this.Act = a;
            this.RowCount = index + 1;
        } catch (Exception ex) {
            Setting.AddMessage("Mes003", ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public int getCount() {
        return this.RowCount;
    }

    /**
     * Returns the position itself, not the row.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        WordView wordView;
        LayoutInflater inflater = this.Act.getLayoutInflater();
        // A new row view is inflated only when none is being recycled. Its child views are cached
        // in a WordView kept as the view's tag.
        if (v == null) {
            wordView = new WordView();
            v = inflater.inflate(R.layout.box_paragraph, null);
            wordView.textTitle = (TextView) v.findViewById(R.id.textTitle);
            wordView.textDescription = (TextView) v.findViewById(R.id.textDescription);
            // The font size is set only at inflation, so recycled views keep the size that was in
            // effect when they were created.
            wordView.textDescription.setTextSize(Setting.addSizeFont + Setting.SizeFont);
            wordView.layoutDescription = (LinearLayout) v.findViewById(R.id.layoutDescription);
            wordView.imageView = (ImageView) v.findViewById(R.id.imageView);
            wordView.imageFAV = (ImageView) v.findViewById(R.id.imageFAV);
            wordView.imageShare = (ImageView) v.findViewById(R.id.imageShare);
            wordView.imageLocation = (ImageView) v.findViewById(R.id.imageLocation);
            if (TypeApp.isRight) {
                // For right-aligned languages.
                wordView.textTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                wordView.textDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            v.setTag(wordView);
        } else {
            wordView = (WordView) v.getTag();
        }
        if (this.Row[position] != null) {
            wordView.textTitle.setText(this.Row[position].Title);
            wordView.textDescription.setText(this.Row[position].Description);
            if (this.Row[position].IsFav) {
                // Favourites get a fixed ARGB highlight and a black title. Other rows get a white
                // background.
                wordView.layoutDescription.setBackgroundColor(-1967108);
                wordView.textTitle.setTextColor(Color.BLACK);
            } else {
                wordView.layoutDescription.setBackgroundColor(Color.WHITE);
            }
            // Tags are set again on every bind because a recycled view moves between positions.
            // The listeners read the tag when tapped.
            wordView.imageShare.setTag(position);
            wordView.imageFAV.setTag(position);
            wordView.imageLocation.setTag(position);
            // The image shows only when the row has one and the image setting is on.
            if (this.Row[position].IsImage && Setting.IsImage) {
                wordView.imageView.setVisibility(View.VISIBLE);
                wordView.imageView.setTag(position);
                wordView.imageView.setOnClickListener(new image_click());
                // The adapter is passed along with the image view, so a download that finishes
                // later has the adapter to refresh.
                Global.GetURLImage(wordView.imageView, this.Row[position].ID, this);
            } else {
                // GONE removes the image space entirely, unlike the INVISIBLE location icon.
                wordView.imageView.setVisibility(View.GONE);
            }
            wordView.imageFAV.setTag(position);
            wordView.imageFAV.setOnClickListener(new fav_click());
            wordView.imageShare.setTag(position);
            wordView.imageShare.setOnClickListener(new share_click());
            wordView.imageLocation.setTag(position);
            wordView.imageLocation.setOnClickListener(new location_click());
            // INVISIBLE keeps the icon's space, so the layout does not shift between rows.
            // Notes must not be null here.
            if (this.Row[position].Notes.equals("")) {
                wordView.imageLocation.setVisibility(View.INVISIBLE);
            } else {
                wordView.imageLocation.setVisibility(View.VISIBLE);
            }
        } else {
            // A null slot renders as a blank row with no image.
            wordView.textTitle.setText("");
            wordView.textDescription.setText("");
            wordView.imageView.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Inserts the bitmap into the MediaStore images collection under the title "Title". The
     * returned string is parsed into the URI that the share intents attach as EXTRA_STREAM.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * A non-empty title is prepended with a blank line. For example, Title "A" and Description "B"
     * give "A\n\nB".
     */
    public void shareText(int pos) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String text = this.Row[pos].Description;
        if (!this.Row[pos].Title.equals("")) {
            text = this.Row[pos].Title + "\n\n" + text;
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        Global.act.startActivity(Intent.createChooser(sendIntent, "Share Text"));
    }

    /**
     * Tries three sources in order: a raw resource named image_<ID>, then the downloader's offline
     * copy, then the in-memory BitmapField cache. The first source that yields a bitmap is shared;
     * if none does, nothing happens.
     */
    public void shareImage(int pos) {
        int imageID = ArbFile.getRawID(this.Act, "image_" + Integer.toString(this.Row[pos].ID));
        if (imageID != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(Global.act.getResources(), imageID);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, getImageUri(Global.act, bitmap));
            Global.act.startActivity(Intent.createChooser(share, "Share Image"));
            return;
        }
        Bitmap bitmap = Global.downloadImage.loadImageOffline(Integer.toString(this.Row[pos].ID));
        if (bitmap != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, getImageUri(Global.act, bitmap));
            Global.act.startActivity(Intent.createChooser(share, "Share Image"));
            return;
        }
        // The first cache entry whose Guid matches ends the search, whether or not that entry is
        // Enabled.
        for (int i = 0; i < Global.BitmapField.length; i++) {
            if (Global.BitmapField[i] != null) {
                if (Global.BitmapField[i].Guid.equals(Integer.toString(this.Row[pos].ID))) {
                    if (Global.BitmapField[i].Enable) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, getImageUri(Global.act, Global.BitmapField[i].Bmp));
                        Global.act.startActivity(Intent.createChooser(share, "Share Image"));
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Holds the child views of one row so that getView avoids repeated findViewById calls.
     */
    private class WordView {
        ImageView imageFAV;
        ImageView imageLocation;
        ImageView imageShare;
        ImageView imageView;
        LinearLayout layoutDescription;
        TextView textDescription;
        TextView textTitle;
    }
}
