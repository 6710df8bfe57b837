/*
 * Declares an empty class with no fields or methods.
 */
package com.ralmenix.smartcommunity.ui.message;

public class EmptyPlaceholder {
}
