/*
 * Fills a CancelBillActivity's complaint detail screen from the result of a Bolts task that
 * queried one complaint. On a successful response it writes the date, bill number and state text.
 * Then it handles the schedules, pictures, voices and replies in turn: each is either loaded into
 * the activity's backing list, with its adapter notified and its view shown, or cleared with a
 * hint view shown instead. All state lives in the activity's package-visible fields, so the
 * activity's views, lists and adapters must exist before this continuation runs. A failed response
 * is thrown as a ResponseException, which faults the task this continuation returns.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

class ComplaintDetailContinuation implements Continuation<QueryComplaintsInfoUnit, Void>
{
    final CancelBillActivity activity;

    ComplaintDetailContinuation(CancelBillActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryComplaintsInfoUnit> task) throws Exception
    {
        QueryComplaintsInfoUnit response = task.getResult();
        if (response.ok())
        {
            com.ralmenix.smartcommunity.util.DebugLog.verbose("RepairDetailActivity", "查询成功");
            // The complaint may be absent; then the date view keeps whatever it showed before,
            // while the bill number below is set regardless.
            if (response.getDetail().getComplaint() != null)
            {
                activity.dateText.setText(response.getDetail().getComplaint().getComplaintTime());
            }
            activity.numText.setText(response.getDetail().getBillsNo());
            int currentState = response.getDetail().getCurrentState();
            String state = "";
            // Maps the numeric state to a label: 0 to 等待处理, 1 to 已分配, 2 to 处理中, 3 to 处理完成; any
            // other value shows 未知 followed by the number, so a state of 7 reads 未知7.
            switch (currentState)
            {
                case 0:
                    state = "等待处理";
                    break;
                case 1:
                    state = "已分配";
                    break;
                case 2:
                    state = "处理中";
                    break;
                case 3:
                    state = "处理完成";
                    break;
                default:
                    state = "未知" + response.getDetail().getCurrentState();
                    break;
            }
            activity.stateText.setText(state);

            // Schedule entries replace the list contents rather than being appended, so a repeated
            // load does not duplicate rows; an absent or empty list hides the list view and shows
            // the hint text.
            if (response.getDetail().getScheduleList() != null && response.getDetail().getScheduleList().size() > 0)
            {
                com.ralmenix.smartcommunity.util.DebugLog.verbose("RepairDetailActivity", "ScheduleList != null");
                if (response.getDetail().getScheduleList().size() > 0)
                {
                    activity.scheduleList.clear();
                    activity.scheduleList.addAll(response.getDetail().getScheduleList());
                    activity.progressAdapter.notifyDataSetChanged();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.scrollListHintText.setVisibility(View.GONE);
                }
                else
                {
                    activity.scheduleList.clear();
                    activity.progressAdapter.notifyDataSetChanged();
                    activity.listView.setVisibility(View.GONE);
                    activity.scrollListHintText.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                com.ralmenix.smartcommunity.util.DebugLog.verbose("RepairDetailActivity", "ScheduleList == null");
                activity.scheduleList.clear();
                activity.progressAdapter.notifyDataSetChanged();
                activity.listView.setVisibility(View.GONE);
                activity.scrollListHintText.setVisibility(View.VISIBLE);
            }

            // Pictures and voices both come from the complaint; without a complaint, both grids
            // are emptied and both hints are shown.
            QueryComplaintsInfoUnit.ComplaintsListUnit complaintsListUnit = response.getDetail().getComplaint();

            if (complaintsListUnit != null)
            {
                List<FileListUnit> pictureList = complaintsListUnit.getPics();
                if (pictureList != null && !pictureList.isEmpty())
                {
                    // Adds onto whatever pictureList already holds; only the empty branch clears
                    // it, so the grid shows any earlier entries plus these.
                    for (FileListUnit unit : pictureList)
                    {
                        activity.pictureList.add(unit);
                    }
                    activity.pictureAdapter.notifyDataSetChanged();

                    activity.pictureGrid.setVisibility(View.VISIBLE);
                    activity.imageHintText.setVisibility(View.GONE);
                }
                else
                {
                    activity.pictureList.clear();
                    activity.pictureAdapter.notifyDataSetChanged();
                    activity.pictureGrid.setVisibility(View.GONE);
                    activity.imageHintText.setVisibility(View.VISIBLE);
                }

                List<FileListUnit> voiceList = complaintsListUnit.getVoices();
                if (voiceList != null && !voiceList.isEmpty())
                {
                    // Same append-without-clear pattern as the pictures, feeding the voice grid
                    // and its adapter.
                    for (FileListUnit unit : voiceList)
                    {
                        activity.voiceList.add(unit);
                    }
                    activity.voiceAdapter.notifyDataSetChanged();

                    activity.voiceGrid.setVisibility(View.VISIBLE);
                    activity.voiceHintText.setVisibility(View.GONE);
                }
                else
                {
                    activity.voiceList.clear();
                    activity.voiceAdapter.notifyDataSetChanged();
                    activity.voiceGrid.setVisibility(View.GONE);
                    activity.voiceHintText.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                activity.pictureList.clear();
                activity.pictureAdapter.notifyDataSetChanged();
                activity.pictureGrid.setVisibility(View.GONE);
                activity.imageHintText.setVisibility(View.VISIBLE);

                activity.voiceList.clear();
                activity.voiceAdapter.notifyDataSetChanged();
                activity.voiceGrid.setVisibility(View.GONE);
                activity.voiceHintText.setVisibility(View.VISIBLE);
            }

            // Replies are appended the same way; with none, the reply layout and list are hidden,
            // and refresh is called on the reply list in both branches after its visibility
            // changes.
            List<QueryComplaintsInfoUnit.ReplyListUnit> replyList = response.getDetail().getReplyList();
            if (replyList != null && !replyList.isEmpty())
            {
                activity.replyList.addAll(replyList);
                activity.replyAdapter.notifyDataSetChanged();
                activity.replyLayout.setVisibility(View.VISIBLE);
                activity.replyListView.setVisibility(View.VISIBLE);
                activity.replyListView.refresh();
            }
            else
            {
                activity.replyList.clear();
                activity.replyAdapter.notifyDataSetChanged();
                activity.replyLayout.setVisibility(View.GONE);
                activity.replyListView.setVisibility(View.GONE);
                activity.replyListView.refresh();
            }
        }
        else
        {
            // Throwing here faults the task returned by this continuation with the server's
            // reason, so a later continuation in the chain can report it.
            throw new ResponseException(response.getReason());
        }
        return null;
    }
}
