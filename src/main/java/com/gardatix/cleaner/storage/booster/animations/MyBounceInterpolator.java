/*
 * Animation interpolator giving a damped cosine: amplitude sets how slowly the swing fades, and
 * frequency sets how fast it oscillates.
 */
package com.gardatix.cleaner.storage.booster.animations;

import android.view.animation.Interpolator;

/**
 * A cosine whose swing decays with time, so the value overshoots 1 and settles there.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this gives -1·1·1 + 1 = 0, so the animation starts from its start value.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
