/*
 * Keeps a raw value string and derives call-message or monitor-message text from it through
 * CallMessages lookups.
 */
package com.ralmenix.vdoor.call;

public class MaskedValue extends ValueHolder
{
    public MaskedValue(String maskedValue)
    {
        this.value = maskedValue;
    }

    public String getPlainText()
    {
        return CallMessages.getCallMessage(this.value);
    }

    public String getMaskedText()
    {
        return CallMessages.getMonitorMessage(this.value);
    }
}
