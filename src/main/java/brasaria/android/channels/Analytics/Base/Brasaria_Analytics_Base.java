/*
 * Contract for one analytics channel. Brasaria_Entry creates each channel and calls Init with the
 * current activity. It then forwards onResume, onPause, onStop, Destroyed and the activity results
 * it receives. It also fans game logs and paid purchases out through SendAnalyticsInfoLog, passing
 * the same value map to every channel.
 */
package brasaria.android.channels.Analytics.Base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

/** An analytics channel: the SDK core hands it init, the lifecycle, activity results and every log. */
public abstract class Brasaria_Analytics_Base {
	public abstract void Init(Context mCtx);

	public abstract void Destroyed();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate(Bundle savedInstanceState);

	public abstract void onNewIntent(Intent intent);

	public abstract void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data);

	public abstract void SendAnalyticsInfoLog(Context mCtx, String logKey, String brasariaKey,
			HashMap<String, Object> logValue);
}
