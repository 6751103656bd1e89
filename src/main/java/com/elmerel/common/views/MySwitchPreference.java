/*
 * A SwitchPreference whose widget comes from R.layout.my_preference_widget_switch and whose on and
 * off states map to strings read from the valueOn and valueOff attributes. Each bind clears the
 * listener on a Switch in the row, lets the base class bind, looks up the widget by
 * R.id.switchWidget and then pushes isChecked() into it. Subclasses override bindSwitchWidget and
 * setSwitchState to drive a different widget through the same bind sequence.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.elmerel.common.R;

/**
 * SwitchPreference with customizable values.
 * Add
 * <b>app:valueOn</b>
 * and
 * <b>app:valueOff</b>
 * to your preference styles to specify alternative saved-values for the On and Off states.
 * Default: "on" and "off"
 */
public class MySwitchPreference extends SwitchPreference {
    public MySwitchPreference(Context context) {
        this(context, null);
    }

    public MySwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.switchPreferenceStyle);
    }

    public MySwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MySwitchPreference,
                defStyle, 0);

        valueOn = a.getString(R.styleable.MySwitchPreference_valueOn);
        // A missing attribute yields null, so the defaults "on" and "off" apply.
        if (valueOn == null) valueOn = "on";

        valueOff = a.getString(R.styleable.MySwitchPreference_valueOff);
        if (valueOff == null) valueOff = "off";
        a.recycle();

        setWidgetLayoutResource(R.layout.my_preference_widget_switch);
    }

    private String valueOn, valueOff;
    private Switch switchWidget;

    @Override
    protected void onBindView(View view) {
        // Clearing runs before super.onBindView, so checked-state changes made while binding reach
        // no listener that was on the Switch before this bind.
        clearSwitchListeners((ViewGroup) view);
        super.onBindView(view);
        bindSwitchWidget(view);
        // The preference's checked state is applied after binding and overrides whatever
        // state the widget was given.
        setSwitchState(isChecked());
    }

    public void bindSwitchWidget(View view) {
        if (view == null) return;
        switchWidget = (Switch) view.findViewById(R.id.switchWidget);
    }

    /**
     * Adjusts the switch state according to the OnPreferenceChangeListener response.
     */
    @Override
    public void setOnPreferenceChangeListener(final OnPreferenceChangeListener listener) {
        super.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The wrapped listener decides; only an accepted change is pushed to the widget,
                // and newValue must be a Boolean for the cast.
                if (listener.onPreferenceChange(preference, newValue)) {
                    setSwitchState((Boolean) newValue);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void clearSwitchListeners(ViewGroup view) {
        if (view == null) return;
        // The search is depth first: within each group it stops at the first direct Switch child,
        // though groups that come earlier in that group are still searched and cleared.
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = view.getChildAt(i);
            if (v != null) {
                if (v instanceof Switch) {
                    ((Switch) v).setOnCheckedChangeListener(null);
                    return;
                }
                if (v instanceof ViewGroup) clearSwitchListeners((ViewGroup) v);
            }
        }
    }

    public String currentValue() {
        return isChecked() ? valueOn : valueOff;
    }

    /**
     * With the defaults, valueFor(true) returns "on" and valueFor(false) returns "off".
     */
    public String valueFor(boolean isOn) {
        return isOn ? valueOn : valueOff;
    }

    public void setSwitchState(boolean isChecked) {
        // Until a view with R.id.switchWidget has been bound this does nothing; onBindView applies
        // the state later.
        if (switchWidget != null) switchWidget.setChecked(isChecked);
    }
}
