/*
 * Runnable that, when run, logs under the provider's tag and notifies content resolver observers
 * of that provider's content URI, skipping no observer.
 */
package com.ralmenix.smartcommunity.db;

import com.ralmenix.smartcommunity.util.DebugLog;

class ChangeNotifier implements Runnable {
    final BaseContentProvider provider;

    ChangeNotifier(BaseContentProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        DebugLog.debug(provider.getLogTag(), "notifying change");
        provider.getContext().getContentResolver().notifyChange(provider.getContentUri(), null);
    }
}
