/*
 * A background thread that draws the wheel onto the view's surface. It draws one frame at start,
 * then redraws while spinning until destroyed is set. Each moving frame advances the rotation,
 * slows it while decelerating, and reports the sector.
 */
package com.demo.view;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.SurfaceHolder;

final class WheelDrawThread extends Thread {
	final LotteryView view;

	public WheelDrawThread(LotteryView view) {
		this.view = view;
	}

	private void drawFrame() {
		SurfaceHolder holder = view.holder;
		view.canvas = holder.lockCanvas();
		// The surface is gone (e.g. destroyed while spinning): nothing to draw on.
		if (view.canvas == null)
			return;
		float centreX = view.viewWidth / 2, centreY = view.viewHeight / 2;
		final RectF area;

		view.canvas.drawColor(0xff639ec3);
		view.canvas.save();
		area = new RectF(centreX - view.wheelRadius, centreY
				- view.wheelRadius, centreX + view.wheelRadius, centreY
				+ view.wheelRadius);
		drawSectors(area);
		if (view.spinning) {
			// Turn the wheel
			view.rotation += view.spinSpeed;

			// Reduce the speed to simulate deceleration
			if (view.decelerating)
				view.spinSpeed -= view.deceleration;
			// Once the speed reaches zero or below, spinning ends, and the run loop stops
			// redrawing until spinning is set again.
			if (view.spinSpeed <= 0)
				view.spinning = false;

			view.determineResult(view.rotation);
		} else {
			// Normalise the rotation to [0, 360)
			view.rotation = view.rotation % 360;
			// Java's % keeps the sign of the dividend, so a rotation of -30 stays -30 and is
			// shifted to 330.
			if (view.rotation < 0)
				view.rotation += 360;
		}

		holder.unlockCanvasAndPost(view.canvas);
	}

	private void drawSectors(RectF area) {
		float bearing = view.rotation;
		int iterator = view.sectorCount;
		int colorIndex = 0;

		// Draw wheel itself
		while (true) {
			if (iterator == 0)
				break;

			view.sectorPaint.setColor(view.colors[colorIndex]);
			// This is integer division, so with 7 sectors each sweep is 51 degrees and 3 degrees
			// stay unpainted.
			view.sweepAngle = 360 / view.sectorCount;
			view.canvas.drawArc(area, bearing, view.sweepAngle, true,
					view.sectorPaint);

			// 加字
			view.canvas.save();
			final String text = view.labels[colorIndex];
			float sx, sy;
			float startX, startY, endX, endY;

			// 计算弧度
			float lo = (float) (-(bearing + view.sweepAngle / 2) * Math.PI / 180.0);
			// 计算起点坐标
			startX = view.viewWidth / 2;
			startY = view.viewHeight / 2;
			// 计算终点坐标
			endX = view.viewWidth / 2 + view.wheelRadius;
			endY = view.viewHeight / 2;
			// 计算文字终点
			sx = (float) ((endX - startX) * Math.cos(lo) + (endY - startY)
					* Math.sin(lo) + startX);
			// Together with sx, this rotates the point one radius right of the centre by the
			// sector's mid-angle, which matches drawArc's clockwise angles.
			sy = (float) (-(endX - startX) * Math.sin(lo) + (endY - startY)
					* Math.cos(lo) + startY);

			view.textPath = new Path();// 创建路径
			view.textPath.moveTo(view.viewWidth / 2, view.viewHeight / 2); // 移动到圆心
			view.textPath.lineTo(sx, sy);
			// The text starts 90 px along the path from the centre and sits 10 px below it.
			view.canvas.drawTextOnPath(text, view.textPath, 90, 10,
					view.textPaint); // 根据路径绘制文字

			view.canvas.save();
			// Shift to next sector
			bearing += view.sweepAngle;

			--iterator;
			++colorIndex;
		}
	}

	@Override
	public final void run() {
		super.run();

		view.sectorPaint.setAntiAlias(true);
		drawFrame();
		// Frames are drawn only while spinning. Once the surface is destroyed, the loop ends and
		// this thread finishes.
		while (true) {
			if (view.destroyed)
				break;
			if (view.spinning)
				drawFrame();
		}
	}
}
