/*
 * Base for end-of-quiz result screens. The constructor inflates the subclass layout and
 * immediately calls bindData, so subclasses fill their views before their own constructor bodies
 * and field initializers run. playResultSound picks a sound from a percentage and plays it only
 * while the host controller is active.
 */
package com.weltevex.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.utilities.Utilities;

public abstract class ResultView {

    private View rootView;
    protected Context context;
    protected QuizController host;

    public ResultView(Context context, QuizController host,LayoutInflater inflater, ViewGroup container, int itemCount, int correct, String listTitle ,QuizListItemsModel quizListItemsModel,int cancelImmidiate ,boolean unlock,float rank,Runnable onListChanged) {
        this.context = context;
        // getLayoutId is called from inside the constructor, so it must not depend on subclass
        // fields.
        rootView = inflater.inflate(getLayoutId(),container,false);
        this.host=host;
        bindData(quizListItemsModel, itemCount,correct,listTitle,cancelImmidiate, unlock,rank, onListChanged) ;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(QuizListItemsModel quizListItemsModel, int total, int savedState,String listTitle,int cancelImmidiate , boolean unlock,float rank,final Runnable onListChanged);

    public abstract  View getBackBtn();

    public abstract  View getRetakeBtn();

    public abstract ViewGroup getListView();

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void onClose();

    public final View getRootView(){
        return rootView;
    }

    /**
     * For example, 85 plays minor_victory and 30 plays loser. The sound is posted to the current
     * thread's Looper rather than played inline, and it is skipped when the host is inactive.
     */
    protected void playResultSound(int correctAnswersPercent) {
        String ringName=null;
        if(correctAnswersPercent>=100){
            ringName="victory";
        }else if(correctAnswersPercent>=80){
            ringName="minor_victory";
        }else  if(correctAnswersPercent>=50){
            // 50-79: no sound
        }else{
            ringName="loser";
        }
        if(ringName!=null&&host.isActive()) {
            final String finalRingName = ringName;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Utilities.playSound(context, finalRingName, false, null);
                }
            });
        }
    }
}
