/*
 * Each bridge holds one callback and one table, and a static field points to the bridge registered
 * last. register fills a bridge and publishes it. fire on a bridge passes the event to its stored
 * callback with the table appended.
 */
package app.bridge;

import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;

/**
 * Hands events from the script layer to the callback registered last.
 */
public class LuaEventBridge {

	// The bridge of the latest registration; an empty one before any.
	private static LuaEventBridge instance = new LuaEventBridge();

	private Function function;

	private LuaTable payload;

	public static LuaEventBridge getInstance() {
		return instance;
	}

	/*
	 * Keeps the callback and its optional table, and makes this bridge the shared one.
	 */
	public void register(Function function, LuaTable payload) {
		this.function = function;
		this.payload = payload;
		// A bridge becomes the shared one only here, so getInstance returns the initial empty
		// bridge until the first register call, and each later call replaces it.
		instance = this;
	}

	/*
	 * Calls the callback with the target, the event, the callback id and the table.
	 * Does nothing before a registration.
	 */
	public void fire(Object target, Object event, Object callbackID) {
		if (function != null)
		{
			// The payload is null when the callback was registered without a table, as the test's
			// second callback shows.
			function.execute(new Object[] { target, event, callbackID, payload });
		}
	}
}
