/*
 * Runs one timed multiple-choice question. A java.util.Timer ticks once a second, pushing the
 * remaining seconds to the MultiChoiceQuizView and into the item's result so that resetTimeLeft
 * can continue from them later. An answer, or a timeout that records an empty answer, goes through
 * submitAnswer, which grades the item, stops the timer, reports the item to the QuizItemView
 * listener for scoring, shows the result and logs an analytics event. resume and pause start and
 * stop the timer and tell the listener whether it is running.
 */
package com.weltevex.quiz2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.SplashAdProvider;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.contracts.QuizItemView;
import com.weltevex.quiz.QuizListConfig;
import com.weltevex.views.MultiChoiceQuizView;

import java.util.Timer;
import java.util.TimerTask;

public class TimedQuizItem extends QuizItemPresenter 
{	
	private MultiChoiceQuizView itemView;
	private QuizItemView listener;
	
	private Timer timer;
	/**
	 * Seconds remaining; tick counts it down and copies it into item2's result.
	 */
	public int timeLeft;

	public QuizItemModel item2;

	/**
	 * Loads the countdown from the item, has SplashAdProvider schedule a load (the context must be
	 * an Activity) and marks the item started; the timer only starts on resume.
	 */
	public TimedQuizItem(MultiChoiceQuizView presenter,
			LifecycleListener activity, Context context, QuizItemModel item,
			boolean teaserMode, QuizItemView listener)
	{
		super(activity, context, item, teaserMode);

		itemView = presenter;
		this.context = context;
		item2 = item;

		this.listener = listener;
		resetTimeLeft();

		SplashAdProvider.getInstance((Activity)this.context).scheduleLoad();
		item2.ItemResult.IsStarted = true;
	}

	/**
	 * Does nothing until an answer is set. The time used is recorded as the full per-type value
	 * minus the seconds left, so 20 with 5 left gives 15. The listener scores the item before the
	 * view shows the result.
	 */
	public void submitAnswer()
	{
		if (item2.ItemResult.userAnswer == null)	return; 
		
		item2.ItemResult.IsExpected = item2.CorrecttAnswer.equals(item2.ItemResult.userAnswer);
		item2.ItemResult.DurationTime = QuizListConfig.getItemCount(item2.Type) - timeLeft;

		// With an answer set, shouldStopTimer is always true here.
		if (shouldStopTimer())	stopTimer();

		item2.LastAnswerResult = item2.ItemResult.IsExpected ? UiEnums.TriState.True : UiEnums.TriState.False;
		
		listener.showItem(item2);
		
        if ( itemView != null ) 
        {
        	Log.d("isExpectedAnswer ", String.valueOf(item2.ItemResult.IsExpected));
            itemView.showResult(item2.ItemResult.IsExpected, item2, true, false);
        }		
        
        // analytics event
        WordListsMetaDataModel meta = listener.getListMetaData();
        
        ((BaseActivity) context).trackEventFull("AnswerClick", 
        		String.format(meta.isQuickQuizList() ? "%1$s, %3$s; q:%4$s, a:%5$s" :
        		"list %2$s, level %3$s; q:%4$s, a:%5$s", 
        		meta.getName(false), meta.category_order, meta.type,
        		item2.Title.substring(0,Math.min(16, item2.Title.length())),
        		item2.ItemResult.userAnswer.substring(0,Math.min(16, item2.ItemResult.userAnswer.length()))),
        		timeLeft,
        		new AnalyticsTracker.Dimension[]{AnalyticsTracker.Dimension.createLanguageDimension()});
	}
	/**
	 * True for a correct answer, any recorded answer, no time left, a preview dialog showing on a
	 * QuizTabActivity, or a view that has not started.
	 */
	public boolean shouldStopTimer()
	{
		boolean isDialogVisible = context instanceof QuizTabActivity && 
				((QuizTabActivity)context).previewDialogVisible;

    	Log.d("RunTimer", "isDialogVisible" + Boolean.toString(isDialogVisible));
    	Log.d("RunTimer", " _TimeLeft" + " <= 0" + Boolean.toString( timeLeft <= 0 ));
    	Log.d("RunTimer", " _QuizItemModel.ItemResult.IsExpected" + Boolean.toString(item2.ItemResult.IsExpected));
		
		return item2.ItemResult.IsExpected
				|| item2.ItemResult.userAnswer != null
				|| timeLeft <= 0
				|| isDialogVisible
				|| !itemView.started;
	}
	
	/**
	 * Runs on the Timer's own thread, not the main thread.
	 */
	private class TickTask extends TimerTask 
	{
        @Override
        public void run() 
        {
            tick();
        }
	}

    private void tick() 
    {
        // A tick that fires after stopTimer has cleared the timer is ignored.
        if (timer == null)
        {
        	Log.d("RunTimer", "NULL");
        	return;
        }

        if ( itemView != null ) 
        {
            itemView.updateTimer(timeLeft);
        }
        
        // Kept on the item so that resetTimeLeft can resume from this value.
        item2.ItemResult.TimeLeft = timeLeft;

        // Starting from 10, the ticks show 10 down to 0, and the eleventh tick, at 0, submits.
        if (timeLeft <= 0) // Timeout! 
        {
        	Log.d("RunTimer", "_TimeLeft");
        	
            // A non-null answer lets submitAnswer go ahead.
            item2.ItemResult.userAnswer = "";

            submitAnswer();
        } 
        else // Decrement the time. 
        {
            timeLeft--;
        }
    }
    
    /**
     * Cancels and drops the timer, ignoring any exception, and stops the ticking sound; with no
     * timer running it returns before stopping the sound.
     */
    private void stopTimer() 
    {
    	try 
    	{
	        if (timer == null)
	        {
	        	return;
	        }
	        
            timer.cancel();
            timer.purge();
    	}
    	catch (Exception ex)
    	{
    		
    	}
        timer = null;

        itemView.stopTickingSound();
    }
    
    private void startTimer() 
    {
        if (timer != null) // Don't run multiple timer at time
        {
        	return;
        }
        
        timer = new Timer();
        // The first tick runs at once, then one every 1000 ms.
        timer.schedule(new TickTask(), 0, 1000);
    }

	/**
	 * A stored value of -2 selects the full per-type value from QuizListConfig; any other stored
	 * value is resumed as it is.
	 */
	public void resetTimeLeft() 
	{
		timeLeft = item2.ItemResult.TimeLeft == -2 ? 
				QuizListConfig.getItemCount(item2.Type) : item2.ItemResult.TimeLeft;

        if (itemView != null)
        {
        	itemView.updateTimer(timeLeft);
        }
	}
	
	
    /**
     * Starts the timer unless it should stay stopped
     */
    public void resume() 
    {
		if (shouldStopTimer())
		{
			return;
		}
		
		startTimer();
		
		// Tells the listener that the timer is running.
		listener.setShuffled(true);
    }

    public void pause() 
    {
        // Stop the timer
        stopTimer();
        // Tells the listener that the timer has stopped; unlike resume, this happens even when no
        // timer was running.
        listener.setShuffled(false);
    }
}
