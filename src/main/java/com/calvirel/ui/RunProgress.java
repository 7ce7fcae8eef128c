/*
 * Starts six simulated progress sources with start delays of 100 to 600 ms. It logs the integer
 * average of their latest values at most once a second until all of them complete. All of this
 * happens inside the constructor, so creating the object starts the work.
 */
package com.calvirel.ui;

import com.calvirel.data.util.Util;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RunProgress {
  public RunProgress() {
    run();
  }

  private void run() {
    List<Flowable<Long>> list = new ArrayList<>();
    ProgressPublisher publisher1 = new ProgressPublisher(1);
    list.add(publisher1.getProgress());
    ProgressPublisher publisher2 = new ProgressPublisher(2);
    list.add(publisher2.getProgress());
    ProgressPublisher publisher3 = new ProgressPublisher(3);
    list.add(publisher3.getProgress());
    ProgressPublisher publisher4 = new ProgressPublisher(4);
    list.add(publisher4.getProgress());
    ProgressPublisher publisher5 = new ProgressPublisher(5);
    list.add(publisher5.getProgress());
    ProgressPublisher publisher6 = new ProgressPublisher(6);
    list.add(publisher6.getProgress());

    Flowable<Boolean> callable = Flowable.fromCallable(() -> true);
    // Average of the latest progress values of all publishers
    Flowable.combineLatest(list, objects -> {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("[ ");
      long totalProgress = 0;
      for (Object object : objects) {
        stringBuilder.append(object + " ");

        totalProgress = totalProgress + (Long) object;
      }
      stringBuilder.append("]");
      // Integer division truncates: latest values 10, 20, 30, 40, 50 and 55 sum to 205, which
      // gives 34. combineLatest calls this only once every source has a value, and the seeded 0
      // supplies one at once.
      long avg = totalProgress / objects.length;
      Timber.d(stringBuilder.append(" = " + avg + "\n").toString());
      return avg;
    })
        .doOnSubscribe(subscription -> {
          // The sources start only when the chain is subscribed; each subject keeps its latest
          // value, so combineLatest still sees it.
          publisher1.run();
          publisher2.run();
          publisher3.run();
          publisher4.run();
          publisher5.run();
          publisher6.run();
        })
        .throttleLast(1, TimeUnit.SECONDS)
        .subscribe(
            v -> Timber.d("Progress " + v),
            throwable -> Timber.w(Util.getErrorMessage(throwable, null)),
            () -> Timber.d("Progress completed")
        );
  }
}
