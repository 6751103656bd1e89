/*
 * Quiz card presenter that builds its QuizCard state from the given view, item and reveal flag,
 * then runs the animated favorite toggle.
 */
package com.weltevex.quiz2;

import android.content.Context;

import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.models.QuizItemModel;
import com.weltevex.views.QuizItemView;

public class QuizPresenter extends QuizCard {

    public QuizPresenter(QuizItemView view, LifecycleListener activity, Context context, QuizItemModel item, boolean revealAnswer) {
        super(view, activity, context, item, revealAnswer);
        toggleFavoriteAnimated();
    }
}
