package com.weltevex.contracts;

import com.elmerel.common.models.QuizListItemsModel;

/**
 * Host of the quiz pager screens; keeps the list of items that the quiz is playing.
 */
public interface PagerCallbacks {
    void setQuizItems(QuizListItemsModel quizItems);
}
