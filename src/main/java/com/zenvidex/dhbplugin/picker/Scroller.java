/*
 * Computes a moving position over time for either a timed scroll or a velocity-driven fling,
 * without moving any view itself. startScroll or fling records the start point, target, start time
 * and duration; the caller then calls computeScrollOffset each frame and reads getCurrX and
 * getCurrY until it returns false. Timed scrolls ease along viscousFluid or a supplied
 * Interpolator, while flings follow a spline table built once in the static block, with duration
 * and distance derived from the starting speed. Position, target and the finished flag are shared
 * mutable state, so setFinalX, extendDuration and abortAnimation alter a motion already under way.
 */
package com.zenvidex.dhbplugin.picker;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 记录当前滚动到的位置,支持普通滚动和按速度衰减的惯性滑动
 */
public class Scroller  {
    /**
     * Either SCROLL_MODE or FLING_MODE; selects the branch computeScrollOffset takes.
     */
    private int mode;

    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    /**
     * 1/duration, cached by startScroll and extendDuration so scroll mode turns elapsed
     * milliseconds into a 0 to 1 fraction with one multiply.
     */
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    private boolean finished;
    private Interpolator interpolator;
    /**
     * Pixels per inch from display density times 160, e.g. density 2 gives 320.
     */
    private final float ppi;
    /**
     * Holds the value produced by frictionToDeceleration, not the raw friction coefficient;
     * getCurrVelocity subtracts it over time.
     */
    private float friction;
    private float currVelocity;

    private static final int DEFAULT_DURATION = 250;
    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    /**
     * fling divides by DECELERATION_RATE - 1, so it must stay above 1, which ln 0.75 / ln 0.9
     * (about 2.73) does.
     */
    private static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
    private static float INFLEXION = 800.0f;
    private static float START_TENSION = 0.4f;
    private static float END_TENSION = 1.0f - START_TENSION;
    private static final int NB_SAMPLES = 100;
    /**
     * Sampled fling curve: entry i is the distance fraction covered at time fraction i/100, so
     * entry 0 is about 0 and entry 100 is 1.
     */
    private static final float[] SPLINE_POSITION = new float[NB_SAMPLES + 1];

    /**
     * 为true时,上一次滑动未结束又开始新的惯性滑动,同方向的速度会叠加
     */
    private boolean flywheel;

    private static float VISCOUS_FLUID_NORMALIZE;
    /**
     * OFFSET is first 1 so the static block's call to viscousFluid(1) returns the raw end value,
     * then becomes its reciprocal so the curve ends at exactly 1; that order matters.
     */
    private static float VISCOUS_FLUID_OFFSET;

    static {
    	// 用二分法预先计算样条曲线上各采样点的位置
        float x_min = 0.0f;
        float y_min = 0.0f;
        for (int i = 0; i <= NB_SAMPLES; i++) {
            final float alpha = (float) i / NB_SAMPLES;  // [0,1]
            float x_max = 1.0f;
            float x, tx, coef;
            // Bisects for the curve parameter x whose time coordinate tx lies within 1e-5 of
            // alpha.
            while (true) {
                x = (x_max - x_min) / 2 + x_min;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            // Uses the same coef = 3x(1-x) with weight 1 in place of the tension terms, giving the
            // distance coordinate at that x.
            SPLINE_POSITION[i] = coef + x * x * x;
        }

        // Pins the last sample to exactly 1 so a fling's interpolation ends on its target.
        SPLINE_POSITION[NB_SAMPLES] = 1.0f;

        // This controls the viscous fluid effect (how much of it)
        VISCOUS_FLUID_NORMALIZE = 8.0f;

        // must be set to 1.0 (used in viscousFluid())
        VISCOUS_FLUID_OFFSET = 1.0f;

        // 归一化,使 viscousFluid(1.0f) 的结果为 1
        VISCOUS_FLUID_OFFSET = 1.0f / viscousFluid(1.0f);

    }

    public Scroller(Context context) {
        this(context, null);
    }

    public Scroller(Context context, Interpolator interpolator) {
        // flywheel is on by default only for apps targeting Honeycomb or later.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    public Scroller(Context context, Interpolator interpolator, boolean flywheel) {
        finished = true;
        this.interpolator = interpolator;
        ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        // Starts from the platform's default scroll friction; setFriction replaces it later.
        friction = frictionToDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
    }

    /**
     * 设置摩擦系数,默认值为 ViewConfiguration.getScrollFriction()
     */
    public final void setFriction(float friction) {
        this.friction = frictionToDeceleration(friction);
    }

    private float frictionToDeceleration(float friction) {
        // Scaling by ppi makes the deceleration grow with screen density.
        float sensitivity = 386.0878f * ppi;
		return sensitivity * friction;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void forceFinished(boolean finished) {
        // Only changes the flag; currX and currY stay where they are, unlike abortAnimation.
        this.finished = finished;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getCurrX() {
        return currX;
    }

    public final int getCurrY() {
        return currY;
    }

    public float getCurrVelocity() {
        // Linear estimate from the start speed, e.g. a stored value of 4000 after 500 ms loses
        // 4000 * 500 / 2000 = 1000.
        return currVelocity - friction * timePassed() / 2000.0f;
    }

    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }

    public final int getFinalX() {
        return finalX;
    }

    public final int getFinalY() {
        return finalY;
    }

    public boolean computeScrollOffset() {
        // Returns false only when already finished; the call that reaches the end still returns
        // true so the caller draws the final position once.
        if (finished) {
            return false;
        }

        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        if (timePassed < duration) {
            switch (mode) {
                case SCROLL_MODE:
                    // Elapsed fraction of the duration, e.g. 125 ms of 250 gives 0.5.
                    float x = (float) timePassed * durationReciprocal;
                    
                    float value;
                    
                    if (interpolator == null) {
                    	value = viscousFluid(x);
                    } else {
                        value = interpolator.getInterpolation(x);
                    }
                    currX = startX + Math.round(value * deltaX);
                    currY = startY + Math.round(value * deltaY);
                    break;

                case FLING_MODE:
                    // Holds the elapsed fraction of the duration in [0,1), not seconds.
                    final float timePassedSeconds = (float) timePassed / duration;
                    // Because timePassed < duration here, index is at most 99 and index + 1 stays
                    // inside the 101-entry table.
                    final int index = (int) (NB_SAMPLES * timePassedSeconds);
                    final float t_inf = (float) index / NB_SAMPLES;
                    final float t_sup = (float) (index + 1) / NB_SAMPLES;
                    final float d_inf = SPLINE_POSITION[index];
                    final float d_sup = SPLINE_POSITION[index + 1];
                    // 在相邻两个采样点之间线性插值
                    float distanceCoef = (timePassedSeconds - t_inf) / (t_sup - t_inf) * (d_sup - d_inf) + d_inf;

                    // Clamped to the bounds given to fling.
                    currX = startX + Math.round(distanceCoef * (finalX - startX));
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);
                    currY = startY + Math.round(distanceCoef * (finalY - startY));
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);

                    // Can end before the duration runs out once both clamped coordinates sit on
                    // the target.
                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }

                    break;
            }
        } else {
            // Past the duration the position snaps to the target and the motion ends.
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
    }

