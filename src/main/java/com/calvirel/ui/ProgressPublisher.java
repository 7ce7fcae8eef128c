/*
 * Simulates progress that climbs from 0 toward 99 on the computation scheduler. It publishes the
 * values through a BehaviorSubject that callers read as a Flowable.
 */
package com.calvirel.ui;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

public class ProgressPublisher {
  private final int delay;
  BehaviorSubject<Long> progress;

  public ProgressPublisher(int delay) {
    this.delay = delay;
    progress = BehaviorSubject.create();
    // Seeding 0 gives every new subscriber a value at once, before run starts ticking.
    progress.onNext(0L);
  }

  public Flowable<Long> getProgress() {
    return progress.toFlowable(BackpressureStrategy.DROP);
  }

  /**
   * Ticks start after delay times 100 ms and then come every millisecond, so delay 3 waits 300 ms
   * and then runs about 10 s; the random throttle window is picked once per call.
   */
  public void run() {
    // Emits a percentage (0..99) of a 10000-step range, sampled at a random interval
    Flowable.intervalRange(0L, 10000L, delay * 100L, 1L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .map(aLong -> ((double) aLong / 10000) * 100)
        .map(aDouble -> aDouble.longValue())
        .throttleLast(new SecureRandom().nextInt(1000), TimeUnit.MILLISECONDS)
        .subscribe(
            aLong -> progress.onNext(aLong),
            throwable -> progress.onError(throwable),
            () -> progress.onComplete()
        );
  }
}
