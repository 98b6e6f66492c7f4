/*
 * Runs a list of CompletableTasks, starts each task's dependencies once that task completes, and
 * calls one listener when every task it has started is done or when a timeout fires, whichever
 * comes first. Pending tasks live in a set; each completion removes its task, while the timeout
 * handler clears the set and sets a flag that makes later completions ignored. Timeout messages
 * are handled on the main looper.
 */
package com.fenvedex.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvedex.util.ScoreLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Given a set of tasks, this class will facilitate running those tasks and notifying the listener
 * when all the tasks are complete. Tasks may optionally contain dependencies.
 *
 * If any tasks don't complete (e.g. network request times out) within TIMEOUT_MILLIS, then the
 * listener will be notified when the timeout expires.
 */
public class CompletableTaskRunner {

    private static final String LOG_TAG = CompletableTaskRunner.class.getSimpleName();

    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private final Set<CompletableTask> pending_tasks = new HashSet<>();
    private final ArrayList<CompletableTask> start_tasks;
    private final OnCompleteListener listener;
    private final TimeoutHandler handler;

    public CompletableTaskRunner(ArrayList<CompletableTask> start_tasks, OnCompleteListener listener) {
        this.start_tasks = start_tasks;
        this.listener = listener;
        this.handler = new TimeoutHandler(this);

        // The 15-second timeout starts at construction, not at run(); with an empty task list the
        // listener is called only when it fires.
        handler.sendEmptyMessageDelayed(TimeoutHandler.TIMEOUT_MSG, TIMEOUT_MILLIS);
    }

    /**
     * Run the tasks.
     */
    public void run() {
        // Add initial tasks.
        addAll(start_tasks);
        runAll(start_tasks);
    }

    /**
     * Clean up any resources.
     */
    public void onDestroy() {
        // Destroys the start tasks and, through them, their dependencies, then cancels the pending
        // timeout so the listener is not called after teardown.
        for (CompletableTask task : start_tasks) {
            task.onDestroy();
        }

        handler.removeMessages(TimeoutHandler.TIMEOUT_MSG);
    }

    private void addAll(List<CompletableTask> tasks) {
        for (CompletableTask task : tasks) {
            addTask(task);
        }
    }

    /**
     * Each task's listener routes back to onTaskCompleted with that task, so the runner knows
     * which one finished.
     */
    private void addTask(final CompletableTask task) {
        task.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                onTaskCompleted(task);
            }
        });
        pending_tasks.add(task);
    }

    private void runAll(List<CompletableTask> tasks) {
        for (CompletableTask task : tasks) {
            ScoreLogger.i(LOG_TAG, "Running task " + task.getClass().getSimpleName());
            task.run();
        }
    }

    private void onTaskCompleted(CompletableTask task) {
        ScoreLogger.i(LOG_TAG, "Task complete " + task.getClass().getSimpleName());
        if (!handler.timed_out) {
            // Dependencies are added to the pending set before the finished task is removed, so
            // the set never looks empty in between: for A with dependency B, the set goes {A},
            // then {A,B} as B runs, then {B}, and after B completes {} fires the listener.
            ArrayList<CompletableTask> dependencies = task.getDependencies();
            if (dependencies != null) {
                addAll(dependencies);
                runAll(dependencies);
            }

            // remove() is true only for a task still pending, so a repeated completion cannot
            // notify the listener twice.
            if (pending_tasks.remove(task) && pending_tasks.isEmpty()) {
                handler.removeMessages(TimeoutHandler.TIMEOUT_MSG);
                notifyListener();
            }
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    private static class TimeoutHandler extends Handler {

        private static final int TIMEOUT_MSG = 1;

        /**
         * A weak reference lets the runner be collected while the timeout message waits; the
         * message is then ignored.
         */
        private final WeakReference<CompletableTaskRunner> runner_ref;
        private boolean timed_out;

        public TimeoutHandler(CompletableTaskRunner runner) {
            super(Looper.getMainLooper());
            this.runner_ref = new WeakReference<>(runner);
            this.timed_out = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (runner_ref.get() != null) {
                CompletableTaskRunner runner = runner_ref.get();

                switch (msg.what) {
                    case TIMEOUT_MSG:
                        // Setting timed_out makes onTaskCompleted ignore all later completions, so
                        // their dependencies are never started.
                        timed_out = true;
                        runner.pending_tasks.clear();
                        runner.notifyListener();
                        break;
                    default:
                        throw new RuntimeException("Unknown message type " + msg.what);
                }

            }
        }
    }
}