    /**
     * durationReciprocal has to be recomputed here because scroll mode multiplies elapsed time by
     * it.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = SCROLL_MODE;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0f / this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Continue a scroll or fling in progress
        // 开启 flywheel 且上一次滑动未结束时,若方向相同则叠加原有速度
        if (flywheel && !finished) {
            // Projects the remaining speed onto the unit direction of the running fling; it is
            // added only when both axis signs match the new velocity.
            float oldVel = getCurrVelocity();
            float dx = (finalX - this.startX);
            float dy = (finalY - this.startY);
            float hyp = (float) Math.sqrt(dx * dx + dy * dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mode = FLING_MODE;
        finished = false;

        float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);

        currVelocity = velocity;

        // l = ln(0.4 v / 800); e.g. v = 2000 gives l = 0, so duration is 1000 ms and totalDistance
        // 800 px. A zero velocity gives l = -infinity, making both 0, so the next
        // computeScrollOffset ends at once.
        final double l = Math.log(START_TENSION * velocity / INFLEXION);
        
        // 持续时间
        duration = (int) (1000.0 * Math.exp(l / (DECELERATION_RATE - 1.0)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Splits the distance between axes by velocity direction; with zero speed the distance is
        // already 0 and the 1.0 only avoids dividing by zero.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        int totalDistance =
            (int) (INFLEXION * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * l));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // 终点限制在 [min, max] 范围内
        finalX = startX + Math.round(totalDistance * coeffX);
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        this.finalY = startY + Math.round(totalDistance * coeffY);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Two-piece easing on x in [0,1] scaled by 8: an exponential ramp up to scaled x = 1, then an
     * exponential approach to 1. 0.36787945 is e^-1, the first piece's value at x = 1, so the
     * pieces join.
     */
    static float viscousFluid(float x) {
    	// x * 8.0f
        x = x * VISCOUS_FLUID_NORMALIZE;
        float y;
        if (x < 1.0f) {
        	// y = x - (1- e^(-x))
            y = x - (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787945f;
            y = start + (1.0f - start) * (1.0f - (float) Math.exp(1.0f - x));
        }
        return y * VISCOUS_FLUID_OFFSET;
    }

    public void abortAnimation() {
        currX = finalX;
        currY = finalY;
        finished = true;
    }

    public void extendDuration(int extend) {
        // Measured from the original start time, so extend is added to the time already elapsed,
        // e.g. 100 ms in with extend 200 gives a duration of 300.
        duration = timePassed() + extend;
        durationReciprocal = 1.0f / duration;
        finished = false;
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    public void setFinalX(int newX) {
        finalX = newX;
        // Scroll mode interpolates with deltaX, so it must follow the new target; fling mode reads
        // finalX directly.
        deltaX = finalX - startX;
        finished = false;
    }

    public void setFinalY(int newY) {
        finalY = newY;
        deltaY = finalY - startY;
        finished = false;
    }
    
    /**
     * 判断滚动速度方向与目标坐标的对比方向是否一致
     */
    public boolean isScrollingInDirection(float velocityX, float velocityY) {
        // A zero velocity matches only zero travel on that axis.
        return !finished && Math.signum(velocityX) == Math.signum(finalX - startX) && Math.signum(velocityY) == Math.signum(finalY - startY);
    }
}
