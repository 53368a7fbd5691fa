package com.gardatix.cleaner.storage.booster.listener;

import android.animation.Animator;

/**
 * Every method does nothing, so callers override only the ones they need.
 */
public abstract class AnimListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
