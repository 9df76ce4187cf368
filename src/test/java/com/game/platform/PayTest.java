/*
 * Checks the purchase path: Lua's pay call makes an order on the platform server, the charge is
 * checked, and only a paid charge is reported to Facebook and Adjust as a purchase. The analytics
 * records and the server's chargesPaid are static, so each test starts with empty records and ends
 * with charges unpaid again; otherwise one test's events or payment state would reach the next.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import brasaria.android.channels.Analytics.fb.Brasaria_Analytics_FB;
import brasaria.server.PlatformServer;

public class PayTest extends LuaTest {
	private static final String PAY = "PlatformZhangqu.pay 4 order-1 480 宝玉 gem_480 s1 r1 1 x y 0";

	@Before
	public void clear() {
		AppEventsLogger.logged.clear();
		Adjust.tracked.clear();
	}

	@After
	public void unpaid() {
		PlatformServer.chargesPaid = false;
	}

	/**
	 * Returns every recorded request for exactly this path, one per line, or an empty string when
	 * there are none. Matching on the path plus a space keeps a path such as "order" from also
	 * picking up longer paths that begin with it.
	 */
	private String requests(String path) {
		StringBuilder found = new StringBuilder();
		for (String request : lua.server.requests)
			if (request.startsWith(path + " "))
				found.append(request).append('\n');
		return found.toString();
	}

	@Test
	public void payWithNobodyLoggedInMakesNoOrder() throws Exception {
		lua.line(PAY);
		// Without a login, pay sends no order at all.
		assertEquals("", requests("order"));
	}

	@Test
	public void theStoreLeavesAnOrderUnpaid() throws Exception {
		login();
		lua.line("PlatformZhangqu.submitLoginInfo createRole r1 武将 s1 一の城 1 0 100 0 0 1.0.1 1 1");
		lua.line(PAY);
		String order = requests("order");
		assertTrue(order, order.contains("\"orderId\":\"order-1\"") && order.contains("\"roleId\":\"r1\""));
		// The server names each order PB followed by its count, and the charge request carries
		// that id back.
		assertTrue(requests("charge").contains("\"pbid\":\"PB"));
		assertFalse(AppEventsLogger.logged.toString().contains("purchase"));
	}

	@Test
	public void aPaidPurchaseReachesTheAnalytics() throws Exception {
		// Set before login, so the first charge is already answered as paid.
		PlatformServer.chargesPaid = true;
		login();
		lua.line(PAY);
		assertTrue(AppEventsLogger.logged.contains("purchase 480.0 JPY"));
		assertTrue(Adjust.tracked.toString(), Adjust.tracked.toString().contains("revenue 480.0 JPY"));
	}

	@Test
	public void roleActionsAndGameLogsReachTheServerAndTheAnalytics() throws Exception {
		login();
		lua.line("PlatformZhangqu.submitLoginInfo createRole r1 武将 s1 一の城 1 0 100 0 0 1.0.1 1 1");
		lua.line("PlatformZhangqu.submitLoginInfo levelUp r1 武将 s1 一の城 2 0 100 0 0 1.0.1 1 3");
		lua.line("PlatformZhangqu.submitLoginInfo loginSuccess r1 武将 s1 一の城 2 0 100 0 0 1.0.1 1 2");
		String roles = requests("role");
		// matches() must cover the whole text, and . stops at line ends, so there are exactly two
		// role requests: type 1 for createRole and type 2 for levelUp. loginSuccess adds none.
		assertTrue(roles, roles.matches("role \\{\"token\".*\"type\":1,.*\"roleName\":\"武将\".*\nrole .*\"type\":2,.*\n"));
		lua.line("PlatformZhangqu.sendGameInfo 7 enter_game 0 0 1.0.1 s1 r1 武将 1 0 0");
		int sent = lua.server.requests.size();
		lua.line("PlatformZhangqu.submitZQInfo paymet a b c d e f");
		// A submitZQInfo "paymet" call sends nothing to the server.
		assertEquals(sent, lua.server.requests.size());
		for (String action : new String[] {"createRole", "levelUp", "loginSuccess", "enter_game"}) {
			// The role is sent as a JSON string nested inside the log body, so its quotes arrive
			// escaped.
			assertTrue(action, requests("log").contains("\\\"roleName\\\":\\\"武将\\\"") && requests("log").contains("\"actName\":\"" + action + "\""));
			assertTrue(action, AppEventsLogger.logged.toString().matches("(?s).*event 1003 Bundle.*actName=" + action + ".*"));
			assertTrue(action, Adjust.tracked.toString().matches("(?s).*1003 \\{.*actName=" + action + ".*"));
		}
	}

	@Test
	public void anEventValueOfAnotherTypeReachesFacebookAsText() {
		HashMap<String, Object> values = new HashMap<String, Object>();
		// A short is a value type other than the usual ones; the logged bundle must still show it
		// as count=3.
		values.put("count", (short) 3);
		Brasaria_Analytics_FB analytics = new Brasaria_Analytics_FB();
		analytics.Init(lua.app);
		analytics.SendAnalyticsInfoLog(lua.app, "1003", "count", values);
		assertTrue(AppEventsLogger.logged.toString(), AppEventsLogger.logged.toString().contains("count=3"));
	}
}
