package brasaria.android.pay;

import android.content.Context;

public class Brasaria_GetResId {
	/** The id of the resource of that name and type in this app, 0 where there is none. */
	public static int GetId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String GetString(Context context, String name) {
		return context.getString(GetId(context, name, "string"));
	}
}
