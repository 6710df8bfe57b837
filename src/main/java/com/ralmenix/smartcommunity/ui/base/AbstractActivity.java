/*
 * Base activity that ties a presenter and a loading dialog to the activity lifecycle. onCreate
 * fixes the screen orientation, then asks the subclass for a presenter and fails at once if none
 * is given. onDestroy detaches that presenter. showLoading, hideLoading and onFinish share the
 * single progressDialog field, which holds at most one dialog at a time.
 */
package com.ralmenix.smartcommunity.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;

public abstract class AbstractActivity extends LifecycleActivity implements BaseContract.View2 {
  private BaseContract.Presenter presenter;
  protected LoadingDialog progressDialog;

  protected abstract BaseContract.Presenter createPresenter();

  @Override
  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showWarning(String message) {
  }

  @Override
  public void hideLoading() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @CallSuper
  protected final void initPresenter() {
    presenter = createPresenter();
    // A null presenter throws here during onCreate, so detachPresenter can rely on the field being
    // set.
    if (presenter == null) {
      throw new IllegalArgumentException("Presenter can not be null!");
    }
  }

  @CallSuper
  protected void detachPresenter() {
    presenter.detach();
  }

  @Override
  public void showLoading() {
    showProgressDialog("加载中...", true);
  }

  @Override
  public void onFinish() {

    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  protected int getScreenOrientation() {
    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applied before the presenter is created. Subclasses override getScreenOrientation to replace
    // the portrait default.
    setRequestedOrientation(getScreenOrientation());
    initPresenter();
  }

  @Override protected void onDestroy() {
    detachPresenter();
    super.onDestroy();
    // Runs after super.onDestroy and dismisses any dialog still showing.
    onFinish();
  }

  public void showProgressDialog(String content, boolean cancelable) {
    // Replaces any dialog already showing, so repeated calls do not stack dialogs.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }

    progressDialog = new LoadingDialog(this, R.style.Dialog, content);
    progressDialog.setCancelable(cancelable);

    // Exceptions from show are printed, not rethrown, so the caller carries on without a visible
    // dialog.
    try {
      progressDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
