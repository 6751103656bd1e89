/*
 * Builds the multiple-choice results screen. The base constructor inflates multi_choice_summary
 * and calls bindData, which fills the embedded MultiChoiceResultsView and reads the stored game
 * result for the list. It then plays a result sound, and once the results have animated in it
 * slides the summary list up from the bottom. When unlocking is asked for on a non-private list,
 * an unlock panel drops in, and its text depends on whether a next list or a next level exists.
 * The back, retry, next and share buttons all come from the embedded results view, so bindData
 * must run before any of their getters.
 */
package com.weltevex.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.R;

public class MultiChoiceSummaryView extends ResultView{


    private ProgressBar progressBar;

    View summaryContainer;
    private View unlockListLayout;
    /**
     * Public flag that becomes true only in showUnlockPanel.
     */
    public boolean unlockVisible=false;
    private View shareBtn;
    private boolean unlockShown=false;
    MultiChoiceResultsView results;
    private QuizListItemsModel listModel;
    int itemCount;
    private int totalCorrect;
    private StaggeredAnimator slideAnimator;

    public MultiChoiceSummaryView(Context context, QuizController host, LayoutInflater inflater, ViewGroup container, int savedState,int correct,String listTitle,QuizListItemsModel model ,int cancelImmidiate ,boolean unlock,float playedPercents,Runnable onAnimationDone) {
        super(context,host, inflater, container, savedState,correct,listTitle,model,cancelImmidiate,unlock,playedPercents,onAnimationDone);
        // This line runs after super() has already called bindData, and itemCount gets the same
        // savedState value the base class passed on as listSize. Fields with explicit
        // initializers, such as unlockVisible and unlockShown, are set to false again at this
        // point. Fields that bindData assigned and that have no initializer keep their values.
        // showUnlockPanel runs later from a posted Runnable, so the true values it sets stick.
        this.itemCount=savedState;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.multi_choice_summary;
    }

    @Override
    public View getBackBtn() {
        return results.getBackBtn();
    }

    @Override
    public View getRetakeBtn() {
        return results.getRetakeBtn();
    }

    public View getNextBtn() {
        return results.getNextBtn();
    }

