package com.jalderen.permanent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for the game server's process: only its timer pool, on daemon threads. */
public class TPServer {

	private static final TPServer me = new TPServer();

	private final ScheduledExecutorService timerPool = Executors.newScheduledThreadPool(1, runnable -> {
		Thread thread = new Thread(runnable, "timer");
		thread.setDaemon(true);
		return thread;
	});

	public static TPServer me() {
		return me;
	}

	public ScheduledExecutorService getTimerPool() {
		return timerPool;
	}
}
