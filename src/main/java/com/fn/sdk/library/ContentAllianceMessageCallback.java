/*
 * Routes Handler messages from a ContentAllianceController to its listener by message code. Code 4
 * carries loaded content data and 3 an ErrorInfo. Codes 5 to 13 each carry a ContentItem, for page
 * enter, resume, pause and leave and for video start, pause, resume, complete and error. Each
 * branch looks the listener up again and skips the call when it is null, so messages handled
 * before a listener is set are dropped.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.fn.sdk.api.contentalliance.FnContentAllianceData.ContentItem;

public class ContentAllianceMessageCallback implements Handler.Callback {

    public final ContentAllianceController owner;
    public ContentAllianceMessageCallback(ContentAllianceController owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case casts msg.obj to the type its code implies, so a sender must pair the code
        // with that object type or the cast throws ClassCastException.
        switch (msg.what) {
            case 4:
                FnContentAllianceData ccData = (FnContentAllianceData) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onLoadView(ccData);
                }
                break;
            case 3:
                ErrorInfo info = (ErrorInfo) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    // The user-facing text embeds the tip code in brackets, while the numeric code
                    // and the detailed message go in the other two arguments.
                    ContentAllianceController.getListener(owner).onError(info.getCode(), "获取广告失败,请稍后重新获取【" + info.getTipCode() + "】", info.getMessage());
                }

                break;
            case 5:
                ContentItem item5 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onPageEnter(item5);
                }
                break;
            case 6:
                ContentItem item6 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onPageResume(item6);
                }
                break;
            case 7:
                ContentItem item7 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onPagePause(item7);
                }
                break;
            case 8:
                ContentItem item8 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onPageLeave(item8);
                }
                break;
            case 9:
                ContentItem item9 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onVideoPlayStart(item9);
                }
                break;
            case 10:
                ContentItem item10 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onVideoPlayPaused(item10);
                }
                break;
            case 11:
                ContentItem item11 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onVideoPlayResume(item11);
                }
                break;
            case 12:
                ContentItem item12 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onVideoPlayCompleted(item12);
                }
                break;
            case 13:
                ContentItem item13 = (ContentItem) msg.obj;
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onVideoPlayError(item13);
                }
                break;
            // An unknown code is surfaced as an error with code -1 and the fixed detail "unKnow
            // api handler" rather than ignored.
            default:
                if (ContentAllianceController.getListener(owner) != null) {
                    ContentAllianceController.getListener(owner).onError(-1,
                            "获取广告失败,请稍后重新获取【-1】",
                            "unKnow api handler");
                }
        }
        // Returning false tells the Android Handler that the message was not consumed, so the
        // Handler's own handleMessage also runs after this callback.
        return false;
    }

}
