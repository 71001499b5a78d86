// Stand-in for the Kony runtime's script error: keeps its code for the caller.
package com.konylabs.vm;

public class LuaError extends RuntimeException {

	private final int code;

	public LuaError(int code, String name, String message) {
		super(name + ": " + message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
