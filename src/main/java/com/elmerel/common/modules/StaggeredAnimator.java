/*
 * Runs entrance animations on a set of views one after another. Views are queued with an edge, and
 * start gives each one either a fade-and-grow or a slide from that screen edge back to its
 * laid-out place. Each start is delayed by its queue position. Tagged views play a sound when
 * their animation starts.
 */
package com.elmerel.common.modules;

import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;

public class StaggeredAnimator {
	// flow smoothly to target position
	// with specific delay

	public enum AnimationEdge {
		Top,
		Bottom,
		Left,
		Right,
		Fade,
	};

	public static class AnimationTarget {
		public int viewId;
		public AnimationEdge edge;

		public AnimationTarget(int id, AnimationEdge edge) {
			this.viewId = id;
			this.edge = edge;
		}
	}

	private class AnimatedView {
		public View view;
		public AnimationEdge edge;
		public String tag;

		public AnimatedView(View v, AnimationEdge e, String tag) {
			this.view = v;
			this.edge = e;
			this.tag = tag;
		}
	}

	/**
	 * Extra start delay per queue position, in milliseconds like the other timing fields.
	 */
	private int staggerDelay;
	private int duration;
	private int startDelay;
	private int interpolator = android.R.anim.decelerate_interpolator;
	private ArrayList<AnimatedView> pending = new ArrayList<AnimatedView>();
	private Runnable endAction;
	private View root;

	public StaggeredAnimator(int staggerSpeed, int duration, int startDelay, View root) {
		this.staggerDelay = staggerSpeed;
		this.duration = duration;
		this.startDelay = startDelay;
		this.root = root;
	}

	public StaggeredAnimator setInterpolator(int animId) {
		this.interpolator = animId;
		return this;
	}

	public StaggeredAnimator addView(View v, AnimationEdge edge) {
		// Hidden right away so the view does not show before its animation starts; start makes it
		// visible again.
		v.setVisibility(View.INVISIBLE);
		pending.add(new AnimatedView(v, edge, null));
		return this;
	}

	public StaggeredAnimator addTaggedView(View v, AnimationEdge edge, String tag) {
		v.setVisibility(View.INVISIBLE);
		pending.add(new AnimatedView(v, edge, tag));
		return this;
	}

	// add animation targets (using the root view to find the child views)
	public StaggeredAnimator addTargets(AnimationTarget[] targets) {
		for (AnimationTarget target : targets) {
			// Each id is looked up under the root view given to the constructor.
			View v = root.findViewById(target.viewId);
			addView(v, target.edge);
		}
		return this;
	}

	public void start() {

		for (int i=0; i<pending.size(); i++) {
			final AnimatedView animatedView = pending.get(i);
			// A GONE view is skipped, but its position still counts, so the views after it keep
			// their planned delays.
			if (animatedView.view.getVisibility() == View.GONE) {
				continue;
			}
			Animation animation;
			if (animatedView.edge == AnimationEdge.Fade) {
				AnimationSet set = new AnimationSet(true);
				AlphaAnimation alpha = new AlphaAnimation(0, 1);
				// Grows from 30% to full size around the view's center while fading in.
				ScaleAnimation scale = new ScaleAnimation(0.3f, 1f,
						0.3f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
						.5f);
				set.addAnimation(alpha);
				set.addAnimation(scale);
				animation = set;
			} else {
				// Starts at the edge offset and moves to 0, the view's laid-out position.
				animation = new TranslateAnimation(horizontalOffset(animatedView), 0, verticalOffset(animatedView), 0);
			}
			animation.setDuration(duration);
			animation.setInterpolator(BritannicaAppliction.getInstance(), interpolator);
			animatedView.view.setVisibility(View.VISIBLE);
			// Example: stagger 100, start delay 200; the view at position 2 starts after 400 ms.
			animation.setStartOffset(staggerDelay * i + startDelay);
			final boolean last = (i == pending.size() - 1);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation arg0) {
					// endAction, when non-null, runs when the animation of the last queued view
					// ends.
					if (last && endAction != null) {
						endAction.run();
					}
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {}

				@Override
				public void onAnimationStart(Animation animation) {
					if(animatedView.tag != null) {
						Utilities.playSound(BritannicaAppliction.getInstance(), animatedView.tag, false, null);
					}
				}
			});
			animatedView.view.startAnimation(animation);
		}
	}

	private float horizontalOffset(AnimatedView animatedView) {
		int[] pos = new int[2];
		animatedView.view.getLocationOnScreen(pos);
		
		switch (animatedView.edge) {
		case Left:
			// Left starts a full screen width to the left of the view's place.
			return - BritannicaAppliction.getInstance().screenSize.x;
		case Right:
			// Right starts at the right screen edge. Example: screen width 1080 and view x 300
			// give an offset of 780.
			return BritannicaAppliction.getInstance().screenSize.x - pos[0];
		case Fade:
		case Top:
		case Bottom:
		default:
			return 0;
		}
	}

	private float verticalOffset(AnimatedView animatedView) {
		int[] pos = new int[2];
		animatedView.view.getLocationOnScreen(pos);
		Log.i(getClass().getSimpleName(), "pos = " + pos[0] + ", " + pos[1] + ", height = " + animatedView.view.getHeight());
		switch (animatedView.edge) {
		case Top:
			return - BritannicaAppliction.getInstance().screenSize.y;
		case Bottom:
			// Bottom starts at the bottom screen edge: screen height minus the view's y on screen.
			return BritannicaAppliction.getInstance().screenSize.y - pos[1];
		case Fade:
		case Left:
		case Right:
		default:
			return 0;
		}
	}
}
