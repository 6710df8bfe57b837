package com.ralmenix.smartcommunity.ui.homepage;

class AddGroupThread extends Thread
{

    @Override
    public void run()
    {
        // Runs off the main thread; if the roster call throws, no success toast is posted.
        fragment.xmppService.getXmppClient().addRosterGroup(groupId, null);
        fragment.handler.post(new AddGroupSuccessRunnable(this));
    }

    final MyCircleFragment fragment;
    final String groupId;

    AddGroupThread(MyCircleFragment mycirclefragment, String s)
    {
        fragment = mycirclefragment;
        groupId = s;
    }
}
