/*
 * Base for a unit of asynchronous work that reports completion once to a listener and can carry
 * follow-up tasks. Subclasses implement run() and call onComplete() when done, optionally storing
 * a value with setResult(); CompletableTaskRunner sets the listener and starts the dependencies
 * after this task completes.
 */
package com.fenvedex.async;

import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A task that can complete in the future.
 * The listener is notified when the task completes.
 */
public abstract class CompletableTask<T> {
    private final CompletableTask<?> parent;
    private OnCompleteListener listener;

    private boolean is_complete;
    private ArrayList<CompletableTask> dependencies;
    private T result;

    public CompletableTask() {
        this(null);
    }

    public CompletableTask(CompletableTask<?> parent) {
        this.parent = parent;
        this.is_complete = false;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public abstract void run();

    public ArrayList<CompletableTask> getDependencies() {
        return dependencies;
    }

    /**
     * Copies the varargs into a new list and replaces any earlier dependencies; returns this for
     * chaining.
     */
    public CompletableTask withDependencies(CompletableTask... dependencies) {
        return withDependencies(new ArrayList<CompletableTask>(Arrays.asList(dependencies)));
    }

    public CompletableTask withDependencies(ArrayList<CompletableTask> dependencies) {
        this.dependencies = dependencies;
        return this;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public CompletableTask<?> getParent() {
        return parent;
    }

    /**
     * Should be called by children to indicate task completion.
     */
    protected void onComplete() {
        // A repeated call is only logged, so the listener hears about completion at most once.
        if (is_complete) {
            ScoreLogger.e(getClass().getSimpleName(), "Task reported completion more than once.");
        } else {
            is_complete = true;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Drops the listener here and in every dependency recursively, so a completion arriving after
     * destruction notifies nobody.
     */
    protected void onDestroy() {
        listener = null;
        if (dependencies != null) {
            for (CompletableTask task : dependencies) {
                task.onDestroy();
            }
        }
    }
}
