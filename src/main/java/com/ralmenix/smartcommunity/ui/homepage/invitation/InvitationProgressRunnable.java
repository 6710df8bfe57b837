package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * Calls InvitationVisitorActivity_.callSuperHidProgress on the owner whenever it runs.
 */
class InvitationProgressRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;

  InvitationProgressRunnable(InvitationVisitorActivity_ owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    InvitationVisitorActivity_.callSuperHidProgress(this.owner);
  }
}
