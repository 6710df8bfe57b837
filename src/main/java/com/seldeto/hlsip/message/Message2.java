package com.seldeto.hlsip.message;

/**
 * Base class for all message centric stuff.
 *
 */
public abstract class Message2 implements Encodable {
    /**
     * ValueCondition compares getValue, and TypeCondition compares getType.
     */
    public abstract String getValue();

    public abstract String getType();
}
