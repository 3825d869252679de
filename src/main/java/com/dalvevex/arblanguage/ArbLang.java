/*
 * Builds an English-to-target map from two raw text resources, read line by line as UTF-8 and
 * paired by position, and answers getLang from it. Each load clears the map first, so a load that
 * finds no target leaves every text untranslated.
 */
package com.dalvevex.arblanguage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Translations from three raw files whose lines go in step: line i of lang_ar and lang_fr
 * translates line i of lang_en.
 */
public class ArbLang {
    public enum TConvertType { None, EngToArb, EngToLat }

    private Context context;
    private Map<String, String> texts = new HashMap<String, String>();

    public ArbLang(Context context) {
        this.context = context;
    }

    /**
     * An id of 0 is a file that is absent. None keeps English as written.
     */
    public void load(int en, int ar, int fr, TConvertType type) {
        texts.clear();
        // EngToArb picks ar and EngToLat picks fr; None gives 0, so the method returns with an
        // empty map.
        int target = type == TConvertType.EngToArb ? ar : type == TConvertType.EngToLat ? fr : 0;
        if (en == 0 || target == 0) {
            return;
        }
        List<String> from = readLines(en);
        List<String> to = readLines(target);
        // Pairs stop at the shorter list: 10 English lines and 8 Arabic lines give 8 entries. A
        // repeated English line keeps its last translation.
        for (int i = 0; i < from.size() && i < to.size(); i++) {
            texts.put(from.get(i), to.get(i));
        }
    }

    /**
     * The translation, or the text itself when it has none.
     */
    public String getLang(String text) {
        String value = texts.get(text);
        return value == null ? text : value;
    }

    private List<String> readLines(int rawID) {
        List<String> lines = new ArrayList<String>();
        // If the read fails, the lines already read are kept, and there may be none.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawID), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
        }
        return lines;
    }
}
