/*
 * Shows the reset password form, whose ResetPasswordController works on the main layout, and
 * returns an empty string from initTaskFragment.
 */
package com.elmerel.common.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.elmerel.common.R;
import com.elmerel.common.upgrade.ResetPasswordController;

public class ResetPasswordActivity extends BaseActivity{
	private ResetPasswordController resetForm;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_screen);
		
		resetForm = new ResetPasswordController((LinearLayout)findViewById(R.id.resetPasswordMainLayout), this);
	}
	
	@Override
	protected String initTaskFragment() {
		return "";
	}
	
	@Override
	protected void onHeaderReady() {
	}
	
	public FacebookLoginActivity.CachedResultProvider state;
	
	@Override
	public FacebookLoginActivity.CachedResultProvider createStateHolder() {
		return state;
	}
	
	@Override
	protected String restoreLogin()
	{
		return "";
	}

}
