/*
 * Extends the quiz tab item so that, after the base update, the hint view shows a mark for the
 * last answer. A correct answer gets a mark in the success color, a wrong one an X mark in red,
 * and no answer hides the hint.
 */
package com.weltevex.views;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.R;

public class QuizItemResultView extends QuizTabItemView
{

    public QuizItemResultView(Context context, QuizItemModel item, boolean isPreview)
    {
        super(context, item, isPreview);
    }

    @Override
    public void updateViews()
    {

        // The base update runs first, so the result mark overrides whatever the base set on the
        // hint.
        super.updateViews();
        // תוצאות - הצגה בהתאם לתוצאה
        hintView.setVisibility(View.VISIBLE);
        Log.d("updateScreenViews", String.valueOf(presenter.getLastAnswerResult()));
        switch (presenter.getLastAnswerResult())
        {
            case True:
                hintView.setTextColor(context.getResources().getColor(
                        R.color.v_mark_color));
                hintView.setText(context.getResources().getString(
                        R.string.britannica_font_v_mark));
                break;
            case False:
                hintView.setTextColor(context.getResources().getColor(
                        R.color.red));
                hintView.setText(context.getResources().getString(
                        R.string.britannica_font_x_mark));
                break;
            case None:
                hintView.setVisibility(View.GONE);
                break;
            // Any other result leaves the hint visible with the text and color set by the base
            // class.
            default:
                break;
        }
    }

}
