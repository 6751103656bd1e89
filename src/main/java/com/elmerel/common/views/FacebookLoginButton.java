/*
 * Extends LoginButton so that an android:fontFamily from the layout is applied as a bold typeface.
 * Only the two-argument constructor reads that attribute; the three-argument one keeps the default
 * font.
 */
package com.elmerel.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

/**
 * Just a wraper for the {@link LoginButton} to support setting a custom font family
 *
 */
public class FacebookLoginButton extends LoginButton {

	public FacebookLoginButton(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    @SuppressLint("InlinedApi")
	public FacebookLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(Build.VERSION.SDK_INT < 16) return; //android:fontFamily needs API 16
		
	    TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.fontFamily});

	    // Index 0 is the only attribute in the requested array; the typeface changes only when the
	    // layout sets it.
	    if (typedArray.hasValue(0)) {
	        String fontFamily = typedArray.getString(0);
	        setTypeface(Typeface.create(fontFamily, Typeface.BOLD));
	    }

	    typedArray.recycle();
	}

}
