package brasaria.android.channels.Jpourpalm_net;

import android.content.Context;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

public class Brasaria_Net_JPBindingEmail extends Brasaria_Net_JPNet {
	public Brasaria_Net_JPBindingEmail(Context context, JPNet_Net_callback callback) {
		super(context, callback);
	}

	/** Asks the platform server to bind the email to the logged-in account. */
	public void BindEmail(String email) {
		Post("bindemail", Brasaria_Statics.Json("token",
				Brasaria_Entry_Model.UserToken(), "email", email));
	}
}
