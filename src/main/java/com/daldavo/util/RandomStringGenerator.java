/*
 * Builds a string of len characters, each picked uniformly from 62 digits and letters by one
 * shared Random.
 */
package com.daldavo.util;

import java.util.Random;

public class RandomStringGenerator {
    private static final String symbols = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final int ALPHABET_LENGTH = symbols.length();
    private static final Random RANDOM = new Random();

    public static String generate(int len) {
        // 24 is only initial capacity; len zero or negative returns an empty string.
        StringBuilder result = new StringBuilder(24);

        for (int i = 0; i < len; i++) {
            result.append(symbols.charAt(RANDOM.nextInt(ALPHABET_LENGTH)));
        }

        return result.toString();
    }
}
