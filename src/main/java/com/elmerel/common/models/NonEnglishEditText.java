/*
 * An EditText that is left unchanged when the configured local language is Spanish. For any other
 * language it is right-aligned, vertically centered, closed to keyboard editing and, on older API
 * levels, given a legacy non-English typeface. Every constructor runs the same setup.
 */
package com.elmerel.common.models;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;

public class NonEnglishEditText extends EditText
{
    String LOG_TAG = "NonEnglishEditText";

    public NonEnglishEditText(Context context)
    {
        super(context);
        init();
    }

    public NonEnglishEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public NonEnglishEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {

        if (AppConfig.localLanguage == Language.Spanish)
            return;

        // The width wraps the content and the height fills the parent, with the view pushed to the
        // right edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        setLayoutParams(params);


        setGravity(Gravity.CENTER_VERTICAL);
        // A null key listener stops key input from editing the text.
        setKeyListener(null);

        //set the font
        if (Build.VERSION.SDK_INT <= AppConfig.apiVersionNonEnglishTextSupport)
        {
            // The legacy typeface applies only at or below the configured API level. If it fails
            // to load, the error is reported and logged and the default font stays.
            try
            {
                if (!isInEditMode()) // skip in the layout editor preview
                {


                    setTypeface(Utilities.getLegacyNonEnglishTypeface(getContext()));

                }
            } catch (Exception e)
            {
                AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
                Log.e(LOG_TAG + ("[init]"), e.toString());
            }
        }

    }

}
