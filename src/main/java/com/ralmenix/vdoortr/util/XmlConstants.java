/*
 * Holds one private string constant and exposes no other members.
 */
package com.ralmenix.vdoortr.util;

public class XmlConstants {

	private static final String tag = "XmlUtils";
}
