/*
 * Passes the clicked view straight to the fragment's onViewClicked and adds no logic of its own.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

class PersonalCenterFollowListClickListener implements View.OnClickListener
{
  final MyPersonalCenterFragment_ fragment;

  PersonalCenterFollowListClickListener(MyPersonalCenterFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.onViewClicked(view);
  }
}
