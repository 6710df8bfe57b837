/*
 * Declares an empty package-private class with no members.
 */
package com.ralmenix.permissionsettinglibrary.sip;

class KeepAliveMarker {
}
