/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: a message migration job.
 */
package com.netease.nimlib.job;

public class MigrationTask {

    private final int id;

    public MigrationTask(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
