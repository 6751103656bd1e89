/*
 * Connects a TabHost to fragments so each tab shows one fragment in a single container view. The
 * fragment is created on first selection and is afterward hidden and shown rather than replaced.
 * addTab records each tab's fragment class and arguments by tag and gives the TabHost an empty
 * placeholder as tab content. On a tab change the old fragment is paused and hidden, and the new
 * one is added, or shown and resumed. The transaction is then committed and run at once, followed
 * by analytics, saving the last private tab and a banner load.
 */
package com.elmerel.common.utilities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;

import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;

import java.util.HashMap;

public class FragmentTabManager implements TabHost.OnTabChangeListener {
	
	/**
	 * The tab-change analytics event is sent only while this is false, and it is true from
	 * construction.
	 */
	public boolean initialized = true;
	private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
	private final TabHost tabHost;
	private final int containerId;
	private final FragmentActivity fragmentManagerHost;
	private final AdsManager adsManager;
	
	/**
	 * The previous tab's view, passed to onTabViewChanged as deselected on the next change.
	 */
	private View currentTabView;
	/**
	 * Null until the first tab change.
	 */
	TabInfo currentTab;
	private boolean privateMode;

	/**
	 * fragment stays null until the tab is first selected, unless addTab found an existing one
	 * under the same tag.
	 */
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

	/**
	 * Returns an empty zero-size view, because the real content is the fragment placed in
	 * containerId, not the TabHost's own content area.
	 */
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

	public FragmentTabManager(FragmentActivity fragmentHost,
			TabHost tabHost, int containerId, boolean privateMode, AdsManager adsManager) {
		initialized = true;
		this.fragmentManagerHost = fragmentHost;
		this.tabHost = tabHost;
		this.containerId = containerId;
		// Registered before any tab is added, so the first addTab, which makes tab 0 current,
		// already reaches onTabChanged.
		this.tabHost.setOnTabChangedListener(this);
		this.privateMode = privateMode;
		this.adsManager = adsManager;
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new ViewTabContentFactory(fragmentManagerHost));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss, args);
		// Picks up a fragment the fragment manager already holds under this tag, for example one
		// restored after the activity was recreated.
		info.fragment = fragmentManagerHost.getSupportFragmentManager().findFragmentByTag(tag);
		// If a fragment for this tab already exists, detach it so the tab
		// starts out hidden.
		if (info.fragment != null && !info.fragment.isDetached()) {
			FragmentTransaction ft = fragmentManagerHost.getSupportFragmentManager().beginTransaction();
			ft.hide(info.fragment);
			ft.commit();
		}
		
		// Tabs are keyed by tag, so adding a duplicate tag replaces the earlier TabInfo.
		tabs.put(tag, info);
		// This must follow tabs.put, because TabHost.addTab can call onTabChanged at once, and
		// that looks the tag up in tabs.
		tabHost.addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = this.tabs.get(tabId);
		// Reselecting the current tab does nothing. An unknown tabId gives null, so the old
		// fragment is hidden and nothing is shown.
		if (this.currentTab != newTab) {
			FragmentTransaction ft = this.fragmentManagerHost.getSupportFragmentManager().beginTransaction();
			if (this.currentTab != null && this.currentTab.fragment != null) {
				// Hidden fragments get no lifecycle callbacks, so onPause and onResume are called
				// directly alongside hide and show.
				this.currentTab.fragment.onPause();
				ft.hide(this.currentTab.fragment);
			}
			if (newTab != null) {
				if (newTab.fragment == null) {
					newTab.fragment = Fragment.instantiate(this.fragmentManagerHost,
							newTab.clazz.getName(), newTab.args);
					// The new fragment is added under the tab's tag, so later addTab lookups and
					// getTabFragment find it.
					ft.add(this.containerId, newTab.fragment, newTab.tag);
				} else {
					ft.show(newTab.fragment);
					newTab.fragment.onResume();
				}
			}
			this.currentTab = newTab;
			// onTabViewChanged is an empty hook here. It is called with true for the newly
			// selected view and with false for the previous one.
			onTabViewChanged(tabHost.getCurrentTabView(), true);
			if(this.currentTabView != null) {
				onTabViewChanged(this.currentTabView,false);
			}
			this.currentTabView = tabHost.getCurrentTabView();
			// commitAllowingStateLoss lets the switch commit even after the activity has saved its
			// state.
			ft.commitAllowingStateLoss();
			
			if(!this.initialized) {
				// Track the tab change
				String myZoneAnalyticsName = "Vocabulary Builder";
				if(this.privateMode) {
					myZoneAnalyticsName = "MyZoneQuiz";
				}
				AnalyticsTracker.sendEvent(myZoneAnalyticsName, AnalyticsTracker.UiActions.flashCardTabChangeAction, tabId);
				Log.d("FlashCardTabChangeAction", tabId);
			}
			// Runs the commit now, so the new fragment is attached before the analytics and banner
			// steps and before this method returns.
			this.fragmentManagerHost.getSupportFragmentManager().executePendingTransactions();
			
			// record the screen view
			AnalyticsTracker.sendScreenView(tabId);
			
			// record the last shown tab
			if(this.privateMode) {
				// The last shown tab is stored only in private mode.
				SharedPrefsHelper.putString("PREF_LAST_PRIVATE_LIST_TAB_SHOWN", tabId);
			}
			
			// load the banner if there is one
			if(adsManager != null) {
				adsManager.loadBanner();
			}
		}
	}
	
	/**
	 * Returns null for an unknown tag, or for a tab that was never shown and had no existing
	 * fragment in addTab.
	 */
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
