/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message import task.
 */
package com.netease.nimlib.migration.task;

import com.netease.nimlib.job.MigrationTask;
import com.netease.nimlib.sdk.migration.processor.IMsgImportProcessor;

public class ImportTask extends AbstractMigrationTask {

    private final IMsgImportProcessor processor;

    public ImportTask(MigrationTask task, IMsgImportProcessor processor, boolean reset) {
        super(task, reset);
        this.processor = processor;
    }
}
