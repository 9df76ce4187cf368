/*
 * Shows a non-cancelable alert whose message fills the brasaria_jp_account_prompt_email format
 * string. Its only button, labelled from brasaria_jp_account_dialog_button_entergame, calls the
 * listener's onClickConfirm.
 */
package brasaria.android.channels.Jpourpalm_ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_GetResId;

/** Tells the player that the email is bound, with the code, password and email to keep. */
public class Brasaria_JPAccount_Prompt_UserEmal {
	private final Context mContext;
	private final OnTipClickListener mListener;

	public interface OnTipClickListener {
		void onClickConfirm();

		void onClickCancel();
	}

	public Brasaria_JPAccount_Prompt_UserEmal(Context context, OnTipClickListener listener) {
		mContext = context;
		mListener = listener;
	}

	/**
	 * code, password and email fill the format arguments in that order; where each appears depends
	 * on the string resource.
	 */
	public void show(JSONObject userinfo, String code, String password, String email) {
		// Not cancelable, so back and outside taps don't dismiss it and the button is the only way
		// out.
		new AlertDialog.Builder(mContext).setCancelable(false)
				.setMessage(mContext.getString(Brasaria_GetResId.GetId(mContext,
						"brasaria_jp_account_prompt_email", "string"), code, password, email))
				.setPositiveButton(Brasaria_GetResId.GetString(mContext,
						"brasaria_jp_account_dialog_button_entergame"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.onClickConfirm();
					}
				}).show();
	}
}
