package com.elmerel.common.utilities;

import android.os.Handler;
import android.os.Looper;

public class ImmediateHandler extends Handler {
	
	public ImmediateHandler() {
	}
	
	public ImmediateHandler(Looper looper) {
		super(looper);
	}

	public void runOrPost(Runnable runnable, long delayMillis) {
		if(delayMillis == 0L && Looper.myLooper() == getLooper()) {
			runnable.run();
		} else {
			postDelayed(runnable, delayMillis);
		}
	}
	
	/**
	 * <p>Runs the runnable immediately if the posting thread is the handler thread
	 * or posts it to run later otherwise.</p>
	 * @param runnable to run
	 */
	public void runOrPostNow(Runnable runnable) {
		runOrPost(runnable, 0L);
	}

}
