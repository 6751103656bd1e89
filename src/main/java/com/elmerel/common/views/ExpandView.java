/*
 * A clickable toggle row inflated from expand_layout, with a text and an icon glyph that switch
 * between expand and collapse strings. A tap on the container flips the state through setExpanded
 * with notification on. setExpanded can also be called directly with notify false to change only
 * the display. The single ExpandListener, if set, receives the new state.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.models.SpecialCharsTextView;

public class ExpandView extends FrameLayout
{
    /**
     * Starts false; until the first setExpanded call, the texts shown are the ones the layout
     * supplies.
     */
    boolean expanded;

    ExpandListener listener;
    TextView expandText;
    SpecialCharsTextView expandIcon;

    public ExpandView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        /*load the view*/
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this FrameLayout, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.expand_layout, this, true);

        View expandContainer = findViewById(R.id.expandContainer);
        expandContainer.setVisibility(VISIBLE);
        expandText = (TextView) findViewById(R.id.txtExpandOrReduce);
        expandIcon = (SpecialCharsTextView) findViewById(R.id.iconExpendOrReduce);

        context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandView, 0, 0).recycle();

        expandContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the current state and always asks for listener notification.
                setExpanded(!expanded, true);
            }
        });
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expand, boolean notify) {
        expanded = expand;

        if(expanded)
        {
            expandText.setText(R.string.example_sentences_less);
            expandIcon.setText(R.string.britannica_font_collapse);
        }
        else
        {
            expandText.setText(R.string.example_sentences_expand);
            expandIcon.setText(R.string.britannica_font_expand);
        }

        // With notify false or no listener, only the two texts change.
        if(notify && listener != null) listener.onExpandChanged(expanded);
    }

    /*Listener mechanism*/
    public interface ExpandListener
    {
        public void onExpandChanged(boolean expanded);
    }
}
