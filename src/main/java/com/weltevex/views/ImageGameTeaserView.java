/*
 * Builds the teaser card for the image guessing game: a picture, a grid of letter buttons and a
 * row of blank spaces, one per character of the answer. It implements the manager's view-builder
 * interface, so the manager drives it: setWord and addLetterButton build the board, setImage shows
 * the picture, and letterHasSet and letterHasRemoved follow the player filling or clearing spaces.
 * The two view lists map the indexes in those callbacks to the created views, so the board must be
 * built before any letter callback arrives.
 */
package com.weltevex.views;

import com.elmerel.common.R;
import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmerel.common.modules.ImageGameLoader;
import com.elmerel.common.modules.ImageGameTeaserManager;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ImageGameTeaserView extends FrameLayout implements ImageGameTeaserManager.ImageGameViewBuilder {

    private GridLayout letterGrid;
    private Context context;
    private LinearLayout spaceLayout;
    private ImageView image;
    /**
     * Letter buttons in the order addLetterButton created them; letterHasSet and letterHasRemoved
     * index into this list by position.
     */
    private ArrayList<TextView> letterViews = new ArrayList<>();
    /**
     * Blank space views, one per character of the word, in the left-to-right order setWord created
     * them.
     */
    private ArrayList<TextView> spaceViews = new ArrayList<>();

    public ImageGameTeaserView(Context context, boolean showFirstLetter) {
        super(context);
        this.context = context;

        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.image_game_teaser_layout, this, true);

        letterGrid = (GridLayout)findViewById(R.id.image_game_letters);
        image = (ImageView)findViewById(R.id.image_game_image);
        spaceLayout = (LinearLayout)findViewById(R.id.image_game_spaces);

        // GONE takes the letter grid out of layout entirely; buttons added to it later still exist
        // but are not shown.
        if (showFirstLetter) {
            letterGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListParams(String completed) {
        TextView icon = (TextView) findViewById(R.id.quiz_icon);
        TextView title = (TextView) findViewById(R.id.quiz_title);
        TextView desc = (TextView) findViewById(R.id.image_game_title);

        icon.setText(context.getString(R.string.britannica_font_image_game));
        title.setText(context.getString(R.string.image_game_title));
        desc.setText(completed);

    }

    @Override
    public void setWord(String word) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.image_game_teaser_space);
        for (int i = 0; i < word.length(); i++) {
            TextView space = (TextView)inflater.inflate(R.layout.image_game_teaser_space, spaceLayout, false);

            spaceLayout.addView(space);
            spaceViews.add(space);
        }
    }

    @Override
    public void addLetterButton(int i, Character letter, View.OnClickListener onClickListener) {
        // Letters fill a two-row grid column by column: i=5 gives row 1, column 2, so even indexes
        // land on the top row.
        int row = i % 2;
        int col = i / 2;

        TextView letterView = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.image_game_teaser_letter, letterGrid, false);


        GridLayout.LayoutParams params = (GridLayout.LayoutParams)letterView.getLayoutParams();
        params.columnSpec = GridLayout.spec(col);
        params.rowSpec = GridLayout.spec(row);
        params.setGravity(Gravity.TOP);

        letterGrid.addView(letterView, params);
        letterView.setOnClickListener(onClickListener);
        letterView.setEnabled(true);
        letterView.setText(String.valueOf(letter));
        // Full opacity marks the letter as available; letterHasSet dims it to 0.3 once it has been
        // placed.
        letterView.setAlpha(1);
        letterViews.add(letterView);
    }

    @Override
    public void setImage(ImageGameLoader.LoadedImage image) {
        this.image.setImageBitmap(image.original);
    }

    @Override
    public void letterHasSet(Character letter, int letterIndex, int space, boolean isLastLetter, boolean isMistake, boolean isNewRightAnswer) {
        // space and letterIndex are list positions, so letterIndex matches the button index i only
        // when buttons were added in ascending order from zero.
        spaceViews.get(space).setText(String.valueOf(letter));

        letterViews.get(letterIndex).setAlpha(0.3f);

        Utilities.playSound(context, "imagegame_letter_clicked", false, null);
    }

    @Override
    public void letterHasRemoved(int letterIndex, int space) {
        // Writes a single blank character back into the space and restores the button's full
        // opacity, undoing letterHasSet.
        spaceViews.get(space).setText(String.valueOf(' '));
        letterViews.get(letterIndex).setAlpha(1);
    }

    @Override
    public void finishToCutLetters(boolean correct, List<Integer> letterIndexes) {
    }

    @Override
    public View getView() {
        return this;
    }

}
