/*
 * Inflates a layout with a close button and a content frame into this FrameLayout, gives the
 * button separate pressed and unpressed images, and reports button clicks to a CloseListener.
 * Callers put their view in with addContent and set the listener, and this view handles the click
 * itself.
 */
package com.belbelix.sdk.mraid.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.belbelix.sdk.mraid.ResourceDrawables;
import com.belbelix.sdk.mraid.ResourceIds;

public class ClosableView extends FrameLayout implements View.OnClickListener {
    private final FrameLayout content;
    private final ImageButton closeButton;

    private CloseListener listener;

    public ClosableView(Context context) {
        super(context);

        // Inflation must come before the lookups below, which search this view's new children for
        // the close and content ids.
        inflate(context, ResourceIds.Layouts.avo_mraid_closable, this);

        closeButton = (ImageButton) findViewById(ResourceIds.Ids.close);
        closeButton.setOnClickListener(this);

        final Drawable closeDrawable = ResourceDrawables.createDrawable(getResources(),
                ResourceDrawables.CLOSE_NORMAL);
        final Drawable closeDrawablePressed = ResourceDrawables.createDrawable(getResources(),
                ResourceDrawables.CLOSE_PRESSED);

        final StateListDrawable stateListDrawable = new StateListDrawable();
        // The entry with -state_pressed matches when the button is not pressed and the other entry
        // when it is, so the image swaps on touch.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, closeDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, closeDrawablePressed);

        closeButton.setImageDrawable(stateListDrawable);

        content = (FrameLayout) findViewById(ResourceIds.Ids.content);
    }

    public void addContent(View v) {
        // If the layout has no content frame, the view is not added.
        if (content != null) {
            content.addView(v, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void removeAllViews() {
        // Clears the content frame's children first, then this view's own children, which include
        // the frame and the close button.
        if (content != null) {
            content.removeAllViews();
        }
        super.removeAllViews();
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    public interface CloseListener {
        void onCloseClicked();
    }
}
