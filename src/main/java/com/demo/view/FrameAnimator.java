/*
 * A Runnable that shows the owner's next frame and reposts itself every 200 ms while the owner's
 * running flag is set.
 */
package com.demo.view;

final class FrameAnimator implements Runnable {
	final DynamicImage owner;
	private final int[] frames;
	private final long delay;

	FrameAnimator(DynamicImage owner, int[] frames) {
		this.owner = owner;
		this.frames = frames;
		this.delay = 200L;
	}

	@Override
	public final void run() {
		if (this.owner.running) {
			// Wraps back to the first frame after the last one.
			if (this.owner.frameIndex == this.frames.length)
				this.owner.frameIndex = 0;
			this.owner.setImageResource(this.frames[this.owner.frameIndex]);
			this.owner.frameIndex += 1;
			this.owner.handler.postDelayed(this, delay);
		}
	}
}
