/*
 * A FrameLayout that hosts a ViewPager as its first child and turns off child clipping so pages
 * next to the current one stay visible. Each touch is passed to the pager, shifted as if the
 * gesture had started at the container's centre. In onFinishInflate the container registers itself
 * as the pager's page-change listener and then relays each callback to the optional
 * superOnPageChangeListener. While the scroll state is not idle, it also redraws itself on every
 * scroll step.
 */
package com.weltevex.modules;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout implements android.support.v4.view.ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * Gets each page-change callback relayed by this container; set this rather than the pager's
     * listener, because setOnPageChangeListener on the pager would replace the container as
     * listener.
     */
    public android.support.v4.view.ViewPager.OnPageChangeListener superOnPageChangeListener;
    /**
     * Becomes true on any scroll-state change other than idle and stays true until the state
     * returns to idle.
     */
    boolean scrolling = false;

    //Used for centering the views in the container
    private Point centerPoint = new Point();
    //Position where the last touch went down
    private Point downPoint = new Point();

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //Disable clipping of children so non-selected pages are visible
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        // A missing child or a first child that is not a ViewPager makes the cast or the listener
        // call fail, and any such failure becomes an IllegalStateException.
        try {
            viewPager = (ViewPager)getChildAt(0);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = (int)ev.getX();
            downPoint.y = (int)ev.getY();
        }

        // Every event of a gesture is shifted by the offset of its down point from the centre.
        // With the centre at (200,150) and a down at (50,150), a move to (80,150) reaches the
        // pager as (230,150), so the gesture seems to start at the centre.
        ev.offsetLocation(centerPoint.x - downPoint.x, centerPoint.y - downPoint.y);
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(superOnPageChangeListener != null) {
            superOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if(scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if(superOnPageChangeListener != null) {
            superOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;
        if(superOnPageChangeListener != null) {
            superOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
