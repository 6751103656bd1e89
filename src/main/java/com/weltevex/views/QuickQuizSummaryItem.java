/*
 * Renders one row of the quick-quiz summary list: the question with the correct answer filled in,
 * a tick or cross for the user's result, and expandable feedback. setItemModel binds an adapter
 * entry and must run before the expander is used, because the expand listener writes the new state
 * back to entry.selected. That stored flag restores the expanded state whenever a row is bound to
 * the same entry again.
 */
package com.weltevex.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.views.ExpandView;
import com.weltevex.adapters.QuizItemListAdapter;
import com.weltevex.helpers.FeedbackHelper;
import com.elmerel.common.R;

public class QuickQuizSummaryItem extends LinearLayout {

    private Context context;
    private TextView titleView;
    private TextView answerIndicator;
    private TextView contentView;
    private ExpandView expandView;
    private QuizItemListAdapter.QuizItemEntry itemState;

    public QuickQuizSummaryItem(Context context) {
        super(context);
        setOrientation(VERTICAL);

        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.quick_quiz_list_item_view, this,  true);

        titleView = (TextView) findViewById(R.id.quick_quiz_summary_item_title);
        answerIndicator = (TextView) findViewById(R.id.answerIndication);
        contentView = (TextView) findViewById(R.id.quick_quiz_summary_item_content);
        expandView = (ExpandView) findViewById(R.id.expandView);

        expandView.setListener(new ExpandView.ExpandListener() {

            @Override
            public void onExpandChanged(boolean expanded) {
                setFeedbackText(expanded);
                // Writing back to the shared entry is what lets a rebound row reopen in the same
                // state.
                itemState.selected = expanded;
            }
        });
    }

    public void setItemModel(QuizItemListAdapter.QuizItemEntry entry) {

        itemState = entry;
        QuizItemModel model = entry.model;

        setTitle(model);

        // IsExpected picks the tick mark and its colour; any other result gets the cross mark and
        // its colour.
        if (model.ItemResult.IsExpected) {
            answerIndicator.setTextColor(getResources().getColor(R.color.v_mark_color));
            answerIndicator.setText(context.getString(R.string.britannica_font_v_mark));

        } else {
            answerIndicator.setTextColor(getResources().getColor(R.color.x_mark_color));
            answerIndicator.setText(context.getString(R.string.britannica_font_x_mark));
        }

        setFeedbackText(entry.selected);
    }

    private void setTitle(QuizItemModel model) {

        if (model.Title.contains("~")) {

            // set the title
            int placement = model.Title.indexOf("~");
            String titleStr = model.Title.replace("~", model.CorrecttAnswer);
            SpannableString title = new SpannableString(titleStr);
            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif");
            title.setSpan(typefaceSpan, placement, placement + model.CorrecttAnswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleView.setText(title);
        } else {
            // Titles without a blank show "answer - title", parsed as HTML, with the font span
            // over the leading answer characters: answer "went" spans 0 to 4.
            String title = model.CorrecttAnswer + " - " + model.Title;
            SpannableString ss1 = new SpannableString(Html.fromHtml(title));
            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif");
            ss1.setSpan(typefaceSpan, 0, model.CorrecttAnswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleView.setText(ss1);
        }
    }

    public void setFeedbackText(boolean expanded) {

        // Renders the feedback for the given state and sets the expander to match, so setItemModel
        // and user toggles end in the same display.
        FeedbackHelper.showFeedback(itemState.model, contentView, expandView, expanded);
        expandView.setExpanded(expanded, false);
    }
}
