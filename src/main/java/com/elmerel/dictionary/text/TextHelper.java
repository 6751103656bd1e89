/*
 * Static text helpers for the dictionary: building a Wikipedia link prefix for a word by language,
 * turning <link>-marked text into clickable word spans, locating a cleaned word inside a text with
 * an offset, and removing the star tip view. The tip flags are shared static state that
 * removeStarTip resets.
 */
package com.elmerel.dictionary.text;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.models.SpanPropreties;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.results2.WordClickableSpan;
import com.elmerel.dictionary.translation.TranslationConfig;

import java.util.ArrayList;

public class TextHelper {

    public static String getLanguagePrefix(Context context, String word, String language) {

        String prefix = "";

        // Returns an empty string when the language matches neither configured Wikipedia language.
        if (language.equals(TranslationConfig.wikipediaLanguage)){
            prefix = TranslationConfig.wikipediaBaseUrl + word;
        }
        else if (language.equals(TranslationConfig.wikipediaCounterLanguage)){
            prefix = TranslationConfig.wikipediaCounterBaseUrl + word;
        }

        return prefix;

    }

    public static SpannableString makeLinkSpans(String normalBegin, Context context) {

        // strip every tag except <link> and </link>
        String normalMarkUp = normalBegin.replaceAll("(?i)<br\\s*\\/?>", "\n").replaceAll("&#?\\w+;", "&").replaceAll("<(?!\\/?link)(\\/?\\w*)>", "");
        ArrayList<SpanPropreties> spanPropretiesList = new ArrayList<SpanPropreties>();

        // Each pass records where one <link> began and, after that tag is removed, where </link>
        // starts, then removes the closing tag, so indices count in text with earlier tags already
        // gone. For "a <link>cat</link>" start is 2 and end is 5, giving "cat".
        while(normalMarkUp.contains("<link>")) {

            SpanPropreties spanPropreties = new SpanPropreties();
            spanPropreties.StartIndex = normalMarkUp.indexOf("<link>");

            normalMarkUp = normalMarkUp.replaceFirst("<link>", "");

            spanPropreties.EndIndex = normalMarkUp.indexOf("</link>");

            normalMarkUp = normalMarkUp.replaceFirst("</link>", "");

            String linkedWord = normalMarkUp.substring(spanPropreties.StartIndex, spanPropreties.EndIndex);
            spanPropreties.SpanClickable = new WordClickableSpan(linkedWord, context,"UsageNotes",null);

            spanPropretiesList.add(spanPropreties);

        }

        // Spans are set on the HTML rendering of the original input, using offsets computed from
        // the stripped text.
        SpannableString markedUpSpanScript = new SpannableString(Html.fromHtml(normalBegin));

        for (SpanPropreties spanProp : spanPropretiesList) {

            markedUpSpanScript.setSpan(spanProp.SpanClickable, spanProp.StartIndex, spanProp.EndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return markedUpSpanScript;

    }

    public static WordRange parseWord(String text, int position, boolean wikipediaSuggestion) {

        // drop parenthesized parts
        String initialWord = text.replaceAll("\\(.*?\\)", "");

        if(wikipediaSuggestion){
            initialWord = initialWord.replaceAll("[^a-zA-Z0-9ñáéíóúü'\\-+~!@#$%^&*()_+|{}\":?>.,<>';`\\s\\/]", "");
            initialWord = initialWord.trim();
        }

        String beginPunctuation = "-";

        initialWord = initialWord.replaceAll("^[" + beginPunctuation + "]","");
        initialWord = initialWord.trim();

        int wordIndex = text.indexOf(initialWord);
        int startIndex = wordIndex + position;
        int endIndex = initialWord.length() + startIndex;

        // When the word is not found in text, the range spans the whole text.
        if(wordIndex < 0) {
            startIndex = position;
            endIndex = text.length() + position;
        }

        return new WordRange(initialWord, startIndex, endIndex);
    }

    public static class WordRange {
        public String word;
        public int start;
        public int end;
        public WordRange(String word, int start, int end) {
            this.word = word;
            this.start = start;
            this.end = end;
        }
    }

    public static boolean starTipShown = false;
    public static boolean infoTipShown = false;

    public static boolean starTipDismissed = false;

    public static void removeStarTip(BaseActivity activity) {

        FrameLayout frame = (FrameLayout) activity.getContentChild();

        View star = frame.findViewById(ResourceIds.Id.star_tip);
        if(star != null)
            frame.removeView(star);

        // Both flags are cleared even when no star view was found.
        TextHelper.starTipDismissed = false;
        TextHelper.starTipShown = false;
    }
}
