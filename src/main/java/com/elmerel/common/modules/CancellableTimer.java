package com.elmerel.common.modules;

import java.util.Timer;

public class CancellableTimer {

	public boolean cancelled;
	private Timer timer;

	/**
	 * After this the timer is null, so cancel must be called at most once.
	 */
	public void cancel() {
		this.cancelled = true;
		timer.cancel();
		timer = null;
	}
}
