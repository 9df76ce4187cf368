/*
 * Wraps an AlertDialog builder set up once in the constructor, with the cancelable flag, message
 * and two labelled buttons. show() can then display it, and each button reports its tap to the
 * listener.
 */
package brasaria.android.channels.Jpourpalm_ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with a confirm and a cancel button; each closes it and tells the listener. */
public class Brasaria_JPAccount_TipDialog {
	private final AlertDialog.Builder mBuilder;

	public interface OnTipClickListener {
		void onClickConfirm();

		void onClickCancel();
	}

	public Brasaria_JPAccount_TipDialog(Context context, boolean cancelable, String confirmText,
			String cancelText, String message, final OnTipClickListener listener) {
		// The builder is kept rather than a dialog, so every show() call builds and shows a new
		// dialog from the same settings.
		mBuilder = new AlertDialog.Builder(context).setCancelable(cancelable).setMessage(message)
				.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickConfirm();
					}
				}).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClickCancel();
					}
				});
	}

	public void show() {
		mBuilder.show();
	}
}
