package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * When run, passes the stored message to InvitationVisitorActivity_.callSuperShowTips on the owner.
 */
class InvitationVisitorShowTipsRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;
  final String message;

  InvitationVisitorShowTipsRunnable(InvitationVisitorActivity_ owner, String message)
  {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run()
  {
    InvitationVisitorActivity_.callSuperShowTips(this.owner, this.message);
  }
}
