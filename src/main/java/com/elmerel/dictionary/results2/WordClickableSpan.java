/*
 * Turns a word inside styled text into a link. A click logs analytics, stores the word as the
 * current dictionary search, then either runs the search in the hosting dictionary screen or
 * launches the dictionary from elsewhere. The shorter constructors chain to the five-argument one,
 * defaulting the type to an empty string, the language to remove to "L2" and colouring to on.
 * Drawing drops the underline and can apply the clickable colour.
 */
package com.elmerel.dictionary.results2;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.SearchViewListener;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.activities.DictionaryActivity;

public  class WordClickableSpan extends ClickableSpan {
    protected String _clicked;
    Context _context;
    protected String _type;
    String _languageToRemove;
    boolean _withClickableColor;
    public WordClickableSpan(String text, Context context) {

        this(text,context,"","L2", true);
    }

    public WordClickableSpan(String text, Context context, String type, String languageToRemove) {

        this(text,context,type,languageToRemove, true);
    }

    public WordClickableSpan(String text, Context context, String type, String languageToRemove, boolean withClickableColor) {
        super();
        _clicked = text;
        _context = context;
        _type = type;
        _languageToRemove = languageToRemove;
        _withClickableColor = withClickableColor;


    }

    @Override
    public void onClick(View widget) {
        Log.d("[MyClickableSpan]", "clicked on the word '" + _clicked + "'");

        sendGoogleAnalyticsEvent();

        AppState.getInstance().currentDictionrySearch = _clicked;

        // When the span's context is the dictionary screen itself, the search runs in place with
        // the stored type and language to remove; any other context falls back to launching the
        // dictionary.
        if(_context instanceof DictionaryActivity){
            ((DictionaryActivity) _context).searchWithCaller(_clicked,true,true, _languageToRemove, _type);
        }
        else {
            SearchViewListener.launchDictionary(_clicked, widget, _context, _type);
        }
    }

    protected void sendGoogleAnalyticsEvent() {
        // A null type skips both the event and the tip counter, while the default empty-string
        // type still sends and counts.
        if (_type != null) {
            AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen,
                    AnalyticsTracker.UiActions.dictionaryReverseSearch + _type,
                    AnalyticsTracker.UserActions.dictionaryReverseTranslate + _clicked);
            SharedPrefsHelper.incrementReverseTranslateTipCounter();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The underline is always removed; the colour stays the paint's current one unless
        // clickable colouring is on.
        ds.setUnderlineText(false);
      if(_withClickableColor)
          ds.setColor(_context.getResources().getColor(ResourceIds.ColorIds.clickable_word_color));
    }
}
