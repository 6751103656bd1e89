/*
 * Draws a purchase row from a circle bitmap with a white bar behind it, then places four child
 * text views: the bold word count and its subtitle inside the circle, a details line beside the
 * circle and a price near the far edge. The setters change a child's text and call requestLayout,
 * and onLayout computes each child's rectangle from the bitmap scaled to the view height. When
 * useReversedLayout is set, mirrorRect flips every drawn and laid-out rectangle horizontally.
 * onMeasure caps the width, and the children are measured only inside onLayout.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmerel.common.R;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.NonEnglishTextView;

public class PurchaseWordsButton extends ViewGroup {
    /**
     * Decoded once in the constructor; onDraw and onLayout both read its size and scale it so its
     * height equals the view's height.
     */
    private Bitmap circleBitmap;
    private Paint circlePaint;
    private TextView wordsToAddView;
    private TextView wordsToAddSubtitleView;
    private TextView detailsView;
    private TextView priceView;
    private Context context;

    public PurchaseWordsButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchaseWordsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // A ViewGroup skips onDraw by default; without this call the circle and the white bar
        // would not be drawn.
        setWillNotDraw(false);

        Resources resources = getResources();
        circleBitmap = BitmapFactory.decodeResource(resources, R.drawable.purchase_words_circle);

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);

        // Its minimum text size is 0 and it may use several lines; onLayout gives it an exact box
        // computed from the circle.
        wordsToAddView = new AutoResizeTextView(context);
        wordsToAddView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.purchase_item_WordsToAdd));
        ((AutoResizeTextView) wordsToAddView).setMinTextSize(0);
        wordsToAddView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        wordsToAddView.setTextColor(Color.WHITE);
        wordsToAddView.setGravity(Gravity.CENTER);
        ((AutoResizeTextView) wordsToAddView).setSingleLine(false);

        wordsToAddSubtitleView = new AutoResizeTextView(context);
        wordsToAddSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.purchase_item_WordsToAdd));
        wordsToAddSubtitleView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        wordsToAddSubtitleView.setTextColor(Color.WHITE);
        wordsToAddSubtitleView.setGravity(Gravity.CENTER);

        detailsView = new NonEnglishTextView(context, true);
        detailsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        detailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.purchase_item_Details));
        detailsView.setGravity(Gravity.CENTER_VERTICAL);
        detailsView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        priceView = new NonEnglishTextView(context, true);
        priceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.purchase_item_Price));
        priceView.setGravity(Gravity.CENTER_VERTICAL);
        priceView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        addView(wordsToAddSubtitleView);
        addView(wordsToAddView);
        addView(detailsView);
        addView(priceView);
    }

    //the layout is mirrored for app version 5
    private boolean useReversedLayout = AppConfig.getAppVersion() == 5;

    /**
     * In the two currency-first cases the size span starts at index 1, so it covers exactly the
     * digits when priceCurrency is one character. Example: "4.99" and "$" give "$4.99" with "4.99"
     * doubled in size; in the non-Hebrew, non-reversed case "$" is also raised by 0.8 of the
     * ascent, and the reversed case gives "4.99$" with the same spans on swapped ranges.
     */
    public void setPrice(String priceText, String priceCurrency) {
        SpannableString priceSpan;
        if (AppConfig.localLanguage == Language.Hebrew) {
            priceSpan = new SpannableString(priceCurrency + priceText);
            priceSpan.setSpan(new RelativeSizeSpan(2f), 1, priceText.length() + 1, 0); // set size
        } else if (!useReversedLayout) {
            priceSpan = new SpannableString(priceCurrency + priceText);
            priceSpan.setSpan(new RelativeSizeSpan(2f), 1, priceText.length() + 1, 0); // set size
            priceSpan.setSpan(new BaselineShiftSpan(0.8f), 0, priceCurrency.length(), 0);
        } else { //reversed
            priceSpan = new SpannableString(priceText + priceCurrency);
            priceSpan.setSpan(new RelativeSizeSpan(2f), 0, priceText.length(), 0); // set size
            priceSpan.setSpan(new BaselineShiftSpan(0.8f), priceText.length(), priceText.length() + priceCurrency.length(), 0);
        }

        priceView.setText(priceSpan);
        requestLayout();
    }

    /**
     * Example: "500" becomes "+500", and both spans cover all four characters, so the plus sign is
     * enlarged 2.1 times and made bold along with the digits; the subtitle is plain text.
     */
    public void setWordsToAdd(String wordsToAdd, String wordsToAddSubtitle) {
        SpannableString wordsSpan = new SpannableString("+" + wordsToAdd);
        wordsSpan.setSpan(new RelativeSizeSpan(2.1f), 0, wordsToAdd.length() + 1, 0); // set size
        wordsSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, wordsToAdd.length() + 1, 0);
        wordsToAddView.setText(wordsSpan);
        wordsToAddSubtitleView.setText(wordsToAddSubtitle);
        requestLayout();
    }

    public void setDetails(String details) {
        detailsView.setText(details);
        requestLayout();
    }

    /**
     * Returns the same object when not reversed. Otherwise it keeps top, bottom and width and
     * reflects across a box starting at x 0, as every caller's box does: in a box 300 wide, left
     * 10 and right 60 become left 240 and right 290.
     */
    private RectF mirrorRect(RectF rect, RectF boundingRect) {
        if (!useReversedLayout) return rect;

        RectF mirrored = new RectF();
        mirrored.bottom = rect.bottom;
        mirrored.top = rect.top;
        mirrored.right = boundingRect.right - rect.left;
        mirrored.left = mirrored.right - (rect.right - rect.left);
        return mirrored;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        float bitmapHeight = circleBitmap.getHeight();
        float bitmapWidth = circleBitmap.getWidth();

        // The bitmap is scaled to the view height, keeping its aspect ratio: a 240 by 240 bitmap
        // in a view 120 tall gives a factor of 2 and a scaled width of 120.
        float bitmapScaleFactor = bitmapHeight / height;
        float scaledBitmapWidth = bitmapWidth / bitmapScaleFactor;
        float scaledBitmapStartingWidth = 0.6f * scaledBitmapWidth;

        RectF whiteContainerRectBoundingBox = new RectF(0, 0, width, height);

        float top, bottom;
        RectF whiteContainerRect = new RectF(scaledBitmapStartingWidth, top = 0.03f * height, width, bottom = 0.92f * height);
        whiteContainerRect = mirrorRect(whiteContainerRect, whiteContainerRectBoundingBox);

        // The white bar starts 60% of the way across the scaled circle, so the circle covers its
        // end, and runs from 3% to 92% of the height out to the far edge; with scaled width 120 it
        // starts at x 72.
        whiteContainerRect = new RectF(scaledBitmapStartingWidth, top, width, bottom);
        whiteContainerRect = mirrorRect(whiteContainerRect, whiteContainerRectBoundingBox);
        canvas.drawRect(whiteContainerRect, circlePaint);

        // Drawn after the bar so that the circle sits on top of it.
        RectF image = new RectF(0, 0, scaledBitmapWidth, height); //image background is diameter too
        image = mirrorRect(image, whiteContainerRectBoundingBox);
        canvas.drawBitmap(circleBitmap, null, image, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        float bitmapHeight = circleBitmap.getHeight();
        float bitmapWidth = circleBitmap.getWidth();
        float bitmapScaleFactor = bitmapHeight / height;
        float scaledBitmapWidth = bitmapWidth / bitmapScaleFactor;
        float circleRadius = scaledBitmapWidth / 2;

        // Geometry is in circle coordinates: bottomOfArc sits 10/240 of the scaled width above the
        // center, so with a scaled circle 240 wide the radius is 120 and bottomOfArc is 110.
        float bottomOfArc = circleRadius - 10f * scaledBitmapWidth / 240f;
        float distanceToChordPercent = 0.85f;
        float textBlockHeightPercent = 1.4f;
        float subtitleHeightPercent = 2f;

        // The count box spans the chord at 36 degrees on a circle of 0.85 radius and is centered
        // on the circle. With radius 120, 0.85r is 102, so top is 110 - 60 = 50, left is 120 -
        // 82.5 = 37.5 and right 202.5, and its height is 1.4 times the 60 above bottomOfArc,
        // ending at 134.
        float topOfWords = (float) (bottomOfArc - Math.sin(Math.PI / 5) * (distanceToChordPercent * circleRadius));
        float leftOfWords = (float) (circleRadius - Math.cos(Math.PI / 5) * (distanceToChordPercent * circleRadius));
        float wordsAreaXOffset = circleRadius - leftOfWords;
        float rightOfWords = 2 * wordsAreaXOffset + leftOfWords;
        float bottomOfWords = topOfWords + (bottomOfArc - topOfWords) * textBlockHeightPercent;
        RectF wordsRectBoundingBox = new RectF(0, 0, width, height);
        RectF wordsRect = new RectF(leftOfWords, topOfWords, rightOfWords, bottomOfWords);
        wordsRect = mirrorRect(wordsRect, wordsRectBoundingBox);
        // EXACTLY specs make the text view fill the computed box instead of sizing itself to its
        // text.
        wordsToAddView.measure(MeasureSpec.makeMeasureSpec((int) wordsRect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) wordsRect.height(), MeasureSpec.EXACTLY));
        wordsToAddView.layout((int) wordsRect.left, (int) wordsRect.top, (int) wordsRect.right, (int) wordsRect.bottom);

        // The subtitle takes its width from the 45 degree chord and its bottom from twice that
        // chord's rise, but its top is the count box's bottom; in the same example it spans 47.9
        // to 192.1 across and 134 to about 182 down.
        float topOfSubtitle = (float) (bottomOfArc - Math.sin(Math.PI / 4) * (distanceToChordPercent * circleRadius));
        float leftOfSubtitle = (float) (circleRadius - Math.cos(Math.PI / 4) * (distanceToChordPercent * circleRadius));
        float subtitleAreaXOffset = circleRadius - leftOfSubtitle;
        float rightOfSubtitle = 2 * subtitleAreaXOffset + leftOfSubtitle;
        float bottomOfSubtitle = topOfSubtitle + (bottomOfArc - topOfSubtitle) * subtitleHeightPercent;
        RectF subtitleRectBoundingBox = new RectF(0, 0, width, height);
        RectF subtitleRect = new RectF(leftOfSubtitle, bottomOfWords, rightOfSubtitle, bottomOfSubtitle);
        subtitleRect = mirrorRect(subtitleRect, subtitleRectBoundingBox);
        wordsToAddSubtitleView.measure(MeasureSpec.makeMeasureSpec((int) subtitleRect.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) subtitleRect.height(), MeasureSpec.EXACTLY));
        wordsToAddSubtitleView.layout((int) subtitleRect.left, (int) subtitleRect.top, (int) subtitleRect.right, (int) subtitleRect.bottom);

        int detailsMaxWidth = width / 2;
        // AT_MOST lets the details text take its natural size, capped at half the width and the
        // full height, and that size is then centered vertically.
        detailsView.measure(MeasureSpec.makeMeasureSpec(detailsMaxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)); //measure text
        int detailsTextHeight = detailsView.getMeasuredHeight();
        int detailsTextWidth = detailsView.getMeasuredWidth();

        // With a scaled width of 240 one unit is 1 pixel, so the details start 40 pixels past the
        // circle's right edge, at x 280.
        float paddingUnit = scaledBitmapWidth / 240f; //horizontal gaps are given in 1/240 of the scaled circle width
        int detailsTop = (int) ((height - detailsTextHeight) / 2f);
        float detailsLeft = scaledBitmapWidth + 40 * paddingUnit;
        float detailsRight = detailsLeft + detailsTextWidth;
        int detailsBottom = detailsTop + detailsTextHeight;
        RectF detailsRectBoundingBox = new RectF(0, 0, width, height);
        RectF detailsRect = new RectF(detailsLeft, detailsTop, detailsRight, detailsBottom);
        detailsRect = mirrorRect(detailsRect, detailsRectBoundingBox);

        detailsView.layout((int) detailsRect.left, (int) detailsRect.top, (int) detailsRect.right, (int) detailsRect.bottom);

        int priceMaxWidth = width / 2;
        priceView.measure(MeasureSpec.makeMeasureSpec(priceMaxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)); // here to measure text
        int priceTextHeight = priceView.getMeasuredHeight();
        int priceTextWidth = priceView.getMeasuredWidth();
        // The price is right-aligned, ending 50 padding units before the right edge, and centered
        // vertically.
        int priceLeft = width - priceTextWidth - (int) (paddingUnit * 50);
        int priceTop = (int) ((height - priceTextHeight) / 2f);
        int priceRight = priceLeft + priceTextWidth;
        int priceBottom = priceTop + priceTextHeight;
        RectF priceRectBoundingBox = new RectF(0, 0, width, height);
        RectF priceRect = new RectF(priceLeft, priceTop, priceRight, priceBottom);
        priceRect = mirrorRect(priceRect, priceRectBoundingBox);
        priceView.layout((int) priceRect.left, (int) priceRect.top, (int) priceRect.right, (int) priceRect.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = (int) getResources().getDimension(R.dimen.purchase_item_width);
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Only the size is replaced and the parent's mode is kept; the inherited View onMeasure
        // then sets the dimensions and measures no children.
        if (maxWidth < screenWidth) { //set new measureSpec that represents maxWidth
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shifts the baseline of the covered text by a fraction of the font ascent; since ascent is
     * negative, a positive ratio raises the text, so ascent -40 with ratio 0.8 gives a shift of
     * -32.
     */
    public class BaselineShiftSpan extends MetricAffectingSpan {
        double shiftRatio = 0.5;

        public BaselineShiftSpan(double shiftRatio) {
            this.shiftRatio = shiftRatio;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.baselineShift += (int) (tp.ascent() * shiftRatio);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            // The same shift is applied while measuring so that the measured size matches what is
            // drawn.
            tp.baselineShift += (int) (tp.ascent() * shiftRatio);
        }
    }

}
