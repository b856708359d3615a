package com.lordatra.smi.auth;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class SmiAuthorization implements Serializable, Runnable {

	private static long key;
	private static char[] chars;
	private static final String text;

	// Sets up the static lookup data by decoding a string into a character table.
	public static void initialize() {
		try {
			key = 2918864035683184099L;
			char[] cs = new char[6435];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 6435);
			chars = cs;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}
}
