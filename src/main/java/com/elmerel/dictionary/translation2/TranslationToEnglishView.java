package com.elmerel.dictionary.translation2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.results.TranslationsAdapter;
import com.elmerel.dictionary.results2.TranslationItem;
import com.elmerel.dictionary.results2.WordEntry;

import java.util.List;

public class TranslationToEnglishView extends TranslationResultBaseView {

    public static String TAG_NAME="TranslationResultToEnglishView";
    private WordShareListener shareListener;

    public TranslationToEnglishView(WordEntry entry, Context context, TextView titleView, LinearLayout layoutContainer, LinearLayout shortTutorialLayout, SpecialCharsTextView shareBtn) {
        super(entry, context, titleView, layoutContainer);
        this.gravity = Gravity.LEFT;

        // The tip stays visible while this counter is below 2.
        int instructionsCount = SharedPrefsHelper.getIntOrSentinel("PREF_SHOW_REVERSE_TRANSLATE_TIP");
        if (instructionsCount<2) {
            shortTutorialLayout.setVisibility(View.VISIBLE);
            TextView txt = (TextView) shortTutorialLayout.findViewById(ResourceIds.Id.emphasize_reverse_translate_textview);
            String emphasizeReverseTranslateText=context.getString(ResourceIds.StringIds.emphasize_reverse_translate_text);
            // The string must split into exactly three parts on "=": a prefix, a colored middle
            // and a suffix. Otherwise the layout's text is kept, but the gravity is still set.
            String split[] = emphasizeReverseTranslateText.split("=");
            if (split.length==3) {
                CharSequence ss= Utilities.colorSpannableWithSuffix(split[0], "", split[1], context.getResources().getColor(ResourceIds.ColorIds.link_text_color), split[2]);
                txt.setText(ss);
            }
            txt.setGravity(Utilities.getInterfaceGravity());
        }

        // When offline, the share button is hidden and shareListener stays null.
        // show4 checks the same flag before using it.
        if (AppConfig.isOfflineDictionary)
        {
            shareBtn.setVisibility(View.GONE);
        }
        else //we are online:
        {
            shareListener = new WordShareListener(context, shareBtn, entry.getInputLanguagtMeaningsString().trim(), AnalyticsTracker.ScreenNames.dictionaryScreen);
        }
    }

    @Override
    public void show4(final TranslationsAdapter.ViewStateHolder callback) {
        super.show4(callback);
        if (!AppConfig.isOfflineDictionary) {
            shareListener.attachListeners();
        }
    }

    @Override
    protected String joinDisplayTexts(List<TranslationItem> meaningsList, int multiLines, int lineIndex) {

        // prefix each meaning with a left-to-right mark:
        for (int i=0; i<meaningsList.size();i++)
        {
            String displayText = meaningsList.get(i).getDisplayText();
            // This changes the TranslationItems stored in the entry, and a text that already
            // starts with the mark is left as it is. The joined text and span offsets include it, so "cat" becomes 4 characters
            // long.
            if (displayText == null || !displayText.startsWith("\u200E"))
                meaningsList.get(i).setDisplayText("\u200E"+ displayText);
        }

        return super.joinDisplayTexts(meaningsList,multiLines,lineIndex);

    }

}
