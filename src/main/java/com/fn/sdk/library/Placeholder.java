/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.fn.sdk.library;

public class Placeholder {
}
