// Stand-in for the Kony runtime's script function.
package com.konylabs.vm;

public interface Function {

	Object[] execute(Object[] args);
}
