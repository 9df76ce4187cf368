/*
 * Drives the account flow through lua.line commands, each of whose returned text is searched for
 * the dialogs, toasts and lua replies it should show. The flows covered are first login, email
 * binding, logout, login again, account switch, a stopped server and the interface flags. A
 * PlatformServer from the test setup answers the requests and can be stopped and restarted to test
 * failures.
 */
package com.game.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import brasaria.server.PlatformServer;

public class AccountTest extends LuaTest {
	private static final String SCREEN = "dialog: [引き継ぎ情報, 引き継ぎコード, ";
	private static final String NO_EMAIL_TIP = "メールアドレスが未登録です";

	/**
	 * With (?s) the pattern crosses newlines. For handle 3 and uid 1 it needs "lua 3 <-
	 * success|1|", a 36-character token of hex digits and dashes, then "|S101-1" and at most
	 * further lines.
	 */
	private static void assertReply(String said, int handle, int uid) {
		assertTrue(said, said.matches("(?s).*lua " + handle + " <- success\\|" + uid + "\\|[0-9a-f-]{36}\\|S101-" + uid + "(\n.*)?"));
	}

	@Test
	public void firstLoginShowsTheAccountAndEntersWithoutEmail() throws Exception {
		// Fresh preferences make this an account/create, so the screen must show the code and
		// password the SDK just stored.
		String screen = lua.line("PlatformZhangqu.login 3");
		String code = lua.app.getSharedPreferences("brasaria_jp_account", 0).getString("inheritCode", null);
		String password = lua.app.getSharedPreferences("brasaria_jp_account", 0).getString("password", null);
		assertTrue(screen, screen.contains(SCREEN + code + ", パスワード, " + password + ", , ゲーム開始]"));
		assertTrue(lua.line("tap our_account_jp_dialog_button").contains(NO_EMAIL_TIP));
		assertTrue(lua.line("tap 入力に戻る").contains(SCREEN));
		assertTrue(lua.line("back").contains(NO_EMAIL_TIP));
		String entered = lua.line("tap ゲーム開始");
		assertReply(entered, 3, 1);
		assertFalse(entered, entered.contains("dialog"));
		// The token is pulled out of the reply, and no log line may contain it.
		String token = entered.replaceAll("(?s).*lua 3 <- success\\|1\\|([^|]+)\\|.*", "$1");
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains(token));
	}

	@Test
	public void boundEmailIsKeptAndRefusedToAnotherAccount() throws Exception {
		// Logging out before any login gives no lua reply at all.
		assertFalse(lua.line("PlatformZhangqu.logout 2").contains("lua"));
		lua.line("PlatformZhangqu.login 3");
		lua.line("type our_account_jp_input_binding_email player.example.com");
		// A malformed email gives a toast and leaves the account screen up.
		assertTrue(lua.line("tap our_account_jp_dialog_button").contains("toast: メールアドレスの形式が正しくありません\ndialog: " + SCREEN.substring(8)));
		lua.line("type our_account_jp_input_binding_email player@example.com");
		assertTrue(lua.line("tap our_account_jp_dialog_close").contains("メールアドレス：player@example.com, ゲーム開始]"));
		assertReply(lua.line("tap ゲーム開始"), 3, 1);
		assertTrue(lua.line("PlatformZhangqu.logout 4").contains("lua floatSwitchAccount <- "));
		// Logging in again uses the kept code, so the same uid 1 enters straight away now that its
		// email is bound.
		assertReply(lua.line("PlatformZhangqu.login 5"), 5, 1);
		// Switching wipes the kept code, so a new account is made and its screen appears.
		assertTrue(lua.line("PlatformZhangqu.switchAccount 6").contains(SCREEN));
		lua.line("type our_account_jp_input_binding_email player@example.com");
		// The email bound to uid 1 is refused for the new account.
		assertTrue(lua.line("tap our_account_jp_dialog_button").contains("toast: このメールアドレスは他のアカウントに登録済みです"));
		lua.line("type our_account_jp_input_binding_email \"\"");
		lua.line("tap our_account_jp_dialog_button");
		// With the email field emptied the player can still enter, as uid 2.
		assertReply(lua.line("tap ゲーム開始"), 6, 2);
	}

	@Test
	public void serverDownFailsInitAndLoginAndAForgottenTokenCannotBind() throws Exception {
		// With the server stopped before init, the flow must not log checkversion_begin, and a
		// login must produce neither a lua reply nor a dialog.
		lua.server.stop();
		AppEventsLogger.logged.clear();
		PlatformZhangqu.initPlatform(lua.app);
		lua.line("wait 0");
		assertFalse(AppEventsLogger.logged.toString().contains("checkversion_begin"));
		String refused = lua.line("PlatformZhangqu.login 3");
		assertFalse(refused, refused.contains("lua") || refused.contains("dialog"));
		// A login on one server, then a restarted server that has lost the token, so binding the
		// email fails with a toast.
		lua.server = new PlatformServer().start();
		lua.line("PlatformZhangqu.login 4");
		lua.server.stop();
		lua.server = new PlatformServer().start();
		lua.line("type our_account_jp_input_binding_email player@example.com");
		assertTrue(lua.line("tap our_account_jp_dialog_button").contains("toast: メールアドレスを登録できませんでした"));
	}

	@Test
	public void finishUpdateReadsTheChannelsInterfacesAndUserCenterToasts() throws Exception {
		// finishUpdate must report three false flags, and userCenter must answer with a toast.
		assertTrue(lua.line("PlatformZhangqu.finishUpdate 1").contains("lua 1 <- success|false|false|false"));
		assertTrue(lua.line("PlatformZhangqu.userCenter 2").contains("toast: 当前渠道SDK不需要用户中心或者论坛功能"));
	}
}
