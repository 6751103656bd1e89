/*
 * Wires the learn and my-zone buttons of a navigation bar. bind finds both buttons inside the
 * given view, attaches the click listeners, and sets padding and ripples. Each click sends an
 * analytics event tagged with the screen name given at construction, then navigates to the
 * matching activity using the stored context.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.utilities.Utilities;

import java.util.Arrays;

public class NavbarButtons
{
    private final Context context;
    private final String screenName;

    public NavbarButtons(Context context, String screanName)
    {
        this.context = context;
        this.screenName = screanName;
    }

    public void bind(View view, int internalPadding, int bottomPadding)
    {
        // Both ids must exist under view; otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        View btnLearn  = view.findViewById(R.id.navbar_learn);
        View btnMyZone = view.findViewById(R.id.navbar_myzone);

        btnLearn.setOnClickListener(learnListener);
        btnMyZone.setOnClickListener(myZoneListener);

        // Top padding is always zero, and internalPadding applies to both sides.
        view.setPadding(internalPadding, 0, internalPadding, bottomPadding);

        // The two lists pair up by position, giving one ripple type per button.
        Utilities.RippleHelper.applyRipples(context, Arrays.asList(btnLearn, btnMyZone), Arrays.asList(Utilities.RippleHelper.RippleType.BtnWitoutBackground, Utilities.RippleHelper.RippleType.BtnWitoutBackground));
    }

    View.OnClickListener learnListener =  new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(screenName, "LearnBtnClick");
            Navigator.navigateTo(UiEnums.ActivityTarget.ChooseGameActivity, context);
        }
    };

    View.OnClickListener myZoneListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            AnalyticsTracker.sendEvent(screenName, "MyZoneBtnClick");
            Navigator.navigateTo(UiEnums.ActivityTarget.MyZoneActivity, context);
        }
    };
}
