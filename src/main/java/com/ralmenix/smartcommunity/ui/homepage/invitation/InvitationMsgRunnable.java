package com.ralmenix.smartcommunity.ui.homepage.invitation;

/**
 * When run, passes the stored message to InvitationVisitorActivity_.access$5900 on the owner.
 */
class InvitationMsgRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;
  final String message;

  InvitationMsgRunnable(InvitationVisitorActivity_ paramInvitationVisitorActivity_, String paramString)
  {
    this.owner = paramInvitationVisitorActivity_;
    this.message = paramString;
  }

  @Override
  public void run()
  {
    InvitationVisitorActivity_.access$5900(this.owner, this.message);
  }
}
