// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the class loader of the packed helper classes; the packed classes are not in this build, so every lookup fails.
 */
public class ReflectCache {
    public static final Map<Integer, Object> methods = new HashMap<>();

    public static Object loadClass(int id, char key, int offset) {
        throw new UnsupportedOperationException("packed helper classes are not in this build");
    }
}
