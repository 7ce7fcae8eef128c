/*
 * Streams a file as an OkHttp request body in 2048-byte chunks while publishing the upload
 * percent. A BehaviorSubject feeds callers through getProgressPublisher. A separate
 * PublishSubject, throttled to the last value every 300 ms, feeds the debug logs. Both complete
 * once writeTo finishes, so one instance reports progress for a single real write.
 */
package com.calvirel.data.api;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

import timber.log.Timber;

public class ProgressRequestBody extends RequestBody {

    private final File file;
    private final String mediaType;
    private final BehaviorSubject<Double> progressPublisher;
    private PublishSubject<Double> loggerSubject;
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    public ProgressRequestBody(File file, String mediaType) {
        this.file = file;
        this.mediaType = mediaType;
        // Seeding with 0 gives a subscriber a value before any bytes move.
        progressPublisher = BehaviorSubject.create();
        progressPublisher.onNext(0d);
        loggerSubject = PublishSubject.create();
        // throttleLast keeps only the newest percent in each 300 ms window, so the logs stay
        // sparse.
        loggerSubject.throttleLast(300, TimeUnit.MILLISECONDS).subscribe(value -> {
            Timber.d(file.getName() + " " + value);
        });
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Length is read once, so if the file grows during the write the percent can pass 100.
        long fileLength = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream fileInputStream = new FileInputStream(file);

        long uploaded = 0;

        // progress is only reported when writing to a real sink, not to an in-memory Buffer
        boolean notBuffer = sink.getClass() != Buffer.class;

        try {
            int read;
            while ((read = fileInputStream.read(buffer)) != -1) {
                // The percent is taken after the current chunk is added. A 4096-byte file reports
                // 50 then 100. An empty file never enters the loop.
                uploaded += read;
                double percent = (double) uploaded / (double) fileLength * 100;
                if (notBuffer) {
                    loggerSubject.onNext(percent);
                    progressPublisher.onNext(percent);
                }
                sink.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Timber.e(file.getName() + " error");
            if (notBuffer) {
                progressPublisher.onError(e);
            }
            throw e;
        } finally {
            Timber.d(file.getName() + " completed");
            fileInputStream.close();
            if (notBuffer) {
                progressPublisher.onComplete();
                loggerSubject.onComplete();
            }
        }
    }

    /**
     * DROP discards percents a subscriber has not requested, so slow consumers never buffer them.
     */
    public Flowable<Double> getProgressPublisher() {
        return progressPublisher.toFlowable(BackpressureStrategy.DROP);
    }

}
