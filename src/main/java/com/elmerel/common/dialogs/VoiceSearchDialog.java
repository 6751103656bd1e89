/*
 * Shows a list of voice-recognition suggestions and lets the user pick one or switch the
 * recognition language. Each suggestion is coloured. Entries containing '*' are greyed, and
 * tapping one only closes the dialog; the other entries start a search in the dictionary activity.
 * The two language buttons save the chosen code under the voice-language preference and pass it to
 * the MessageListener. The close button only logs and dismisses.
 */
package com.elmerel.common.dialogs;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.MessageListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class VoiceSearchDialog extends Dialog implements AdapterView.OnItemClickListener {
    private ArrayList<String> suggestions;
    private MessageListener listener;
    private Context context;
    
    public VoiceSearchDialog(Context context, ArrayList<String> suggestions, MessageListener listener) {
        super(context);
        // context must be set before buildSpannables runs, because it reads the link colour
        // through context.
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_speech);
        ListView suggestionsList = (ListView)findViewById(R.id.voice_rec_list);
        List<Spannable> suggestionSpannables = buildSpannables(suggestions);
        // The adapter list is built from suggestions in the same order, so an item position is
        // also an index into suggestions in onItemClick.
        ArrayAdapter<Spannable> suggestionsAdapter = new ArrayAdapter<Spannable>(context, R.layout.voice_rec_list_item, suggestionSpannables);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setOnItemClickListener(this);
        this.suggestions = suggestions;
        this.listener = listener;
        
        TextView english = (TextView)findViewById(R.id.voice_english_button);
        TextView other = (TextView)findViewById(R.id.voice_other_button);
        String lang = SharedPrefsHelper.getString(context.getString(R.string.PREF_VOICE_REC_LANG), "en-US");
        
        View close = findViewById(R.id.voice_close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.sendEvent("VOICE", "POST_VOICE_DIALOG_CLICK", "CLOSE");
                dismiss();
            }
        });
        
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.sendEvent("VOICE", "POST_VOICE_DIALOG_CLICK", "en");
                // Dismisses first, then stores en-US as the recognition language and passes the
                // same code to the listener.
                dismiss();
                SharedPrefsHelper.putString(getContext().getString(R.string.PREF_VOICE_REC_LANG), "en-US");
                VoiceSearchDialog.this.listener.onMessage("en-US");
            }
        });
        
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The language code from AppConfig serves as the event label, the stored
                // preference and the listener message alike.
                AnalyticsTracker.sendEvent("VOICE", "POST_VOICE_DIALOG_CLICK", AppConfig.voiceLangCode);
                dismiss();
                SharedPrefsHelper.putString(getContext().getString(R.string.PREF_VOICE_REC_LANG), AppConfig.voiceLangCode);
                VoiceSearchDialog.this.listener.onMessage(AppConfig.voiceLangCode);
            }
        });
        
        Utilities.RippleHelper.applyPressedState(english);
        Utilities.RippleHelper.applyPressedState(other);
        Utilities.RippleHelper.applyRipple(context, close, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
    }
    
    private List<Spannable> buildSpannables(ArrayList<String> suggestions) {
        List<Spannable> spannables = new ArrayList<Spannable>();
        for (int i = 0; i < suggestions.size(); i++) {
            String current = suggestions.get(i);
            Spannable spannable = new SpannableString(current);
            // Entries containing '*' are shown greyed out and are not clickable
            int color = current.contains("*") ? android.graphics.Color.LTGRAY : context.getResources().getColor(R.color.link_text_color);
            // Each entry gets one span over its whole text, from 0 to its length; an empty string
            // gets an empty span.
            spannable.setSpan(new ForegroundColorSpan(color), 0, current.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannables.add(spannable);
        }
        return spannables;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The dialog closes on every tap, greyed entries included, before the '*' check returns.
        dismiss();
        String text = this.suggestions.get(position);
        if (text.contains("*")) {
            return;
        }
        String activityName = "com.elmerel.dictionary.activities.DictionaryActivity";
        // The target activity is found by its class name through Utilities. The intent carries the
        // tapped text as the search query and "voice" as the caller extra.
        Intent intent = Utilities.getIntentForClassName(getContext(), activityName, true);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, text);
        intent.putExtra("caller", "voice");
        context.startActivity(intent.putExtra(SearchManager.QUERY, text));
        // Logs the tapped position as the event value.
        AnalyticsTracker.sendEvent("VOICE", "ITEM_CLICK", "VoiceSearchItemClick", position);
    }
}
