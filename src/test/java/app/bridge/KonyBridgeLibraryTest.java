/*
 * Drives the library through its execute messages with recording callbacks. An activity is started
 * before each test and cleared after it, because dispatch depends on that context. Each recorder
 * stores its name and the argument array it was given. The assertions can therefore tell which
 * registration received which event, and in what order.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.konylabs.android.KonyMain;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KonyBridgeLibraryTest {

	// The message ids, built as execute() compares them
	private static final String REGISTER = StringDecoder.decodeChars("",
			(char)( CipherKeysB.key() ^ 0xed8ceed3),
			(char)( CipherKeysC.key() ^ 0x15966c62));
	private static final String DISPATCH = StringDecoder.decode("",
			(char)( CipherKeysA.key() ^ 0x3d043a2e),
			(char)( CipherKeysC.key() ^ 0x15966cb1),
			(char)( CipherKeysA.key() ^ 0x3d043add));

	private final KonyMain activity = new KonyMain();
	private final KonyBridgeLibrary library = new KonyBridgeLibrary();

	// What each callback received, one entry a call
	private final List<Object[]> calls = new ArrayList<Object[]>();

	private Function recorder(final String name) {
		return new Function() {
			@Override
			public Object[] execute(Object[] args) {
				calls.add(new Object[] { name, args });
				return null;
			}
		};
	}

	@Before
	public void start() {
		activity.onCreate();
	}

	@After
	public void stop() {
		// Clears the static activity context, so the next test runs without one until its own
		// onCreate.
		activity.onDestroy();
	}

	@Test
	public void namespaceIsTheSameEncodedString() {
		String namespace = library.getNameSpace();
		assertEquals(3, namespace.length());
		// assertSame holds only if the name is interned or constant; a freshly concatenated string
		// would be a different object.
		assertSame(namespace, library.getNameSpace());
	}

	@Test
	public void otherMessageReturnsNullAndFiresNothing() {
		library.execute(REGISTER, new Object[] { recorder("first") });
		// An unknown message id gives null and fires nothing, even with a callback registered.
		assertNull(library.execute("other", new Object[] { "target", "event" }));
		assertEquals(0, calls.size());
	}

	@Test
	public void dispatchReachesTheLatestCallback() {
		LuaTable table = new LuaTable();
		library.execute(REGISTER, new Object[] { recorder("first"), table });
		library.execute(DISPATCH, new Object[] { "target", "event", 7 });
		// With only two elements, the callback id is null, which calls.get(1) checks.
		library.execute(DISPATCH, new Object[] { "target", "event" });
		// Registering again replaces the first callback, and with no table the payload is null, so
		// the last call ends in null, null.
		library.execute(REGISTER, new Object[] { recorder("second") });
		library.execute(DISPATCH, new Object[] { "target", "event" });

		assertEquals(3, calls.size());
		assertEquals("first", calls.get(0)[0]);
		assertArrayEquals(new Object[] { "target", "event", 7, table }, (Object[]) calls.get(0)[1]);
		assertArrayEquals(new Object[] { "target", "event", null, table }, (Object[]) calls.get(1)[1]);
		assertEquals("second", calls.get(2)[0]);
		assertArrayEquals(new Object[] { "target", "event", null, null }, (Object[]) calls.get(2)[1]);
	}

	@Test
	public void dispatchWithoutActivityCallsNothing() {
		library.execute(REGISTER, new Object[] { recorder("first") });
		// The callback stays registered after the activity is destroyed, yet dispatch must still
		// skip it.
		activity.onDestroy();
		library.execute(DISPATCH, new Object[] { "target", "event" });
		assertEquals(0, calls.size());
	}

	@Test
	public void fireBeforeRegistrationDoesNothing() {
		// Passes only if no exception escapes, relying on fire checking function for null.
		new LuaEventBridge().fire("target", "event", null);
	}

	@Test
	public void wrongArgumentsRaiseLuaError() {
		// The expected codes are 100 for missing, null or too few arguments, and 101 when
		// register's first argument is not a Function.
		assertLuaError(100, REGISTER, new Object[0]);
		assertLuaError(100, REGISTER, null);
		assertLuaError(101, REGISTER, new Object[] { "not a function" });
		assertLuaError(100, DISPATCH, new Object[] { "target" });
	}

	private void assertLuaError(int code, String message, Object[] data) {
		try {
			library.execute(message, data);
			// fail throws an AssertionError, not a LuaError, so it escapes the catch below and
			// fails the test.
			fail("no LuaError");
		}
		catch (LuaError error) {
			assertEquals(code, error.getCode());
		}
	}
}
