/*
 * Shows a titled popup whose content is built through a pluggable DialogView: the main constructor
 * asks createView for a view, inflates its layout, then passes the icon, title, message and
 * ButtonSpec buttons to it. addButtons wraps each spec's listener so a click can also dismiss the
 * dialog. showLoading and hideLoading switch between content and a progress bar, and the key
 * listener reads the shared backBlocked flag so the back key is ignored while loading. Analytics
 * come from two places: show sends the optional EventInfo event, and onStop reports how long the
 * dialog stayed open since onStart, labelled with the start of the message.
 */
package com.elmerel.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.utilities.Utilities;

public class BaseDialog extends Dialog {

	protected Context context;
	/**
	 * Set from the message, so a dialog with no message sends no view-time event in onStop.
	 */
	private CharSequence trackingLabel;
	private long openedAt;
	private DialogView view;
	private boolean backBlocked;
	private EventInfo trackingInfo;
	
	public BaseDialog(Context context, CharSequence title, CharSequence message, final ButtonSpec... buttons) {
		// No icon and no EventInfo, so show sends no open event; only the view-time event in
		// onStop can be sent.
		this(context, null, title, message, null, buttons);
	}

	public BaseDialog(Context context, CharSequence title, CharSequence message, boolean showProgress, final ButtonSpec... buttons) {
		this(context, null, title, message, null, buttons);
		if (showProgress) {
			// Runs after the full constructor, so the layout and buttons already exist when
			// content is hidden and buttons are disabled.
			showLoading();
		}
	}
	
