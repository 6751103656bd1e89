/*
 * Connects the level-picker buttons inside a root view to a shared listener, switches between a
 * loading spinner and the content, and fills each button with list metadata. The constructor finds
 * each button from the ids in the level_ids array and gives it its level name and ripple. Later,
 * revealContent fades the content in and slides the buttons in, and bindLevel fills one button by
 * its array index.
 */
package com.weltevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.elmerel.common.models.ListTypeModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.StaggeredAnimator;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.R;

public class ChooseLevelController {
    private ChooseLevelBtn[] levelButtons;
    private Context context;

    private View rootView;

    public ChooseLevelController(Context context, View rootView, ChooseLevelBtn.LevelChooseListener listener) {
        this.context = context;
        this.rootView = rootView;

        // Holds view resource ids, one per level button; the button array is sized from it, and it
        // is recycled once the loop is done.
        TypedArray levelButtonIds = context.getResources().obtainTypedArray(R.array.level_ids);
        String[] setCategory = ((ListTypeModel) ListTypeHelper.getListTypes().get("system")).getSetCategory();

        String[] levelExamples = context.getResources().getStringArray(R.array.level_examples);
        String[] levelIcons = context.getResources().getStringArray(R.array.level_icons);
        // Each id in level_ids must resolve to a ChooseLevelBtn inside rootView, otherwise the
        // cast or the listener call below fails.
        levelButtons = new ChooseLevelBtn[levelButtonIds.length()];
        for (int i = 0; i < levelButtonIds.length(); i++) {
            levelButtons[i] = (ChooseLevelBtn) rootView.findViewById(levelButtonIds.getResourceId(i, 0));
            levelButtons[i].setChooseLevelListener(listener);
            // Index i is mapped to the "system" list type's name; bindLevel later reads it back
            // through getLevel to look up the category name.
            levelButtons[i].setLevel(ListTypeHelper.getListTypeName(i, "system"));

            RippleHelper.applyRipple(this.context, (View) levelButtons[i].findViewById(R.id.ListDataLayout), RippleHelper.RippleType.Card);
        }
        // TypedArray holds pooled resources and must be recycled after its last read; no ids are
        // read from it after this point.
        levelButtonIds.recycle();
    }

    public void showLoading() {
        rootView.findViewById(R.id.myProgressBar).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.chooseLevelContent).setVisibility(View.GONE);
    }

    public void revealContent() {
        rootView.findViewById(R.id.myProgressBar).setVisibility(View.GONE);
        View container = rootView.findViewById(R.id.chooseLevelContent);
        container.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        container.startAnimation(alphaAnimation);

        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(0,  600, 0, null);

        // Only the first four buttons are animated, so at least four must exist; even indices
        // slide in from the left and odd ones from the right, e.g. 0 and 2 from the left, 1 and 3
        // from the right.
        for (int i = 0; i < 4; i++)
        {
            staggeredAnimator.addView(levelButtons[i], (i % 2 == 0)? StaggeredAnimator.AnimationEdge.Left : StaggeredAnimator.AnimationEdge.Right);
        }

        staggeredAnimator.start();
    }

    public void bindLevel(int index, WordListsMetaDataModel list) {
        // A null model leaves the button showing whatever it held before.
        if (list == null) return;

        // index must be within the range of level_ids; its level name was set in the constructor.
        ChooseLevelBtn level = levelButtons[index];
        level.setLevelName(ListTypeHelper.getCategoryName(context, level.getLevel(), "system"));
        level.setListTitle(list.getName(false));
        level.setLevelExamples(list.MainWords);
    }
}
