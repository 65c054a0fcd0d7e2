/*
 * Builds tween animations whose duration and repeat count the caller sets; they can be started
 * alone or merged with combineAnimations. Two helpers act at once instead: animateTextValue
 * rewrites a TextView's text on each frame of a ValueAnimator, and cancelScrolling halts a
 * RecyclerView's scroll.
 */
package com.zenvidex.dhbplugin.anim;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 
 * 补充android自带AnimationUtils的一些功能
 * 
 * 
 */
public class AnimationUtils2 {

	// 合并动画
	public static AnimationSet combineAnimations(Animation... animations) {
		// Passing true makes every child use the set's interpolator instead of its own.
		AnimationSet set = new AnimationSet(true);
		for (Animation animation : animations) {
			set.addAnimation(animation);
		}
		return set;
	}

	// 创建渐变动画（透明度，淡入淡出）
	public static Animation createAlphaAnimation(float fromAlpha, float toAlpha,
			long durationsMills, int repeatCount) {
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		// A repeat count of 0 plays once, while Animation.INFINITE repeats without end.
		animation.setRepeatCount(repeatCount);
		animation.setDuration(durationsMills);
		// Only this factory keeps the end state, so a fade to 0 leaves the view invisible once it
		// stops.
		animation.setFillAfter(true);

		return animation;
	}

	// 旋转动画
	public static Animation createRotateAnimation(float fromDegrees,
			float toDegrees, long durationsMills, int repeatCount) {
		// 以自身中心（50%）为旋转点
		Animation animation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setRepeatCount(repeatCount);
		animation.setDuration(durationsMills);

		return animation;
	}

	// 创建缩放动画
	public static Animation createScaleAnimation(float fromX, float toX,
			float fromY, float toY, long durationsMills, int repeatCount) {

		// 以自身中心（50%）为缩放点
		Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setRepeatCount(repeatCount);
		animation.setDuration(durationsMills);

		return animation;
	}

	// 位移动画（平移动画）
	public static Animation createTranslateAnimation(float fromX, float toX,
			float fromY, float toY, long durationsMills, int repeatCount) {

		// This constructor takes absolute pixel offsets from the view's own position, not
		// fractions of its size.
		Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setRepeatCount(repeatCount);
		animation.setDuration(durationsMills);

		return animation;
	}

	public static void animateTextValue(final TextView view, final float start,
			final float end, long duration) {
		final ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			private FloatEvaluator evaluator = new FloatEvaluator();
			private DecimalFormat formatter = new DecimalFormat("####0.0#");

			@Override
			@SuppressLint("NewApi")
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = animation.getAnimatedFraction();
				// The interpolated fraction is mapped linearly onto the range; for example, start
				// 0, end 10 and fraction 0.25 give 2.5.
				float value = evaluator.evaluate(fraction, start, end);
				// The pattern shows at least one integer digit and one or two decimals, so 3
				// prints as 3.0 and 1.234 as 1.23.
				view.setText(formatter.format(value));
			}
		});
		animator.setDuration(duration);
		animator.start();
	}

	public static void cancelScrolling(RecyclerView recyclerView) {
		// A synthetic cancel event ends any touch gesture the list is tracking, so a finger that
		// is still down cannot restart the scroll; stopScroll then halts a running fling.
		recyclerView.dispatchTouchEvent(MotionEvent.obtain(
				SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_CANCEL, 0, 0, 0));
		recyclerView.stopScroll();
	}
}
