// Stand-in for the DXYS ad SDK: the dialog ad callbacks.
package pro.dxys.ad.listener;

public interface OnAdSdkDialogListener {
    void onDialogLoaded();

    void onDialogFailed(String message);

    void onDialogShow();

    void onDialogConfirm();

    void onDialogCancel();
}
