/*
 * Runs a ValueAnimator from 0 to 1 through a caller-supplied interpolator and relays its lifecycle
 * to an AnimationCallback. Start maps to onStart, each frame update to onProgress with the
 * animated fraction, and both cancel and normal end map to onEnd, while repeats are ignored.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class InterpolatedAnimator implements AnimationController,
        Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Starts as a callback whose methods do nothing, so the listener methods below can call it
     * without a null check.
     */
    private AnimationCallback callback = new AnimationCallback() {
        @Override public void onStart() {}
        @Override public void onProgress(float fraction) {}
        @Override public void onEnd() {}
    };

    private ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    /**
     * Registers this object for both lifecycle and per-frame events before setting the
     * interpolator, so every event of the animator reaches the callback.
     */
    public InterpolatedAnimator(Interpolator interpolator) {
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override public void onAnimationCancel(Animator animation) {
        callback.onEnd();
    }

    @Override public void onAnimationEnd(Animator animation) {
        callback.onEnd();
    }

    @Override public void onAnimationRepeat(Animator animation) {}

    @Override public void onAnimationStart(Animator animation) {
        callback.onStart();
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        callback.onProgress(animation.getAnimatedFraction());
    }
}
