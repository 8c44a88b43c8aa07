package com.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LotteryView extends SurfaceView implements SurfaceHolder.Callback {
	Path textPath;// 路径
	Canvas canvas;
	private WheelDrawThread drawThread;
	SurfaceHolder holder;
	int sectorCount;
	int[] colors;
	Paint textPaint;
	String[] labels;
	float viewHeight;
	float viewWidth;
	Paint sectorPaint;
	float wheelRadius;
	private float pointerWidth;
	private int extraTurns;
	float rotation = 0;
	float sweepAngle = 0;
	float spinSpeed;
	float deceleration;
	volatile boolean destroyed = false;
	private ResultCallback listener;
	private boolean surfaceReady = false;
	// whether or not the wheel is currently spinning
	volatile boolean spinning = false;
	// whether or not the wheel is being slowed down
	boolean decelerating = false;

	public final void startSpin() {
		this.spinning = true;
	}

	public final boolean isSpinning() {
		return spinning;
	}

	public final void setSpinSpeed(float speed) {
		this.decelerating = false;
		// stopAtSector reads extraTurns, so call this before it.
		this.extraTurns = 8;
		this.spinSpeed = speed;
	}

	public final void stopSpin() {
		this.spinning = false;
	}

	// Picks a random start speed so that the wheel decelerates to a stop
	// within the given sector
	public final void stopAtSector(int index) {
		// Solves v(v + d) / (2d) = diff for the start speed v that covers diff degrees while
		// losing d per frame. With d = 1 and diff = 720, v is about 37.5.
		float minTime, range, diff;
		// The speed bounds assume the wheel starts from 0.
		this.rotation = 0;

		range = 360 / this.sectorCount;
		// minTime is the speed for the sector's far edge; range is reused below for its near edge.
		diff = 630 - (index + 1) * range + (this.extraTurns * 360);
		minTime = FloatMath.sqrt(this.deceleration * this.deceleration
				+ (8 * this.deceleration * diff)) - this.deceleration;
		minTime = minTime / 2;

		diff = 630 - index * range + (this.extraTurns * 360);
		range = (FloatMath.sqrt(this.deceleration * this.deceleration
				+ (8 * this.deceleration * diff)) - this.deceleration) / 2;

		// Uniform random speed between the two edge speeds.
		this.spinSpeed = (float) ((range - minTime) * Math.random() + minTime);
	}

	public final void setup(int[] colors, String[] labels) {
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.colors = colors;
		this.labels = labels;
		// Sector count follows labels; the last color also paints the text.
		this.sectorCount = labels.length;
		this.sectorPaint = new Paint();
		this.textPaint = new Paint();
		textPaint.setTextSize(22);
		textPaint.setColor(colors[colors.length - 1]);

		this.wheelRadius = 180;
		this.pointerWidth = 30;
		this.rotation = 0;
		this.deceleration = 1;
	}

	public LotteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Starts only a thread made by startDrawing, and only once: a Thread can be started once,
		// and the surface may change again while it runs.
		if (drawThread != null && drawThread.getState() == Thread.State.NEW) {
			drawThread.start();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		destroyed = false;
		// The draw thread centres the wheel using this size.
		this.viewHeight = getHeight();
		this.viewWidth = getWidth();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		// A wheel that was drawing gets a fresh thread, which surfaceChanged starts when the
		// surface comes back.
		if (drawThread != null)
			drawThread = new WheelDrawThread(this);
		// Ends the draw thread's loop.
		destroyed = true;
	}

	public final boolean isDecelerating() {
		return decelerating;
	}

	public final void startDecelerating() {
		decelerating = true;
	}

	public final void setResultListener(ResultCallback listener) {
		this.listener = listener;
	}

	public final void determineResult(float rotationPosition) {
		rotationPosition = (float) ((rotationPosition + 90) % 360);
		// Determine segment in which the result stopped
		for (int i = 0; i < labels.length; i++) {
			float from, to;
			// With 4 sectors, sector 0 covers 270 to 360. Exact boundaries and negative remainders
			// match no sector, so no callback fires.
			from = 360 - (i + 1) * (360 / sectorCount);
			to = 360 - (360 / sectorCount) * i;
			if (rotationPosition > from && rotationPosition < to) {
				// The listener must be set before spinning, or this throws NullPointerException.
				this.listener.onResult(labels[i]);
				Log.d("Wheel", labels[i]);
				break;
			}
		}
	}

	public final void startDrawing() {
		if (drawThread == null)
			drawThread = new WheelDrawThread(this);
		// Before the surface exists, this only creates the thread, and surfaceChanged starts it.
		if (surfaceReady && drawThread.getState() == Thread.State.NEW)
			drawThread.start();
	}
}
