/*
 * Logs in before each test and then checks customer service. A question sent from the contact
 * dialog is answered by the server at once, and GetNewReplyInfo reports that reply as new until
 * the question list has been opened. A blank question is refused before any request is made.
 */
package com.game.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ServiceTest extends LuaTest {
	@Before
	public void enter() throws Exception {
		login();
	}

	@Test
	public void aQuestionIsAnsweredAndTheReplyIsNewUntilRead() throws Exception {
		assertTrue(lua.line("PlatformZhangqu.contactUs 2").contains("dialog: [, , 送信]"));
		lua.line("type brasaria_opservice_question 城が表示されません");
		assertTrue(lua.line("tap 送信").contains("toast: お問い合わせを送信しました"));
		lua.line("back");
		assertTrue(lua.line("PlatformZhangqu.GetNewReplyInfo 3").contains("lua 3 <- success|true"));
		// Opening the list marks every question read on the server, so the next check reports
		// false.
		assertTrue(lua.line("PlatformZhangqu.contactUs 4").contains("Q: 城が表示されません\nA: 担当者より"));
		lua.line("back");
		assertTrue(lua.line("PlatformZhangqu.GetNewReplyInfo 5").contains("lua 5 <- success|false"));
	}

	@Test
	public void anEmptyQuestionIsNotSent() throws Exception {
		lua.line("PlatformZhangqu.contactUs 2");
		// The quotes keep both spaces as one word through the console's split; the app must treat
		// them as empty.
		lua.line("type brasaria_opservice_question \"  \"");
		assertTrue(lua.line("tap 送信").contains("toast: お問い合わせ内容を入力してください"));
		assertFalse(lua.server.requests.toString().contains("service/ask"));
	}
}
