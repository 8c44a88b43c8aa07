/*
 * Handler that shows each message's text as the current result and, once the wheel has stopped,
 * ends the spin's sound, animation and prompt.
 */
package com.demo.lottery;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
	final LoMainActivity activity;

	ResultHandler(LoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		CharSequence msgContent = (CharSequence) msg.obj;
		activity.resultText.setText(msgContent);

		// The branch runs only after the wheel has stopped, so this message carries the final
		// result.
		if (!activity.lotteryView.isSpinning()) {
			activity.soundPool.stop(activity.streamId);

			activity.promptText.setText("恭喜您获得");
			activity.dynamicImage.release();
			if (activity.resultText.getText().toString().contains("话费")) {
				activity.resultText.setText("谢谢参与");
			}
		}

	}
}
