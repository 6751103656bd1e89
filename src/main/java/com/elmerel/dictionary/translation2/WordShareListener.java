/*
 * Makes a word's share button respond to touches and clicks. attachListeners registers this object
 * as both the click and the touch listener of the text view. Touches grey the text on press and
 * restore the theme color on cancel, or one second after release. They always return false, so the
 * click still fires. A click sends an analytics event and starts a share chooser whose body
 * carries the URL-encoded word and whose subject carries the plain word.
 */
package com.elmerel.dictionary.translation2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.ResourceIds;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * handles the sharing and visual response for a word display (designed for the dictionary).
 * This listener can also handle usability by color switch and color switch back according to its state.
 */
public class WordShareListener implements View.OnClickListener, View.OnTouchListener{

    private Context context;
    private SpecialCharsTextView textView;
    private String word;
    /**
     * Used only as the first argument of the analytics event. TranslationToEnglishView passes the
     * dictionary screen name here.
     */
    private String sourceLanguage;

    public WordShareListener(Context c,SpecialCharsTextView tv, String word, String sourceLanguage){
        this.context = c;
        this.textView = tv;
        this.word = word;
        this.sourceLanguage = sourceLanguage;
    }

    /**
     * Nothing reacts until this is called; TranslationToEnglishView calls it from show4.
     */
    public void attachListeners(){
        textView.setOnClickListener(this);
        textView.setOnTouchListener(this);
    }

    /**
     * handles the color switch on press, and after release in 1 sec
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                ((TextView)v).setTextColor(context.getResources().getColor(ResourceIds.ColorIds.generic_app_theme_color));
                // Returning false leaves the event to the view, so the click listener still runs
                // after a release.
                return false;
            case MotionEvent.ACTION_UP:
                // The theme color comes back 1000 ms after release, on the stored textView rather
                // than on v.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textView != null) {
                            textView.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.generic_app_theme_color));
                        }
                    }
                }, 1000);
                return false;
            case MotionEvent.ACTION_DOWN:
                ((TextView)v).setTextColor(0xffe0e0e0);
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(sourceLanguage,"ShareWordAction",word);
        try {
            // URLEncoder turns spaces into "+", which is then replaced with "%20", so "ice cream"
            // becomes "ice%20cream". The subject uses the trimmed, unencoded word.
            context.startActivity(Utilities.createShareIntent(context.getString(ResourceIds.StringIds.word_share_body,
                    URLEncoder.encode(word.trim(), "UTF-8").replace("+", "%20") ),  context.getString(ResourceIds.StringIds.word_share_subject, word.trim())));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported by every Java platform, so this catch is not reached in
            // practice.
            e.printStackTrace();
        }
    }
}
