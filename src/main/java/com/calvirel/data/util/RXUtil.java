package com.calvirel.data.util;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Static helpers for the subscription containers the presenters, fragments and repositories keep.
 */
public class RXUtil {

    /**
     * A disposed container accepts nothing more, so a null or disposed one is replaced by a new
     * one; a live one is returned as it is.
     */
    public static CompositeDisposable initDisposables(CompositeDisposable disposables) {
        if (disposables == null || disposables.isDisposed()) {
            return new CompositeDisposable();
        }
        return disposables;
    }

    /**
     * Cancels every subscription in the container. A null container is ignored.
     */
    public static void dispose(CompositeDisposable disposables) {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * For retryWhen: resubscribes after delayMillis for up to maxRetries failures, then passes the
     * last error on. RetryWithDelay(1, 0) tries once more at once.
     */
    public static class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

        private final int maxRetries;
        private final int delayMillis;
        private int retryCount;

        public RetryWithDelay(int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        @Override
        public Publisher<?> apply(Flowable<? extends Throwable> attempts) {
            return attempts.flatMap(throwable -> {
                if (++retryCount <= maxRetries) {
                    return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Flowable.<Long>error(throwable);
            });
        }
    }
}
