package com.elmerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.lapism.searchview.SearchView;

/**
 * Starts hidden and tracks a menu item whose screen position is passed to the search view.
 */
public class CustomSearchView extends SearchView {

    int menuItemId = -1;

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts GONE, so callers must show it themselves.
        setVisibility(GONE);
    }

    @Override
    public void removeFocus() {
        // keep mIsSearchArrowHamburgerState unchanged by the super implementation
        float previousD = mIsSearchArrowHamburgerState;
        super.removeFocus();
        mIsSearchArrowHamburgerState = previousD;
    }

    @Override
    public void close(boolean animate)
    {
        // mMenuItemCx is updated before super.close(animate) runs, so the value is already in place for that
        // call.
        getMenuItemXPosition();
        super.close(animate);
    }

    /**
     * Walks up the ancestors and searches each one's subtree for menuItemId. The first match sets
     * mMenuItemCx. With id -1 or no match, mMenuItemCx is left unchanged.
     */
    private void getMenuItemXPosition()
    {
        if(menuItemId == -1)
            return;

        ViewParent viewParent = getParent();

        View parent;

        while (viewParent != null && viewParent instanceof View)
        {
            parent = (View) viewParent;

            View menuItem = parent.findViewById(menuItemId);

            if(menuItem != null)
            {
               mMenuItemCx = getViewCenterX(menuItem);
                return;
            }

            viewParent = viewParent.getParent();
        }
    }

    private int getViewCenterX(View view)
    {
        int coord[] = new int[2];
        view.getLocationOnScreen(coord);
        // Integer center. Left 100 on screen and width 48 give 124.
        int x = coord[0] + view.getWidth()/2;
        return x;
    }

    public void setMenuItemId(int itemId)
    {
        menuItemId = itemId;
    }

    public void hideSuggestions()
    {
        mEditText.clearFocus();
        mSuggestionsView.setVisibility(View.GONE);
    }

    public void updateSuggestionsVisibility() {
        // Hidden first, then shown only when mAdapter has items and mContainer is visible.
        mSuggestionsView.setVisibility(View.GONE);
        if(mAdapter != null && mAdapter.getItemCount() > 0 && mContainer.getVisibility() == View.VISIBLE)
            mSuggestionsView.setVisibility(View.VISIBLE);
    }
}
