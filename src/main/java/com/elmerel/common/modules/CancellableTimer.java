package com.elmerel.common.modules;

import java.util.Timer;

public class CancellableTimer {

	public boolean cancelled;
	private Timer timer;

	/**
	 * After this the timer is null, so later calls only set cancelled.
	 */
	public void cancel() {
		this.cancelled = true;
		if (timer != null) timer.cancel();
		timer = null;
	}
}
