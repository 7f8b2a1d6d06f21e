/*
 * Log levels as enum constants, each given a number in a static block; Logger compares those
 * numbers, so a method logs when the current level's number is at least the method's own.
 */
package com.britevel.sdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Log level.
 *
 */
public enum LogLevel {
    OFF,
    ERROR,
    WARN,
    DEBUG,
    INFO,
    VERBOSE;

    public int level;

    static {

        OFF.level = -1;
        ERROR.level = 0;
        WARN.level = 1;
        INFO.level = 2;
        // Ranking follows these numbers, not declaration order: INFO (2) ranks below DEBUG (3).
        DEBUG.level = 3;
        VERBOSE.level = 4;
    }

    private static final Map<String, LogLevel> levelsByName =
           new HashMap<>();

    static {
        levelsByName.put("OFF", OFF);
        levelsByName.put("ERROR", ERROR);
        levelsByName.put("WARN", WARN);
        levelsByName.put("DEBUG", DEBUG);
        levelsByName.put("INFO", INFO);
        levelsByName.put("VERBOSE", VERBOSE);
    }
}
