/*
 * Shows a centred confirmation dialog with up to two buttons, inflated from a layout resource.
 * Callers store the title, message, button texts and listeners through the setters, then call
 * build, which inflates the layout and copies those values into its views once, and then call
 * show. A button click passes the stored DialogInterface listener the matching button constant and
 * then dismisses the dialog. The back and search keys are handled here, and a stored CloseCallback
 * makes back dismiss the dialog.
 */
package com.solvefen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nordavel.powerlifecommon.gui.R;

public final class AskDialog extends Dialog {
	private Context context = null;
	protected View contentView;
	private String title;
	private String message;
	private String okText;
	private String cancelText;
	private KeyCallback keyListener;
	private CloseCallback closeListener;
	DialogInterface.OnClickListener okListener;
	DialogInterface.OnClickListener cancelListener;

	public AskDialog(Context context) {
		// The dialog theme comes from the shared resource style, so window frame and background
		// are set there rather than in code.
		super(context, R.style.Theme_dialog);
		this.context = context;
	}

	/**
	 * Must run after the setters, because it reads the fields only here; later setter calls do not
	 * reach the inflated views. A width of zero or less keeps the width the theme gives the
	 * window.
	 */
	public final AskDialog build(int width) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.askdialog, null);
		setContentView(contentView);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		if (width > 0) {
			lp.width = width;
			dialogWindow.setAttributes(lp);
		}
		((TextView) contentView.findViewById(R.id.title)).setText(title);

		// A null text hides the button. Text without a listener shows a button that has no click
		// listener of its own, so a click neither calls back nor dismisses.
		if (okText != null) {
			((Button) contentView.findViewById(R.id.dialog_button_ok))
					.setText(okText);
			if (okListener != null) {
				((Button) contentView.findViewById(R.id.dialog_button_ok))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								okListener.onClick(AskDialog.this,
										DialogInterface.BUTTON_POSITIVE);
								dismiss();
							}
						});
			}
		} else {
			contentView.findViewById(R.id.dialog_button_ok).setVisibility(
					View.GONE);
		}
		if (cancelText != null) {
			((Button) contentView.findViewById(R.id.dialog_button_cancel))
					.setText(cancelText);
			if (cancelListener != null) {
				((Button) contentView.findViewById(R.id.dialog_button_cancel))
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								cancelListener.onClick(AskDialog.this,
										DialogInterface.BUTTON_NEGATIVE);
								dismiss();
							}
						});
			}
		} else {
			contentView.findViewById(R.id.dialog_button_cancel).setVisibility(
					View.GONE);
		}
		// With a null message the layout's own text for the message view is left as it is.
		if (message != null) {
			((TextView) contentView.findViewById(R.id.message)).setText(message);
		}
		return this;
	}

	/**
	 * Only the first listener is kept; once one is set, every later call is ignored, including a
	 * call with null.
	 */
	public final void setCloseListener(CloseCallback listener) {
		if (closeListener != null) {
			return;
		}
		this.closeListener = listener;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Takes effect only through the next build, since the button view is set up there.
	 */
	public final void setOkButton(String okText,
			DialogInterface.OnClickListener okListener) {
		this.okText = okText;
		this.okListener = okListener;
	}

	public final void setTitleText(String title) {
		this.title = title;
	}

	public final void setCancelButton(String cancelText,
			DialogInterface.OnClickListener cancelListener) {
		this.cancelText = cancelText;
		this.cancelListener = cancelListener;
	}

	/**
	 * Back and search always return true, so the default Dialog handling never sees them. Back
	 * dismisses only when a CloseCallback is stored and no KeyCallback is; otherwise it is just
	 * consumed. All other keys go to the superclass.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyListener != null) {
				// back key is consumed without further action
			} else if (closeListener != null) {
				dismiss();
			}
		} else if (keyCode != KeyEvent.KEYCODE_SEARCH) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private boolean cancelable = true;

	@Override
	public final void setCancelable(boolean flag) {
		cancelable = flag;
	}

	@Override
	public final void setTitle(int resId) {
		// The text is stored for the next build; the cast to String needs the resource to be plain
		// text.
		title = (String) context.getText(resId);
	}
}
