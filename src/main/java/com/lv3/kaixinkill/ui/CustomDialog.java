/*
 * Builds a message dialog through a fluent builder whose setters only record values; create() then
 * inflates the layout and applies them. The title view is hidden when no title was set, and the
 * message is always rendered as HTML. Each of the two buttons shows only when its text was set. A
 * click passes the dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE to that button's listener. Clicks
 * never dismiss the dialog here, so closing it is up to the listener.
 */
package com.lv3.kaixinkill.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lv3.kaixinkill.R;

/**
 * 通用提示对话框：标题、HTML内容、左(否定)右(肯定)两个按钮，未设置的按钮不显示
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private Integer titleColor;
		private String message;
		private int messageGravity = Gravity.CENTER;
		private String negativeButtonText;
		private String positiveButtonText;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private DialogInterface.OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitleColor(int color) {
			this.titleColor = color;
			return this;
		}

		/**
		 * 内容按HTML显示
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageGravity(int gravity) {
			this.messageGravity = gravity;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			// Must come before setContentView, because Android rejects a window feature request
			// once content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.kaixinkill_custom_dialog);

			TextView titleView = (TextView) dialog.findViewById(R.id.custom_dialog_title);
			// A null title hides the whole title view, so titleColor has no effect without a
			// title.
			if (title == null) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
				if (titleColor != null) {
					titleView.setTextColor(titleColor);
				}
			}

			TextView messageView = (TextView) dialog.findViewById(R.id.custom_dialog_text);
			// Tags become styling rather than text, so "是否<b>现在下载</b>？" shows as "是否现在下载？" with
			// the last four characters in bold.
			messageView.setText(Html.fromHtml(message));
			messageView.setGravity(messageGravity);

			setButton(dialog, R.id.custom_dialog_btn_left, negativeButtonText, negativeButtonClickListener,
					DialogInterface.BUTTON_NEGATIVE);
			setButton(dialog, R.id.custom_dialog_btn_right, positiveButtonText, positiveButtonClickListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}

		/**
		 * Shared by both buttons; the id picks the left or right view and which tells the listener
		 * which button was pressed.
		 */
		private void setButton(final CustomDialog dialog, int id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) dialog.findViewById(id);
			// Only the text decides visibility; a button given text calls its listener without a
			// null check, so pass one with it.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The same listener can serve both buttons by switching on which.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
