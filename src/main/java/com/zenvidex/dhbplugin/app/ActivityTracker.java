/*
 * Keeps a process-wide list of live activities through weak references, so tracking never keeps an
 * activity from being garbage collected. contains() prunes stale entries as it searches, and
 * track() calls it first to avoid duplicates.
 */
package com.zenvidex.dhbplugin.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sort:记录已创建且未销毁的Activity
 */
public class ActivityTracker {

	private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static synchronized void track(Activity activity) {
		if (!contains(activity))
			activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * Sort:activity已记录、未被回收且未finish
	 */
	public static synchronized boolean contains(Activity activity) {
		for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
			Activity a = it.next().get();
			// Collected or finishing activities are removed as the loop passes them, so the list
			// shrinks on each lookup.
			if (a == null || a.isFinishing()) {
				it.remove();
			} else if (a == activity) {
				return true;
			}
		}
		return false;
	}
}
