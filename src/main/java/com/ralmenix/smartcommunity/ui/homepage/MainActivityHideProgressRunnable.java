package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Calls MainActivity_.callSuperHidProgress on the owner each time it runs.
 */
class MainActivityHideProgressRunnable implements Runnable
{
  final MainActivity_ owner;

  MainActivityHideProgressRunnable(MainActivity_ owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    MainActivity_.callSuperHidProgress(this.owner);
  }
}
