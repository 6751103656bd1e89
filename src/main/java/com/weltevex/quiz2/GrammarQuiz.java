/*
 * Loads the grammar quick-quiz lists. The saved category index picks a grammar list type, and that
 * type drives the inherited system-list request. Syncing goes through the quick-quiz channel, and
 * lock state is applied only for Hebrew.
 */
package com.weltevex.quiz2;

import android.content.Context;

import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.GameSyncManager;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.WordListFactory;
import com.weltevex.contracts.WordListView;

import java.util.List;

public class GrammarQuiz extends QuizListLoader {

	public GrammarQuiz(WordListView callback, Context context, boolean syncOnLogin) {
		super(callback,false,true,context,syncOnLogin);
	}
	
	@Override
	protected void loadSystemLists(){
		// Without a saved category there is nothing to load, so the view is asked to retry and no
		// request starts.
		if(!SharedPrefsHelper.contains("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION")){
			callback.onRetry();
			return;
		}
		int listType=SharedPrefsHelper.getInt("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION", 0);
		// The saved index selects from the grammar ListType array; for example, index 2 picks its
		// third entry. The same string later filters the lists returned to systemListener.
		systemListType=((ListTypeModel)(ListTypeHelper.getListTypes().get("grammar"))).ListType[listType];	
		systemRequest=WordListFactory.createListLoader(systemListener,systemListener.hashCode(),systemListType,context);
		systemRequest.execute();
	}
	
	@Override
	protected void registerListener(TaskListener listener) {		
		GameSyncManager.getInstance().syncQuickQuiz(listener);
	}

	@Override
	public void applyLockState(List<WordListsMetaDataModel> metaDataList) {
		if(AppConfig.localLanguage==Language.Hebrew){
			super.applyLockState(metaDataList);
		}
	}
}
