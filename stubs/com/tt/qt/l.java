// Stand-in for the QT ad SDK: the result callback handed to QTexe.task.
package com.tt.qt;

public interface l {
    void onError(int code, String message);

    void onComplete();

    void onClick();

    /** Timed out. */
    void a();
}
