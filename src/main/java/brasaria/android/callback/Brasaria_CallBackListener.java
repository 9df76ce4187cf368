/*
 * Callbacks through which the SDK reports init, login, account switch, logout and exit results;
 * failures carry an int code.
 */
package brasaria.android.callback;

public interface Brasaria_CallBackListener {
	void Brasaria_InitSuccess();

	void Brasaria_InitFail(int code);

	void Brasaria_SwitchingAccount(boolean success, String userStatus, String uid);

	void Brasaria_LoginSuccess(String tokenId, String userData);

	void Brasaria_LoginFail(int code);

	void Brasaria_LogoutSuccess();

	void Brasaria_LogoutFail(int code);

	void Brasaria_ExitGame();
}
