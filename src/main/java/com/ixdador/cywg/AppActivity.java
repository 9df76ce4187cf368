/*
 * Passes onCreate, onResume, onPause, onStop and onDestroy on to PlatformZhangqu, each after the
 * superclass call. Activity results go straight to Brasaria_Entry, whose getInstance also makes
 * this activity the SDK's current one.
 */
package com.ixdador.cywg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.platform.PlatformZhangqu;

import brasaria.android.pay.Brasaria_Entry;

/** The game's activity: it starts the platform SDK and hands it the lifecycle and results. */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlatformZhangqu.initPlatform(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformZhangqu.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformZhangqu.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformZhangqu.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformZhangqu.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// getInstance stores this activity first, then the result reaches the channel, the Twitter
		// part (by request code) and the analytics channels.
		Brasaria_Entry.getInstance(this).Brasaria_onActivityResult(requestCode, resultCode, data);
	}
}
