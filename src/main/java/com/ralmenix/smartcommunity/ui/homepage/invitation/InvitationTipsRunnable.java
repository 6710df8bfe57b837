package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * When run, passes the stored message to InvitationVisitorActivity_.callSuperShowTips on the owner.
 */
class InvitationTipsRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;
  final String message;

  InvitationTipsRunnable(InvitationVisitorActivity_ owner, String message)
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
