/*
 * Runnable that sets MainActivity's exitPending flag back to false whenever it is run.
 */
package com.ralberel.qx.ui;

class ResetFlagTask implements Runnable {

	final MainActivity activity;

	ResetFlagTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
