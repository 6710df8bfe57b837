/*
 * Declares an empty class with no fields or methods.
 */
package com.iss.vdoorservice.activity;

public class PhoneDoorCallIncomActivity {
}
