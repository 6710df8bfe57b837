/*
 * Base fragment that mirrors AbstractActivity: it holds a presenter and a single loading dialog.
 * It inflates the subclass layout in onCreateView and calls initView and then initData once the
 * view exists. onDestroy detaches the presenter first and then dismisses any dialog still open.
 */
package com.ralmenix.smartcommunity.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;

public abstract class AbstractHoriFragment extends LifecycleFragment implements BaseContract.View2{
  private BaseContract.Presenter presenter;
  protected LoadingDialog progressDialog;

  protected abstract BaseContract.Presenter createPresenter();

  /**
   * detachPresenter in onDestroy needs the presenter this sets, so the subclass has to call this
   * before the fragment is destroyed.
   */
  @CallSuper
  protected final void initPresenter() {
    presenter = createPresenter();
    if (presenter == null) {
      throw new IllegalArgumentException("Presenter can not be null!");
    }
  }

  @Override public void showMessage(String message) {
    Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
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

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    LinearLayout rootView = null;
    // With no positive layout id the fragment returns a null view, and onViewCreated with initView
    // and initData does not run. The layout root must be a LinearLayout, or the cast throws
    // ClassCastException.
    if (getLayoutRes() > 0) {
      rootView = (LinearLayout) inflater.inflate(getLayoutRes(), container, false);
    }
    return rootView;
  }

  @Override public void onDestroy() {
    detachPresenter();
    super.onDestroy();
    onFinish();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    initData();
  }

  public void showProgressDialog(String content, boolean cancelable) {
    // Dismisses a dialog still showing before making a new one, so only one is on screen.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }

    // getContext is null once the fragment is detached, so this is meant for an attached fragment.
    progressDialog = new LoadingDialog(getContext(), R.style.Dialog, content);
    progressDialog.setCancelable(cancelable);

    try {
      progressDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected abstract int getLayoutRes();

  protected abstract void initData();

  protected abstract void initView();
}
