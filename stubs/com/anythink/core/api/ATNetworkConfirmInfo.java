// Stand-in for the TopOn (AnyThink) ad SDK: what a download confirmation shows.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
