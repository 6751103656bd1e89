/*
 * A LinearLayout that mirrors the order of its children by hand rather than through the platform
 * layout direction. In horizontal mode, when the app version is 5, it reverses every child added.
 * setRtl rebuilds the child list in reverse order and pushes the new direction down to nested
 * RTLlinearLayouts. The rtl flag records which order is currently shown, so a repeated call with
 * the same value does nothing.
 */
package com.elmerel.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.utilities.Utilities;

public class RTLlinearLayout  extends LinearLayout {


    /**
     * Records the current direction; it starts from the isRTL attribute and is flipped by each
     * effective setRtl call.
     */
    boolean rtl;
    /**
     * When true, addView reverses insertion on app version 5. It is read from setByInterface,
     * which defaults to true.
     */
    boolean interfaceControlled;


    public RTLlinearLayout(Context context) {
        this(context, null);
    }

    public RTLlinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLlinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Direction is fixed to left-to-right (0), so the child order alone decides what appears
        // on each side.
        ViewCompat.setLayoutDirection(this, 0);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RTLlinearLayout, 0, 0 );
        rtl = a.getBoolean(R.styleable.RTLlinearLayout_isRTL, false);
        interfaceControlled  = a.getBoolean(R.styleable.RTLlinearLayout_setByInterface, true);
        a.recycle();

        Utilities.RippleHelper.applyRippleFromAttributes(context, this, attrs);
    }

    /**
     * This constructor reads no styled attributes. rtl and interfaceControlled keep their Java
     * defaults of false, so addView never reverses for views built this way.
     */
    @SuppressLint("NewApi")
    public RTLlinearLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        ViewCompat.setLayoutDirection(this, 0);

        Utilities.RippleHelper.applyRippleFromAttributes(context, this, attrs);
    }

    /**
     * The other ViewGroup addView overloads funnel into this one, so the reversal also applies to
     * children inflated from XML. The isInEditMode check keeps the layout editor preview in plain
     * order.
     */
    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!isInEditMode() && interfaceControlled && getOrientation() == HORIZONTAL && AppConfig.getAppVersion() == 5) {
            addViewReversed(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setRtl(boolean rtl) {
        if (rtl == this.rtl) {
            return; // nothing to do
        }
        // The children are copied first because removeAllViews empties the child list.
        final int childCount = getChildCount();

        // put all views in an array
        View[] views = new View[childCount];
        for (int i = 0; i < childCount; ++i) {
            views[i]= getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < childCount; ++i) {
            final View child = views[i];
            applyDirection(rtl, child);

            // Index -1 puts each child at the front, so re-adding A, B, C yields C, B, A. This
            // bypasses the overridden addView.
            addViewReversed(child, -1, child.getLayoutParams());
        }
        // This is reached only when the requested value differs, so toggling is the same as
        // assigning rtl.
        this.rtl = ! this.rtl;
    }

    /**
     * Walks the descendants of child. An RTLlinearLayout found there is switched via setRtl and
     * not walked further, since its setRtl handles its own subtree; other view groups are walked
     * recursively.
     */
    private void applyDirection(boolean rtl, View child) {
        if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;

            int childCount = viewGroup.getChildCount();
            for (int i=0; i<childCount; i++) {
                View someView = viewGroup.getChildAt(i);
                if (someView instanceof  RTLlinearLayout) {
                    ((RTLlinearLayout) someView).setRtl(rtl);
                } else {
                    applyDirection(rtl, someView);
                }
            }
        }
    }

    /**
     * An index below 0 means prepend; otherwise the position is counted from the end. For example,
     * with 3 children, index 0 inserts at 2.
     */
    void addViewReversed(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index < 0 ? 0 : getChildCount() - index - 1, params);
    }
}
