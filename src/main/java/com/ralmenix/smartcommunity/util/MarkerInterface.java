/*
 * Declares an empty interface, so implementing it adds no members.
 */
package com.ralmenix.smartcommunity.util;

public interface MarkerInterface {
}
