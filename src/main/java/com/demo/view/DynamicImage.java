/*
 * An ImageView that cycles through drawable frames. playFrames posts a FrameAnimator on a Handler
 * that is created on first use, and the animator keeps running while the shared running flag stays
 * set. release clears the flag.
 */
package com.demo.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicImage extends ImageView {
	int frameIndex = 0;
	Handler handler;
	private MediaPlayer player = null;
	boolean running = false;

	public final void release() {
		this.running = false;
		if (player != null) {
			if (player.isPlaying())
				player.stop();
			player.release();
		}
	}

	public final void playFrames(int[] frames) {
		// Prevents a second animator chain from starting while one is already running.
		if (!this.running) {
			if (handler == null)
				handler = new Handler();
			this.running = true;

			handler.post(new FrameAnimator(this, frames));
		}
	}

	public DynamicImage(Context context) {
		super(context);
	}

	public DynamicImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
