package brasaria.android.channels.FB;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import java.io.File;

import brasaria.android.pay.Brasaria_Statics;
import brasaria.tools.android.logs.Logs;

/**
 * Shares to the Facebook app for a result, then reports under Brasaria_FB_Charging.ShareType:
 * "0" shared, "2" cancelled, "1" failed (no app took it). data[0] is the spread name; "share"
 * takes the text in data[1] and an optional image path in data[2], "PhotoShare" an image path in
 * data[1].
 */
public class Brasaria_FB_ShareActivity extends Activity {
	private static final String Extra_ShareData = "brasaria_share_data";
	private static final int Share_RequestCode = 1;

	public static void StartShareActivity(Activity activity, String... data) {
		activity.startActivity(new Intent(activity, Brasaria_FB_ShareActivity.class).putExtra(Extra_ShareData, data));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] data = getIntent().getStringArrayExtra(Extra_ShareData);
		boolean photo = data[0].endsWith("PhotoShare");
		String image = photo ? data[1] : data.length > 2 ? data[2] : null;
		Intent share = new Intent(Intent.ACTION_SEND).setPackage("com.facebook.katana");
		if (!photo)
			share.putExtra(Intent.EXTRA_TEXT, data[1]).setType("text/plain");
		if (!Brasaria_Statics.IsNull(image))
			share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
					new File(image))).setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (share.resolveActivity(getPackageManager()) == null)
			Finish("1");
		else
			startActivityForResult(share, Share_RequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logs.i("info", "Brasaria_FB_ShareActivity resultCode = " + resultCode);
		Finish(resultCode == RESULT_OK ? "0" : resultCode == RESULT_CANCELED ? "2" : "1");
	}

	private void Finish(String result) {
		Brasaria_Statics.Spreads(Brasaria_FB_Charging.ShareType, result);
		finish();
	}
}
