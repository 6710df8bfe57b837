/*
 * Empty package-private class with no members, visible only inside this package.
 */
package com.seldeto.hlsip.message.packet;

class Packet2 {
}
