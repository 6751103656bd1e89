/*
 * Decides, from shared preferences, whether a dismissible tutorial view is offered to a list. A
 * permanent hide flag wins; otherwise a stored counter flips on each construction, and the layout
 * is inflated only on every other one. Pressing got-it hides it for good and refreshes the
 * adapter.
 */
package com.elmerel.dictionary.results2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.dictionary.ResourceIds.Id;
import com.elmerel.dictionary.ResourceIds.Layout2;

public class TutorialHelper {
	public static String SHOULD_HIDE_TUTORIAL = "SHOULD_HIDE_TUTORIAL";
	private View _Layout;
	private Context _Context;
	public static String TUTORIAL_REQUEST_MOD = "TUTORIAL_REQUEST_MOD";
	private boolean _ShouldShow = true;
	private BaseAdapter _Adapter;
	public TutorialHelper(Context context) {
		_Context = context;
		
		if(SharedPrefsHelper.getBoolean(SHOULD_HIDE_TUTORIAL, false)) {
			_ShouldShow = false;
			return;
		}
		
		// the tutorial is shown only on every second request
		int trqm = (SharedPrefsHelper.getInt(TUTORIAL_REQUEST_MOD, 0) +1) % 2;
		SharedPrefsHelper.putInt(TUTORIAL_REQUEST_MOD, trqm);
		if(trqm == 1){
			_ShouldShow = false;
			return;
		}
		_Layout = LayoutInflater.from(context).inflate(Layout2.share_tut_item, null);
		_Layout.findViewById(Id.tutorial_got_it).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_ShouldShow = false;
				// setAdapter must have been called before this button is pressed.
				_Adapter.notifyDataSetChanged();
				SharedPrefsHelper.putBoolean(SHOULD_HIDE_TUTORIAL, true);
			}
		});
	}
	
	public View getView() {
		if(_ShouldShow)
			return _Layout;
		// A fresh empty View stands in when hidden, so callers never get null.
		return new View(_Context);
	}
	
	public void setAdapter(BaseAdapter adapter) {
		_Adapter = adapter;
	}
	
	public boolean shouldShow() {
		return _ShouldShow;
	}
}
