/*
 * Sends one JSON POST per call to a path under the server address, on a new thread. The parsed
 * answer is then handed to the caller's JPNet_Net_callback on the main looper. The entry, customer
 * service and email binding code all build their server requests through Post.
 */
package brasaria.android.channels.Jpourpalm_net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import brasaria.android.pay.Brasaria_GetResId;
import brasaria.tools.android.logs.Logs;

/**
 * Posts a request to the platform server, whose address is the string brasaria_server_url, off
 * the UI thread, and answers on it: code 0 is a success, any other code or no answer a failure.
 */
public class Brasaria_Net_JPNet {
	private static final String Log_Tag = "Brasaria_Net_JPNet ==>";
	/**
	 * Reported when the request throws or the answer has no code field.
	 */
	public static final int Code_NetError = -1;
	private final Context mContext;
	private final JPNet_Net_callback mCallback;

	public interface JPNet_Net_callback {
		void JPNetSuccess(String token, JSONObject Response);

		void JPNetFail(int code, String msg);
	}

	public Brasaria_Net_JPNet(Context context, JPNet_Net_callback callback) {
		mContext = context;
		mCallback = callback;
	}

	/** The callback may be null where only the server needs the request. */
	public void Post(final String path, final JSONObject params) {
		// The path is appended with no separator, so for a path such as "account/login" the
		// brasaria_server_url string has to end in a slash.
		final String url = Brasaria_GetResId.GetString(mContext, "brasaria_server_url") + path;
		// Bound to the main looper rather than the caller's, so the callback runs on the UI thread
		// whichever thread calls Post.
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject response;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = connection.getOutputStream();
					out.write(params.toString().getBytes("UTF-8"));
					out.close();
					InputStream in = connection.getInputStream();
					// The "\\A" delimiter reads the whole body as one token. An empty body makes
					// next() throw, and a non-2xx status makes getInputStream throw; both end as a
					// null answer.
					response = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
				} catch (Exception e) {
					// Only the path and exception are logged, never the params or token.
					Logs.i("info", Log_Tag + path + " e = " + e);
					response = null;
				}
				final JSONObject answer = response;
				ui.post(new Runnable() {
					@Override
					public void run() {
						// With no callback the request is still sent and the answer is dropped.
						if (mCallback == null)
							return;
						// For example, {"code":0,"token":"t"} gives success with "t", and without
						// a token field the request's own token is passed on. {"code":3,"msg":"x"}
						// gives fail(3,"x"), and {} gives fail(-1,"").
						if (answer == null)
							mCallback.JPNetFail(Code_NetError, "no answer from " + url);
						else if (answer.optInt("code", Code_NetError) != 0)
							mCallback.JPNetFail(answer.optInt("code", Code_NetError), answer.optString("msg"));
						else
							mCallback.JPNetSuccess(answer.optString("token", params.optString("token")), answer);
					}
				});
			}
		}, "Brasaria_Net_JPNet").start();
	}
}
