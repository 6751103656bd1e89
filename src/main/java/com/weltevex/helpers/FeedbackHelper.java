/*
 * Formats quiz feedback text for display. isGrammarType checks a type name against the list types
 * registered under the "grammar" key. showFeedback cuts the item's feedback at its [MORE] marker
 * and shows or hides the more-button to match. For any local language other than Spanish it
 * right-aligns the view and wraps each <br/>-separated line in Unicode direction marks, then it
 * renders the text as HTML.
 */
package com.weltevex.helpers;

import android.support.v4.text.TextDirectionHeuristicsCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.modules.ListTypeHelper;

import java.util.Arrays;
import java.util.List;

public class FeedbackHelper {

    /**
     * Membership is tested with String equals against the ListType array of the "grammar" list
     * type.
     */
    public static boolean isGrammarType(String grammarType) {
        List<String> digitalGrammar = Arrays.asList((((ListTypeModel) ListTypeHelper.getListTypes().get("grammar")).ListType));
        return digitalGrammar.contains(grammarType);
    }

    public static void showFeedback(QuizItemModel quizItem, TextView feedbackView, View showMoreButton, boolean showAll) {
        String feedback = quizItem.Feedback;
        // The part after [MORE] is only shown when showAll is set
        String[] explanation = feedback.split("\\[MORE\\]");
        // Text with no marker splits into one piece, so the button is hidden; "A[MORE]" also gives
        // one piece because split drops the trailing empty string. "A[MORE]B" gives {"A","B"}, and
        // only showAll shows "AB". Text after a second marker is never shown.
        if (explanation.length == 1) {
            showMoreButton.setVisibility(View.GONE);
            feedback = explanation[0];
        }
        else {
            showMoreButton.setVisibility(View.VISIBLE);
            feedback = showAll ? (explanation[0] + explanation[1]) : explanation[0];
        }

        if(AppConfig.localLanguage != Language.Spanish) {
            feedbackView.setGravity(Gravity.RIGHT);
            StringBuilder sb = new StringBuilder();
            String[] arr = feedback.split("<br/>");
            for (int i = 0; i < arr.length; i++) {
                String str = arr[i].replace("\r\n", "");
                // Each line is wrapped on its own, so the ANYRTL_LTR heuristic judges direction
                // per line: any RTL character makes that line RTL. The builder's true argument
                // sets an RTL context. The <br/> separators go back between lines but not after
                // the last one.
                final android.support.v4.text.BidiFormatter.Builder unicodeWrap =
                        new android.support.v4.text.BidiFormatter.Builder(true);
                String wrappedStr = unicodeWrap.setTextDirectionHeuristic(TextDirectionHeuristicsCompat.ANYRTL_LTR).build().unicodeWrap(str);
                sb.append(wrappedStr);
                if (i != arr.length - 1)
                    sb.append("<br/>");
            }
            feedback = sb.toString();
        }
        else {
            feedbackView.setGravity(Gravity.LEFT);
        }

        feedbackView.setText(Html.fromHtml(feedback));
    }
}
