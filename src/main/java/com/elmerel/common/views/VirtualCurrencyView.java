package com.elmerel.common.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elmerel.common.R;

/**
 * Shows a currency amount, optionally counting from the old value to the new one. It can be frozen
 * to hold the shown value.
 */
public class VirtualCurrencyView extends FrameLayout {
    private TextView valueView;
    private int currentValue;
    private ValueAnimator animator;

    private boolean frozen;
    private int pendingValue;

    public VirtualCurrencyView(Context context) {
        this(context, null);
    }

    public VirtualCurrencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualCurrencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.virtual_currency_layout, this, true);

        valueView = (TextView) findViewById(R.id.virtual_currency_text_view);
    }

    public void setValue(int value, boolean animate) {
        // While frozen, only the latest value is kept. Earlier ones are dropped and currentValue
        // is unchanged.
        if (frozen) {
            pendingValue = value;
            return;
        }

        if (animator != null) {
            animator.cancel();
        }

        if (!animate) {
            valueView.setText(String.valueOf(value));
        } else {
            // Animates from the last applied value. Any earlier animator has been cancelled
            // above.
            animateValue(currentValue, value, valueView);
        }

        // Recorded immediately, even while the animation still shows intermediate numbers.
        currentValue = value;
    }

    private void animateValue(int start, int end, final TextView view) {
        TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animator = ValueAnimator.ofInt(start, end);

        // Two seconds, with a slow start and a slow end.
        animator.setDuration(2000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setText(valueAnimator.getAnimatedValue().toString());
            }
        });

        animator.start();
    }

    /**
     * While this view is frozen, setting its value won't modify the shown value.
     */
    public void freeze() {
        frozen = true;
        pendingValue = currentValue;
    }

    /**
     * Unfreeze this view, animating it to the pending value.
     *
     * @see #freeze()
     * @see #setValue(int, boolean)
     */
    public void unfreeze() {
        // Cleared first, or setValue would just store the value again. pendingValue is the last
        // value passed while frozen, or the value applied at freeze time if none was.
        frozen = false;
        setValue(pendingValue, true);
    }
}
