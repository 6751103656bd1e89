/*
 * Runs one multiple-choice quiz screen around a quiz2 QuizController that serves as both its state
 * and its data source. onDataChanged, and showNextItem when called with the answered item, each
 * pull state.nextItem() and swap the matching fragment into fragment_container. A result that is
 * not an item ends the game with a registration teaser fragment, and an item whose MelingoID is
 * -999 gets the post-game QuizFragment. The paused, pendingNext, started and finished flags keep
 * the posted Runnables in step with pause, resume and login. checkAccess sets the shared static
 * canAdvance flag from the network, login and read-only state.
 */
package com.weltevex.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.dialogs.BaseDialog;
import com.elmerel.common.dialogs.BaseDialog.ButtonSpec;
import com.elmerel.common.dialogs.RateUsDialog;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.Analytics;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.VirtualCurrencyManager;
import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.registration.PreRegisterFragment;
import com.elmerel.common.utilities.AdsManager;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.PreLoginView;
import com.weltevex.activities.QuizTabActivity;
import com.weltevex.contracts.DataListener;
import com.weltevex.contracts.PagerCallbacks;
import com.weltevex.contracts.QuizItemView;
import com.weltevex.contracts.QuizListView;
import com.weltevex.fragments.MultipleChoiceItemFragment;
import com.weltevex.fragments.QuizFragment;
import com.elmerel.common.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Drives one quiz. It takes items from the quiz2 QuizController, swaps fragments in fragment_container, and
 * handles pause, resume, access checks and exit.
 */
public class QuizController implements QuizListView,DataListener {

