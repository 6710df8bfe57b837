// Stand-in for com.google.code.microlog4android.LoggerFactory (microlog4android, not served by any registry).
package com.google.code.microlog4android;

import java.util.HashMap;
import java.util.Map;

public final class LoggerFactory {
    private static final Map<String, Logger> loggers = new HashMap<String, Logger>();

    private LoggerFactory() {
    }

    /**
     * One logger per name: asking again gives the same logger, with the appenders it already has.
     */
    public static synchronized Logger getLogger(String name) {
        Logger logger = loggers.get(name);
        if (logger == null) {
            logger = new Logger(name);
            loggers.put(name, logger);
        }
        return logger;
    }
}
