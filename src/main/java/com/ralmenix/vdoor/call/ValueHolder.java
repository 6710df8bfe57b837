/*
 * Abstract base holding one mutable string value, which subclasses read and assign directly.
 */
package com.ralmenix.vdoor.call;

public abstract class ValueHolder
{
    protected String value;

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return this.value;
    }
}
