package com.ralmenix.smartcommunity.ui.homepage;

/**
 * When run, hands the message captured at construction to MainActivity_.callSuperShowTips.
 */
class MainActivityShowTipsRunnable implements Runnable
{
  final MainActivity_ owner;
  final String message;

  MainActivityShowTipsRunnable(MainActivity_ owner, String message)
  {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run()
  {
    MainActivity_.callSuperShowTips(this.owner, this.message);
  }
}
