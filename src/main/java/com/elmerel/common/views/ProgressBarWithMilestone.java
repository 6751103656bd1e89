package com.elmerel.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.elmerel.common.R;
import com.elmerel.common.utilities.Utilities;

/**
 * Used to show a progress bar with percentage that has an optional milestone indication.
 */
public class ProgressBarWithMilestone extends ProgressBar {
    /**
     * Whether to show the milestone. Use the withMilestone field when initializing a view.
     */
    private boolean withMilestone;
    /**
     * An image to show at the milestone point when the progress is before the milestone.
     * <br>defaults to lock open icon. Use the beforeMilestoneImg field when initializing a view.
     */
    private int beforeMilestoneImg;
    /**
     * An image to show at the milestone point when the progress reaches the milestone.
     * <br>defaults to lock open icon. Use the afterMilestoneImg field when initializing a view.
     */
    private int afterMilestoneImg;
    /**
     * The number of points at which the milestone is located (default 50%).
     * Must be in the range 0-100. Use the milestonePoint field when initializing a view.
     */
    private int milestonePoint;

    private Paint percentPaint;
    private Paint milestonePaint;

    private Bitmap milestoneBitmap;
    private Rect textBounds;

    public ProgressBarWithMilestone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarWithMilestone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources.Theme theme = context.getTheme();
        // Defaults are: milestone shown, both images lock_open, point 50, both colors black.
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ProgressBarWithMilestone, defStyle, 0);

        // milestoneBitmap is decoded in setProgress, or in onDraw when none has been decoded
        // yet.
        withMilestone = ta.getBoolean(R.styleable.ProgressBarWithMilestone_withMilestone, true);
        beforeMilestoneImg = ta.getResourceId(R.styleable.ProgressBarWithMilestone_beforeMilestoneImg, R.drawable.lock_open);
        afterMilestoneImg = ta.getResourceId(R.styleable.ProgressBarWithMilestone_afterMilestoneImg, R.drawable.lock_open);
        milestonePoint = ta.getInt(R.styleable.ProgressBarWithMilestone_milestonePoint, 50);

        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        int percentColor = ta.getColor(R.styleable.ProgressBarWithMilestone_percentColor, Color.BLACK);
        percentPaint.setColor(percentColor);

        milestonePaint = new Paint();
        int milestoneColor = ta.getColor(R.styleable.ProgressBarWithMilestone_milestoneColor, Color.BLACK);
        milestonePaint.setColor(milestoneColor);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text size must be set before the bounds are measured, because the bounds depend on
        // it.
        adjustTextSize();
        measureTextBounds();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Integer math truncates and getMax() must be non-zero. For example, progress 37 of max
        // 200 shows 18%.
        int percentProgress = getProgress() * 100 / getMax();

        //find the size and location of the percent text
        Rect bounds = new Rect();
        String text = Integer.valueOf(percentProgress).toString() + "%";
        percentPaint.getTextBounds(text, 0, text.length(), bounds);
        // With a milestone the text is centered in the upper half only. For example, height 80
        // gives vcenter 40; glyph bounds from -20 to 0 give (40 - 20) / 2 = 10, and subtracting
        // top -20 gives baseline 30.
        int vcenter = withMilestone ? height / 2 : height;
        int yBaseline = (vcenter - (bounds.bottom - bounds.top)) / 2;
        yBaseline -= bounds.top;
        // Right-aligns the glyphs so their right edge meets the view's right edge.
        int xBaseline = -bounds.left + width - (bounds.right - bounds.left);
        //draw the percent text
        canvas.drawText(text, xBaseline, yBaseline, percentPaint);

        //width of bar drawn is full size minus width of percent text
        float withoutPercentX = width - (bounds.right - bounds.left + (int) Utilities.dpToPx(getContext(), 10));
        // For example, width 400 with text 60px wide plus 10dp = 30px gives 310 / 400 = 0.775.
        float scaleX = withoutPercentX / width;
        float scaleY = withMilestone ? 0.5f : 1f; //with a milestone the bar takes the upper half only
        // The canvas is not restored afterwards, so scaleX stays in effect for the milestone. Its
        // x positions line up with the shortened bar, and the icon is narrowed by the same factor.
        canvas.scale(scaleX, scaleY);

        super.onDraw(canvas);

        //draw milestone
        if (withMilestone) {
            //draw symbol
            canvas.scale(1, 2);
            //The symbol is in the second half of the progress bar, leaving 2dp between it and the bar divider line.
            float padding = Utilities.dpToPx(getContext(), 2);
            float imageHeight = height / 2f - padding;
            if (milestoneBitmap == null) {
                int milestoneImg = (milestonePoint <= getProgress()) ? afterMilestoneImg : beforeMilestoneImg;
                milestoneBitmap = BitmapFactory.decodeResource(getResources(), milestoneImg);
            }
            // Keeps the icon's aspect ratio. For example, a 48px bitmap with height 80 and 6px
            // padding gives imageHeight 34, factor ≈ 1.41, and a width scaled by 1/1.41.
            float scaleFactor = milestoneBitmap.getHeight() / imageHeight;
            float imageWidth = milestoneBitmap.getWidth() / scaleFactor;

            float milestoneCenter = width * milestonePoint / 100f;
            float milestoneLeft = milestoneCenter - imageWidth / 2;
            // height / 2 is integer division; the icon runs from padding below the middle down to
            // the bottom edge.
            float milestoneTop = height / 2 + padding;
            RectF dst = new RectF(milestoneLeft, milestoneTop, milestoneLeft + imageWidth, height);
            canvas.drawBitmap(milestoneBitmap, null, dst, null);

            //draw milestone line on the line above the symbol
            float lineWidth = Utilities.dpToPx(getContext(), 2);
            // The line covers only the upper half, where the bar is drawn.
            canvas.drawRect(new RectF(milestoneCenter - lineWidth / 2, 0, milestoneCenter + lineWidth / 2, height / 2), milestonePaint);
        }
    }

    private void adjustTextSize() {
        // The sample "100%" is measured at size 100 and the size is scaled linearly so the glyph
        // height, held in textWidth, is 70% of the band. For example, 72px at size 100 with height
        // 80 and a milestone gives yTarget 28 and a size ≈ 38.9.
        percentPaint.setTextSize(100);
        percentPaint.setTextScaleX(1);
        Rect bounds = new Rect();
        String textSizeString = "100%";
        percentPaint.getTextBounds(textSizeString, 0, textSizeString.length(), bounds);
        int textWidth = bounds.bottom - bounds.top;
        float heightMultiplier = withMilestone ? 0.5f : 1f;
        float yTarget = getHeight() * heightMultiplier * 0.7f;
        float newSize = yTarget / textWidth * 100;
        percentPaint.setTextSize(newSize);
    }

    private void measureTextBounds() {
        textBounds = new Rect();
        String textWidthString = "100%";
        percentPaint.getTextBounds(textWidthString, 0, textWidthString.length(), textBounds);
    }

    /**
     * Sets the progress of this view, i.e. the percentage progress to show.
     * Use integers in the range 0-100. Use method {@link #setIndeterminate(boolean)} for indeterminate progress.
     *
     * @param progress the new progress value
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (withMilestone) {
            // Raw progress is compared with milestonePoint, which is a percentage, so the doc's
            // 0-100 range matters. The bitmap is decoded again on every call.
            int milestoneImg = (milestonePoint <= progress) ? afterMilestoneImg : beforeMilestoneImg;
            Resources resources = getResources();
            Bitmap image = BitmapFactory.decodeResource(resources, milestoneImg);
            milestoneBitmap = image;
        }
        invalidate();
    }

    /**
     * Sets the point on the progress bar by percentage at which to draw an indication of a milestone.
     *
     * @param milestonePoint where to draw the milestone indication, as a percentage of progress.
     */
    public void setMilestonePoint(int milestonePoint) {
        // The milestone image is chosen again only on the next setProgress.
        this.milestonePoint = milestonePoint;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!withMilestone) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // Without a milestone the view takes half the measured height, the same band the bar
            // gets when a milestone sits beneath it.
            setMeasuredDimension(measuredWidth, measuredHeight / 2);
        }
    }

    /**
     * Whether this progress bar should show a milestone at the mark specified by {@link #setMilestonePoint(int)},
     * and according to the progress level indicated by {@link #setProgress(int)}.
     * The milestone pieces are drawn from below the main progress bar.
     *
     * @param withMilestone whether to show the milestone.
     */
    public void setWithMileStone(boolean withMilestone) {
        // Only a redraw is requested. The measured height, text size and milestone bitmap follow
        // the flag only at the next measure, size change or setProgress.
        this.withMilestone = withMilestone;
        invalidate();
    }
}
