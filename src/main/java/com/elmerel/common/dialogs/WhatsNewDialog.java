/*
 * Shows a list of new-feature notes and records the version in which it was shown. The constructor
 * splits one string resource into items and adds a TextView with a mark icon for each. Each item
 * is laid out left-to-right or right-to-left depending on the app version from AppConfig. onStart
 * stores the current version code under versionPrefKey.
 */
package com.elmerel.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;

public class WhatsNewDialog extends Dialog {
    /**
     * Key under which onStart stores the version code of the build that showed the dialog.
     */
    public static String versionPrefKey = "WHATS_NEW_SHOWN_IN_VERSION";
    
    public WhatsNewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_whats_new);
        View okButton = findViewById(R.id.whats_new_ok_btn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Utilities.RippleHelper.applyRipple(context, okButton, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
        LinearLayout whatsNewList = (LinearLayout)findViewById(R.id.whats_new_list);
        String whatsNew = context.getString(R.string.whats_new_msg);
        // Items are separated by a blank line. For "A\n\nB" the list gets "A" and "B"; a single
        // newline stays inside one item.
        String[] whatsNewItems = whatsNew.split("\n\n");
        for (String currentItem : whatsNewItems) {
            Log.i(getClass().getSimpleName(), currentItem.trim());
            TextView listItemView = new TextView(context);
            listItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            listItemView.setPadding(0, dpToPx(5), 0, dpToPx(5));
            // The left-to-right layout is used only when getAppVersion returns 3; every other
            // value takes the right-to-left branch.
            if (AppConfig.getAppVersion() == 3) {
                listItemView.setText(currentItem.trim());
                listItemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whatnew_mark, 0, 0, 0);
            } else {
                // Right-to-left layout: prefix with an RLM mark and put the icon on the right
                listItemView.setText("\u200F" + currentItem.trim());
                listItemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.whatnew_mark, 0);
                listItemView.setGravity(Gravity.RIGHT);
            }
            listItemView.setCompoundDrawablePadding(dpToPx(10));
            whatsNewList.addView(listItemView);
        }
    }
    
    /**
     * Converts dp to pixels using the screen density and truncates the result: at density 1.5, 5
     * dp gives 7.5, which becomes 7 px.
     */
    private int dpToPx(int dp) {
        Resources r = getContext().getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Written on every start, so showing the dialog again in a later build overwrites the
        // stored code.
        SharedPrefsHelper.putInt(versionPrefKey, Utilities.getVersionCode(BritannicaAppliction.getInstance()));
    }
    
    public static void showDialog(Context context) {
        WhatsNewDialog dialog = new WhatsNewDialog(context);
        dialog.show();
    }
}
