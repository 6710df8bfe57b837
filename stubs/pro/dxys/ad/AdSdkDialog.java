// Stand-in for the DXYS ad SDK: a dialog ad holding a blank view; a click on it confirms.
package pro.dxys.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import pro.dxys.ad.listener.OnAdSdkDialogListener;

public class AdSdkDialog {
    private final Activity activity;
    private final OnAdSdkDialogListener listener;

    public AdSdkDialog(Activity activity, OnAdSdkDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onDialogLoaded);
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        View view = new View(activity);
        view.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDialogConfirm();
        });
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> listener.onDialogCancel());
        dialog.show();
        listener.onDialogShow();
    }
}
