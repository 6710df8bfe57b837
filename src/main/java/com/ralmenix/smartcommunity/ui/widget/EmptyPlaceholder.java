/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ralmenix.smartcommunity.ui.widget;

class EmptyPlaceholder {}
