/*
 * Renders a WordEntry into a title view and a container of rows. show4 sets the title from the
 * joined input meanings and part of speech, clears the container, and adds one row for each group
 * of output meanings. Each row is built by joinDisplayTexts, createSpannable and addLinkView,
 * which subclasses may override. joinDisplayTexts and createSpannable must produce matching text,
 * because span offsets assume exactly ", " between display texts. An exception inside show4 is
 * only logged, and any rows added before it stay.
 */
package com.elmerel.dictionary.translation2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.modules.SpannedTextBuilder;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.results.TranslationsAdapter;
import com.elmerel.dictionary.results2.TranslationItem;
import com.elmerel.dictionary.results2.WordClickableSpan;
import com.elmerel.dictionary.results2.WordEntry;
import com.elmerel.dictionary.text.TextHelper;

import java.util.List;

public class TranslationResultBaseView {
    private String TAG = "TranslationResultBaseView";

    public Context context;
    public WordEntry entry;
    public TextView titleView;
    public LinearLayout layoutContainer;
    /**
     * new Handler() binds to the constructing thread's Looper, so the view must be built on a
     * thread that has one.
     */
    protected Handler handler;
    /**
     * Defaults to left; each row and text view uses it, and subclasses may set it in their
     * constructors.
     */
    protected int gravity;
    protected TranslationsAdapter.ViewStateHolder callback;

    public TranslationResultBaseView(WordEntry entry, Context context, TextView titleView, LinearLayout layoutContainer) {
        this.entry = entry;
        this.titleView = titleView;
        this.layoutContainer = layoutContainer;
        this.gravity = Gravity.LEFT;
        this.context = context;
        handler = new Handler();
    }

    public void show4(final TranslationsAdapter.ViewStateHolder callback) {

        try {
            this.callback=callback;

            // If the entry had no input meanings, the string is null and trim() throws. The catch
            // below then logs it, and the title and rows stay as they were.
            CharSequence styledText = SpannedTextBuilder.buildStyledText(context, entry.getInputLanguagtMeaningsString().trim(), entry.getPartOfSpeech().trim());
            titleView.setText(styledText);

            layoutContainer.removeAllViews();

            // The loop covers rows 0 to n-2 and the last row is added after it, so every group
            // gets one row. With 3 groups, rows 0 and 1 are added, then row 2. An empty outer list
            // leaves the container empty.
            int multiLines = 0;
            multiLines = entry.getOutputLanguageMeanings().size();

            if (multiLines > 0) {
                for (int lineIndex = 0; lineIndex < multiLines-1; lineIndex++) {
                    LinearLayout l = buildRow(multiLines, lineIndex);
                    layoutContainer.addView(l);
                }
                LinearLayout l = buildRow(multiLines, multiLines-1);
                layoutContainer.addView(l);
            }
        } catch (Exception ex) {
            // Errors are only logged; nothing is shown to the user.
            Log.e(TAG, "Error on RegisterViewToController. Error=" + ex.toString());
        }
    }

    private LinearLayout buildRow(int multiLines,int lineIndex) {
        LinearLayout row=new LinearLayout(context);
        List<TranslationItem> meaningsList= entry.getOutputLanguageMeanings().get(lineIndex);
        // FILL_PARENT has the same effect as MATCH_PARENT. The top and bottom margins use the same
        // dimension, so the space between rows is twice that value.
        LinearLayout.LayoutParams lpv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpv.bottomMargin = (int) context.getResources().getDimension(ResourceIds.Dimen.margin_between_translation_rows);
        lpv.topMargin = (int) context.getResources().getDimension(ResourceIds.Dimen.margin_between_translation_rows);
        row.setLayoutParams(lpv);
        row.setGravity(gravity);
        String meaningsText = joinDisplayTexts(meaningsList, multiLines, lineIndex);
        SpannableString spannedString = createSpannable(meaningsList, multiLines, lineIndex, meaningsText);
        addLinkView(spannedString, row);
        return row;
    }

    /**
     * creates a selectable text view whose links can be clicked, showing the given text.
     */
    protected TextView createLinkView(SpannableString meaningsText) {
        TextView tv=onStart();
        // Without LinkMovementMethod, the ClickableSpans in the text would not react to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(meaningsText);
        return tv;
    }

    /**
     * joins the display meanings
     */
    protected String joinDisplayTexts(List<TranslationItem> meaningsList, int multiLines, int lineIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty group throws IndexOutOfBoundsException here, which stops show4 at that row. For
        // example, ["a", "b", "c"] gives "a, b, c".
        stringBuilder.append(meaningsList.get(0).getDisplayText());
        if (meaningsList.size() >= 2) {
            for (int i = 1; i < meaningsList.size(); i++) {
                stringBuilder.append(", " + meaningsList.get(i).getDisplayText());
            }
        }
        String meaningsText = stringBuilder.toString();
        return meaningsText;
    }

    /**
     * creates a link text view for the spannable string and adds it to its container.
     */
    protected void addLinkView(SpannableString spannedString, LinearLayout container)
    {
        TextView txtOutputMeaning = createLinkView(spannedString);
        // The link color is set after creation, so it overrides any color from the inflated
        // layout.
        txtOutputMeaning.setTextColor(context.getResources().getColor(ResourceIds.ColorIds.link_text_color));
        container.addView(txtOutputMeaning);
    }

    /*
    * inflates the text view used for the output meanings.
    * */
    protected TextView createTextView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the caller adds it to a row.
        TextView item = (TextView) inflater.inflate(ResourceIds.Layout2.translation_to_english_outputmeanings_textview, null);
        return item;
    }

    /**
     * given a list of words (generally, each row of the layout has a list of meanings), creates a spannable string with a clickable span for each.
     */
    protected  SpannableString createSpannable(List<TranslationItem> meaningsList, int multiLines, int lineIndex, String meaningsText) {
        SpannableString ss = new SpannableString(meaningsText);
        // Spans are placed by running offsets that must match joinDisplayTexts. For "cat" and
        // "dog", the first word starts at 0 and the next offset is 3 + 2 = 5, which is where "dog"
        // begins in "cat, dog". The exact range of each span comes from TextHelper.parseWord.
        int currentIndexStart = 0;
        int currentItemIndex = 0;
        String singleMeaning = meaningsList.get(currentItemIndex).getDisplayText();

        TextHelper.WordRange range = TextHelper.parseWord(singleMeaning, currentIndexStart, true);
        ss.setSpan(new WordClickableSpan(range.word,context,"fromL1","L2"),range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentIndexStart = currentIndexStart + singleMeaning.length();

        if (meaningsList.size()>=2) {
            for (currentItemIndex = 1; currentItemIndex < meaningsList.size(); currentItemIndex++) {
                // skip the ", " separator:
                currentIndexStart = currentIndexStart + 2;
                singleMeaning = meaningsList.get(currentItemIndex).getDisplayText();
                range = TextHelper.parseWord(singleMeaning, currentIndexStart, true);
                ss.setSpan(new WordClickableSpan(range.word,context,"fromL1","L2"),range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentIndexStart = currentIndexStart + singleMeaning.length();
            }
        }
        return ss;
    }



    @SuppressLint("NewApi")
    private TextView onStart() {
        TextView tv = createTextView();
        tv.setGravity(gravity);
        // setTextIsSelectable exists from Honeycomb on, so it is guarded by version, and the lint
        // warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tv.setTextIsSelectable(true);
        }
        return tv;
    }

}
