/*
 * Holds quiz list settings: the service URL for fetching quiz lists, the item count per list and
 * two native ad placement ids.
 */
package com.weltevex.quiz;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.utilities.Utilities;

public class QuizListConfig {

    public static final String quizListUrl = AppConfig.drupalServiceBaseUrl + "/restws/getquizlist/";

    // Quick quiz lists hold more items than regular lists
    public static int getItemCount(String quizListId) {
        // For example, an id that isQuickQuizList accepts gets 25 items, and every other id gets
        // 15.
        return WordListsMetaDataModel.isQuickQuizList(quizListId) ? 25 : 15;
    }

    public static final String adPlacementId = Utilities.getLocalizeConsts().getWORD_LIST_FACEBOOK_NATIVE_AD_PLACEMENT_ID(false);
    public static final String quickQuizAdPlacementId = Utilities.getLocalizeConsts().getWORD_LIST_FACEBOOK_NATIVE_AD_PLACEMENT_ID(true);
}
