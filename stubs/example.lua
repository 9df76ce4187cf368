-- Walks the jobs of ../shared/JOBS.md. Run: mvn -q test-compile exec:exec -Dscript=stubs/example.lua
-- A line calls PlatformZhangqu's static methods as Lua does (an int that a method takes is a Lua
-- function's handle), or Brasaria_Entry's as the game's Java does; or it plays the player and other
-- apps: type ID TEXT, tap ID-or-TEXT, back, install PACKAGE, answer RESULT-CODE (the app opened for a
-- result answers), result REQUEST-CODE RESULT-CODE (a result handed to the game's activity).
PlatformZhangqu.finishUpdate 1
PlatformZhangqu.userCenter 2
-- A first login: the JP account screen; entering without an email asks first.
PlatformZhangqu.login 3
tap our_account_jp_dialog_button
tap 入力に戻る
type our_account_jp_input_binding_email not-an-email
tap our_account_jp_dialog_button
type our_account_jp_input_binding_email player@example.com
back
tap ゲーム開始
PlatformZhangqu.submitLoginInfo createRole r1 武将 s1 一の城 1 0 100 0 0 1.0.1 1 1
PlatformZhangqu.submitLoginInfo loginSuccess r1 武将 s1 一の城 1 0 100 0 0 1.0.1 1 2
PlatformZhangqu.sendGameInfo 7 enter_game 0 0 1.0.1 s1 r1 武将 1 0 0
PlatformZhangqu.submitZQInfo paymet a b c d e f
PlatformZhangqu.pay 4 order-1 480 宝玉 gem_480 s1 r1 1 x y 0
-- Customer service.
PlatformZhangqu.contactUs 5
tap 送信
type brasaria_opservice_question "城が表示されません"
tap 送信
back
PlatformZhangqu.GetNewReplyInfo 6
PlatformZhangqu.contactUs 7
back
PlatformZhangqu.GetNewReplyInfo 8
-- Shares: Facebook and Twitter, first with no app to take them, then with the apps.
Brasaria_Entry.Brasaria_Channel_Spreads Facebook_PhotoShare $files/shot.png
Brasaria_Entry.Brasaria_GoSnsShare 0 title "text" $files/shot.png ""
install com.facebook.katana
install com.twitter.android
Brasaria_Entry.Brasaria_Channel_Spreads Facebook_share "一緒に遊ぼう" $files/shot.png
answer -1
Brasaria_Entry.Brasaria_Channel_Spreads Facebook_PhotoShare $files/shot.png
answer 0
result 64206 0
Brasaria_Entry.Brasaria_GoSnsShare 0 title "一緒に遊ぼう" $files/shot.png https://example.com
answer -1
-- Accounts: the next login goes straight through; switch makes a new account.
PlatformZhangqu.logout 9
PlatformZhangqu.login 10
PlatformZhangqu.switchAccount 11
tap our_account_jp_dialog_close
tap ゲーム開始
-- The player leaves the game and comes back.
lifecycle pause
lifecycle resume
PlatformZhangqu.changeAccountTip
tap 确定
PlatformZhangqu.exitGame 12
tap キャンセル
PlatformZhangqu.exitGame 13
tap 終了
