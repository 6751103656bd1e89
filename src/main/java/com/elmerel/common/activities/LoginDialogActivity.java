/*
 * Shows a login popup over the current screen, or an offline message in its place when there is no
 * network. The PreLoginView built in onCreate does the login work: the activity forwards its
 * pause, resume and destroy calls and request-code-2222 results to it, and hands it out as
 * listener 103. loginPopup stays null when offline, so each forward checks it first. The skip link
 * just closes the popup, and onStop reports how many whole seconds the popup was visible.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.registration.TaskFragment;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.PreLoginView;

public class LoginDialogActivity extends FacebookLoginActivity  {
	
	public String logTag = "LoginDialogActivity";	
	private PreLoginView loginPopup; 
	private long startTimeMillis;
	
	CachedResultProvider state = new CachedResultProvider();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_popup_screen);
		
		// Optional extra; when present, the PreLoginView constructor that takes a header text is
		// used.
		String headerText = getIntent().getStringExtra("LOGIN_POPUP_INTENT_HEADER_TEXT");
		
		// Offline, the pre-registration layout is hidden and no PreLoginView is created.
		if (!Utilities.isNetworkAvailable()) {
			findViewById(R.id.included_pre_reg_screen).setVisibility(View.GONE);
			findViewById(R.id.included_offline_msg).setVisibility(View.VISIBLE);
		} else {        
	        if(headerText != null){
	        	loginPopup = new PreLoginView(this, this, findViewById(R.id.login_popup_screen), savedInstanceState , headerText, true);
	        }
	        else{
	        	loginPopup = new PreLoginView(this, this, findViewById(R.id.login_popup_screen), savedInstanceState ,true);
	        }
		}
		
		TextView skip = (TextView) findViewById(R.id.login_popup_skip); 
		skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		Utilities.RippleHelper.applyRipple(this, skip, Utilities.RippleHelper.RippleType.BtnWitoutBackground);
	}
		
	@Override
	public void onPause() {
		super.onPause();
		Utilities.startActivityTransitionTimer();
		if (loginPopup != null) {
			loginPopup.onPause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// As the task's root there is no screen beneath the popup to return to, so it closes
		// itself.
		if (isTaskRoot()) {
			finish();
		}
		
		BritannicaAppliction.getInstance().setCurrentActivity(this);
		
		Utilities.stopActivityTransitionTimer();
		if (loginPopup != null) {
			loginPopup.onResume();
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		if (loginPopup != null) {
			loginPopup.onDestroy();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Utilities.saveUsageTime();		
		// Start point for the view time that onStop reports.
		startTimeMillis = System.currentTimeMillis();
	}
	
	@Override
	protected void onStop() {
		// Whole seconds by integer division: started at 1000 ms and stopped at 8500 ms gives 7500
		// / 1000 = 7.
		AnalyticsTracker.sendEvent("Dialogs", AnalyticsTracker.UiActions.dialogViewTime, getClass().getSimpleName(), ((System.currentTimeMillis() - startTimeMillis)/1000));
		super.onStop();
	}
	
	// Allow fragments used in loginPopup to get their result via onActivityResult
		@Override
		protected void onActivityResult(
				int requestCode, 
				int resultCode,
				Intent data) {
			
			// Only request code 2222 goes to the popup; other codes, and 2222 while offline, take
			// the base path.
			if (requestCode == 2222 && loginPopup != null) {
				loginPopup.onActivityResult(requestCode, resultCode, data);
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	
	@Override
	protected boolean canProceed() {
		return false;
	}
	
	@Override
	public CachedResultProvider createStateHolder() {
		return state;
	}
	
	@Override
	protected void onLoginStart() {
		
	}
	
	@Override
	protected void onLoginDone(){
	
	}	
	
	@Override
	protected Class<? extends TaskFragment> getTaskClass() {
		return PreLoginView.LoginHostActivity.class ;
	}
	
	@Override
	public StatusListener getListener(int id)
    {
		// Id 103 maps to the popup, which is null when offline; other ids go to the base lookup.
		if (id == 103)
			return loginPopup;
		
        return super.getListener(id);
    }	
}
