/*
 * Empty package-private class with no members or behavior.
 */
package com.ralmenix.vdoortr.util;

class Placeholder
{
}
