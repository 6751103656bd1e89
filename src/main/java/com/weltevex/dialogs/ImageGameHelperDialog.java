/*
 * Confirms spending coins on an image-game helper action, with a "don't show again" choice saved
 * per eventPrefix in shared preferences. showIfNeeded either shows this dialog or, when that
 * choice was saved, goes straight to runIfAffordable. runIfAffordable deducts coinCost and runs
 * onConfirm when the balance covers it; otherwise it opens a buy-coins dialog that can lead to the
 * purchase screen. Each button, checkbox change and back press sends an analytics event with the
 * word and the current balance.
 */
package com.weltevex.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.ButtonActions;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.CheckBoxWithRtlSupport;
import com.weltevex.activities.ImageGameActivity;
import com.elmerel.common.R;

public class ImageGameHelperDialog extends Dialog implements DialogInterface.OnCancelListener
{
    /**
     * Runs only after coinCost has been deducted.
     */
    private final Runnable onConfirm;
    /**
     * Used both in the preference key and in the analytics action names.
     */
    private final String eventPrefix;
    private final int coinCost;
    private final String word;

    private final TextView messageText;
    private final View okButton;
    private final View cancelButton;
    private final CheckBoxWithRtlSupport dontShowAgainCheckBox;

    public static void showIfNeeded(Context context, Runnable onConfirm, String eventPrefix,
            int messageStringId, int coinCost, String word)
    {
        Utilities.playSound(context, "imagegame_dialog", false, null);

        // The saved choice skips the dialog, but the balance is still checked and the cost still
        // charged.
        if (SharedPrefsHelper.getBoolean("DONT_SHOW_" + eventPrefix, false))
        {
            runIfAffordable(onConfirm, coinCost, context, word);
        }
        else
        {
            new ImageGameHelperDialog(context, onConfirm, eventPrefix, messageStringId, coinCost, word).show();
        }
    }

    public ImageGameHelperDialog(Context context, Runnable onConfirm, String eventPrefix,
            int messageStringId, int coinCost, String word)
    {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        this.onConfirm = onConfirm;
        this.eventPrefix = eventPrefix;
        this.coinCost = coinCost;
        this.word = word;

        setContentView(R.layout.image_game_helper_dialog);

        this.messageText = (TextView) findViewById(R.id.image_game_helper_dialog_message);
        this.okButton = findViewById(R.id.image_game_helper_dialog_ok);
        this.cancelButton = findViewById(R.id.image_game_helper_dialog_cancel);
        this.dontShowAgainCheckBox = (CheckBoxWithRtlSupport) findViewById(R.id.image_game_helper_dont_show_again);

        // The message string is formatted with the coin cost as its argument.
        this.messageText.setText(context.getString(messageStringId, coinCost));
        this.okButton.setOnClickListener(okListener);
        this.cancelButton.setOnClickListener(cancelListener);
        this.dontShowAgainCheckBox.setOnCheckedChangeListener(dontAskAgainListener);

        Utilities.RippleHelper.applyRipple(context, okButton, Utilities.RippleHelper.RippleType.BtnWithBackground);
        Utilities.RippleHelper.applyRipple(context, cancelButton, Utilities.RippleHelper.RippleType.BtnWitoutBackground);

        // The box is checked by default, so pressing OK without unticking it stops this dialog
        // from showing again for this eventPrefix. Because the listener is attached first, a
        // change from unchecked fires its analytics event.
        dontShowAgainCheckBox.setChecked(true);

        setOnCancelListener(this);
    }