    @Override
    protected void bindData(final QuizListItemsModel model, int listSize, final int correctItemsCount, final String listTitle, int numOfViews, final boolean unlockList, float rank, final Runnable onListChanged) {
        this.listModel=model;
        // All the button getters delegate to this view, so it must be found before getBackBtn is
        // cast to TextView just below.
        results = (MultiChoiceResultsView) getRootView().findViewById(R.id.multiChoiceResults);

        results.showResults(model,correctItemsCount,listSize,listTitle);
        ((TextView)getBackBtn()).setText(R.string.btnBackQuizMyZone);

        progressBar = (ProgressBar) getRootView().findViewById(R.id.myProgressBar);
        summaryContainer = getRootView().findViewById(R.id.multiChoiceSummaryContainer);
        unlockListLayout = getRootView().findViewById(R.id.unlockListLayout);
        MultiChoiceGameResult gameResult = AppState.getInstance().GamesResults.getResultForList(model.ListsMetaData, false);
        // TotalGameItems is overwritten with the list metadata size before GetTotalCorrectAnswers
        // is read.
        gameResult.TotalGameItems = model.ListsMetaData.size;
        totalCorrect = gameResult.GetTotalCorrectAnswers();
        // The value that arrives as listSize is what playResultSound compares against its 100, 80
        // and 50 thresholds.
        playResultSound(listSize);
        // The slide-in and the unlock panel wait until the results animation ends, and then for
        // one more turn of the main loop through Handler.post. onListChanged fires 600 ms after
        // that.
        results.animateIn(new Runnable() {
            @Override
            public void run() {
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        slideAnimator= new StaggeredAnimator(50,500,100,getRootView());
                        slideAnimator.addView(getListView(), StaggeredAnimator.AnimationEdge.Bottom);
                        slideAnimator.start();

                        // Private lists never get the unlock panel, even when unlockList is true.
                        if (!model.ListsMetaData.isPrivateList() && unlockList)
                            showUnlockPanel();
                        handler.postDelayed(onListChanged, 600);
                    }
                });
            }
        });
        // Assigned after animateIn has been started. setShareClickListener ignores calls while
        // this is still null.
        shareBtn=results.getShareBtn();
    }


    @Override
    public ViewGroup getListView() {
        // Looked up on every call rather than cached.
        return  (ListView) getRootView().findViewById(R.id.MultiChoiceSummaryList);
    }


    @Override
    public void showLoading() {
        // The spinner and the summary container are always toggled opposite each other.
        progressBar.setVisibility(View.VISIBLE);
        summaryContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        summaryContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClose() {

    }

    private void showUnlockPanel(){
        unlockShown=true;
        unlockVisible=true;
        TextView unlockTitle = (TextView) getRootView().findViewById(R.id.unlockListTitle);
        TextView unlockSubtitle = (TextView) getRootView().findViewById(R.id.unlockListSubtitle);
        final String titleTxt,subtitleTxt;

        // No next list means this is the last list of its level. The level number comes from the
        // list type with "system" removed, and that remainder must parse as an integer or parseInt
        // throws NumberFormatException.
        if(listModel.ListsMetaData.nextList == null) {
            //Last List Scenario
            int level = Integer.parseInt(ListTypeHelper.removeSubstring(listModel.ListsMetaData.type, "system"));

            // A level equal to AppConfig.numOfLevels means there is no further level to unlock.
            if(level == AppConfig.numOfLevels) {
                //Last Level Scenario
                titleTxt = context.getString(R.string.multi_choice_summary_finish_last_level_title);
                // String.replace swaps every '%' in the subtitle template for the category title.
                subtitleTxt = context.getString(R.string.multi_choice_summary_finish_last_level_subtitle).replace("%", ListTypeHelper.getCategoryTitle(context, listModel.ListsMetaData.type, "system"));
            } else {
                //Unlock Next Level Scenario
                titleTxt = context.getString(R.string.multi_choice_summary_finish_level_title);
                subtitleTxt = context.getString(R.string.multi_choice_summary_finish_level_subtitle).replace("%", ListTypeHelper.getCategoryTitle(context, listModel.ListsMetaData.type, "system"));
            }
        } else {
            //Unlock Next List in Same Level Scenario
            titleTxt = context.getString(R.string.multi_choice_summary_unlock_list_title);
            // Here '%' becomes the nextList value turned into text.
            subtitleTxt = context.getString(R.string.multi_choice_summary_unlock_list_subtitle).replace("%", String.valueOf(listModel.ListsMetaData.nextList));
        }

        unlockTitle.setText(titleTxt);
        unlockSubtitle.setText(subtitleTxt);

        final View unlockBtn = getRootView().findViewById(R.id.unlockListButton);
        unlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unlock button only hides the panel.
                unlockListLayout.setVisibility(View.GONE);
            }
        });
        Utilities.RippleHelper.applyRipple(context,unlockBtn, Utilities.RippleHelper.RippleType.Card);

        // Posting on the panel defers the overshoot drop-in animation to a later turn of the main
        // loop, after the texts above are set.
        unlockListLayout.post(new Runnable() {
            @Override
            public void run() {
                StaggeredAnimator animator = new StaggeredAnimator(0,1000, 500, getRootView());
                animator.setInterpolator(R.anim.my_overshoot_interpolator);
                animator.addView(unlockListLayout, StaggeredAnimator.AnimationEdge.Top);
                animator.start();
            }
        });
    }


    public void setShareClickListener(View.OnClickListener clickListener){
        if(shareBtn == null)
            return;
        shareBtn.setOnClickListener(clickListener);
    }



}
