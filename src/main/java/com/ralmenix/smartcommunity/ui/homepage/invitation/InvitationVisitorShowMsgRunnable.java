package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * When run, passes the stored message to InvitationVisitorActivity_.callSuperShowMsg on the owner.
 */
class InvitationVisitorShowMsgRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;
  final String message;

  InvitationVisitorShowMsgRunnable(InvitationVisitorActivity_ owner, String message)
  {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run()
  {
    InvitationVisitorActivity_.callSuperShowMsg(this.owner, this.message);
  }
}
