/*
 * Checks sharing to Facebook and Twitter, first with neither app installed and then with both
 * installed. In both cases the result reaches Lua through the share callback. A share result of 1
 * means it failed, 0 means the other app answered RESULT_OK (-1), and 2 means it answered
 * RESULT_CANCELED (0). Twitter results are named by what was sent: Twitter_1 for text only,
 * Twitter_2 for the image only and Twitter_3 for both. The last test feeds Facebook login results
 * to the activity and checks that logout clears the access token.
 */
package com.game.platform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.AccessToken;

import org.junit.Test;

public class ShareTest extends LuaTest {
	private static final String FACEBOOK_OPENED = "opened: com.facebook.katana android.intent.action.SEND";
	private static final String TWITTER_OPENED = "opened: com.twitter.android android.intent.action.SEND";
	/**
	 * The image is not sent as a file path: it reaches the other app as a content URI from the
	 * app's file provider.
	 */
	private static final String IMAGE = "android.intent.extra.STREAM=content://com.fingerfun.sengoku.jp.alphatest.fileprovider/files/shot.png";

	@Test
	public void withoutTheAppsASharesFails() throws Exception {
		assertTrue(lua.line("Brasaria_Entry.Brasaria_Channel_Spreads Facebook_PhotoShare $files/shot.png")
				.contains("spreads Facebook_PhotoShare <- 1\ntoast: Facebookアプリがインストールされていません"));
		assertTrue(lua.line("Brasaria_Entry.Brasaria_Channel_Spreads Facebook_share text").contains("spreads Facebook_share <- 1"));
		// Here both the image and the URL are empty, so it counts as a text-only share.
		assertTrue(lua.line("Brasaria_Entry.Brasaria_GoSnsShare 0 title text \"\" https://example.com").contains("spreads Twitter_1 <- 1"));
	}

	// The support library's FileProvider keeps the first files folder that it sees, and Robolectric
	// gives each test another: only this test shares images.
	@Test
	public void theAppsTakeTheTextAndTheImage() throws Exception {
		// install registers an activity that takes ACTION_SEND, so the share intents can resolve.
		lua.line("install com.facebook.katana");
		lua.line("install com.twitter.android");
		String share = lua.line("Brasaria_Entry.Brasaria_Channel_Spreads Facebook_share 一緒に遊ぼう $files/shot.png");
		assertTrue(share, share.contains(FACEBOOK_OPENED) && share.contains("TEXT=一緒に遊ぼう") && share.contains(IMAGE));
		assertTrue(lua.line("answer -1").contains("spreads Facebook_share <- 0"));
		String photo = lua.line("Brasaria_Entry.Brasaria_Channel_Spreads Facebook_PhotoShare $files/shot.png");
		assertTrue(photo, photo.contains(FACEBOOK_OPENED) && !photo.contains("TEXT") && photo.contains(IMAGE));
		assertTrue(lua.line("answer 0").contains("spreads Facebook_PhotoShare <- 2"));
		String image = lua.line("Brasaria_Entry.Brasaria_GoSnsShare 0 title text $files/shot.png \"\"");
		// With no URL, the text extra is empty. The share also leaves a loading dialog in front.
		assertTrue(image, image.contains(TWITTER_OPENED) && image.contains("TEXT=,") && image.contains(IMAGE)
				&& image.endsWith("dialog: [読み込み中…]"));
		assertTrue(lua.line("answer -1").contains("spreads Twitter_2 <- 0"));
		String both = lua.line("Brasaria_Entry.Brasaria_GoSnsShare 0 title text $files/shot.png https://example.com");
		// When a URL is given, the text is sent alongside the image.
		assertTrue(both, both.contains("TEXT=text") && both.contains(IMAGE));
		assertTrue(lua.line("answer -1").contains("spreads Twitter_3 <- 0"));
		String text = lua.line("Brasaria_Entry.Brasaria_GoSnsShare 0 title text \"\" https://example.com");
		assertTrue(text, text.contains("TEXT=text") && !text.contains("STREAM"));
		assertTrue(lua.line("answer -1").contains("spreads Twitter_1 <- 0"));
	}

	@Test
	public void facebookLoginResultsReachTheShareAndLogoutEndsTheLogin() throws Exception {
		lua.line("install com.facebook.katana");
		lua.line("Brasaria_Entry.Brasaria_Channel_Spreads Facebook_share hello");
		// A result code of 1, which is neither OK nor cancelled, counts as a failure.
		assertTrue(lua.line("answer 1").contains("spreads Facebook_share <- 1"));
		// A RESULT_OK for request 64206 opens the share again, this time with its text.
		assertTrue(lua.line("result 64206 -1").contains(FACEBOOK_OPENED + " Bundle[{android.intent.extra.TEXT=hello}]"));
		lua.line("answer -1");
		// A cancelled result gives 2 and code 1 gives 1, both reported under Facebook_PhotoShare.
		assertTrue(lua.line("result 64206 0").contains("spreads Facebook_PhotoShare <- 2"));
		assertTrue(lua.line("result 64206 1").contains("spreads Facebook_PhotoShare <- 1"));
		// After these results an access token is left in place, and logging out of the game
		// removes it.
		assertNotNull(AccessToken.getCurrentAccessToken());
		login();
		lua.line("PlatformZhangqu.logout 2");
		assertNull(AccessToken.getCurrentAccessToken());
	}
}
