/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message export task.
 */
package com.netease.nimlib.migration.task;

import com.netease.nimlib.job.MigrationTask;
import com.netease.nimlib.sdk.migration.processor.IMsgExportProcessor;

public class ExportTask extends AbstractMigrationTask {

    private final IMsgExportProcessor processor;

    public ExportTask(IMsgExportProcessor processor, MigrationTask task, boolean reset) {
        super(task, reset);
        this.processor = processor;
    }
}
