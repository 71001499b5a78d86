/*
 * Runs the library once outside a device. It marks a runtime activity as current and registers a
 * printing callback with the register message. It then sends dispatch messages, and the last one
 * has too few arguments, so its LuaError is caught and printed.
 */
package app.bridge;

import com.konylabs.android.KonyMain;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;

import java.util.Arrays;

/**
 * Does the host's part: starts the runtime's activity, loads the library
 * and sends it the script layer's messages.
 */
public class BridgeExample {

	public static void main(String[] args) {

		// This call has to come first, because it sets the static activity context; the test shows
		// that without one, dispatch calls nothing.
		new KonyMain().onCreate();
		KonyBridgeLibrary library = new KonyBridgeLibrary();
		System.out.println("namespace: " + library.getNameSpace());

		// The message ids, built as execute() compares them
		String register = StringDecoder.decodeChars("", 
				(char)( CipherKeysB.key() ^ 0xed8ceed3),
				(char)( CipherKeysC.key() ^ 0x15966c62));
		String dispatch = StringDecoder.decode("", 
				(char)( CipherKeysA.key() ^ 0x3d043a2e),
				(char)( CipherKeysC.key() ^ 0x15966cb1),
				(char)( CipherKeysA.key() ^ 0x3d043add));

		Function callback = new Function() {
			@Override
			public Object[] execute(Object[] received) {
				System.out.println("callback received: " + Arrays.toString(received));
				return null;
			}
		};
		library.execute(register, new Object[] { callback, new LuaTable() });

		// The third element, 7, is the callback id, so the callback prints the target, the event,
		// 7 and the table registered above.
		library.execute(dispatch, new Object[] { "button", "onClick", 7 });
		// With only two elements, the callback id reaches the callback as null.
		library.execute(dispatch, new Object[] { "button", "onClick" });

		try {
			// One element is too few for a dispatch, and the test expects LuaError code 100 in
			// this case.
			library.execute(dispatch, new Object[] { "button" });
		}
		catch (LuaError error) {
			System.out.println("LuaError " + error.getCode() + ": " + error.getMessage());
		}
	}
}
