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
    public void a() {
        // keep D unchanged by the super implementation
        float previousD = D;
        super.a();
        D = previousD;
    }

    @Override
    public void a(boolean animate)
    {
        // C is updated before super.a(animate) runs, so the value is already in place for that
        // call.
        getMenuItemXPosition();
        super.a(animate);
    }

    /**
     * Walks up the ancestors and searches each one's subtree for menuItemId. The first match sets
     * C. With id -1 or no match, C is left unchanged.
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
               C = getViewCenterX(menuItem);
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
        q.clearFocus();
        o.setVisibility(View.GONE);
    }

    public void updateSuggestionsVisibility() {
        // Hidden first, then shown only when g has items and m is visible.
        o.setVisibility(View.GONE);
        if(g != null && g.getItemCount() > 0 && m.getVisibility() == View.VISIBLE)
            o.setVisibility(View.VISIBLE);
    }
}
