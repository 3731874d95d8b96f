package io.wellazo.core.utils;

import java.util.UUID;

/**
 * Stand-in for the io.wellazo framework: random ids.
 */
public class UuidGenerator {

    public static String getRandomIdByUUID(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }
}
