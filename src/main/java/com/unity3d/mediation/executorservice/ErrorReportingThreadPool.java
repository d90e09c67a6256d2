package com.unity3d.mediation.executorservice;

import com.unity3d.mediation.reporting.ErrorReporter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Forwards failures of executed tasks, including those held inside a Future, to errorReporter.
 */
public final class ErrorReportingThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    public final ErrorReporter errorReporter;

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds eight
     * threads; extra tasks wait in the queue.
     */
    public ErrorReportingThreadPool(ErrorReporter errorReporter) {
        /* Eight core and eight maximum threads with an unbounded work queue. */
        super(
            8, 
            8, 
            0, 
            TimeUnit.MILLISECONDS, 
            new LinkedBlockingQueue<>(), 
            new MediationThreadFactory()
        );
        this.errorReporter = errorReporter;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Tasks run through submit() keep their exception inside the Future, so t arrives null and
        // the cause is read back from get().
        if (t == null && r instanceof Future<?>) {
            try {
                /* This call will block until the task completes. */
                Future<?> future = (Future<?>) r;
                future.get();
            } catch (CancellationException ce) {
                /* Future was cancelled. */
                t = ce;
            } catch (ExecutionException ee) {
                /* An exception occurred during the future. */
                t = ee.getCause();
            } catch (InterruptedException ie) {
                /* Restore interrupt flag. */
                Thread.currentThread().interrupt();
            }
        }
        // An interrupt, or an ExecutionException with a null cause, leaves t null, so nothing is
        // reported.
        if (t != null) {
            /* Future had an exception. */
            errorReporter.report(t);
        }
    }

    @Override
    public final void close() {
        shutdown();
    }
}
