// Stand-in for Google Play services tasks (not served): completes once with a result or an exception.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized void setResult(TResult result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public synchronized boolean trySetResult(TResult result) {
        if (complete) return false;
        this.result = result;
        complete = true;
        notifyAll();
        return true;
    }

    public synchronized void setException(Exception exception) {
        if (!trySetException(exception)) throw new IllegalStateException("Task is already complete");
    }

    public synchronized boolean trySetException(Exception exception) {
        if (complete) return false;
        this.exception = exception;
        complete = true;
        notifyAll();
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized TResult getResult() {
        // Wraps a failure in IllegalStateException and gives null before completion, whereas Play
        // services' Task throws RuntimeExecutionException or IllegalStateException.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