    private CompoundButton.OnCheckedChangeListener dontAskAgainListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            AnalyticsTracker.sendEvent("SpellingGame", eventPrefix + (isChecked ? "DontAskAgainChecked" : "DontAskAgainUnChecked"), word, VirtualCurrencyManager.getInstance().getBalance());
        }
    };

    private View.OnClickListener okListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The checkbox state is saved whether it is ticked or not, so unticking it and
            // pressing OK keeps the dialog showing next time.
            SharedPrefsHelper.putBoolean("DONT_SHOW_" + eventPrefix,
                    dontShowAgainCheckBox.isChecked());
            AnalyticsTracker.sendEvent("SpellingGame", eventPrefix + "OkClicked", word, VirtualCurrencyManager.getInstance().getBalance());
            // The charge, or the buy-coins dialog, happens before this dialog is dismissed.
            runIfAffordable(onConfirm, coinCost, getContext(), word);
            dismiss();
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Cancelling spends nothing and runs nothing.
            AnalyticsTracker.sendEvent("SpellingGame", eventPrefix + "CanceledClicked", word, VirtualCurrencyManager.getInstance().getBalance());
            dismiss();
        }
    };

    private static void runIfAffordable(Runnable onConfirm, int coinCost, Context context, String word)
    {
        // A balance equal to the cost is enough: a balance of 10 with a cost of 10 passes and
        // leaves 0. A balance of 9 opens the buy-coins dialog and onConfirm does not run.
        if (VirtualCurrencyManager.getInstance().getBalance() >= coinCost)
        {
            // The cost is deducted before onConfirm runs, so the action sees the reduced balance.
            VirtualCurrencyManager.getInstance().addCurrency(-coinCost);
            onConfirm.run();
        }
        else
        {
            showBuyCoinsDialog(context, word);
        }
    }

    private static void showBuyCoinsDialog(final Context context, final String word)
    {
        BaseDialog.ButtonSpec[] buttonSpecs = new BaseDialog.ButtonSpec[2];
        Utilities.playSound(context, "imagegame_dialog", false, null);

        // The buy button opens the purchase screen, passing the word and ImageGameActivity's
        // simple name as the previous screen. The other methods supply the label, value, category
        // and action reported for this button.
        buttonSpecs[0] = new BaseDialog.ButtonSpec(new ButtonActions()
        {
            @Override
            public void onButtonClick(View view)
            {
                Utilities.playSound(context, "imagegame_next", false, null);
                Intent intent = new Intent();
                intent.putExtra("EXTRA_WORD", word);
                intent.putExtra("EXTRA_PREVIOUS_SCREEN", ImageGameActivity.class.getSimpleName());
                Navigator.navigateTo(UiEnums.ActivityTarget.PurchaseCurrencyActivity, context, intent);
            }

            @Override
            public String getLabel(View view)
            {
                return word;
            }

            @Override
            public int getValue(View view)
            {
                return VirtualCurrencyManager.getInstance().getBalance();
            }

            @Override
            public String getCategory(View view)
            {
                return "SpellingGame";
            }

            @Override
            public String getAction(View view)
            {
                return "BuyCoinsDialogBuyClicked";
            }
        }, context.getString(R.string.image_game_coins_dialog_ok), false, true);

        // The cancel button does nothing on click; its methods only supply the values reported for
        // it.
        buttonSpecs[1] = new BaseDialog.ButtonSpec(new ButtonActions()
        {
            @Override
            public void onButtonClick(View view)
            {
                return;
            }

            @Override
            public String getLabel(View view)
            {
                return word;
            }

            @Override
            public int getValue(View view)
            {
                return VirtualCurrencyManager.getInstance().getBalance();
            }

            @Override
            public String getCategory(View view)
            {
                return "SpellingGame";
            }

            @Override
            public String getAction(View view)
            {
                return "BuyCoinsDialogCancelClicked";
            }
        }, context.getString(R.string.image_game_dialog_cancel));

        // A back press on the buy-coins dialog is reported separately from its two buttons.
        Utilities.showDialogWithOptions(context,
                context.getString(R.string.image_game_coins_dialog_title),
                context.getString(R.string.image_game_coins_dialog_message),
                true, buttonSpecs)
                .setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                AnalyticsTracker.sendEvent("SpellingGame", "BuyCoinsDialogBackClicked", word, VirtualCurrencyManager.getInstance().getBalance());
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // A back press on this dialog is only reported; nothing is charged and nothing runs.
        AnalyticsTracker.sendEvent("SpellingGame", eventPrefix + "BackClicked", word, VirtualCurrencyManager.getInstance().getBalance());
    }
}
