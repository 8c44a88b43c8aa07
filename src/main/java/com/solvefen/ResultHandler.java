/*
 * Runs on the Looper of the thread that created it and turns HttpGetTask's message codes into
 * callback calls. It reads the owner's result and callback only when a message arrives.
 */
package com.solvefen;

import android.os.Handler;
import android.os.Message;

public final class ResultHandler extends Handler {
	final HttpGetTask owner;

	public ResultHandler(HttpGetTask task) {
		owner = task;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only codes 1 and 3 are handled; any other code reaches no callback.
		switch (msg.what) {
		case 1:
			if (owner.callback != null)
				owner.callback.onSuccess(owner.result);
			break;
		case 3:
			if (owner.callback != null)
				owner.callback.onFailure(owner.result);
			break;
		}
		super.handleMessage(msg);
	}
}
