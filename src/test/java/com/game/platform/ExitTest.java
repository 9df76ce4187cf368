/*
 * Drives the game's exit, account-switch and lifecycle paths through the Lua console and checks
 * what the player sees and what the app does. Before each test a security manager turns
 * System.exit into a SecurityException that carries the status, so a test can assert the exit
 * without ending the JVM; after each test the manager is removed.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.security.Permission;

public class ExitTest extends LuaTest {
	private static final String ASK = "dialog: [ゲームを終了しますか？, キャンセル, 終了]";

	@Before
	public void blockExit() {
		// The game ends the process with System.exit: here that throws instead.
		System.setSecurityManager(new SecurityManager() {
			// Grants every other permission, so only exit is blocked; the inherited check could
			// refuse other calls, among them removing this manager in allowExit.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	@After
	public void allowExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void exitGameAsksThenEndsTheGame() throws Exception {
		assertTrue(lua.line("PlatformZhangqu.exitGame 1").contains(ASK));
		assertFalse(lua.line("tap キャンセル").contains("dialog"));
		assertTrue(lua.line("PlatformZhangqu.exitGame 1").contains(ASK));
		// The tap reaches the click handler directly, so the exception arrives unwrapped and shows
		// status 0.
		assertEquals("exit 0", assertThrows(SecurityException.class, () -> lua.line("tap 終了")).getMessage());
		assertTrue(lua.app.isFinishing());
	}

	@Test
	public void destroyGameEndsTheGame() throws Exception {
		// LuaConsole.call reaches destroyGame through Method.invoke, which wraps the thrown
		// exception, so the exit status is in the cause.
		assertEquals("exit 0", assertThrows(Exception.class, () -> lua.line("PlatformZhangqu.destroyGame")).getCause().getMessage());
		assertTrue(lua.app.isFinishing());
	}

	@Test
	public void changeAccountTipCallsLua() throws Exception {
		assertTrue(lua.line("PlatformZhangqu.changeAccountTip").contains("dialog: [请重新登录游戏！, 确定]"));
		assertTrue(lua.line("tap 确定").contains("lua floatSwitchAccount <- "));
	}

	@Test
	public void theLifecycleReachesTheAnalytics() throws Exception {
		// Launching the app resumed the activity, which gives Adjust its adid.
		assertNotNull(Adjust.getAdid());
		assertTrue(AppEventsLogger.active);
		lua.line("lifecycle pause");
		lua.line("lifecycle stop");
		lua.line("lifecycle destroy");
		assertFalse(AppEventsLogger.active);
	}
}
