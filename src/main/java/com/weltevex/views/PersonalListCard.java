/*
 * Builds the card for a personal word list: a clickable icon and, for logged-in users, a capacity
 * line whose limit depends on the list type. Only "user" lists also get an upgrade button, which
 * logs an analytics event with the list name and opens the user's own word-list screen; in every
 * other case the button stays hidden.
 */
package com.weltevex.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

public class PersonalListCard extends WordListCard {


    private TextView progressText;
    private TextView upgradeButton;

    public PersonalListCard(View rootView, WordListsMetaDataModel metaData, Context context, WordListsMetaDataBinder parent) {

        // Personal lists are always built unlocked.
        super(false, rootView, metaData, context, parent);

        // set icon
        TextView icon = (TextView)rootView.findViewById(R.id.card_icon);
        icon.setText(metaData.icon);
        icon.setOnClickListener(clickListener);

        // progress text
        progressText = (TextView) rootView.findViewById(R.id.progress_text);

        upgradeButton = (TextView) rootView.findViewById(R.id.upgradeWordListBtn);

        // Hidden first, so it stays hidden unless the "user" branch below shows it.
        upgradeButton.setVisibility(View.GONE);


        if (!AppState.getInstance().getUserDetails().isLoggedInUser()){

            progressText.setVisibility(View.GONE);

        }else
        {
            if ("user".equals(metaData.type)){

                upgradeButton.setVisibility(View.VISIBLE);
                upgradeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AnalyticsTracker.sendEvent("MyZoneQuiz",
                                AnalyticsTracker.UiActions.personalWordlistSelectionUpgradeClick,
                                wordList.getName(false));

                        Navigator.navigateToMyWordList(PersonalListCard.this.context);
                    }
                });

                Utilities.RippleHelper.applyRipple(this.context, upgradeButton, Utilities.RippleHelper.RippleType.BtnWitoutBackground);

                progressText.setVisibility(View.VISIBLE);
                // "user" lists take their limit from the metadata, so 12 words with max_length 50
                // fill the capacity text with 12 and 50; lookups and problem lists below use fixed
                // limits of 30 and 200.
                progressText.setText(context.getString(R.string.personal_list_capacity, metaData.size, metaData.max_length));
            }
            else if ("lookups".equals(metaData.type)){

                progressText.setVisibility(View.VISIBLE);
                progressText.setText(context.getString(R.string.personal_list_capacity, metaData.size, 30));
            }
            else if ("problem".equals(metaData.type)){

                progressText.setVisibility(View.VISIBLE);
                progressText.setText(context.getString(R.string.personal_list_capacity, metaData.size, 200));
            }
            else{
                // Any other type, null included, shows no capacity line.
                progressText.setVisibility(View.GONE);
            }
        }
    }
}
