/*
 * Replaces the parent's single Switch with a pair of RadioButtons from
 * R.layout.my_preference_widget_radio, one for the on state and one for the off state. The
 * parent's onBindView calls the overridden bindSwitchWidget and then setSwitchState, so the
 * buttons are looked up on every bind and their checked state follows isChecked().
 */
package com.elmerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elmerel.common.R;

/**
 * A SwitchPreference that has two mutually exclusive RadioButtons.
 */
public class MyRadioPreference extends MySwitchPreference {
    public MyRadioPreference(Context context) {
        this(context, null);
    }

    public MyRadioPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchPreferenceStyle);
    }

    public MyRadioPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(R.layout.my_preference_widget_radio);
    }

    private RadioButton onButton;
    private RadioButton offButton;
    private TextView onText;
    private TextView offText;

    @Override
    public void bindSwitchWidget(View view) {
        if (view == null) return;

        onButton = (RadioButton) view.findViewById(R.id.radio_widget_on);
        offButton = (RadioButton) view.findViewById(R.id.radio_widget_off);
        // The buttons stay null until a bound view contains both ids, and setSwitchState ignores
        // calls until then.
        if (onButton == null || offButton == null) return;

        onText = (TextView) view.findViewById(R.id.radio_widget_text_on);
        offText = (TextView) view.findViewById(R.id.radio_widget_text_off);
        if (getSwitchTextOn() != null) onText.setText(getSwitchTextOn());
        if (getSwitchTextOff() != null) offText.setText(getSwitchTextOff());
    }

    @Override
    public void setSwitchState(boolean isChecked) {
        if (onButton == null || offButton == null) return;

        // Exactly one button ends up checked: true checks onButton and unchecks offButton, false
        // does the reverse.
        onButton.setChecked(isChecked);
        offButton.setChecked(!isChecked);

        // Only the checked button and its label are made clickable; the unchecked pair is not.
        onButton.setClickable(isChecked);
        offButton.setClickable(!isChecked);
        onText.setClickable(isChecked);
        offText.setClickable(!isChecked);
    }
}
