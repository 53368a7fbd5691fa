/*
 * Base RxJava Observer with four empty callbacks, so a subclass such as RAMBooster's scan and
 * clean observers overrides only onNext and takes its single result there.
 */
package com.gardatix.cleaner.storage.booster.listener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every method does nothing, so callers override only the ones they need.
 */
public abstract class GenObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
