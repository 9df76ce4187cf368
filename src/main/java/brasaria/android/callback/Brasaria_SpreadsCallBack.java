package brasaria.android.callback;

/** The game's listener for share and spread results. */
public interface Brasaria_SpreadsCallBack {
	void Brasaria_Spreads(String type, String result);
}
