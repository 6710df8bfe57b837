package com.ralmenix.smartcommunity.ui.homepage;

/**
 * When run, hands the message captured at construction to MainActivity_.callSuperShowTips.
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
    MainActivity_.callSuperShowTips(this.owner, this.message);
  }
}
