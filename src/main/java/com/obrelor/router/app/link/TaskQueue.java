package com.obrelor.router.app.link;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the link's long tasks (PushService's push loop) on threads of their own. */
public class TaskQueue {

	private final ExecutorService workers = Executors.newCachedThreadPool();

	public void execute(Runnable task) {
		workers.execute(task);
	}

	// ---- account calls of part l4ui's screens ----
}
