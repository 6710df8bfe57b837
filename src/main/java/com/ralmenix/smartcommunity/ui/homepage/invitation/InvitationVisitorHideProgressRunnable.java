/*
 * Lets hiding the progress be posted as a Runnable. The owner captured at construction is its only
 * state, so the same instance can be run any number of times.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Calls InvitationVisitorActivity_.callSuperHidProgress on the owner whenever it runs.
 */
class InvitationVisitorHideProgressRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;

  InvitationVisitorHideProgressRunnable(InvitationVisitorActivity_ owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    InvitationVisitorActivity_.callSuperHidProgress(this.owner);
  }
}
