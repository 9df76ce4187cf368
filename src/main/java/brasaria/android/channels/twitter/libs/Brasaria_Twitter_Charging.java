/*
 * Shares text and/or a local image to Twitter through the SDK's TweetComposer. Init reads the
 * consumer key and secret from the app's manifest meta-data, initializes the Twitter SDK and
 * stores the result listener. GoSnsShare and Channel_Spreads turn requests into share_twitter
 * calls typed "1" (text), "2" (image) or "3" (text plus image). share_twitter shows a loading
 * indicator and starts the composer for a result, and onActivityResultBrasariaPay later stops the
 * indicator and notifies the listener. The listener and ShareType are static, so Init must run
 * before any share.
 */
package brasaria.android.channels.twitter.libs;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Twitter_Charging {
	private static final String Log_Tag = "TWwitter_Share >>";

	private static final String Meta_Consumer_Key = "consumer_key";
	private static final String Meta_Consumer_Secret = "consumer_secret";
	private String consumer_key;
	private String consumer_secret;
	/**
	 * This is static so the result handler can reach it. It is null until Init runs, and both the
	 * failure paths and the result handler call it.
	 */
	public static Brasaria_TwitterShareListener mTwitterShareListener;
	public static String ShareType;
	public static final String Share_type_msg = "1";
	public static final String Share_type_image = "2";
	public static final String Share_type_msgimage = "3";
	/**
	 * Passed to startActivityForResult; onActivityResultBrasariaPay only logs the request code it
	 * receives.
	 */
	public static final int TWEET_COMPOSER_REQUEST_CODE = 1010150;
	private String ShareMsg ;
	private String ShareImagefile;
	public void Init(Brasaria_TwitterShareListener listener) {
		mTwitterShareListener = listener;
		ApplicationInfo Info = null;
		try {
			Info = Brasaria_Entry_Model.mActivity.getPackageManager().getApplicationInfo(
					Brasaria_Entry_Model.mActivity.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The values come from <meta-data> entries named consumer_key and consumer_secret in the
		// manifest.
		consumer_key = Info.metaData.getString(Meta_Consumer_Key);
		consumer_secret = Info.metaData.getString(Meta_Consumer_Secret);
		TwitterConfig config = new TwitterConfig.Builder(
				Brasaria_Entry_Model.mActivity)
		.twitterAuthConfig(new TwitterAuthConfig(consumer_key,consumer_secret))
		.build();
        Twitter.initialize(config);
	}
	/**
	 * Type, text and file are kept in fields because the result callback reports ShareType. The
	 * loading shown here is stopped on either failure path or in onActivityResultBrasariaPay.
	 */
	private void share_twitter(String type, String msg, String file) {
		Logs.i("info", Log_Tag + "twitter start  ");
		ShareType = type;
		ShareMsg = msg;
		ShareImagefile = file;
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.mActivity.getString(
		Brasaria_GetResId.GetId(Brasaria_Entry_Model.mActivity, "brasaria_jp_tip_loading",
								"string")),
				false);

		if (!isTwitterLoggedInAlready()) {
			Logs.i("info", Log_Tag + "twitter loginToTwitter ");
			loginToTwitter();
		} else {
			try {
				Logs.i("info", Log_Tag + "twitter ShareType = "
						+ ShareType + " ShareMsg = " + ShareMsg+",ShareImagefile = " + ShareImagefile);
				
				
				TweetComposer.Builder builder = new TweetComposer.Builder(Brasaria_Entry_Model.mActivity);
				// Types "2" and "3" attach the image, while type "1" posts text only.
				if (ShareType.equals(Share_type_image)||ShareType.equals(Share_type_msgimage)) {
					File myImageFile = new File(ShareImagefile);         
					// The authority is the package name plus ".fileprovider" and must match a
					// provider declared in the manifest. Otherwise getUriForFile throws, and the
					// catch below reports a failure.
					Uri myImageUri = FileProvider.getUriForFile(Brasaria_Entry_Model.mActivity, Brasaria_Entry_Model.mActivity.getPackageName() + ".fileprovider", myImageFile);     
					Logs.i("info", Log_Tag + "twitter myImageUri= "  + myImageUri);
					builder.image(myImageUri); 
				}
				// Text is always set, which for a PhotoShare request means an empty string.
				builder.text(ShareMsg);	
				Intent intent = builder.createIntent();
				
				// resolveActivity returns null when no installed activity handles the intent, and
				// that path reports a failure instead of starting anything.
				if (intent.resolveActivity(Brasaria_Entry_Model.mActivity.getPackageManager()) != null) {
					Brasaria_Entry_Model.mActivity.startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
				} else {
					Brasaria_Loading.stop_Loading();
					mTwitterShareListener.Brasaria_Fail(ShareType);
				}
			} catch (Exception e) {
				Logs.i("info", Log_Tag + "share_twitter e =" + e);
				Brasaria_Loading.stop_Loading();
				mTwitterShareListener.Brasaria_Fail(ShareType);
			}
		}
		Logs.i("info", Log_Tag + "twitter end  ");
	}

	private void loginToTwitter() {
	}

	private boolean isTwitterLoggedInAlready() {
		return true;
	}
	
	/**
	 * data[0] selects the action. For example, ("share","hi","/a.png") gives type 3, while
	 * ("share","hi") or an empty data[2] gives type 1, and ("PhotoShare","/a.png") gives type 2
	 * with no text. Any other action does nothing, and the method always returns null.
	 */
	public String Channel_Spreads(String... data) {
		for (String logdata : data) {
			Logs.i("info", Log_Tag + "Channel_Spreads DATA = " + logdata);
		}
		if (data[0].equals("share")) {
			if (data.length>=3&&(data[2]!=null
					&&!data[2].equals(""))) {
				share_twitter(Share_type_msgimage, data[1], data[2]);
			} else {
				share_twitter(Share_type_msg, data[1], "");
			}
		} else if (data[0].equals("PhotoShare")) {
			share_twitter(Share_type_image, "", data[1]);
		}
		return null;
	}
	
	public void GoSnsShare(int thirdType,String shareTitle,String shareContent,
			String shareLocalImgPath,String shareNetUrl){
		// Only thirdType 0 is handled and shareTitle is never used. With an empty shareNetUrl the
		// call is a PhotoShare of the local image alone; otherwise it shares the content together
		// with the image path.
		if(thirdType==0)
		{
			 if(Brasaria_Statics.IsNull(shareNetUrl))
			 {
				 Channel_Spreads("PhotoShare",shareLocalImgPath);
			 }else{
				 Channel_Spreads("share",shareContent,shareLocalImgPath);
			 }
		}
	}
	public interface Brasaria_TwitterShareListener {
		void Brasaria_Success(String type);

		void Brasaria_Fail(String type);
	}
	/**
	 * Stops the loading indicator and reports success for the ShareType of the most recent share.
	 * Beyond logging, it reads neither requestCode nor resultCode.
	 */
	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		Logs.i("info", " requestCode11 = " + requestCode +" resultCode =  "+resultCode+" data = "+data);
		
		Logs.i("info", " requestCode22 = " + requestCode +" resultCode =  "+resultCode+" data = "+data);
		Brasaria_Loading.stop_Loading();
		mTwitterShareListener.Brasaria_Success(ShareType);
	}
	
}
