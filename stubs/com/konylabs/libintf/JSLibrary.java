// Stand-in for the Kony runtime's base of the libraries the script layer calls.
package com.konylabs.libintf;

public abstract class JSLibrary {

	public abstract Object[] execute(String message, Object[] data);

	public abstract String getNameSpace();
}
