package com.elmerel.common.utilities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.i;
import android.support.v4.app.r;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;

import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;

import java.util.HashMap;

public class FragmentTabManager implements TabHost.OnTabChangeListener {
	
	public boolean initialized = true;
	private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
	private final TabHost tabHost;
	private final int containerId;
	private final i fragmentManagerHost;
	private final AdsManager adsManager;
	
	private View currentTabView;
	TabInfo currentTab;
	private boolean privateMode;

	static final class TabInfo {
		private final String tag;
		private final Class<?> clazz;
		private final Bundle args;
		private Fragment fragment;

		TabInfo(String tag, Class<?> clazz, Bundle args) {
			this.tag = tag;
			this.clazz = clazz;
			this.args = args;
		}
	}

	static class ViewTabContentFactory implements TabHost.TabContentFactory {
		private final Context context;

		public ViewTabContentFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public FragmentTabManager(i fragmentHost,
			TabHost tabHost, int containerId, boolean privateMode, AdsManager adsManager) {
		initialized = true;
		this.fragmentManagerHost = fragmentHost;
		this.tabHost = tabHost;
		this.containerId = containerId;
		this.tabHost.setOnTabChangedListener(this);
		this.privateMode = privateMode;
		this.adsManager = adsManager;
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new ViewTabContentFactory(fragmentManagerHost));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss, args);
		info.fragment = fragmentManagerHost.getSupportFragmentManager().a(tag);
		// If a fragment for this tab already exists, detach it so the tab
		// starts out hidden.
		if (info.fragment != null && !info.fragment.isDetached()) {
			r ft = fragmentManagerHost.getSupportFragmentManager().a();
			ft.b(info.fragment);
			ft.c();
		}
		
		tabs.put(tag, info);
		tabHost.addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = this.tabs.get(tabId);
		if (this.currentTab != newTab) {
			r ft = this.fragmentManagerHost.getSupportFragmentManager().a();
			if (this.currentTab != null && this.currentTab.fragment != null) {
				this.currentTab.fragment.onPause();
				ft.b(this.currentTab.fragment);
			}
			if (newTab != null) {
				if (newTab.fragment == null) {
					newTab.fragment = Fragment.instantiate(this.fragmentManagerHost,
							newTab.clazz.getName(), newTab.args);
					ft.a(this.containerId, newTab.fragment, newTab.tag);
				} else {
					ft.c(newTab.fragment);
					newTab.fragment.onResume();
				}
			}
			this.currentTab = newTab;
			onTabViewChanged(tabHost.getCurrentTabView(), true);
			if(this.currentTabView != null) {
				onTabViewChanged(this.currentTabView,false);
			}
			this.currentTabView = tabHost.getCurrentTabView();
			ft.d();
			
			if(!this.initialized) {
				// Track the tab change
				String myZoneAnalyticsName = "Vocabulary Builder";
				if(this.privateMode) {
					myZoneAnalyticsName = "MyZoneQuiz";
				}
				AnalyticsTracker.sendEvent(myZoneAnalyticsName, AnalyticsTracker.UiActions.flashCardTabChangeAction, tabId);
				Log.d("FlashCardTabChangeAction", tabId);
			}
			this.fragmentManagerHost.getSupportFragmentManager().b();
			
			// record the screen view
			AnalyticsTracker.sendScreenView(tabId);
			
			// record the last shown tab
			if(this.privateMode) {
				SharedPrefsHelper.putString("PREF_LAST_PRIVATE_LIST_TAB_SHOWN", tabId);
			}
			
			// load the banner if there is one
			if(adsManager != null) {
				adsManager.loadBanner();
			}
		}
	}
	
	public Fragment getTabFragment(String tag) {
		TabInfo info = this.tabs.get(tag);
		if(info == null){
			return null;
		}
		return info.fragment;
	}
	
	public void onTabViewChanged(View tabView, boolean tabSelected) {		
	}
	
}
