/*
 * Draws a speech-bubble shape: a rounded-corner body loaded from a layer-list resource, plus a
 * triangular arrow on its top edge, or on its bottom edge when the canvas is flipped for
 * Placement.Bottom. The constructors round and recolor the body's layers once. draw then places
 * the arrow, a shadow copy of it and the body. getPadding reserves the arrow's height on the same
 * side, so content stays inside the body.
 */
package com.elmerel.common.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.elmerel.common.R;
import com.elmerel.common.utilities.Utilities;

public class CalloutDrawable extends Drawable {

	private final int fillColor;
	/**
	 * Arrow apex x in pixels; -1 centers it on the canvas, and with alignEnd the value is measured
	 * from the right edge instead.
	 */
	private final int arrowPosition;
	private final boolean alignEnd;
	private final int arrowWidth;
	private final int arrowHeight;
	Drawable body;
	Paint paint;
	Context context;
	private final Placement placement;

	public CalloutDrawable(Context context) {
		// Defaults are a centered arrow, white fill, 5dp corners, the arrow on top and a 20dp
		// arrow width.
		this(context, -1, false, Color.WHITE, 5);
	}

	public CalloutDrawable(Context context, int arrowPosition, boolean alignEnd,
			int fillColor, int cornerRadiusDp) {
		this(context, arrowPosition, alignEnd, fillColor, cornerRadiusDp,
				Placement.Top);
	}

	public CalloutDrawable(Context context, int arrowPosition, boolean alignEnd,
			int fillColor, int cornerRadiusDp, Placement placement) {
		this(context, arrowPosition, alignEnd, fillColor, cornerRadiusDp, placement, 20);
	}

	public CalloutDrawable(Context context, int arrowPosition, boolean alignEnd,
			int fillColor, int cornerRadiusDp, Placement placement, int arrowWidthDp) {

		this.arrowPosition = arrowPosition;
		this.alignEnd = alignEnd;
		this.fillColor = fillColor;
		this.placement = placement;

		// The resource must be a LayerDrawable whose layers 0 and 1 are GradientDrawables, or the
		// casts below throw; mutate keeps the radius and color changes from reaching other
		// drawables loaded from the same resource.
		body = context.getResources().getDrawable(
				R.drawable.rounded_corners);
		GradientDrawable shadowLayer = (GradientDrawable) ((LayerDrawable) body)
				.getDrawable(0).mutate();
		GradientDrawable fillLayer = (GradientDrawable) ((LayerDrawable) body)
				.getDrawable(1).mutate();

		float radiusPixels = Utilities.dpToPx(context, cornerRadiusDp);
		shadowLayer.setCornerRadius(radiusPixels);
		fillLayer.setCornerRadius(radiusPixels);
		fillLayer.setColor(this.fillColor);

		this.context = context;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		arrowWidth = (int) Utilities.dpToPx(context, arrowWidthDp);
		// Height is half the width, using integer division in dp first: 20dp gives 10dp, and 15dp
		// gives 7dp.
		arrowHeight = (int) Utilities.dpToPx(context, arrowWidthDp / 2);

	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Flipping around the canvas center mirrors everything drawn below, so the arrow drawn at
		// y 0 ends up on the bottom edge pointing down.
		if (placement == Placement.Bottom) {
			canvas.scale(1, -1, canvas.getWidth() / 2, canvas.getHeight() / 2);
		}
		int arrowX;
		if (arrowPosition == -1) {
			arrowX = canvas.getWidth() / 2;
		} else {
			arrowX = arrowPosition;
		}
		// With alignEnd, a canvas width of 300 and an arrowPosition of 40 put the apex at x 260.
		if (alignEnd)
			arrowX = canvas.getWidth() - arrowPosition;

		int oneDpInPx = (int) Utilities.dpToPx(context, 1);
		// The first arrow is drawn 2dp right and 1dp down in a fixed translucent color, then the
		// fill arrow covers it, leaving an offset edge that reads as a shadow.
		drawArrow(canvas, new Point(arrowX + 2 * oneDpInPx, oneDpInPx),
				Color.parseColor("#45808080"));
		drawArrow(canvas, new Point(arrowX, 0), fillColor);
		canvas.save();
		// The body starts at the arrow's base and takes the remaining height, so the arrow's base
		// sits on the body's top edge.
		canvas.translate(0, arrowHeight);
		body.setBounds(0, 0, canvas.getWidth(), canvas.getHeight() - arrowHeight);
		body.draw(canvas);
		canvas.restore();
		canvas.restore();
	}

	private void drawArrow(Canvas canvas, Point top, int color) {
		// The base corners lie arrowHeight below the apex, half the width to either side; filling
		// the open path closes the triangle.
		Point p1 = new Point(top.x - arrowWidth / 2, top.y + arrowHeight);
		Point p2 = new Point(top.x + arrowWidth / 2, top.y + arrowHeight);
		Path path = new Path();
		path.moveTo(top.x, top.y);
		path.lineTo(p1.x, p1.y);
		path.lineTo(p2.x, p2.y);
		paint.setColor(color);
		canvas.drawPath(path, paint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public boolean getPadding(Rect padding) {
		// Starts from the body's own padding, then adds arrowHeight on the arrow's side only.
		body.getPadding(padding);
		padding.set(
				padding.left,
				padding.top + (placement == Placement.Top ? arrowHeight : 0),
				padding.right, padding.bottom
						+ (placement == Placement.Bottom ? arrowHeight : 0));
		return true;
	}

	public static enum Placement {
		Top, Bottom
	}

}
