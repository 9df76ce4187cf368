/*
 * Logs the player out of Facebook through the LoginManager singleton.
 */
package brasaria.android.channels.FB;

import com.facebook.login.LoginManager;

public class Facebook_SDK {
	public void Logout() {
		LoginManager.getInstance().logOut();
	}
}
