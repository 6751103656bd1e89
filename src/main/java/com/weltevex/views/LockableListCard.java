/*
 * Builds a word-list card in either a locked or an unlocked state. When list locking is enabled
 * and the list is locked, the background and lock icons are dimmed, the start button reads as
 * locked, and a message with the request code and group size replaces the progress. Otherwise it
 * shows correct answers as a bar, a percentage and a count. bind adds the category subheader only
 * for Spanish, and onProgress cross-fades the corner and main lock icons.
 */
package com.weltevex.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.weltevex.activities.WordListMetaDataActivity;
import com.elmerel.common.R;

public class LockableListCard extends WordListCard {

    ImageView leftLockIcon;
    ImageView rightLockIcon;
    ImageView mainLockIcon;
    TextView subheaderText;
    SpecialCharsTextView iconListText;
    protected SpecialCharsTextView startQuizIcon = null;
    private TextView lockedListText;
    private TextView progressText;
    private ProgressBar resultProgressBar;
    private TextView percentageText;

    public LockableListCard(boolean isLocked, View rootView, WordListsMetaDataModel metaData, final Context context, WordListsMetaDataBinder parent, int listGroupSize) {

        super(isLocked, rootView, metaData, context, parent);

        leftLockIcon = (ImageView) rootView.findViewById(R.id.corner_leftLockIcon);
        rightLockIcon = (ImageView) rootView.findViewById(R.id.corner_rightLockIcon);
        mainLockIcon = (ImageView) rootView.findViewById(R.id.main_lockIcon);
        subheaderText = (TextView) rootView.findViewById(R.id.card_subheader);
        startQuizIcon = (SpecialCharsTextView) rootView.findViewById(R.id.btn_start_quiz_icon);

        Drawable lockDrawable;

       // Both conditions must hold; with locking disabled a locked list still renders as open.
       if ( AppConfig.listLockingEnabled && isLocked ){
            // An alpha of 80 out of 255 is about 31% opacity, and 255 restores full opacity. The
            // cards' backgrounds come from one colour resource, so each card mutates its own.
            rootView.findViewById(R.id.contentLayout).getBackground().mutate().setAlpha(80);
            startQuizText.setText(R.string.btnStartLocked);
            lockDrawable = context.getResources().getDrawable(R.drawable.lock_close);
            lockDrawable.setAlpha(80);
        } else {
            rootView.findViewById(R.id.contentLayout).getBackground().mutate().setAlpha(255);
            startQuizText.setText(R.string.btnStart);
            lockDrawable = context.getResources().getDrawable(R.drawable.lock_open);
            lockDrawable.setAlpha(255);
        }
        // One Drawable instance, its alpha already set, goes to all three icons, so onProgress
        // fades each icon through the ImageView alpha instead of the drawable.
        leftLockIcon.setImageDrawable(lockDrawable);
        rightLockIcon.setImageDrawable(lockDrawable);
        mainLockIcon.setImageDrawable(lockDrawable);

        // Progress
        resultProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBarResult);
        percentageText = (TextView) rootView.findViewById(R.id.txtProgressPercentage);

        lockedListText = (TextView)rootView.findViewById(R.id.locked_list_text);
        progressText = (TextView)rootView.findViewById(R.id.progress_text);

        iconListText = (SpecialCharsTextView)rootView.findViewById(R.id.iconListText);
        if (iconListText != null)
            iconListText.setOnClickListener(clickListener);

        if ( AppConfig.listLockingEnabled && isLocked) {

            resultProgressBar.setVisibility(View.GONE);
            percentageText.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);

            lockedListText.setVisibility(View.VISIBLE);
            lockedListText.setText(context.getString(R.string.list_locked_message, AppConfig.defaultRequestCode, listGroupSize));

        } else {

            resultProgressBar.setVisibility(View.VISIBLE);
            percentageText.setVisibility(View.VISIBLE);
            lockedListText.setVisibility(View.GONE);

            // A negative TotalCorrectAnswer is clamped to 0, so the bar and texts never show less
            // than zero.
            int right = java.lang.Math.max(0, wordList.TotalCorrectAnswer);

            resultProgressBar.setMax(wordList.size);
            resultProgressBar.setProgress(right);
            // Integer percentage rounded down: 7 right out of 20 gives 700 / 20 = 35%, and 2 of 3
            // gives 66%; an empty list shows 0% instead of dividing by zero.
            percentageText.setText((wordList.size == 0 ? 0 : (right * 100) / wordList.size) + "%");

            progressText.setText(context.getString(R.string.word_list_progress_msg, right, wordList.size));
        }

        // Uses this card's own binder when it has one, otherwise whatever
        // WordListMetaDataActivity.isReady() returns; if both are null the quiz icon is left
        // untouched.
        WordListsMetaDataBinder actionsHandler = null;
        if (this.actions != null)
            actionsHandler = this.actions;
        else actionsHandler = WordListMetaDataActivity.isReady();

        if (actionsHandler != null){
            // "system" lists get the vocabulary icon, every other list type the games icon.
            startQuizIcon.setText( actionsHandler.getListType().equals ("system") ? R.string.icon_vocab : R.string.icon_games);
            startQuizIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind() {
        super.bind();

        // The category subheader appears only when the app's local language is Spanish; every
        // other language hides it.
        if (AppConfig.localLanguage != Language.Spanish)
            subheaderText.setVisibility(View.GONE);
        else {
            subheaderText.setText(wordList.category_name);
            subheaderText.setVisibility(View.VISIBLE);
        }

        if (iconListText != null){
            iconListText.setText(wordList.icon);
        }
    }

    @Override
    public void onProgress(float progress) {
        // Opposite fades: progress 0.25 leaves the corner icons at alpha 0.75 and the main icon at
        // 0.25, and at 1 only the main icon shows.
        leftLockIcon.setAlpha(1-progress);
        rightLockIcon.setAlpha(1-progress);
        mainLockIcon.setAlpha(progress);
    }
}
