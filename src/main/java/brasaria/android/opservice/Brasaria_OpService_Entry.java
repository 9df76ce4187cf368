/*
 * Single shared helper that posts the logged-in player's token to the customer service paths on
 * the platform server. It shows the returned questions and replies in a dialog and sends a new
 * question from that dialog. It also reports to the game whether a reply is waiting. Failures of
 * the listing or the sending surface only as toasts.
 */
package brasaria.android.opservice;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import brasaria.android.channels.Jpourpalm_net.Brasaria_Net_JPNet;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;

/**
 * Customer service: the logged-in player's questions, with the replies, and a new question, all
 * kept on the platform server.
 */
public class Brasaria_OpService_Entry {
	/**
	 * Created eagerly; it holds no state, so all calls share it.
	 */
	private static final Brasaria_OpService_Entry mInstance = new Brasaria_OpService_Entry();

	public interface BrasariaOpServiceCallBack {
		/** code 0 while the player has an unread reply. */
		void Brasaria_OpServiceResult(int code);
	}

	public static Brasaria_OpService_Entry getInstance() {
		return mInstance;
	}

	/**
	 * A name with no string resource gives id 0, which getString rejects with
	 * Resources.NotFoundException.
	 */
	private static void Toast(Activity activity, String name) {
		Brasaria_Toast.makeText(activity, Brasaria_GetResId.GetString(activity, name), Toast.LENGTH_SHORT);
	}

	/** Opens the dialog; the server marks the replies read as it gives them. */
	public void EnterServiceQuestion() {
		// The activity stored by the last Brasaria_Entry.getInstance call; it is null until that
		// has run.
		final Activity activity = Brasaria_Entry_Model.mActivity;
		new Brasaria_Net_JPNet(activity, new Brasaria_Net_JPNet.JPNet_Net_callback() {
			@Override
			public void JPNetSuccess(String token, JSONObject Response) {
				// Expects the answer to hold a questions array; the token handed back is not used
				// here.
				ShowQuestions(activity, Response.optJSONArray("questions"));
			}

			@Override
			public void JPNetFail(int code, String msg) {
				Toast(activity, "brasaria_opservice_fail");
			}
		}).Post("service/questions", Brasaria_Statics.Json("token", Brasaria_Entry_Model.UserToken()));
	}

	private void ShowQuestions(final Activity activity, JSONArray questions) {
		Dialog dialog = new Dialog(activity, Brasaria_GetResId.GetId(activity, "brasaria_dialog_style_notitle", "style"));
		dialog.setContentView(Brasaria_GetResId.GetId(activity, "brasaria_opservice_dialog", "layout"));
		// Each question adds "Q: ...\nA: ...\n". For example, {"question":"Lost item"} with no
		// reply gives "Q: Lost item\nA: \n", since optString returns "" for a missing key.
		StringBuilder replies = new StringBuilder();
		for (int i = 0; i < questions.length(); i++) {
			JSONObject question = questions.optJSONObject(i);
			replies.append("Q: ").append(question.optString("question")).append("\nA: ")
					.append(question.optString("reply")).append('\n');
		}
		((TextView) dialog.findViewById(Brasaria_GetResId.GetId(activity, "brasaria_opservice_replies", "id")))
				.setText(replies);
		final EditText question = (EditText) dialog.findViewById(Brasaria_GetResId.GetId(activity,
				"brasaria_opservice_question", "id"));
		dialog.findViewById(Brasaria_GetResId.GetId(activity, "brasaria_opservice_send", "id"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Trimmed first, so a question of only spaces counts as empty and is
						// refused with a toast without any request.
						String text = question.getText().toString().trim();
						if (Brasaria_Statics.IsNull(text)) {
							Toast(activity, "brasaria_opservice_empty");
							return;
						}
						new Brasaria_Net_JPNet(activity, new Brasaria_Net_JPNet.JPNet_Net_callback() {
							@Override
							public void JPNetSuccess(String token, JSONObject Response) {
								// The field is cleared only on success, so a failed send leaves
								// the text in place for another try.
								question.setText("");
								Toast(activity, "brasaria_opservice_sent");
							}

							@Override
							public void JPNetFail(int code, String msg) {
								Toast(activity, "brasaria_opservice_fail");
							}
						}).Post("service/ask", Brasaria_Statics.Json("token", Brasaria_Entry_Model.UserToken(), "question", text));
					}
				});
		// Shown only after the replies and the send listener are set.
		dialog.show();
	}

	/**
	 * Any success answer from service/newreply becomes 0. A server failure passes its own code
	 * through, and a failure with no answer passes Code_NetError, -1.
	 */
	public void GetNewReplyInfo(final BrasariaOpServiceCallBack callback) {
		new Brasaria_Net_JPNet(Brasaria_Entry_Model.mActivity, new Brasaria_Net_JPNet.JPNet_Net_callback() {
			@Override
			public void JPNetSuccess(String token, JSONObject Response) {
				callback.Brasaria_OpServiceResult(0);
			}

			@Override
			public void JPNetFail(int code, String msg) {
				callback.Brasaria_OpServiceResult(code);
			}
		}).Post("service/newreply", Brasaria_Statics.Json("token", Brasaria_Entry_Model.UserToken()));
	}
}
