/*
 * Declares a package-private class that has no fields or methods.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

class AdapterHelper {
}
