/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message migration task; there is no local message store, so there is nothing to move.
 */
package com.netease.nimlib.migration.task;

import com.netease.nimlib.job.MigrationTask;

public abstract class AbstractMigrationTask implements Runnable {

    protected final MigrationTask task;
    protected final boolean reset;
    protected volatile boolean cancelled;

    protected AbstractMigrationTask(MigrationTask task, boolean reset) {
        this.task = task;
        this.reset = reset;
    }

    public void cancel() {
        cancelled = true;
    }

    /** A task without a job is skipped. */
    public boolean shouldSkip() {
        return task == null;
    }

    @Override
    public void run() {
    }
}
