/*
 * Builds a horizontal, scrollable row of shortcut buttons from the QuickLinks string array at
 * construction. Each entry is split into icon text, a label and an ActivityTarget name. The target
 * is stored as the button's tag and read back on click to log an analytics event and navigate.
 * Buttons go into an RTLlinearLayout, which reverses their order when the app version is 5, and
 * for that version the row is scrolled to its right end after layout.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.utilities.Utilities;

public class QuickLinksView extends HorizontalScrollView {

    public QuickLinksView(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
        populateLinks(context, attrs, styleId);
    }

    public QuickLinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        populateLinks(context, attrs, 0);
    }

    public QuickLinksView(Context context) {
        super(context);
        populateLinks(context, null, 0);
    }

    private void populateLinks(Context context, AttributeSet attrs, int styleId) {
        // With clipping to padding off, children can be drawn into the padding area while
        // scrolling.
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);

        // It is built with no attributes, so isRTL is false and setByInterface takes its default
        // of true. This lets its addView reverse the order when the app version is 5.
        final RTLlinearLayout linearLayout = new RTLlinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );

        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);

        // each entry is "icon;text;target"
        String[] links = context.getResources().getStringArray(R.array.QuickLinks);
        for (String link : links) {
            // An entry with fewer than three parts throws ArrayIndexOutOfBoundsException below.
            String[] splittedLink = link.split(";");

            View linkView = LayoutInflater.from(context).inflate(R.layout.quick_link, null);
            View btnLayout = linkView.findViewById(R.id.quick_link_container);
            TextView textViewIcon = (TextView) linkView.findViewById(R.id.quick_link_icon);
            TextView textViewText = (TextView) linkView.findViewById(R.id.quick_link_text);


            textViewIcon.setText(splittedLink[0]); // icon
            textViewText.setText(splittedLink[1]); // text

            // valueOf throws IllegalArgumentException if the third part doesn't exactly match an
            // ActivityTarget constant.
            btnLayout.setTag(UiEnums.ActivityTarget.valueOf(splittedLink[2])); //target
            btnLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target comes from the clicked view's tag, so each listener depends only
                    // on v and not on loop variables.
                    UiEnums.ActivityTarget target = (UiEnums.ActivityTarget) v.getTag();
                    // The event category is "Navbar", the action is the target name plus "Click"
                    // (for example ChooseGameActivityClick), and the label is the hosting
                    // context's class name.
                    AnalyticsTracker.sendEvent("Navbar",  target.name() + "Click", context.getClass().getSimpleName());
                    Navigator.navigateTo(target, context);
                }
            });


            linearLayout.addView(linkView);
            Utilities.RippleHelper.applyRippleWithColor(context, btnLayout, Utilities.RippleHelper.getRippleColor(ContextCompat.getColor(context, R.color.quick_link_btn_color)), null);
        }

        // Posted so the scroll runs after the view has been laid out and has a width.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                // HorizontalScrollView clamps the x offset to its scrollable range, so passing the
                // full width lands on the right end. After the reversal, that is where the first
                // link sits.
                scrollTo( AppConfig.getAppVersion() == 5 ? QuickLinksView.this.getWidth() : 0 , 0 );
            }
        });
    }
}
