package com.ralmenix.smartcommunity.ui.mall;

/**
 * Carries url so it can be passed to the activity through JiLianWebActivity_.callSuperShowUrl when run.
 */
class JiLianShowUrlTask implements Runnable
{
    final JiLianWebActivity_ activity;

    final String url;

    @Override
    public void run()
    {
        JiLianWebActivity_.callSuperShowUrl(activity, url);
    }

    JiLianShowUrlTask(JiLianWebActivity_ activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }
}