    LinearLayout container;
    private PagerCallbacks listener;
    Fragment currentFragment;
    private QuizItemModel currentItem;
    private ProgressBar progressBar;
    private boolean paused;
    public com.weltevex.quiz2.QuizController state;
    private QuizItemView dataSource;
    private boolean pendingNext;
    /**
     * Static, so every QuizController instance shares one value. It is written only through
     * setCanAdvance.
     */
    private static boolean canAdvance;
    private AdsManager callback;
    public Button nextButton;
    private Context context;
    private FragmentManager fragmentManager;
    private boolean readOnly;
    private boolean started=false;
    public boolean visibleToUser;
    public boolean finished;
    private boolean resumeFromSaved=false;
    /**
     * Starts from the sound setting and is refreshed by sessionObserver, which both constructors
     * register and onDetach removes. ResultView reads it through isActive before it plays a result
     * sound.
     */
    private boolean active= Utilities.isSoundEnabled();
    private Observer sessionObserver=new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            active=Utilities.isSoundEnabled();
        }
    };
    /**
     * Constructor that builds the state from an explicit list index and metadata. resumeFromSaved
     * is true when resuming or read-only, so the first fragment built in onDataChanged is told so.
     * The access check is skipped when instructions are shown or a session is resumed.
     */
    public QuizController(FragmentManager fragmentManager, QuizListItemsModel quizListItemsModel,WordListsMetaDataModel lms, int index, Context context, Button nextBtn, LinearLayout container, PagerCallbacks listener, boolean showInstruction, boolean resume, boolean readOly, AdsManager callback) {
        Utilities.addSoundObserver(sessionObserver);
        this.context =context;
        this.fragmentManager=fragmentManager;
        handler =new Handler();
        this.container=container;
        this.progressBar=(ProgressBar)this.container.findViewById(R.id.myProgressBar);
        this.listener =listener;

        state=new com.weltevex.quiz2.QuizController(this,quizListItemsModel,lms,   index, context);
        dataSource=state;
        this.callback=callback;
        nextButton=nextBtn;
        readOnly =readOly;
        // Must come after state is assigned, because setCanAdvance reads state.listItems.
        setCanAdvance( true);
        if(nextButton!=null) {

            nextButton.setOnClickListener(nextClickListener);
        }
        resumeFromSaved =   resume||readOly ;
        if(!showInstruction&&!resume) {

            checkAccess();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active){
        this.active =active;
    }

    /**
     * Clears canAdvance when QuizTabActivity shows a preview dialog, in read-only mode, for
     * logged-in users with a connection, and for guests without one. Quick quiz lists return
     * early, and setCanAdvance ignores them anyway. Logged-in users who are offline get an
     * information dialog, and guests who are online get a login prompt. In those two cases
     * canAdvance keeps its current value, so retryAccessCheck can run the check again.
     */
    private void checkAccess(){

        if((context instanceof QuizTabActivity&&((QuizTabActivity)context).previewDialogVisible)||readOnly) {
            setCanAdvance(false);
            return;
        }

      if(state.listItems!=null&&state.listItems.ListsMetaData.isQuickQuizList()){
          setCanAdvance(false);
          return;
      }

        if(AppState.getInstance().getUserDetails().isLoggedInUser()){
          if(!Utilities.isNetworkAvailable()){
              // The OK listener is empty, so the dialog only informs.
              ButtonSpec[]specs=  new ButtonSpec[]{new ButtonSpec(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                  }
              }, context.getResources().getString(R.string.logged_in_no_connection_ok_btn))};
              Utilities.showDialog(context,context.getString(R.string.logged_in_no_connection_message),specs);

              return;
          }

          setCanAdvance(false);
          return;
        }
        if(!Utilities.isNetworkAvailable()) {
            setCanAdvance(false);
            return;
        }
        // The first button has no listener. The second opens the login dialog activity.
        ButtonSpec[]specs=  new ButtonSpec[]{new ButtonSpec(null, context.getString(R.string.login_before_quiz_continue)),
                new ButtonSpec(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateTo(UiEnums.ActivityTarget.LoginDialogActivity,context);
            }
        }, context.getString(R.string.login_before_quiz_ok),false,null,true,true)};
        Utilities.showDialogWithOptions(context,null, context.getString(R.string.login_before_quiz_text),true, specs);



        }

    /**
     * Quick quiz lists ignore every call, so the shared flag keeps whatever value was last set for
     * another list.
     */
    public synchronized void setCanAdvance (boolean advance) {
        if(state.listItems!=null&&state.listItems.ListsMetaData.isQuickQuizList()) {


            return;
        }

            canAdvance = advance;


    }

    public synchronized boolean canAdvance () {
        return  canAdvance;
    }



    /**
     * Constructor that lets the state take the list from the model and the instruction flag. When
     * the container is null and the context is an Activity, that activity is finished. Here the
     * access check depends only on showInstruction, and resumeFromSaved follows showInstruction
     * rather than a resume flag.
     */
    public QuizController(FragmentManager fragmentManager,int index, Context context, Button nextBtn, LinearLayout container, QuizListItemsModel quizListItemsModel, PagerCallbacks listener, boolean showInstruction, boolean readOly, AdsManager callback) {

        Utilities.addSoundObserver(sessionObserver);
        this.context =context;
        if(( context instanceof Activity) && container == null )
            ((Activity) context).finish();
        this.fragmentManager=fragmentManager;
        handler =new Handler();
        this.container=container;
        this.progressBar=(ProgressBar)this.container.findViewById(R.id.myProgressBar);
        this.listener =listener;
        state=new com.weltevex.quiz2.QuizController(this,index,context,quizListItemsModel,showInstruction,readOly);
        dataSource=state;
        this.callback=callback;
        nextButton=nextBtn;
        setCanAdvance( true);
        if(nextButton!=null) {

            nextButton.setOnClickListener(nextClickListener);
        }
        // Assigned before checkAccess, which reads readOnly.
        readOnly =readOly;
        if(!showInstruction)
           checkAccess();
        resumeFromSaved =showInstruction||readOly ;
        // Read-only entry logs an event for each kind of list and may grant first-time currency.
        // The vocabulary grant is guarded by a preference that is set right after it, so it is
        // paid once.
        if(readOly) {
            if (quizListItemsModel.ListsMetaData.isPrivateList()) {
                Analytics.logEvent("PlayPersonalList",   null);

                Analytics.updatePersonalGamePrompt(true);
            }else if(quizListItemsModel.ListsMetaData.isQuickQuizList()){
                 if(!SharedPrefsHelper.getBoolean("PREF_USER_PLAY_QUICK_QUIZ_GAME",false)){
                    VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_GrammarGameFirstTimeGrant);
                }

                Analytics.logEvent("OpenGrammarQuizes",   null);
                Analytics.updateQuizPrompt(true);

            }else if(quizListItemsModel.ListsMetaData.isLearnWordsList() ){
                if(!SharedPrefsHelper.getBoolean("PREF_USER_HAS_PLAYED_VOCAB_GAME",false)){
                    VirtualCurrencyManager.getInstance().addCurrency(BritannicaAppliction.getInstance().serverSettings.Config_VocabGameFirstTimeGrant);
                    SharedPrefsHelper.putBoolean("PREF_USER_HAS_PLAYED_VOCAB_GAME",true);
                }
            }
        }

    }

    /**
     * Logs a screen view named from the list type plus "Question", then lets pendingAction choose
     * between starting, replaying a deferred step or resuming.
     */
    private View.OnClickListener nextClickListener =new View.OnClickListener() {


        @Override
        public void onClick(View v) {

            AnalyticsTracker.sendScreenView(dataSource.getListMetaData().type+"Question");

            pendingAction();

        }
    };
    /**
     * A null answer also takes the 100 ms delay. Inside the Runnable, a finished quiz drops out.
     * While paused, it only sets pendingNext so that pendingAction can later replay the step with
     * showNextItem(null).
     */
    public void showNextItem(final QuizItemModel answer){

    /*
        If the answer is correct, we wait .75 seconds to display the next question;
        otherwise the next question follows after a short delay.
     */
    this.handler.postDelayed(new Runnable() {
        @Override
        public void run() {

       if(finished){
           return ;
       }
            if(paused){
                pendingNext=true;
                return;
            }
            pendingNext=false;




            Object tmp = state.nextItem();
            // nextItem returns Object. Anything that is not a QuizItemModel, null included, counts
            // as the end of the game and leads to the finish screen.
            currentItem = tmp instanceof QuizItemModel ? (QuizItemModel) tmp : null;
            // The banner is requested when the state index is exactly 5 and an ads callback was
            // given.
            if(state.currentIndex==5&&callback!=null)
                callback.loadBanner();

            boolean noAnim=false;
            if(currentItem != null) {

                String prefix=state.getListMetaData().isQuickQuizList()?"QuickQuizQuestion":"VocabBuilderQuestion";
                // Items with a Melingo id use the multiple choice Fragment, -999 marks the post-game item
                if (currentItem.MelingoID != -999) {
                    AnalyticsTracker.sendScreenView(prefix+"Question");
                    currentFragment = new MultipleChoiceItemFragment(QuizController.this, currentItem, state, false, false);
                } else {
                    AnalyticsTracker.sendScreenView(prefix+"PostGame");
                    currentFragment = new QuizFragment(context, QuizController.this, state.listItems, state.getLevel());
                }
                // noAnim is true for every real item, so the slide animations apply only to the
                // finish screen.
                noAnim=true;
            }
            else{

                showFinishScreen();
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if(!noAnim){
                transaction.setCustomAnimations(
                        R.anim.slide_in_top, R.anim.slide_out_bottom

                );


            }

            transaction.replace(R.id.fragment_container,currentFragment);
            // commitAllowingStateLoss lets the swap go through even if the activity has already
            // saved its state, which can happen because this runs from a delayed Runnable.
            transaction.commitAllowingStateLoss();

        }

    }, answer != null && answer.ItemResult.IsExpected ? 750 : 100);


    }
    /**
     * Immediate form of the item step, with no delay and no pause check. The deal flag is true
     * only for the item at index 0 that has not started yet. resumeFromSaved is passed once and
     * then cleared, so only the first fragment built after a restore or resume sees it.
     */
    @Override
    public void onDataChanged() {

        Object tmp = state.nextItem();
        currentItem = tmp instanceof QuizItemModel ? (QuizItemModel) tmp : null;
        if(currentItem != null) {
            if(currentItem.MelingoID != -999) {
                currentFragment = new MultipleChoiceItemFragment(this, currentItem, state, state.currentIndex == 0&&!currentItem.ItemResult.IsStarted, resumeFromSaved);
            } else {
                currentFragment = new QuizFragment(context, this, state.listItems, state.getLevel());
            }
        }else{
            showFinishScreen();
        }
        resumeFromSaved =false;

        // Transaction failures are reported to analytics and printed instead of being thrown.
        try {
            fragmentManager.beginTransaction().replace(R.id.fragment_container, currentFragment).commitAllowingStateLoss();
        }catch (Exception e){
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            e.printStackTrace();
        }

    }
    /**
     * Created in both constructors on the Looper of the thread that constructs the controller.
     * showNextItem posts its delayed steps here.
     */
    protected  Handler handler;
    /**
     * Only builds the teaser fragment and stores it in currentFragment, and the caller commits it.
     * The title comes from the first dictionary entry, so the list needs at least one. That title
     * is attached to every login, registration and Facebook event the teaser reports.
     */
    private void showFinishScreen(){
        Object f=new PreRegisterFragment();
        currentFragment= (Fragment) f;
        final String title=  state.listItems.ListDictionaryItem.get(0).Title;
        ((PreRegisterFragment) f).setListener(new PreLoginView.LoginEventSource() {

            @Override
            public PreLoginView.AnalyticsEvent getLoginEvent() {
                return new PreLoginView.AnalyticsEvent(AnalyticsTracker.ScreenNames.dictionaryScreen,AnalyticsTracker.UiActions.rememberTeaserLoginClick,title);
            }

            @Override
            public PreLoginView.AnalyticsEvent getRegistrationEvent() {
                return new PreLoginView.AnalyticsEvent(AnalyticsTracker.ScreenNames.dictionaryScreen,AnalyticsTracker.UiActions.rememberTeaserRegisterClick,title);
            }

            @Override
            public PreLoginView.AnalyticsEvent getFacebookEvent() {
                return new PreLoginView.AnalyticsEvent(AnalyticsTracker.ScreenNames.dictionaryScreen,AnalyticsTracker.UiActions.rememberTeaserFacebookLoginClick,title);
            }
        });

        Bundle args=new Bundle();
        args.putString("HeaderKey",context.getString(R.string.my_translations_teaser_registration_title));
        currentFragment.setArguments(args);

    }
    /**
     * Runs the check again only when not cancelled and canAdvance is still true. That holds after
     * the dialog branches of checkAccess that leave the flag unchanged.
     */
    public void retryAccessCheck(boolean cancel){
        if(!cancel&&canAdvance())
          checkAccess() ;
    }
    /**
     * Requires context to be a BaseActivity. It clears paused so that pendingAction can resume,
     * and it is also what the rate-us dialog runs when it closes.
     */
    public void resumeAfterLogin(){
        ((BaseActivity)context).setAnalyticsAction(AnalyticsTracker.UiActions.multiChoiceAction);
        paused=false;

        pendingAction();


    }
   /**
    * The order of the branches matters. The first call only marks started and asks the state to
    * refresh. A later call with a deferred step replays it through showNextItem(null), with the
    * 100 ms delay. Otherwise, if a fragment exists and the host list is shown, a detached fragment
    * is reattached and flagged as last item when it is multiple choice, and then both the state
    * and the fragment are resumed.
    */
   private  void pendingAction() {
     boolean showing=isListShown();
       if(!started){
           started=true;
        state.onDataChanged();

           return;
       }
        else if(pendingNext) {
           showNextItem(null);
           return;
       }

        if (currentFragment!=null&&showing){
            if (currentFragment.isDetached()) {
              FragmentTransaction t=   fragmentManager.beginTransaction();

                 t.attach(currentFragment).commitAllowingStateLoss();
                if(currentFragment instanceof MultipleChoiceItemFragment){


                    ((MultipleChoiceItemFragment)currentFragment).isLastItem=true;
                }
                resumeFromSaved =false;


            }

            state.onResume();
            currentFragment.onResume();

            return;



        }



    }
    public void resumeFragment(){
        if(this.currentFragment!=null){
            this.currentFragment.onResume();
        }
    }
    /**
     * paused is set even when there is no fragment yet, so a showNextItem step posted earlier will
     * still defer itself.
     */
    public void pauseQuiz() {

            paused=true;
        if(this.currentFragment==null){
            return;
        }
        state.onPause();

        this.currentFragment.onPause();


    }

    public void onStart() {
    state.exit();
    }

    @Override
    public void showList(QuizListItemsModel quizListItemsModel) {

    }

    @Override
    public void refreshList() {
        state.loadQuizList();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        state.loadListsAndCheckLock();
    }

    /**
     * Returns early when finished or when not focused, and losing focus only deactivates a
     * QuizFragment. On focus it casts nextItem straight to QuizItemModel, so the state must have
     * an item ready. It then hides the progress bar after 600 ms, loads the banner and may show
     * the rate-us dialog.
     */
    public void showQuestion(boolean deal,boolean isFocused) {
       if(finished){
           return;
       }
        if(!isFocused&&currentFragment!=null&&currentFragment instanceof QuizFragment){
            ((QuizFragment)currentFragment).setFragmentActive(isFocused);
            return ;
        }else if(!isFocused){
            return ;
        }
       currentFragment=new MultipleChoiceItemFragment(this, (QuizItemModel) state.nextItem(),dataSource, deal, false);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container,currentFragment);
        transaction.commitAllowingStateLoss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        },600);

        if(callback!=null)
            callback.loadBanner();
       // The category is "quickquizzes" for quick quiz lists and "vocab" otherwise. While the
       // dialog shows, previewDialogVisible stays true, so checkAccess clears canAdvance. Closing
       // the dialog resets the flag and resumes through resumeAfterLogin.
       boolean showing= RateUsDialog.showIfEligible(context,state.listItems.ListsMetaData.isQuickQuizList()?"quickquizzes":"vocab", new Runnable() {
            @Override
            public void run() {
                if(context instanceof QuizTabActivity) {
                    ((QuizTabActivity) context).previewDialogVisible=false;
                }
                resumeAfterLogin();


            }
        });

        if(showing&&context instanceof QuizTabActivity) {
            ((QuizTabActivity) context).previewDialogVisible=true;
        }

    }

    /**
     * False while no fragment exists. Otherwise the host context answers, so context must
     * implement QuizListView.
     */
    @Override
    public boolean isListShown() {


        if(currentFragment==null){

            return false;
        }
        return (((QuizListView)context).isListShown())  ;



    }

    public boolean hasPendingState(){
        // A null state counts as no game in progress.
        return state!=null?state.isInGame():false;
    }

    public void saveState(Bundle state) {
        this.state.saveState(state);
    }

    /**
     * Sets resumeFromSaved before restoring, so the next fragment built in onDataChanged is told
     * it is resuming.
     */
    public void restoreState(Bundle state){
        Log.d("multichoiceView", "restore");
        resumeFromSaved=true;
        this.state.restoreState(state);
    }

    public ArrayList<Runnable> getPendingCallbacks() {
       return state.getPendingActions();

    }

    /**
     * Returns true to allow leaving at once. It returns false only when the screen is visible, the
     * list is not a quick quiz, a multiple choice item is current and the user is logged in. In
     * that case it pauses the fragment and shows a warning, where "yes" or cancelling finishes the
     * activity and "no" resumes the fragment.
     */
    public boolean confirmExit() {
        if(visibleToUser&&!this.state.listItems.ListsMetaData.isQuickQuizList()&&currentFragment!=null && currentFragment instanceof MultipleChoiceItemFragment && AppState.getInstance().getUserDetails().isLoggedInUser()){
            currentFragment.onPause();
            ButtonSpec[]specs=  new ButtonSpec[]{new ButtonSpec(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ((Activity)context).finish();
                }
            }, context.getString(R.string.quiz_back_warning_yes)), new ButtonSpec(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentFragment!=null){
                        currentFragment.onResume();
                    }


                }
            }, context.getString(R.string.quiz_back_warning_no),true, true)};
            BaseDialog d=new BaseDialog(context, null, context.getString(R.string.quiz_back_warning_msg),specs);
            d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((Activity)context).finish();
                }
            });
            d.show();

            return false;
        }

        return true;
    }

    /**
     * Setting finished makes queued showNextItem steps and later showQuestion calls do nothing.
     * The analytics category and action check a private list first, then a quick quiz, and
     * otherwise use vocabulary.
     */
    public void onDetach() {
        Utilities.removeSoundObserver(sessionObserver);
       finished=true;
       AnalyticsTracker.sendEvent(state.getListMetaData().isPrivateList()?"MyZoneQuiz":state.getListMetaData().isQuickQuizList()?"QuickQuiz":"Vocabulary Builder",state.getListMetaData().isPrivateList()?"MyZoneQuizClosed":state.getListMetaData().isQuickQuizList()?"QuickQuizClosed":"VocabQuizClosed",AnalyticsTracker.UserActions.multiChoiceClosed+", "+state.getListMetaData().getName(false)+", "+state.getListMetaData().type);


    }

    public boolean isPaused(){
        return paused;

    }

    public void onPause() {
      if(currentFragment!=null&&currentFragment instanceof QuizFragment   ){

          ((QuizFragment) currentFragment).startQuiz();
      }

    }
}
