/*
 * Builds and caches a card with two tiles: one opens the quick-quiz screen and the other opens the
 * word-list screen. The first getView call inflates the layout and wires both tiles to send an
 * analytics event and then navigate. It also applies a ripple to both tiles. Later calls return
 * the same view and ignore the context they receive.
 */
package com.elmerel.dictionary.translation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.dictionary.ResourceIds;

import java.util.Arrays;

/**
 * Generates the view for the game cards.
 */

public class GameCardsView {

    /**
     * Built on the first getView call. The click listeners keep the context from that call.
     */
    private View view;

    public View getView(final Context context) {
        if (view == null) {
            // The layout is inflated without a parent, so the caller must add the returned view to
            // a container itself.
            view = LayoutInflater.from(context).inflate(ResourceIds.Layout2.dictionary_game_cards_item, null);
            final View quickQuizBtn = view.findViewById(ResourceIds.Id.game_card_qq);
            final View wordListBtn = view.findViewById(ResourceIds.Id.game_card_voc);
            quickQuizBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.quickQuizTileClick);
                    Navigator.navigateTo(UiEnums.ActivityTarget.QuickQuizesMetaActivity, context);
                }
            });
            wordListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.vocabularyTileClick);
                    Navigator.navigateTo(UiEnums.ActivityTarget.WordListMetaDataActivity, context);
                }
            });
            // One call gives both tiles the same ripple style.
            Utilities.RippleHelper.applyRipplesOfType(context, Arrays.asList(quickQuizBtn, wordListBtn), Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        }
        return view;
    }
}
