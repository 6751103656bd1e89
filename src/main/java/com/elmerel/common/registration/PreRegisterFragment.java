/*
 * Hosts a PreLoginView built over an included part of the inflated layout and titles it from the
 * "HeaderKey" argument. It exposes that view as card 103 and forwards pause, resume and destroy to
 * it.
 */
package com.elmerel.common.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.R;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.callbacks.StatusListener;
import com.elmerel.common.modules.BaseFragment;
import com.elmerel.common.views.PreLoginView;

public class PreRegisterFragment extends BaseFragment {

	View view;
	private PreLoginView registerView;
	/**
	 * Handed to PreLoginView only when it is constructed, so setListener must run before
	 * onCreateView to take effect.
	 */
	private PreLoginView.LoginEventSource listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_pre_register, container,
				false);
		// The host activity must be a FacebookLoginActivity or the cast throws; findView works
		// here because view was assigned just above.
		registerView = new PreLoginView((FacebookLoginActivity) getActivity(),
				getActivity(), findView(R.id.included_pre_reg_screen),
				savedInstanceState, false, listener);
		// Arguments must have been set, or getString is called on null.
		Bundle args = getArguments();
		String register = args.getString("HeaderKey");
		registerView.setDialogTitle(register);
		return view;
	}

	public void setListener(PreLoginView.LoginEventSource listener) {
		this.listener = listener;
	}


	View findView(int id) {
		return view.findViewById(id);
	}

	@Override
	public StatusListener getCardAt(int id) {
		// Id 103 routes to the login view; other ids fall back to BaseFragment.
		if (id == 103)
			return registerView;
		else
			return super.getCardAt(id);
	}

	@Override
	protected void onRefreshRequested() {

	}

	@Override
	protected void onLoginChanged() {

	}

	@Override
	public void onPause() {
		super.onPause();
		// registerView is created in onCreateView, so these forwards assume the view was built.
		registerView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		registerView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		registerView.onDestroy();
	}
}
