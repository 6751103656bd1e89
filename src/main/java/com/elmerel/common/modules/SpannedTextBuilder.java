/*
 * Builds display text for a word followed by its part of speech, each with its own text appearance
 * style.
 */
package com.elmerel.common.modules;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.elmerel.common.R;

public class SpannedTextBuilder {

    public static CharSequence buildStyledText(Context context, String word, String partOfSpeech) {

        if (partOfSpeech == null) {
            partOfSpeech = "";
        } else if (!partOfSpeech.isEmpty()) {
            word = word + " ";
        }

            // For word "run" and part of speech "verb", the text is "run verb": the first span
            // covers 0 to 4, including the space, and the second covers 4 to 8. A null or empty
            // part of speech styles only the word, with no space added.
            SpannableString text = new SpannableString(word + partOfSpeech);

            text.setSpan(new TextAppearanceSpan(context, R.style.TranslationFromEnglishInputStyle), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!partOfSpeech.isEmpty()) {
                text.setSpan(new TextAppearanceSpan(context, R.style.PartOfSpeachStyle), word.length(), word.length() + partOfSpeech.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return text;
    }
}
