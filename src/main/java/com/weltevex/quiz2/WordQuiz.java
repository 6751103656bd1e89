/*
 * Word-quiz list loader. It checks the stored title as the base class does, then requests system
 * lists with the quiz type and shows its own no-internet message.
 */
package com.weltevex.quiz2;

import android.content.Context;

import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.WordListFactory;
import com.weltevex.contracts.WordListView;
import com.elmerel.common.R;

public class WordQuiz extends QuizListLoader {

	public WordQuiz(WordListView callback, Context context, boolean syncOnLogin) {
		super(callback, false, true, context, syncOnLogin);
	}

	@Override
	protected String getNoInternetMessage() {
		return context.getString(R.string.quiz_no_internet_message);
	}

	@Override
	protected void loadSystemLists(){
		if(!SharedPrefsHelper.contains(callback.getTitle())){
			callback.onRetry();
			return;
		}
		// systemListType is not updated here, so systemListener filters the results by whatever
		// value the field already holds.
		systemRequest=WordListFactory.createListLoader(systemListener,systemListener.hashCode(),"quiz",context);
		systemRequest.execute();
	}	
}
