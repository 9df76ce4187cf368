// Stand-in for the Lua engine (Cocos2d-x), a host that can't be had here: a console that does the
// engine's part and no more. It starts the platform server's stand-in, launches AppActivity under
// Robolectric as Android does, then runs a script a line at a time (see README.md), and after each
// line lets the UI, GL and network work settle and prints what Lua received, any share result,
// toast, app opened for a result, and the texts of the front dialog.
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.platform.PlatformZhangqu;
import com.ixdador.cywg.AppActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.server.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LuaConsole {
	public PlatformServer server;
	public AppActivity app;
	private ActivityController<AppActivity> controller;
	/** The app's own activities, the front one last. */
	private final Deque<Activity> activities = new ArrayDeque<>();
	private final List<String> report = new ArrayList<>();
	private Intent opened;
	private Activity opener;
	private int luaSeen, toastsSeen;

	public static void main(String[] args) {
		System.setProperty("lua.script", args[0]);
		Result result = JUnitCore.runClasses(LuaConsole.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		print(start());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("lua.script")))) {
			if (line.isBlank() || line.startsWith("--"))
				continue;
			System.out.println("> " + line);
			print(line(line));
		}
		server.stop();
	}

	/** Prints what came of a line; the bridge printed what Lua received already. */
	private static void print(String said) {
		for (String line : said.split("\n"))
			if (!line.isEmpty() && !line.startsWith("lua "))
				System.out.println(line);
	}

	/** Starts the server and the app, as the device does; the game's Java hears the share results. */
	public String start() throws Exception {
		server = new PlatformServer().start();
		Brasaria_Statics.mSpreadsCallBack = (type, result) -> say("spreads " + type + " <- " + result);
		luaSeen = Cocos2dxLuaJavaBridge.received.size();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		app = controller.get();
		activities.add(app);
		return settle();
	}

	/** Runs one script line, lets the work settle and tells what came of it. */
	public String line(String line) throws Exception {
		List<String> words = new ArrayList<>();
		Matcher word = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
		while (word.find())
			words.add((word.group(1) != null ? word.group(1) : word.group(2))
					.replace("$files", app.getFilesDir().getPath()));
		String command = words.remove(0);
		switch (command) {
			case "type":
				((TextView) view(words.get(0))).setText(words.get(1));
				break;
			case "tap":
				view(words.get(0)).performClick();
				break;
			case "back":
				front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "install":
				install(words.get(0));
				break;
			case "answer":
				shadowOf(opener).receiveResult(opened, Integer.parseInt(words.get(0)), null);
				break;
			case "lifecycle":
				ActivityController.class.getMethod(words.get(0)).invoke(controller);
				break;
			case "wait":
				Thread.sleep(Long.parseLong(words.get(0)));
				break;
			case "result":
				shadowOf(app).callOnActivityResult(Integer.parseInt(words.get(0)), Integer.parseInt(words.get(1)), null);
				break;
			default:
				call(command, words);
		}
		return settle();
	}

	/** "PlatformZhangqu.m args", as Lua's luaj.callStaticMethod makes it, or "Brasaria_Entry.m args". */
	private void call(String target, List<String> args) throws Exception {
		boolean entry = target.startsWith("Brasaria_Entry.");
		String name = target.substring(target.indexOf('.') + 1);
		for (Method method : (entry ? Brasaria_Entry.class : PlatformZhangqu.class).getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(name) || !method.isVarArgs() && types.length != args.size())
				continue;
			Object[] values = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				if (types[i] == String[].class) {
					values[i] = args.subList(i, args.size()).toArray(new String[0]);
				} else if (types[i] == int.class) {
					values[i] = Integer.valueOf(args.get(i));
					if (!entry)
						Cocos2dxLuaJavaBridge.holdLuaFunction((Integer) values[i]);
				} else {
					values[i] = args.get(i);
				}
			}
			method.invoke(entry ? Brasaria_Entry.getInstance(app) : null, values);
			return;
		}
		throw new IllegalArgumentException("no such call: " + target + " with " + args.size() + " arguments");
	}

	/** Another app that takes a share, as the Facebook and Twitter apps do. */
	private void install(String packageName) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName share = new ComponentName(packageName, packageName + ".Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("*/*");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
	}

	private Dialog front() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing())
				return shown.get(i);
		return null;
	}

	/** A view of the front dialog, or else of the front activity, by its id name or its text. */
	private View view(String idOrText) {
		View root = front() != null ? front().getWindow().getDecorView() : activities.getLast().getWindow().getDecorView();
		int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
		if (id != 0 && root.findViewById(id) != null)
			return root.findViewById(id);
		for (TextView text : texts(root, new ArrayList<>()))
			if (text.getText().toString().equals(idOrText))
				return text;
		throw new IllegalArgumentException("no view " + idOrText);
	}

	private static List<TextView> texts(View view, List<TextView> found) {
		if (view instanceof TextView && view.isShown())
			found.add((TextView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	private synchronized void say(String line) {
		report.add(line);
	}

	/** Runs the UI, GL and network work until none is left, then tells what came of it. */
	private String settle() throws Exception {
		for (int quiet = 0; quiet < 3; ) {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent started; (started = shadowOf(app.getApplication()).getNextStartedActivity()) != null; busy = true)
				launch(started);
			while (activities.size() > 1 && activities.getLast().isFinishing())
				activities.removeLast();
			CountDownLatch gl = new CountDownLatch(1);
			Cocos2dxGLSurfaceView.getInstance().queueEvent(gl::countDown);
			gl.await();
			for (Thread thread : Thread.getAllStackTraces().keySet())
				busy |= thread.getName().equals("Brasaria_Net_JPNet");
			quiet = busy ? 0 : quiet + 1;
			Thread.sleep(busy ? 5 : 20);
		}
		while (luaSeen < Cocos2dxLuaJavaBridge.received.size())
			say("lua " + Cocos2dxLuaJavaBridge.received.get(luaSeen++));
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			say("toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (front() != null) {
			List<String> texts = new ArrayList<>();
			for (TextView text : texts(front().getWindow().getDecorView(), new ArrayList<>()))
				texts.add(text.getText().toString());
			say("dialog: " + texts);
		}
		synchronized (this) {
			String said = String.join("\n", report);
			report.clear();
			return said;
		}
	}

	/** The app's own activity starts as Android starts it; another app's is opened for a result. */
	@SuppressWarnings("unchecked")
	private void launch(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		if (component != null && component.getPackageName().equals(app.getPackageName())) {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
			activities.add(Robolectric.buildActivity(type, intent).setup().get());
		} else {
			opened = intent;
			opener = activities.getLast();
			say("opened: " + intent.getPackage() + " " + intent.getAction() + " " + intent.getExtras());
		}
	}
}
