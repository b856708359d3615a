// Written for this build: only the types the SDK's string-decoding machinery needs to compile. It decodes nothing.
package com.lordatra.dexpack;

public class cusdmi7 {
    public int index;
    public int length;
}
