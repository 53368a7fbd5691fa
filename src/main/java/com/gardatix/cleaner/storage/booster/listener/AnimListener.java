package com.gardatix.cleaner.storage.booster.listener;

import android.animation.AnimatorListenerAdapter;

/**
 * Every method does nothing, so callers override only the ones they need.
 */
public abstract class AnimListener extends AnimatorListenerAdapter {
}
