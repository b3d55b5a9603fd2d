package com.obrelor.router.app.link.factory;

import com.obrelor.router.app.link.TaskQueue;

/** Holds the services of the link: the task queue. */
public class ServiceFactory {

	private static final ServiceFactory INSTANCE = new ServiceFactory();

	private final TaskQueue taskQueue = new TaskQueue();

	public static ServiceFactory getInstance() {
		return INSTANCE;
	}

	public TaskQueue getTaskQueue() {
		return taskQueue;
	}
}
