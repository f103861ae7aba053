package com.quaterio.diagfw.application.util;

import java.util.logging.Level;

/**
 * Custom logger class used to assign different levels for different scenarios.
 * {@link java.util.logging.Logger}
 * 
 * See
 * <ul>
 * <li>START - on start indicator.</li>
 * <li>END - on end indicator</li>
 * <li>INTER - to denote general route</li>
 * <li>ERROR - to log when exception occurs.</li>
 * <li>WARNING - to log warnings.</li>
 * <li>SEVERE - to log severe points.</li>
 * </ul>
 * 
 *
 */
public class LoggerUtils {

    /**
     * Constant to indicate at the start of a method.
     */
    public static final Level START = Level.FINE;

    /**
     * Constant to indicate at the end of a method.
     */
    public static final Level END = Level.FINER;

    /**
     * Constant to indicate at the at other points of a method.
     */
    public static final Level INTER = Level.INFO;

    /**
     * Constant to indicate at exception of a method.
     */
    public static final Level ERROR = Level.SEVERE;

    /**
     * Constant to indicate at warnings of a method.
     */
    public static final Level WARNING = Level.WARNING;

    /**
     * Constant to indicate at severe point of a method.
     */
    public static final Level SEVERE = Level.SEVERE;

    /** Util class constructor. */
    private LoggerUtils() {

    }

}
