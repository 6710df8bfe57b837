package com.ralmenix.smartcommunity.ui.homepage;

class AddGroupThread extends Thread
{

    @Override
    public void run()
    {
        // Runs off the main thread; if joinGroup throws, no success toast is posted.
        fragment.groupService.joinGroup(groupId, "3");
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
