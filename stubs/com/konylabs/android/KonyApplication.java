// Stand-in for the Kony runtime's application class: only what the library calls.
package com.konylabs.android;

public class KonyApplication {

	private static final Logger logger = new Logger();

	public static Logger getKonyLoggerInstance() {
		return logger;
	}

	/*
	 * The runtime's logger; writes each entry to standard output.
	 */
	public static class Logger {

		public void ѝ045D045D045D045Dѝ045D045D(int level, String tag, String message) {
			System.out.println(level + " " + tag + " " + message);
		}
	}
}
