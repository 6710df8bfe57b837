// Stand-in for the TopOn (AnyThink) ad SDK: the native ad events.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    void onAdImpressed(ATAdInfo info);

    void onAdClicked(ATAdInfo info);
}
