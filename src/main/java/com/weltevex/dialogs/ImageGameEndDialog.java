/*
 * End-of-game dialog for the image game; it credits a bonus computed from nextSuccessDelta and
 * offers next, restart and share. Next dismisses the dialog, navigates to the game chooser and
 * finishes the host activity. Restart dismisses the dialog and runs the caller's listener.
 * Cancelling with back also finishes the activity. The bonus is credited in onStart, with no delay
 * and no animation.
 */
package com.weltevex.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

import java.util.Arrays;

public class ImageGameEndDialog extends Dialog implements DialogInterface.OnCancelListener {
    private final BaseActivity activity;
    private final int bonusAmount;

    private final View nextButton;
    private final View restartButton;
    private final View shareButton;

    public ImageGameEndDialog(BaseActivity activity, final View.OnClickListener restartListener, long nextSuccessDelta)
    {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_game_end_game);

        this.activity = activity;
        // Computed once here and credited later, in onStart.
        bonusAmount = Utilities.calculateImageGameBonus(nextSuccessDelta);

        nextButton = findViewById(R.id.image_game_dialog_next);
        restartButton = findViewById(R.id.image_game_dialog_restart);
        shareButton = findViewById(R.id.image_game_dialog_share);

        nextButton.setOnClickListener(nextListener);
        shareButton.setOnClickListener(shareListener);
        restartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
                restartListener.onClick(v);
            }

        });
        // A back press is routed to onCancel, which finishes the activity instead of returning to
        // the game.
        setOnCancelListener(this);

        Utilities.RippleHelper.applyRipplesOfType(activity, Arrays.asList(nextButton, restartButton),
                Utilities.RippleHelper.RippleType.BtnWithBackground);
        Utilities.RippleHelper.applyRipple(activity, shareButton,
                Utilities.RippleHelper.RippleType.BtnWitoutBackground);
    }

    View.OnClickListener nextListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Dismisses this dialog, then leaves for the game chooser and finishes the activity.
            dismiss();
            Navigator.navigateTo(UiEnums.ActivityTarget.ChooseGameActivity, activity);
            activity.finish();
        }
    };

    @Override
    protected void onStart()
    {
        super.onStart();
        // Credited immediately, on every start of the dialog.
        VirtualCurrencyManager.getInstance().addCurrency(bonusAmount);
    }


    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Cancelling the dialog closes the game screen behind it.
        activity.finish();
    }


    View.OnClickListener shareListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Exceptions from startActivity are caught and printed, so a failed share leaves the
            // dialog open.
            try
            {
                getContext().startActivity(Utilities.createShareIntent(
                        getContext().getString(R.string.image_game_share_category_message),
                        getContext().getString(R.string.image_game_share_category_title)));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };
}
