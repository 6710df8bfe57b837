// Stand-in for the Mintegral (MBridge) ad SDK: a group of native ads loaded together.
package com.mbridge.msdk.out;

public class Frame {
}
