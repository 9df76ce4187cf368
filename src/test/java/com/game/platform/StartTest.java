package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StartTest extends LuaTest {
	@Test
	public void launchInitialisesTheSdkAndAdjustReportsItsAdid() throws Exception {
		assertTrue(lua.server.requests.get(0), lua.server.requests.get(0).matches("log .*\"actName\":\"open\".*"));
		assertTrue(lua.server.requests.get(1).startsWith("version "));
		assertTrue(lua.server.requests.get(2), lua.server.requests.get(2).matches("log .*\"actName\":\"checkversion_begin\".*"));
		// Adjust has no adid at init, since its session starts on resume: the poll finds it.
		Matcher polled = Pattern.compile("spreads getAdjustAdid <- (\\w+)").matcher(started + lua.line("wait 2500"));
		assertTrue(polled.find());
		assertEquals(polled.group(1), lua.app.getSharedPreferences("adjust_adid", Context.MODE_PRIVATE).getString("adid", null));
		// Known at init, it is reported at once.
		PlatformZhangqu.initPlatform(lua.app);
		assertTrue(lua.line("wait 0").contains("spreads getAdjustAdid <- " + polled.group(1)));
	}
}
