/*
 * Singleton that runs export and import migration tasks on the handler from HandlerManager and
 * tracks them by task id so they can be cancelled. Starting a task registers and posts it unless
 * the task reports shouldSkip. Cancelling drops the task from the map and removes any queued run
 * before cancel is called on it.
 */
package com.netease.nimlib.migration;

import android.os.Handler;

import com.netease.nimlib.job.MigrationTask;
import com.netease.nimlib.migration.task.AbstractMigrationTask;
import com.netease.nimlib.migration.task.ExportTask;
import com.netease.nimlib.migration.task.ImportTask;
import com.netease.nimlib.sdk.migration.processor.IMsgExportProcessor;
import com.netease.nimlib.sdk.migration.processor.IMsgImportProcessor;
import com.netease.nimlib.thread.handler.HandlerManager;

import java.util.concurrent.ConcurrentHashMap;

public final class MigrationManager {

	// running tasks keyed by the id of their migration task
	private ConcurrentHashMap<Integer, AbstractMigrationTask> tasks =  new ConcurrentHashMap<>();
	private Handler handler;

	/**
	 * The holder class defers creating the instance until getInstance first runs, relying on class
	 * initialization to create it once.
	 */
	private static final class Holder {
		private static final MigrationManager instance = new MigrationManager();
	}

	private MigrationManager() {
		super();
		// The handler is fixed at construction, so every task and posted action runs on that one
		// handler's thread.
		handler = HandlerManager.getInstance().getHandler();
	}

	public static MigrationManager getInstance() {
		return Holder.instance;
	}

	public final void startExport(IMsgExportProcessor processor, MigrationTask task, boolean reset) {
		ExportTask exportTask = new ExportTask(processor, task, reset);
		if (!exportTask.shouldSkip()) {
		    // A second start with the same id replaces the map entry, so only the newer task can
		    // then be cancelled through it.
		    tasks.put(task.getId(), exportTask);
		    handler.post(exportTask);
		}
	}

	public final void startImport(MigrationTask task, IMsgImportProcessor processor, boolean reset) {
		ImportTask importTask = new ImportTask(task, processor, reset);
        if (!importTask.shouldSkip()) {
            tasks.put(task.getId(), importTask);
			handler.post(importTask);
        }
	}

	public final void cancel(MigrationTask task) {
        AbstractMigrationTask migrationTask = removeTask(task);
        if (migrationTask != null) {
            migrationTask.cancel();
        }
	}

	/**
	 * Removes the entry and any queued run of it but does not call cancel on it, so cancel builds
	 * on this; returns null when no task with that id is tracked.
	 */
	public final AbstractMigrationTask removeTask(MigrationTask task) {
	    AbstractMigrationTask migrationTask = tasks.remove(task.getId());
		if (migrationTask != null) {
            handler.removeCallbacks(migrationTask);
        }
        return migrationTask;
    }

	/**
	 * Lets other code queue work on the same handler, in order with the migration tasks posted
	 * here.
	 */
	public final void post(Runnable action) {
		handler.post(action);
	}
}
