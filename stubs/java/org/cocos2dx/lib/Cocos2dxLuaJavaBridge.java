// Stand-in for the Lua engine's (Cocos2d-x) Lua-Java bridge, an engine that can't be had here. It
// stands for the Lua side: each value is delivered to the Lua function held under its handle, or
// to the global function of its name, kept in `received` and printed.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Cocos2dxLuaJavaBridge {
	/** What Lua received, in order: "3 <- success|..." or "floatSwitchAccount <- ". */
	public static final List<String> received = Collections.synchronizedList(new ArrayList<>());
	private static final Set<Integer> held = ConcurrentHashMap.newKeySet();

	/** Lua passes a function to Java: it is held under its handle until it is released. */
	public static void holdLuaFunction(int handle) {
		held.add(handle);
	}

	public static void callLuaFunctionWithString(int handle, String value) {
		if (held.contains(handle))
			deliver(handle + " <- " + value);
		else
			System.out.println("lua " + handle + " is not held: nothing delivered of " + value);
	}

	public static void releaseLuaFunction(int handle) {
		held.remove(handle);
	}

	public static void callLuaGlobalFunctionWithString(String name, String value) {
		deliver(name + " <- " + value);
	}

	private static void deliver(String line) {
		received.add(line);
		System.out.println("lua " + line);
	}
}
