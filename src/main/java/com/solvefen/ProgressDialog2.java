/*
 * Shows a centred, non-interactive progress dialog with a title, a progress bar and a percentage
 * label. build inflates the layout and keeps references to the three views; the setters that touch
 * views do nothing before build. setProgress posts its work to the progress bar, so it can be
 * called from any thread. The back key is routed to a BackKeyCallback if one is stored, otherwise
 * a stored DismissCallback makes back dismiss the dialog.
 */
package com.solvefen;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordavel.powerlifecommon.gui.R;

import java.text.DecimalFormat;

public final class ProgressDialog2 extends Dialog {
	private Context context = null;
	ProgressBar progressBar;
	TextView progressText;
	private TextView titleView;
	private View contentView;

	public ProgressDialog2(Context context) {
		super(context, R.style.Theme_dialog);
		this.context = context;
	}

	public final ProgressDialog2 build() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.task_handler_progress_dialog,
				null);
		setContentView(contentView);
		// The cancelable field is initialised to true before any constructor body runs and is
		// never changed, so this always passes true.
		setCancelable(cancelable);
		Window dialogWindow = getWindow();
		dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		titleView = (TextView) contentView.findViewById(R.id.title);
		progressBar = ((ProgressBar) contentView
				.findViewById(R.id.progress_bar));
		progressText = ((TextView) contentView
				.findViewById(R.id.progress_text));
		return this;
	}

	/**
	 * 设置进度,使用此方法设置进度，不用进行加100的处理
	 */
	public final void setProgress(int progress) {
		// The label shows the progress as a percentage of the bar's maximum, formatted to one
		// decimal and then truncated to an int. For example, 2 of 3 gives 66.666…, formatted as
		// "66.7" and shown as "66%". A maximum of 0 shows "0%", and negative results are clamped
		// to 0.
		if (progressBar != null) {
			progressBar.post(new Runnable() {
				public void run() {
					progressBar.setProgress(progress);

					long total = progressBar.getMax();

					long percent = progress;
					DecimalFormat df = new DecimalFormat("###.0");
					int newTotal = (int) (total == 0 || Double.isNaN(percent
							/ total) ? 0L : Double.parseDouble(df
							.format(percent * 1.0f / total * 100.0f)));
					if (newTotal < 0)
						newTotal = 0;
					progressText.setText(newTotal + "%");
				}
			});
		}
	}

	private BackKeyCallback cancelCallback;
	private DismissCallback dismissCallback;

	/**
	 * Only the first listener is kept; later calls, including with null, are ignored. The same
	 * rule holds for setDismissCallback.
	 */
	public final void setCancelCallback(BackKeyCallback listener) {
		if (cancelCallback != null) {
			return;
		}
		this.cancelCallback = listener;
	}

	public final void setDismissCallback(DismissCallback listener) {
		if (dismissCallback != null) {
			return;
		}
		this.dismissCallback = listener;
	}

	/**
	 * Before build only the window title is set, because titleView is still null.
	 */
	public final void setTitleText(String title) {
		super.setTitle(title);
		if (this.titleView != null) {
			this.titleView.setText(title);
		}
	}

	/**
	 * A maximum of 100 lets callers pass a percentage straight to setProgress.
	 */
	public final void setMaxProgress() {
		if (this.progressBar != null) {
			this.progressBar.setMax(100);
		}
	}

	/**
	 * Back and search always return true. With neither callback stored, back is consumed and the
	 * dialog stays open.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cancelCallback != null) {
				cancelCallback.onBackKey();
			} else if (dismissCallback != null) {
				dismiss();
			}
		} else if (keyCode != KeyEvent.KEYCODE_SEARCH) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private boolean cancelable = true;
}
