package com.ralmenix.smartcommunity.ui.homepage;

/**
 * When run, hands the message captured at construction to MainActivity_.access$5600.
 */
class MainActivityTipsRunnable implements Runnable
{
  final MainActivity_ owner;
  final String message;

  MainActivityTipsRunnable(MainActivity_ paramMainActivity_, String paramString)
  {
    this.owner = paramMainActivity_;
    this.message = paramString;
  }

  @Override
  public void run()
  {
    MainActivity_.access$5600(this.owner, this.message);
  }
}
