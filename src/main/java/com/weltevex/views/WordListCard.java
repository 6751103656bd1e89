/*
 * Binds one word-list card view to its word-list model and decides what a tap does, depending on
 * whether the list was locked when the card was built. The constructor looks up the header, start
 * button and clickable area, shows a paid icon where it applies, and applies a ripple. bind() must
 * then be called to attach the tap listener and fill in the header. A tap on an unlocked list
 * opens it. A tap on a locked list leads to a coin-unlock dialog, a premium prompt, or a store
 * purchase that opens the list on success.
 */
package com.weltevex.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmerel.billing.BillingException;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.PremiumPromptDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.ButtonActions;
import com.elmerel.common.modules.BillingManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;
import com.weltevex.quiz2.QuizListLoader;

public class WordListCard {


    protected WordListsMetaDataBinder actions;
    protected WordListsMetaDataModel wordList;
    private View rootView;
    protected Context context;
    private boolean locked;

    protected View startQuizButton = null;
    protected TextView startQuizText = null;
    protected TextView headerText;
    private View clickableArea;

    public WordListCard(boolean locked, View rootView, WordListsMetaDataModel wordList, Context context, WordListsMetaDataBinder actions) {
        this.actions = actions;
        this.wordList = wordList;
        this.rootView = rootView;
        this.context = context;
        this.locked = locked;


        //######   bind view items and configure  #######
        headerText = (TextView) rootView.findViewById(R.id.card_header);
        startQuizButton = rootView.findViewById(R.id.btn_start_quiz);
        startQuizText = (TextView) rootView.findViewById(R.id.btn_start_quiz_text);
        clickableArea = rootView.findViewById(R.id.clickable_area);


        // Spanish locked lists get no paid icon; tapping them leads to the coin-unlock dialog
        // instead.
        if (AppConfig.localLanguage != Language.Spanish) {
            if (locked) {
                View paidIcon = rootView.findViewById(R.id.paidIcon);
                paidIcon.setVisibility(View.VISIBLE);
            }
        }


        Utilities.RippleHelper.applyRipple(context, startQuizButton, Utilities.RippleHelper.RippleType.BtnWithBackground);


    }

    public void bind() {
        // The whole card and its start button share one listener, so tapping either one behaves
        // the same way.
        clickableArea.setOnClickListener(clickListener);
        startQuizButton.setOnClickListener(clickListener);
        String listName = wordList.getName(true);
        headerText.setText(listName);

    }

    /**
     * locked is private and is set only in the constructor. The branch chosen here therefore stays
     * the same for the card's lifetime, and a successful purchase opens the list directly rather
     * than unlocking the card.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!locked) {
                QuizListLoader.openList(wordList, context, actions);
            } else {
                if (AppConfig.localLanguage == Language.Spanish) {
                    showPurchaseDialog();
                } else {
                    if (Utilities.shouldShowAds()) {
                        // Casting context to Activity requires that the card was built with an
                        // Activity context; any other Context throws ClassCastException here and
                        // at the purchase call.
                        PremiumPromptDialog premiumPromptDialog = new PremiumPromptDialog((Activity) context);
                        premiumPromptDialog.show();
                    } else {

                        // The empty string forces string concatenation of the list ID. For
                        // example, a prefix "wl_" and ID 42 give the product ID "wl_42". Only
                        // onSuccess acts, by opening the purchased list.
                        BillingManager.getInstance().purchase((Activity) context, AppConfig.wordListPackagePrefix + "" + wordList.ID, false, new BillingManager.PurchaseCallback() {
                            @Override
                            public void onSuccess() {
                                QuizListLoader.openList(wordList, context, actions);
                            }

                            @Override
                            public void onFailure(BillingException exception) {

                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Scales both axes by the same factor, so the card keeps its proportions; a scale of 1
     * restores its normal size.
     */
    public void setCardScale(float cardScale) {
        rootView.setScaleY(cardScale);
        rootView.setScaleX(cardScale);
    }

    /**
     * Builds a two-button dialog. The confirm button asks the loader to unlock the list with
     * coins, and the cancel button does nothing beyond reporting its analytics action. Both
     * buttons report under the same category and use a label built from the list's type and
     * category order, so type 2 and order 5 give the label "2_5". The message is formatted with
     * the list name and the coin cost taken from server settings.
     */
    private void showPurchaseDialog() {
        BaseDialog.ButtonSpec[] buttons = new BaseDialog.ButtonSpec[]{new BaseDialog.ButtonSpec(new ButtonActions() {
            @Override
            public void onButtonClick(View v) {
                QuizListLoader.unlockList(wordList, context, actions);
            }

            @Override
            public String getLabel(View v) {
                return wordList.type + "_" + wordList.category_order;
            }

            @Override
            public String getCategory(View v) {
                return "Vocabulary Builder";
            }

            @Override
            public String getAction(View v) {
                return "PurchaseLockedListBtnClick";
            }
        }, context.getString(R.string.buy_list_ok), false, true), new BaseDialog.ButtonSpec(new ButtonActions() {
            @Override
            public void onButtonClick(View v) {

            }

            @Override
            public String getCategory(View v) {
                return "Vocabulary Builder";
            }

            @Override
            public String getAction(View v) {
                return "ClosedPurchaseLockedListDialogClick";
            }

            @Override
            public String getLabel(View v) {
                return wordList.type + "_" + wordList.category_order;
            }
        }, context.getString(R.string.buy_list_cancel))};
        Utilities.showDialogWithOptions(context, "", context.getString(R.string.buy_list_msg, wordList.getName(true), BritannicaAppliction.getInstance().serverSettings.Config_coins_to_unlock_list), true, buttons);
    }

    public void onProgress(float progress) {

    }
}
