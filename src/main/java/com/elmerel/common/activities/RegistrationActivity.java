/*
 * Hosts a RegistrationFragment and acts as its host: state passed through the host calls is kept
 * in a RegistrationState task fragment, the class that getTaskClass names. Task clients and status
 * listeners are looked up in the fragment first, in its task provider and its cards, before
 * falling back to the base class. Back press sends an analytics event when the pending favorite
 * action came from a favorite click.
 */
package com.elmerel.common.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.PersonalListWordTask;
import com.elmerel.common.registration.RegistrationFragment;
import com.elmerel.common.registration.TaskFragment;

public class RegistrationActivity extends BaseActivity implements RegistrationFragment.RegistrationHost{
	
	RegistrationFragment registrationFragment;
	String TAG = "RegistrationActivity";

	/**
	 * Holder for the host state: setLoading writes accepted and showError writes email, and
	 * isReady and getErrorText read them back through the same cast of getTaskFragment.
	 */
	public static class RegistrationState extends TaskFragment {
		public boolean accepted;
		public String email;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setBannerEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_activity);
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		registrationFragment = new RegistrationFragment();
		// Set before the transaction is committed, so the fragment has its host when it starts.
		registrationFragment.host = this;
		trans.replace(R.id.mainLayout, registrationFragment);
		trans.commit();
	}
	
	@Override
	protected void createSearchBar(Menu menu)
	{
		super.createSearchBar(menu);
	}

	@Override
	protected String initTaskFragment() {
		return getResources().getString(R.string.RegistrationActivityTitle);
	}

	@Override
	public void setLoading(boolean value) {
		((RegistrationState) getTaskFragment()).accepted = value;
		
	}
	
	@Override
	public void showError(String error){
		((RegistrationState) getTaskFragment()).email = error;
	}

	@Override
	public String getErrorText() {
		return ((RegistrationState) getTaskFragment()).email;
	}

	@Override
	public boolean isReady() {
		return ((RegistrationState) getTaskFragment()).accepted;
	}
	
	@Override
	protected Class<? extends TaskFragment> getTaskClass() {
		return RegistrationState.class;
	}
	
	FacebookLoginActivity.CachedResultProvider state = new FacebookLoginActivity.CachedResultProvider() {
		@Override
    	public TaskListener findClient(TaskFragment originator, long requestId) {
			
			// A client found by the fragment's task provider wins; null falls back to the base
			// lookup.
			TaskListener client = registrationFragment.taskProvider.findClient(originator, requestId);
			if (client != null) return client;			
			
            return super.findClient(originator, requestId);
        }
   };
   
   @Override
	public FacebookLoginActivity.CachedResultProvider createStateHolder() {
		return state;
	}
   
   @Override
	public StatusListener getListener(int id)
   {
	   // Card ids take priority; a null card means the id is left to the base class.
	   StatusListener sl = registrationFragment.getCardAt(id);
	   if (sl != null)
	   {
		   return sl;
	   }
       return super.getListener(id);
   }
   
   @Override
   public void onBackPressed(){
	   // Null when no favorite action is pending; the event is then skipped and back proceeds as
	   // usual.
	   PersonalListWordTask.PendingFavoriteAction action = PersonalListWordTask.readPendingAction(this);
	   if (action != null && action.fromFavoriteClick == true) {//is it from login popup?
		   AnalyticsTracker.sendEvent(new com.elmerel.common.modules.AnalyticsTracker.EventBuilder().setCategory(AnalyticsTracker.ScreenNames.userManagmentScreen).setAction(AnalyticsTracker.UiActions.userManagmentAction)
       		.setLabel(AnalyticsTracker.UserActions.favoriteLoginPopupClickedRegisterThenClosed));
       	Log.d(TAG,"Google Analytics - FavoriteLoginPopupClickedRegisterThanClosedByUser");
	   }
	   super.onBackPressed();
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