	public BaseDialog(Context context, String icon, CharSequence title, CharSequence message, final EventInfo trackingInfo, final ButtonSpec... buttons) {
		super(context);
		this.context = context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// createView is called during superclass construction, so an override runs before any
		// subclass field initializers and must not rely on them.
		view = createView();
		setContentView(view.getLayoutId());
		view.setIcon(icon);
		view.setTitleAndMessage(title, message);
		
		// A null array adds no buttons; subclasses such as ErrorDialog pass null and call
		// addButtons themselves later.
		if (buttons != null) {
			addButtons(context, buttons);
		}
		
		setCanceledOnTouchOutside(false);
		this.trackingLabel = message;
		this.trackingInfo = trackingInfo;
		
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Returning true consumes the back key, so the dialog is not cancelled while
					// loading; other keys fall through to default handling.
					return backBlocked ? true : false;					
				} else {
					return false;
				}
			}
		});
	}
	
	protected DialogView createView() {
		return new DefaultDialogView();
	}
	
	public static class EventInfo {
		private String action;
		private String label;

		public EventInfo(String action, String label) {
			this.action = action;
			this.label = label;
		}
	}
	
	protected void addButtons(Context context, final ButtonSpec... buttons) {
		int count = buttons.length;
		// Order is reversed only when the app version equals 5 and the view reports stacked
		// buttons; the default view returns false, so it always keeps the given order.
		boolean stackedButtons = AppConfig.getAppVersion() == 5 && view.usesStackedButtons();
		
		for (int i = 0; i < count; ++i) {
			// With 3 stacked buttons, i = 0 takes buttons[2] and i = 2 takes buttons[0], but the
			// view still receives i, so index refers to position on screen.
			final ButtonSpec button = buttons[stackedButtons ? (count - 1 - i) : i];
			
			view.addButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (button.listener != null)
						button.listener.onClick(v);
					if (button.dismissOnClick)
						BaseDialog.this.dismiss();
				}
			}, button.text, button.tag, button.primary, button.showsLoading, count, i);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		openedAt = System.currentTimeMillis();
	}
	
	@Override
	protected void onStop() {
		if (trackingLabel != null)
			AnalyticsTracker.sendEvent("Dialogs", 
					AnalyticsTracker.UiActions.dialogViewTime, 
					getClass().getSimpleName() + ": " + trackingLabel.toString().substring(0, Math.min(20, trackingLabel.length())), 
					(System.currentTimeMillis() - openedAt) / 1000);
		
		super.onStop();
	}
	
	@Override
	public void show() {
		super.show();
		
		if (trackingInfo != null)
			AnalyticsTracker.sendEvent("Dialogs", trackingInfo.action, trackingInfo.label);
	}
	
	public void showLoading() {
		// Needs content, progressBar and btnsLayout ids in the view's layout; every DialogView
		// layout must supply them.
		BaseDialog.this.findViewById(R.id.content).setVisibility(LinearLayout.INVISIBLE);
		BaseDialog.this.findViewById(R.id.progressBar).setVisibility(LinearLayout.VISIBLE);
		Utilities.setEnabledRecursively((LinearLayout) BaseDialog.this.findViewById(R.id.btnsLayout), false);
		backBlocked = true;
	}
	
	public void hideLoading() {
		BaseDialog.this.findViewById(R.id.content).setVisibility(LinearLayout.VISIBLE);
		BaseDialog.this.findViewById(R.id.progressBar).setVisibility(LinearLayout.GONE);
		Utilities.setEnabledRecursively((LinearLayout) BaseDialog.this.findViewById(R.id.btnsLayout), true);
		backBlocked = false;
	}
	

	public static interface DialogView {
		int getLayoutId();
		void setIcon(String icon);
		void setTitleAndMessage(CharSequence title, CharSequence message);
		void addButton(View.OnClickListener listener, CharSequence text, Object tag, boolean primary, boolean showsLoading, int count, int index);
		boolean usesStackedButtons();
	}
	
	private class DefaultDialogView implements DialogView {

		/**
		 * Remembers the first inflated secondary button so its margins can be cleared once the
		 * last button is added.
		 */
		View firstSecondaryButton;
		
		@Override
		public int getLayoutId() {
			return R.layout.popup_dialog_with_noticeable_button;
		}

		@Override
		public void setTitleAndMessage(CharSequence title, CharSequence message) {
			// The title container becomes visible when either a title or an icon is present;
			// otherwise it keeps its layout default.
			if (title != null && !title.equals("")) {
				((TextView) BaseDialog.this.findViewById(R.id.titleTextView)).setText(title);
				
				TextView titleView = (TextView) BaseDialog.this.findViewById(R.id.titleTextView);
				titleView.setText(title);
				titleView.setVisibility(LinearLayout.VISIBLE);
				BaseDialog.this.findViewById(R.id.titleContainer).setVisibility(LinearLayout.VISIBLE);
			}

			if (message != null && !message.equals("")) {
				TextView messageView = (TextView) BaseDialog.this.findViewById(R.id.msgTextView);
				messageView.setText(message);
				messageView.setVisibility(LinearLayout.VISIBLE);
			}
		}

		@Override
		public void setIcon(String icon) {
			if (icon != null && !icon.equals("")) {
				TextView iconView = (TextView) BaseDialog.this.findViewById(R.id.iconTextView);
				iconView.setText(icon);
				iconView.setVisibility(LinearLayout.VISIBLE);
				
				BaseDialog.this.findViewById(R.id.titleContainer).setVisibility(LinearLayout.VISIBLE);
			} else {
				((TextView) BaseDialog.this.findViewById(R.id.titleTextView)).setGravity(Gravity.CENTER);
			}
		}

		@Override
		public void addButton(View.OnClickListener listener, CharSequence text, Object tag, boolean primary, boolean showsLoading, int count, int index) {
			TextView button;
			
			if (showsLoading) {
				// Loading-capable buttons reuse the single mainBtn from the layout, so a second
				// such spec overwrites the first one's text and listener.
				button = (TextView) BaseDialog.this.findViewById(R.id.mainBtn);
				button.setVisibility(LinearLayout.VISIBLE);
			} else {
				LinearLayout btnsLayout = (LinearLayout) BaseDialog.this.findViewById(R.id.btnsLayout);
				button = (TextView) ((LayoutInflater) BaseDialog.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_dialog_secondary_btn, btnsLayout, false);
				btnsLayout.addView(button);
				
				if (firstSecondaryButton == null) 
					firstSecondaryButton = button;
			}
			
			if (index == count - 1) { //the last element
				// Runs only on the final call: with secondary buttons and no visible mainBtn, the
				// first secondary button loses its margins.
				if (firstSecondaryButton != null && BaseDialog.this.findViewById(R.id.mainBtn).getVisibility() != View.VISIBLE) { //if there is at least decline btn
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) firstSecondaryButton.getLayoutParams();
					lp.setMargins(0, 0, 0, 0);
					firstSecondaryButton.setLayoutParams(lp);
				}
			}
			
			// Uppercasing goes through toString, so any spans in the text survive only in the
			// Spanish branch.
			button.setText(AppConfig.localLanguage != Language.Spanish ? text.toString().toUpperCase() : text);
			button.setTag(tag);
			

			button.setOnClickListener(listener);
			
			Utilities.RippleHelper.applyRipple(BaseDialog.this.context, button, showsLoading ? Utilities.RippleHelper.RippleType.BtnWithBackground : Utilities.RippleHelper.RippleType.BtnWitoutBackground);
		}

		@Override
		public boolean usesStackedButtons() {
			return false;
		}
	}
	
	public static class ButtonSpec {
		
		private CharSequence text;
		private Object tag;
		private View.OnClickListener listener;
		private boolean primary;
		private boolean dismissOnClick;
		private boolean showsLoading;
		
		public ButtonSpec(View.OnClickListener listener, CharSequence text) {
			// Defaults: primary, no tag, dismisses on click, no loading.
			this(listener, text, true, false);
		}
		
		public ButtonSpec(View.OnClickListener listener, CharSequence text, boolean primary, boolean showsLoading) {
			this(listener, text, primary, null, true, showsLoading);
		}
		
		public ButtonSpec(View.OnClickListener listener, CharSequence text, boolean primary, Object tag, boolean dismissOnClick) {
			this(listener, text, primary, tag, dismissOnClick, false);
		}
		
		public ButtonSpec(View.OnClickListener listener, CharSequence text, boolean primary, Object tag, boolean dismissOnClick, boolean showsLoading) {
			this.text = text;
			this.listener = listener;
			this.primary = primary;
			this.tag = tag;
			this.dismissOnClick = dismissOnClick;
			this.showsLoading = showsLoading;
		}
	}
}
