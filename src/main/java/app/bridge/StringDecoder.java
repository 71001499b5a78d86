/*
 * Concatenates a prefix with two or three chars and interns the result, so ids built the same way
 * are one object and can be compared by reference.
 */
package app.bridge;

/*
 * Builds the library's encoded strings: the prefix followed by the chars as given,
 * interned so that equal strings are the same object.
 */
class StringDecoder {

	static String decode(String prefix, char first, char second, char third) {
		return decodeChars(prefix + first, second, third);
	}

	static String decodeChars(String prefix, char first, char second) {
		return (prefix + first + second).intern();
	}
}
