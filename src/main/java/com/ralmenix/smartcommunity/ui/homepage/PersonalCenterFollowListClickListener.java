package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * Passes any click on its view straight to the fragment's onViewClicked.
 */
class PersonalCenterFollowListClickListener implements View.OnClickListener
{
  final MyPersonalCenterFragment_ fragment;

  PersonalCenterFollowListClickListener(MyPersonalCenterFragment_ paramMyPersonalCenterFragment_)
  {
    this.fragment = paramMyPersonalCenterFragment_;
  }

  @Override
  public void onClick(View paramView)
  {
    this.fragment.onViewClicked(paramView);
  }
}
