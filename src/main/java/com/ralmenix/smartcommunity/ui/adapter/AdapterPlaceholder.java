/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ralmenix.smartcommunity.ui.adapter;

class AdapterPlaceholder {
}
