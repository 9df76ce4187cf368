package com.game.platform;

import org.cocos2dx.lib.LuaConsole;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the server and the app, and talks to them as Lua and the player do. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaTest {
	protected final LuaConsole lua = new LuaConsole();
	/** What came of the start. */
	protected String started;

	@Before
	public void start() throws Exception {
		started = lua.start();
	}

	@After
	public void stop() {
		lua.server.stop();
	}

	/** A first login, entering the game without an email. */
	protected void login() throws Exception {
		lua.line("PlatformZhangqu.login 1");
		lua.line("tap our_account_jp_dialog_button");
		lua.line("tap ゲーム開始");
	}
}
