/*
 * Hosts a PreLoginView full screen with the banner off, forwarding pause, resume and destroy calls
 * to it and returning it as listener 103.
 */
package com.elmerel.common.activities;

import android.os.Bundle;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.views.PreLoginView;

public class PreRegisterActivity extends BaseActivity{
	public PreLoginView preRegisterView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the choice is already in place while the base class's
		// onCreate runs.
		setBannerEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_register);
		// Built on every create, so the unguarded forwards below find it set once onCreate has
		// run.
		preRegisterView = new PreLoginView(this, this, findViewById(R.id.included_pre_reg_screen), savedInstanceState, true);
	}
	
	@Override
	protected String initTaskFragment() {
		return "";
	}
	
	@Override
	public void onPause() {
		super.onPause();
		preRegisterView.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		preRegisterView.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		preRegisterView.onDestroy();
	}
	
	@Override
    public StatusListener getListener(int id)
    {
		if (id == 103)
			return preRegisterView;
		else return super.getListener(id);
    }	
	
	@Override
	protected Class<? extends TaskFragment> getTaskClass() {
		return PreLoginView.LoginHostActivity.class ;
	}
	
	@Override
	protected String restoreLogin()
	{
		return "";
	}
	
	@Override
	protected void onHeaderReady()
	{
	}

}
