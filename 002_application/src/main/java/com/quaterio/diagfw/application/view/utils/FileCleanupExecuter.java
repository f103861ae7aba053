/*
 * Subclasses ThreadPoolExecutor without adding behaviour, passing every constructor argument
 * through unchanged, so pool sizing, keep-alive, queue and thread factory are fixed by whoever
 * constructs it.
 */
package com.quaterio.diagfw.application.view.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool that runs the {@link FileCleanupTask}s.
 */
public class FileCleanupExecuter extends ThreadPoolExecutor {

	public FileCleanupExecuter(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
	}
}
