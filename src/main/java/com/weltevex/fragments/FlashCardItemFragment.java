/*
 * Shows one flash card as a pager page. It holds the card's QuizItemModel, its position and
 * whether it is the last card, and builds a FlashCardView over the inflated layout. Those three
 * values survive recreation by being written to the Bundle in onSaveInstanceState (the model as
 * Gson JSON) and read back in onCreateView. Lifecycle calls go to the view: onResume and
 * onActivityResult call onFinished, and onPause calls onCleared. setPosition, getItemId and
 * setScale need onCreateView to have run first.
 */
package com.weltevex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmerel.common.models.QuizItemModel;
import com.weltevex.activities.QuizTabActivity;
import com.elmerel.common.R;
import com.weltevex.views.FlashCardView;
import com.google.gson.Gson;

public class FlashCardItemFragment extends Fragment {

    private View rootView;

    private QuizItemModel itemModel;
    public int currentPosition;
    public FlashCardView flashCardView;
    private boolean isLastItem;

    /**
     * The framework recreates fragments through this no-arg constructor, which leaves the fields
     * empty until onCreateView reads them from the saved bundle.
     */
    public FlashCardItemFragment() {
    }

    /**
     * Values set here outlive recreation only through onSaveInstanceState, because recreation goes
     * through the no-arg constructor.
     */
    public FlashCardItemFragment(QuizItemModel itemModel, int position, boolean isLastItem) {
        currentPosition = position;
        this.itemModel = itemModel;
        this.isLastItem = isLastItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The model is stored as a JSON string under the same key that onCreateView reads back.
        outState.putString("_flashCardItemModel", new Gson().toJson(this.itemModel));
        outState.putInt("currentPosition", currentPosition);
        outState.putBoolean("isLastItem", isLastItem);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On recreation the fields are still empty, so they are restored here before the view is
        // built from them.
        if(savedInstanceState!=null ) {
            this.itemModel = new Gson().fromJson(savedInstanceState.getString("_flashCardItemModel"), QuizItemModel.class);
            currentPosition = savedInstanceState.getInt("currentPosition");
            this.isLastItem = savedInstanceState.getBoolean("isLastItem");

        }

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.flash_card_item_view, container, false);

        // The private-list flag comes from the host activity's list model, so the host must be a
        // QuizTabActivity.
        flashCardView = new FlashCardView(this.getActivity(), itemModel, ((QuizTabActivity) this.getActivity()).buildActivityTitles().isPrivateList, currentPosition, isLastItem);
        // rootView must be assigned before bindItem and updateViews run below.
        flashCardView.rootView = (LinearLayout) rootView.findViewById(R.id.translationContainer);
        flashCardView.bindItem(this.itemModel);
        flashCardView.updateViews();

        super.onCreateView(inflater, container, savedInstanceState);
        // Only the page at position 0 starts at full size. Every other page starts shrunk to 0.8
        // through setScale(0).
        if (currentPosition != 0)
            this.setScale(0);
        return rootView;
    }

    public void setPosition(int position) {
        flashCardView.setTranslationMode(position);
    }

    @Override
    public void onResume() {
        flashCardView.onFinished();
        super.onResume();
    }

    @Override
    public void onPause() {
        flashCardView.onCleared();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        flashCardView.onFinished();
    }

    public int getItemId() {
        // Requires itemModel to be set, either by the constructor or by restore.
        return itemModel.MelingoID;
    }

    /**
     * Maps delta linearly onto 0.8–1.0: delta 0 gives 0.8, 0.5 gives 0.9, and 1 gives 1.0. Values
     * outside 0–1 go past that range. The same factor is applied to both axes.
     */
    public void setScale(float delta) {
        float scale = 0.8f + (delta * 0.2f);
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }

}
