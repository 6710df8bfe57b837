// Stand-in for the TopOn (AnyThink) ad SDK: what is known of the ad that fired a callback.
package com.anythink.core.api;

public class ATAdInfo {
}
