// Stand-in for the Kony runtime's script table; the library only passes it along.
package com.konylabs.vm;

public class LuaTable {
}
