/*
 * TextView that always reports itself focused, so a marquee keeps scrolling even when another view
 * holds focus.
 */
package com.peltarex.android.bean;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MovingTextView extends TextView {

	public MovingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MovingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MovingTextView(Context context) {
		super(context);
	}

	// 始终视为获得焦点，使跑马灯效果持续滚动
	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * Left empty without calling super, so focus changes reach neither TextView's own handling nor
	 * any OnFocusChangeListener.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	}
}
