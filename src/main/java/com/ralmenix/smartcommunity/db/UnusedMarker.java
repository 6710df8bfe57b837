/*
 * Declares a package-private class with no fields or methods.
 */
package com.ralmenix.smartcommunity.db;

class UnusedMarker {
}
