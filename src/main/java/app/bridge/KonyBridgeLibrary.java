/*
 * Exposes a script-callable library whose execute() picks a Java handler by comparing the interned
 * message name with names decoded at runtime. One name routes to registerCallback, which hands a
 * script Function and an optional LuaTable to a newly created LuaEventBridge. Another routes to
 * dispatchCall, which passes two or three positional arguments to the shared LuaEventBridge
 * instance. Bad arguments raise LuaError back to the script, and each step writes a level-1 log
 * entry.
 */
package app.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.android.KonyMain;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;

/**
 * JavaScript library that forwards calls from the script layer to Java,
 * selected by the message name passed to execute().
 */
public class KonyBridgeLibrary extends JSLibrary {
	
	// Encoded strings, decoded when the class is loaded.
	private static final String tagFirst = StringDecoder.decode("", 
			(char)( CipherKeysA.key() ^ 0x3d043a20),
			(char)( CipherKeysB.key() ^ 0xed8cee6c), 
			(char)( CipherKeysC.key() ^ 0x15966c60));
	
	/**
	 * Static fields are initialised in declaration order, so the key getters run during class
	 * initialisation before any method here is called.
	 */
	private static final String tagSecond = StringDecoder.decodeChars("", 
			(char)( CipherKeysC.key() ^ 0x15966c35),
			(char)( CipherKeysD.key() ^ 0xcfc29de5)); 
	
	private static final String tagThird = StringDecoder.decodeChars("", 
			(char)( CipherKeysB.key() ^ 0xed8ceef1),
			(char)( CipherKeysC.key() ^ 0x15966c61));
	
	/**
	 * Public array with two decoded names; it is not read elsewhere in this class.
	 */
	public static final String[] eventNames = 
	{
		StringDecoder.decode("", 
				(char)( CipherKeysA.key() ^ 0x3d043a7e),
				(char)( CipherKeysC.key() ^ 0x15966c35),
				(char)( CipherKeysD.key() ^ 0xcfc29de6)),
		StringDecoder.decodeChars("",
				(char)( CipherKeysC.key() ^ 0x15966c54),
				(char)( CipherKeysC.key() ^ 0x15966c68))
	};	
	
	/**
	 * Always returns null, so the script side receives no return values whatever the message.
	 */
	@Override
	public Object[] execute(String message, Object[] data) {
	
		// Log the incoming message
		KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, 
				StringDecoder.decodeChars("", 
						(char)( CipherKeysC.key() ^ 0x15966c9f),
						(char)( CipherKeysC.key() ^ 0x15966c67)),
				StringDecoder.decodeChars("", 
						(char)( CipherKeysB.key() ^ 0xed8ceeb7),
						(char)( CipherKeysA.key() ^ 0x3d043ad5)) + message);
		
		// Forward the call based on the "message" parameter; interned strings are compared by reference.
		String msgId = message.intern();
		
		// A null message makes intern() throw NullPointerException before any branch is reached.
		if (msgId == StringDecoder.decodeChars("", 
				(char)( CipherKeysB.key() ^ 0xed8ceed3),
				(char)( CipherKeysC.key() ^ 0x15966c62)))
		{
			this.registerCallback(data);
		}
		else if (msgId == StringDecoder.decode("", 
				(char)( CipherKeysA.key() ^ 0x3d043a2e),
				(char)( CipherKeysC.key() ^ 0x15966cb1),
				(char)( CipherKeysA.key() ^ 0x3d043add)))
		{
			dispatchCall(data);
		}
		
