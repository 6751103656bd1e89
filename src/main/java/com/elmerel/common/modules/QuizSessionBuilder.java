/*
 * Builds a quiz session of up to ten items, giving priority to words the user has not yet answered
 * correctly. Words are split by their previous result keyed by MelingoID. Items are picked from
 * the unanswered group first and topped up from the correct group. Each chosen word's game state
 * is reset, and any exception is logged while the list built so far is returned.
 */
package com.elmerel.common.modules;

import android.util.Log;

import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.MultiChoiceItemResult;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QuizSessionBuilder {
	
	/**
	 * Null items are dropped. When prevItemsResults or its map is null, every word counts as not
	 * answered. A word with a stored but incorrect result also counts as not answered.
	 */
	public static List<QuizItemModel> buildQuizSession(List<QuizItemModel> words, MultiChoiceGameResult prevItemsResults, boolean fromServer) {
		List<QuizItemModel> toReturn = new ArrayList<QuizItemModel>();
		try 
		{
			List<QuizItemModel> wordsNotAnswered = new ArrayList<QuizItemModel>();
			List<QuizItemModel> wordsYes = new ArrayList<QuizItemModel>();
			
			int inx;
			for (inx = 0; inx < words.size(); inx++) 
			{
				QuizItemModel item = words.get(inx);
				if (item != null)
				{
					int melingoID = item.MelingoID;
					ConcurrentHashMap<Integer, MultiChoiceItemResult> dicItemResullts = prevItemsResults != null ? prevItemsResults.getDicItemResults() : null;
					if (prevItemsResults != null && dicItemResullts != null && dicItemResullts.containsKey(melingoID) && dicItemResullts.get(melingoID).Correct) {
						wordsYes.add(item);
					} else {
						wordsNotAnswered.add(item);
					}
				}
			}
			
			// Session length: at most ten questions, fewer only when both groups together hold
			// fewer words.
			int numQuestionsForSession = 10;
			toReturn = Utilities.pickItems(wordsNotAnswered, numQuestionsForSession, fromServer);
			// Tops up from correctly answered words. For example, 7 picked means 3 are added. If
			// that pick holds fewer than needed, all of it is added.
			if (toReturn.size() < numQuestionsForSession)
			{
				List<QuizItemModel> picksYes = Utilities.pickItems(wordsYes, numQuestionsForSession, fromServer);
				toReturn.addAll(picksYes.subList(0, Math.min(picksYes.size(), numQuestionsForSession - toReturn.size())));
			}
			
			// Picked words may be reused objects, so their per-game fields are reset before play.
			for (QuizItemModel word: toReturn)
				word.resetGameParams();
		}
		catch (Exception ex) {
			// The exception is only logged, and whatever toReturn holds at that point is returned,
			// which may be empty.
			Log.e("[OfflineQuiz.java]Exception on GetSessionQuestions", ex.toString());
		}
		
		return toReturn;
	}
}
