/*
 * Asks the user to choose the speech-recognition language: English as "en-US", or the code in
 * AppConfig.voiceLangCode. Each choice logs an analytics event, dismisses, stores the code under
 * PREF_VOICE_REC_LANG and hands it to the MessageListener. The close button is hidden, so only a
 * choice or a back-key cancel closes it, and a cancel never calls the listener. onStart logs a
 * "mic_icon_click" event with the host context's class name.
 */
package com.elmerel.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.callbacks.MessageListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;

public class VoiceLanguageDialog extends Dialog {

	/**
	 * Called without a null check on either click, so callers must pass a listener.
	 */
	private MessageListener listener;
	private Context context;

	public VoiceLanguageDialog(Context context, MessageListener listener) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_speech_language);

		this.listener = listener;

		TextView english = (TextView) findViewById(R.id.voice_english_button);
		TextView other = (TextView) findViewById(R.id.voice_other_button);
		TextView title = (TextView) findViewById(R.id.choose_language_title);

		title.setText(context.getString(R.string.dialog_choose_speach_language_msg));

		SharedPrefsHelper.getString(context.getString(R.string.PREF_VOICE_REC_LANG), "en-US");

		// Hidden so the layout offers only the two language choices.
		findViewById(R.id.voice_close_button).setVisibility(View.GONE);

		english.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsTracker.sendEvent("VOICE", "PRE_VOICE_DIALOG_CLICK", "en");
				// Dismisses before storing and notifying, so the listener receives the code after
				// the dialog is gone.
				VoiceLanguageDialog.this.dismiss();
				SharedPrefsHelper.putString(getContext().getString(R.string.PREF_VOICE_REC_LANG), "en-US");
				VoiceLanguageDialog.this.listener.onMessage("en-US");
			}
		});

		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsTracker.sendEvent("VOICE", "PRE_VOICE_DIALOG_CLICK", AppConfig.voiceLangCode);
				VoiceLanguageDialog.this.dismiss();
				SharedPrefsHelper.putString(getContext().getString(R.string.PREF_VOICE_REC_LANG), AppConfig.voiceLangCode);
				VoiceLanguageDialog.this.listener.onMessage(AppConfig.voiceLangCode);
			}
		});

		Utilities.RippleHelper.applyPressedState(english);
		Utilities.RippleHelper.applyPressedState(other);
	}

	@Override
	protected void onStart() {
		// Sent before super.onStart, once for every time the dialog starts, not once per instance.
		AnalyticsTracker.sendEvent("VOICE", "mic_icon_click", context.getClass().getSimpleName());
		super.onStart();
	}

}
