/*
 * Supplies the one key that every subclass inherits and that the message ids XOR in.
 */
package app.bridge;

// Key of the library's encoded strings; 0 leaves them encoded.
class CipherKeysA {

	static int key() {
		return 0;
	}
}
