/*
 * Supplies the upgrade word list title and a by-representative subtitle to the contact-us screen
 * through its two string hooks, and hands loading changes straight to the superclass.
 */
package com.elmerel.common.activities;

import com.elmerel.common.R;

public class ContactUsRepresentativeActivity extends ContactUsActivity {
	@Override
	protected String initTaskFragment() {
		return getString(R.string.upgrade_word_list_action_bar_title);
	}

	@Override
	protected String restoreLogin() {
		return getString(R.string.upgrade_word_list_by_representative_action_bar_sub_title);
	}

	@Override
	public void setLoading(boolean isLoading) {
		super.setLoading(isLoading);
	}
}
