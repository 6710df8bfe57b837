package com.ralmenix.vdoortr.models;

/**
 * Name and number pair; the no-argument constructor leaves both null until their setters are called.
 */
public class CallNumber {
    private String Name;
    private String Number;

    public CallNumber(String number, String name) {
        Number = number;
        Name = name;
    }

    public CallNumber() {
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumber(String number) {
        Number = number;
    }
}
