package com.game.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.LuaConsole;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	private final LuaConsole lua = new LuaConsole();

	@Before
	public void start() throws Exception {
		lua.start();
		lua.line("PlatformZhangqu.login 1");
		lua.line("tap our_account_jp_dialog_button");
		lua.line("tap ゲーム開始");
	}

	@After
	public void stop() {
		lua.server.stop();
	}

	@Test
	public void aQuestionIsAnsweredAndTheReplyIsNewUntilRead() throws Exception {
		assertTrue(lua.line("PlatformZhangqu.contactUs 2").contains("dialog: [, , 送信]"));
		lua.line("type brasaria_opservice_question 城が表示されません");
		assertTrue(lua.line("tap 送信").contains("toast: お問い合わせを送信しました"));
		lua.line("back");
		assertTrue(lua.line("PlatformZhangqu.GetNewReplyInfo 3").contains("lua 3 <- success|true"));
		assertTrue(lua.line("PlatformZhangqu.contactUs 4").contains("Q: 城が表示されません\nA: 担当者より"));
		lua.line("back");
		assertTrue(lua.line("PlatformZhangqu.GetNewReplyInfo 5").contains("lua 5 <- success|false"));
	}

	@Test
	public void anEmptyQuestionIsNotSent() throws Exception {
		lua.line("PlatformZhangqu.contactUs 2");
		lua.line("type brasaria_opservice_question \"  \"");
		assertTrue(lua.line("tap 送信").contains("toast: お問い合わせ内容を入力してください"));
		assertFalse(lua.server.requests.toString().contains("service/ask"));
	}
}
