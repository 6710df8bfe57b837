package com.ralmenix.smartcommunity.ui.homepage.invitation;

import com.ralmenix.smartcommunity.model.bean.InviteVisitorBean;

/**
 * Holds a visitor bean until run, then passes it to InvitationVisitorActivity_.callSuperShareInvitation with
 * the owner.
 */
class InvitationVisitorShareInvitationRunnable implements Runnable
{
  final InvitationVisitorActivity_ owner;
  final InviteVisitorBean visitorBean;

  InvitationVisitorShareInvitationRunnable(InvitationVisitorActivity_ owner, InviteVisitorBean visitorBean)
  {
    this.owner = owner;
    this.visitorBean = visitorBean;
  }

  @Override
  public void run()
  {
    InvitationVisitorActivity_.callSuperShareInvitation(this.owner, this.visitorBean);
  }
}
