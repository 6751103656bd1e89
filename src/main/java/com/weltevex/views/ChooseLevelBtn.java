/*
 * A clickable level tile that shows a level name and an italic examples line. It also stores a
 * level key and a list title for its listener to read. A click hands this button to the registered
 * LevelChooseListener, if there is one. After examples are set, a one-shot global layout listener
 * checks whether the last allowed line is ellipsized. If it is, the listener drops the final
 * comma-separated example and sets the text again, which registers the listener anew, so one
 * example is removed per layout pass until the text fits.
 */
package com.weltevex.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.R;

public class ChooseLevelBtn extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private String level;
    private String listTitle;
    private LevelChooseListener listener;
    private TextView levelNameView;
    private TextView examplesView;

    public interface LevelChooseListener {

        void onLevelChosen(ChooseLevelBtn chooseLevelBtn);

    }

    public ChooseLevelBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.new_choose_level_btn, this, true);

        levelNameView = (TextView) findViewById(R.id.levelName);
        examplesView = (TextView) findViewById(R.id.levelExamples);
        examplesView.setTypeface(examplesView.getTypeface(), Typeface.ITALIC);
        setOnClickListener(this);
    }

    public void setChooseLevelListener(LevelChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onLevelChosen(this);
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setLevelName(String levelName) {
        levelNameView.setText(levelName);
    }

    private void setLevelResourceImage(int resGraphics){
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setLevelExamples(String examples) {
        examplesView.setText(examples);
        // The listener removes itself after one run, so setting the text again from onGlobalLayout
        // schedules the next check.
        examplesView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public String getListTitle() {
        return listTitle;
    }

    // Drops the last example while the text is still ellipsized
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            Layout layout = examplesView.getLayout();
            if (layout == null) {
                return;
            }
            int ellipsisCount = 0;
            try {
                // Checks the line at index maxLines - 1, the last line allowed. Any exception here
                // is reported and treated as no ellipsis.
                ellipsisCount = layout.getEllipsisCount(android.support.v4.widget.TextViewCompat.getMaxLines(examplesView) - 1);
            } catch (Exception e) {
                AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
            }
            if (ellipsisCount > 0) {
                String tmp = examplesView.getText().toString();
                String exampleText = new String();
                // Rebuilds the text without its final item: "cat, dog, fish" becomes "cat, dog",
                // with no separator after the new last item. A single example with no ", " gives
                // an empty string.
                String[] examples = tmp.split(", ");
                for (int i = 0; i < examples.length - 1; i++) {
                    exampleText += examples[i] + ((i == examples.length - 2) ? "" : ", ");
                }
                setLevelExamples(exampleText);
            }
            // Below API 16 the older removeGlobalOnLayoutListener name is used; both calls
            // unregister this listener.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                examplesView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                examplesView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the same spec, the numerically smaller of the two packed values, so
        // width and height are measured against one constraint.
        final int minSize= Math.min(widthMeasureSpec,heightMeasureSpec);
        super.onMeasure(minSize,minSize);
    }
}
