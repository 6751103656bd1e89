/*
 * Builds a horizontal row holding a check box and a single-line auto-resizing label, ordered by
 * the checkBoxSide attribute. The constructor reads every style value from the
 * CheckBoxWithRtlSupport styleable once, then sets up both children and their layout params. After
 * that, isChecked, setChecked and the listener setter pass straight through to the inner check
 * box. The inner CheckBoxButton records the drawable it is given, so its measured width follows
 * that drawable.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.utilities.Utilities;

/**
 * A checkbox with a label, where the side of the checkbox is taken from the checkBoxSide attribute
 * instead of the default android layout direction handling.
 */
public class CheckBoxWithRtlSupport extends LinearLayout
{
    private CheckBox checkBox;
    private AutoResizeTextView textView;


    public CheckBoxWithRtlSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0 is ViewCompat's left-to-right direction; forcing it means the order of addView below
        // is always left-to-right, whatever the locale.
        ViewCompat.setLayoutDirection(this, 0);
        setOrientation(LinearLayout.HORIZONTAL);

        textView = new AutoResizeTextView(context);
        checkBox = new CheckBoxButton(context);
		// Color value 0 is fully transparent, so the check box draws only its button and no
		// background.
		Utilities.setBackgroundCompat(checkBox, new ColorDrawable(0));

        // The TypedArray must be recycled; the finally block does that even if reading an
        // attribute throws.
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckBoxWithRtlSupport, 0, 0);
        try {

            Drawable buttonDrawable = values.getDrawable(R.styleable.CheckBoxWithRtlSupport_checkBoxButton);
            // The default button stays unless the attribute is set; the call goes through
            // CheckBoxButton's override, which stores the drawable for measuring.
            if(buttonDrawable != null) checkBox.setButtonDrawable(buttonDrawable);

            textView.setSingleLine(true);
            int checkBoxSide = values.getInt(R.styleable.CheckBoxWithRtlSupport_checkBoxSide, 0);
            textView.setText(values.getString(R.styleable.CheckBoxWithRtlSupport_checkBoxText));
            textView.setTextColor(values.getColor(R.styleable.CheckBoxWithRtlSupport_checkBoxTextColor, Color.BLACK));

            // The size is read as a plain integer and applied in dip, with 16 when the attribute
            // is absent.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, values.getInt(R.styleable.CheckBoxWithRtlSupport_checkBoxTextSize, 16));

    		String fontFamily = values.getString(R.styleable.CheckBoxWithRtlSupport_checkBoxFontFamily);
    		fontFamily = fontFamily != null ? fontFamily : "sans-serif";
    		textView.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
			
            textView.setGravity(Gravity.CENTER);
            int checkBoxSpace = values.getInt(R.styleable.CheckBoxWithRtlSupport_checkBoxSpace, 0); //0 space
            // Side 0 puts the check box first, on the left because the direction is forced to LTR;
            // any other value puts the label first.
            TextView first = checkBoxSide == 0 ? checkBox : textView;
            TextView second = checkBoxSide == 0 ? textView : checkBox;
            addView(first);
            addView(second);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

            params.gravity = Gravity.CENTER_VERTICAL;

            // The margin goes on the side facing the label: with space 8 and the check box first,
            // it gets a right margin of 8, otherwise a left margin of 8.
            if(first == checkBox)
            {
                params.setMargins(0, 0, checkBoxSpace, 0);
            }
            else
            {
                params.setMargins(checkBoxSpace, 0, 0, 0);
            }

            checkBox.setLayoutParams(params);


            // Width 0 with weight 1 makes the label take all the width the check box leaves.
            params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            // Replaces the CENTER set earlier so the text hugs the check box: LEFT when the label
            // sits to its right, RIGHT when it sits to its left.
            textView.setGravity((textView == second ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            setGravity(Gravity.CENTER);
        }
        finally {
            values.recycle();
        }
    }
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public class CheckBoxButton extends AppCompatCheckBox
    {
        private Drawable buttonDrawable;

        public CheckBoxButton(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width, height;

            // The width comes from the drawable's intrinsic width, which drops any text or padding
            // width from super; the height from super is kept.
            width = buttonDrawable.getIntrinsicWidth();
            height = getMeasuredHeight();

            setMeasuredDimension(width, height);
        }

        @Override
        public void setButtonDrawable(Drawable d) {
            // Stored before calling super so that onMeasure can read it.
            buttonDrawable = d;
            super.setButtonDrawable(d);
        }
    }
}
