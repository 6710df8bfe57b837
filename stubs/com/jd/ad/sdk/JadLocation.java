// Stand-in for the JD JadYun ad SDK: a location the app may hand to the SDK.
package com.jd.ad.sdk;

public class JadLocation {
}
