package com.ralmenix.smartcommunity.ui.homepage;

/**
 * Calls MainActivity_.callSuperHidProgress on the owner each time it runs.
 */
class MainActivityProgressRunnable implements Runnable
{
  final MainActivity_ owner;

  MainActivityProgressRunnable(MainActivity_ owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    MainActivity_.callSuperHidProgress(this.owner);
  }
}
