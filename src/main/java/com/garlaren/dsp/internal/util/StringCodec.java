package com.garlaren.dsp.internal.util;

/**
 * Returns what it is given: the values the code hides behind it stay hidden.
 */
public class StringCodec {

    /**
     * The output always equals the input, null included.
     */
    public static String decode(String value) {
        return value;
    }
}