		// A message matching neither name is ignored with no error.
		return null;
	}

	/* 
	 * Passes the first two arguments and an optional third one to the shared
	 * LuaEventBridge. Does nothing while no activity context is available.
	 */
	private void dispatchCall(Object[] data)
	{
		// With no activity context the call returns quietly and does not throw, unlike the
		// argument checks below.
		if (KonyMain.getActivityContext() == null)
		{
            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, 
            		StringDecoder.decode("",
							(char)( CipherKeysC.key() ^ 0x15966c5c),
							(char)( CipherKeysA.key() ^ 0x3d043aad),
							(char)( CipherKeysC.key() ^ 0x15966c61)), 
            		StringDecoder.decodeChars("",
  							(char)( CipherKeysA.key() ^ 0x3d043ab8),
  							(char)( CipherKeysC.key() ^ 0x15966c60)));

            return;
		}
		
		// Fewer than two arguments is a script error with code 100; the optional third argument is
		// not required.
		if (data == null || data.length < 2)
		{
			KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, 
					StringDecoder.decode("",
							(char)( CipherKeysD.key() ^ 0xcfc29d27),
							(char)( CipherKeysA.key() ^ 0x3d043acb),
							(char)( CipherKeysA.key() ^ 0x3d043ad9)),
					StringDecoder.decode("",
							(char)( CipherKeysB.key() ^ 0xed8cee6a),
							(char)( CipherKeysA.key() ^ 0x3d043ad5),
							(char)( CipherKeysA.key() ^ 0x3d043adb)));

			throw new LuaError(100, 
					StringDecoder.decode("",
							(char)( CipherKeysB.key() ^ 0xed8cee9c),
							(char)( CipherKeysA.key() ^ 0x3d043aaa),
							(char)( CipherKeysA.key() ^ 0x3d043add)), 
					StringDecoder.decodeChars("",
							(char)( CipherKeysA.key() ^ 0x3d043ae1),
							(char)( CipherKeysA.key() ^ 0x3d043ad5)));
		}
		
		// Once the length check has passed, indexes 0 and 1 always exist, so only the third slot
		// can stay null.
		Object targetObject = null;
		
		if (data.length > 0)
		{
			targetObject = data[0]; 
		}
		
		Object eventObject = null;
		
		if (data.length > 1)
		{
			eventObject = data[1]; 
		}
		
		// For example, data of length 2 leaves callbackID null and fire receives (data[0],
		// data[1], null).
		Object callbackID = null;
		
		if (data.length > 2)
		{
			callbackID = data[2]; 
		}
		
		// Uses the shared instance from getInstance(), not the per-call instance that
		// registerCallback creates.
		LuaEventBridge.getInstance().fire(targetObject, eventObject, callbackID);

		KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, 
				StringDecoder.decodeChars("",
						(char)( CipherKeysC.key() ^ 0x15966ca9),
						(char)( CipherKeysA.key() ^ 0x3d043ad8)),
				StringDecoder.decodeChars("",
						(char)( CipherKeysA.key() ^ 0x3d043a49),
						(char)( CipherKeysC.key() ^ 0x15966c69)));
	}

	/* 
	 * Registers the Function given as first argument, with an optional LuaTable
	 * as second argument, on a new LuaEventBridge.
	 */
	public void registerCallback(Object[] data) {
		
		// This method is public, so it repeats its own checks rather than relying on execute(). An
		// empty or null array raises code 100.
		if (data == null || data.length < 1)
		{
			KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1, 
					StringDecoder.decode("",
						(char)( CipherKeysA.key() ^ 0x3d043ae0),
						(char)( CipherKeysC.key() ^ 0x15966c68),
						(char)( CipherKeysB.key() ^ 0xed8cee09)),
					StringDecoder.decode("",
							(char)( CipherKeysD.key() ^ 0xcfc29d6b),
							(char)( CipherKeysC.key() ^ 0x15966c79),
							(char)( CipherKeysA.key() ^ 0x3d043ada)));

			throw new LuaError(100, 
					StringDecoder.decodeChars("",
							(char)( CipherKeysC.key() ^ 0x15966cde),
							(char)( CipherKeysD.key() ^ 0xcfc29de3)), 
					StringDecoder.decode("",
							(char)( CipherKeysC.key() ^ 0x15966c0c),
							(char)( CipherKeysA.key() ^ 0x3d043af3),
							(char)( CipherKeysC.key() ^ 0x15966c67)));
		}

		Object target = data[0];

		// A first argument that is not a script Function, including null, raises code 101, which
		// separates a type error from the count error above.
		if (!(target instanceof Function)) {
			KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
					StringDecoder.decodeChars("",
							(char)( CipherKeysD.key() ^ 0xcfc29d08),
							(char)( CipherKeysC.key() ^ 0x15966c61)),
					StringDecoder.decode("",
							(char)( CipherKeysD.key() ^ 0xcfc29d0a),
							(char)( CipherKeysC.key() ^ 0x15966cc3),
							(char)( CipherKeysB.key() ^ 0xed8cee0c)));
			throw new LuaError(101,
					StringDecoder.decodeChars("",
							(char)( CipherKeysA.key() ^ 0x3d043a65),
							(char)( CipherKeysA.key() ^ 0x3d043add)),
					StringDecoder.decode("",
							(char)( CipherKeysB.key() ^ 0xed8cee4e),
							(char)( CipherKeysD.key() ^ 0xcfc29d3b),
							(char)( CipherKeysA.key() ^ 0x3d043adf)));

		}

		LuaTable payload = null;

		// A second argument of any other type is dropped without error, and register then receives
		// a null payload.
		if (data.length > 1 && (data[1] instanceof LuaTable)) {
			payload = (LuaTable) data[1];
		}

		// A fresh bridge is created for every registration; nothing here keeps a reference to it.
		new LuaEventBridge().register((Function) target, payload);

		KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
				StringDecoder.decodeChars("",
						(char)( CipherKeysA.key() ^ 0x3d043a29),
						(char)( CipherKeysC.key() ^ 0x15966c60)),
				StringDecoder.decode("",
						(char)( CipherKeysA.key() ^ 0x3d043af2),
						(char)( CipherKeysC.key() ^ 0x15966c8b),
						(char)( CipherKeysD.key() ^ 0xcfc29de5)));
	}
	
	/*
	 * getNameSpace() returns the namespace under which this library is exposed.
	 */
	@Override
	public String getNameSpace() {
		// The namespace string is decoded again on each call rather than cached.
		return StringDecoder.decode("", 
				(char)( CipherKeysC.key() ^ 0x15966c7b),
				(char)( CipherKeysB.key() ^ 0xed8ceec1),
				(char)( CipherKeysB.key() ^ 0xed8cee0d));
	}

}
