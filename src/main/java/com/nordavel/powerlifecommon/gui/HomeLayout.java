/*
 * Lays child views side by side in a horizontal strip and pages between them by scroll offset, one
 * layout width per screen. onMeasure measures every child with the parent's own specs and scrolls
 * back to currentScreen. onLayout places the visible children left to right and records their
 * total width in contentWidth. onTouchEvent drags the strip with the finger and, on release, picks
 * a target screen from fling velocity or from position. snapToScreen starts a Scroller animation
 * that computeScroll advances frame by frame, records the new screen in AppConfig's static fields
 * and reports it to an optional Handler.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import com.peltarex.android.region.DebugLog;

/**
 - 首页布局
 * 
 */
public class HomeLayout extends ViewGroup {
	private Scroller scroller;	// 滑动对象
	private int currentScreen;	// 当前屏
	private int defaultScreen = 0;	// 初始屏
	private float lastTouchX;	// 点击X坐标
	/**
	 * Pixel distance a horizontal drag must exceed in onInterceptTouchEvent, set from screen
	 * density in the constructor.
	 */
	private int touchSlop;	// 触屏距离
	private VelocityTracker velocityTracker;	// 获得屏幕速率的类
	
	private final static int TOUCH_STATE_REST = 0;	// 休息状态
	private final static int TOUCH_STATE_SCROLLING = 1;	// 滑动状态

	/**
	 * Summed width of the non-GONE children from the last onLayout, which bounds how far a drag
	 * may scroll.
	 */
	private int contentWidth = 0;
	private int touchState = TOUCH_STATE_REST;
	private Context context;
	
	public HomeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	/**
	 - 设置滚动对象和当前屏
	 * 
	 * @param context 上下文
	 */
	public HomeLayout(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle);
		this.context = context;
		scroller = new Scroller(context);
		currentScreen = defaultScreen;
		// 四舍五入
		float density = ScreenMetrics.density;
		// Rounds to the nearest pixel: at density 1.5 this is (int)(48 + 0.5) = 48, and at density
		// 2 it is 64.
		touchSlop = (int)(density * 32 + 0.5f);
	}

	/**
	 * 滚屏
	 * 
	 * @param whichScreen 当前屏
	 */
	private void snapToScreen(int whichScreen) {
		DebugLog.logDebug("nordavel", "snapToScreen>>" + whichScreen);
		// Screen index 2 is never scrolled to here; message 102 carrying the current screen goes
		// to the handler and the scroll offset stays where it is.
		if(whichScreen == 2)
			handler.sendMessage(handler.obtainMessage(102, currentScreen));
		else{
			// Clamps the target into [0, childCount - 1], so with two children a request for 5
			// becomes 1 and a request for -1 becomes 0.
			whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
			// When the strip already rests exactly on the target offset, nothing happens and no
			// message is sent.
			if (getScrollX() != (whichScreen * getWidth())) {
				// Example: width 480, target screen 1 and scrollX 200 give a delta of 280, so the
				// animation below runs for 560 ms.
				final int delta = whichScreen * getWidth() - getScrollX();
				// 获得输入管理器，以控制键盘事件
				InputMethodManager imm = (InputMethodManager)(context.getSystemService(Context.INPUT_METHOD_SERVICE));
				// Hides any open soft keyboard before the page changes.
				if(imm.isActive()) 
					imm.hideSoftInputFromWindow(getWindowToken(), 0);
				// 长时间平滑滑动    dx - dy delta：新的页面位置减去当前位置的距离
				scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
				// Both directions are re-enabled and the target screen is recorded before
				// the handler hears of the change.
				AppConfig.scrollForwardEnabled = true;
				AppConfig.scrollBackEnabled = true;
				AppConfig.currentScreen = whichScreen;
				currentScreen = whichScreen;
				// Without a prior setHandler call, screen changes are not reported as message 101.
				if(handler != null){
					handler.sendMessage(handler.obtainMessage(101, currentScreen));
				}
				// The redraw calls computeScroll, which starts stepping the animation that
				// startScroll only configured.
				invalidate();
			}
		}
	}

	private Handler handler;
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 - 滑动
	 */
	@Override
	public void computeScroll() {
        // computeScrollOffset returns true while the animation runs; each frame jumps to its
        // position and asks for another frame until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
	}

	/**
	 - 始终拦截触摸事件，按下时根据滑动距离更新触摸状态
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		DebugLog.logDebug("nordavel", "MotionEvent.ACTION_>>>"+action);
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			DebugLog.logDebug("nordavel", "MotionEvent.ACTION_MOVE");
			break;
		case MotionEvent.ACTION_DOWN:
			DebugLog.logDebug("nordavel", "MotionEvent.ACTION_DOWN");
			if (touchState == TOUCH_STATE_REST) {
				// Compares this down position with lastTouchX left over from the previous gesture;
				// a positive diff means the finger landed left of it.
				final float diff = (lastTouchX - x);
				final int xDiff = (int)Math.abs(diff);
				// 向左滑动
				if (diff < 0 && xDiff > touchSlop) {
					if(!AppConfig.scrollLocked && AppConfig.scrollBackEnabled)
						touchState = TOUCH_STATE_REST;
				}
				// 向右滑动
				if (diff > 0 && xDiff > touchSlop) {
					if(!AppConfig.scrollLocked && AppConfig.scrollForwardEnabled){
						touchState = TOUCH_STATE_REST;
						lastTouchX = x;
						// The touch counts as scrolling only when a snap animation is still
						// running at the moment of the down event.
						if(scroller.isFinished()){
							touchState = TOUCH_STATE_REST;
						}else{
							touchState = TOUCH_STATE_SCROLLING;
						}
					}
				}
			}
			break;
		}
		// Because true comes back even for ACTION_DOWN, child views get no part of any gesture and
		// onTouchEvent handles it all.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		// 获得子View的数量
		final int childCount = getChildCount();
		// 计算每个子View的位置
		for (int i = 0; i < childCount; i++) {
			// 每个子View
			final View childView = getChildAt(i);
			// GONE children take no horizontal space, so later children shift left.
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
				childLeft += childWidth;	// 以便下一次循环使用
			}
		}
		// With three visible 480-pixel children this is 1440.
		contentWidth = childLeft;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Used to restore the offset of currentScreen on every measure pass, for example after a
		// size change.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// 获得子View的数量
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child gets the parent's specs, so with an exact width spec every child is one
			// layout width wide.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// 滚动到当前屏
		scrollTo(currentScreen * width, 0);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Obtained lazily for each gesture and recycled on ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);	// 监听屏幕事件，统计后数据会体现在VelocityTracker中，包括速度（velocity）、位置等信息

		final int action = ev.getAction();
		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:	
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
            lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动的X坐标，lastTouchX：上次触摸的X坐标
			// moveX越大，内容显示越靠左
			int moveX = (int)(lastTouchX - x);
			// 移动的位置就是（主体的位置+移动间距）
			int afterMoveX = getScrollX() + moveX;
			// lastTouchX advances even when the move below is rejected, so a rejected step is lost
			// rather than deferred.
			lastTouchX = x;
			int middleSlop = getWidth()/2;
			// 滑动后的位置不超出内容范围（允许超出半屏）时才移动
			if (afterMoveX > -middleSlop && afterMoveX < (contentWidth-middleSlop)) {
				scrollBy(moveX, 0);	// 主体移动
			}
			break;
		case MotionEvent.ACTION_UP:
			// vTracker.computeCurrentVelocity(px/s)，也就是平均多少像素/秒。
			// 这个函数必须在velocity被检索之前调用。
			// 速率的单位是点/秒，是一个时间段内平均多少个点。
			velocityTracker.computeCurrentVelocity(1000);
			// A positive velocity means the finger moved right, which goes back one screen; 600
			// px/s is the fling threshold in each direction.
			int xVelocity = (int)velocityTracker.getXVelocity();
			if(xVelocity > 600 && currentScreen > 0){
				snapToScreen(currentScreen - 1);
				break;
			}else if(xVelocity < -600 && currentScreen < (getChildCount() - 1)){
				snapToScreen(currentScreen + 1);
			}else{
				// 一页屏幕宽，getScrollX()左下角点的X偏移数值
				final int width = getWidth();
				// Rounds to the nearest screen: scrollX 700 with width 480 gives (700 + 240) / 480
				// = 1.
				snapToScreen((getScrollX() + width/2) / width);
			}
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
		}
        return super.onTouchEvent(ev);
	}

}
