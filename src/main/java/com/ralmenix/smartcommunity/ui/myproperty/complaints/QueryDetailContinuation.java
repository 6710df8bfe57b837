/*
 * Fills the complaint detail screen from a query reply. A reply that is not ok throws
 * ResponseException and faults the task. Otherwise the attachment lists are rebuilt, and the
 * progress step, buttons, status, complaint text, stars and section visibility are set from the
 * detail. The schedule and reply lists are handed to RepairComplaintHelper. Because views are
 * changed directly, this step must run on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import java.util.List;

class QueryDetailContinuation implements Continuation<QueryComplaintsInfoUnit, Void> {
    final ComplaintsDetailActivity activity;

    QueryDetailContinuation(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<QueryComplaintsInfoUnit> task) throws Exception {
        // getResult is read with no fault check, so this step expects a task that completed
        // successfully.
        QueryComplaintsInfoUnit response = task.getResult();
        if (!response.ok()) {
            throw new ResponseException(response.getReason());
        }
        DebugLog.debug(activity.TAG, "查询成功");
        // Clearing first keeps a repeated query from adding the same files twice. This method
        // never notifies the picture or voice adapters itself.
        activity.pictureFiles.clear();
        activity.voiceFiles.clear();
        //帅选出进度
        activity.setProgressStep(response.getDetail().getCurrentState());
        /** 1.根据单据状态，生成进度条
         * 2.根据工单信息，显示投诉记录
         * 3.根据进度评价信息，是否显示满意度（隐藏按钮）
         * 4.根据进度信息，是否显示回复列表
         * 5.根据投诉记录，是否显示音频，图片列表
         * 6.根据投诉记录，完成底部按钮的加载
         * */

        //根据tvCurrentState状态是否显示取消按钮
        if (response.getDetail().getCurrentState() == 0) {
            // Modify and cancel appear only in state 0 (awaiting assignment). INVISIBLE keeps
            // their space in the layout, whereas GONE would let other views move up.
            activity.btnModify.setVisibility(View.VISIBLE);
            activity.btnCancel.setVisibility(View.VISIBLE);
        } else {
            activity.btnModify.setVisibility(View.INVISIBLE);
            activity.btnCancel.setVisibility(View.INVISIBLE);
        }

        // 打印响应结果，查看响应内容
        RepairComplaintHelper.printComplaintDetail(response.getDetail());


        //----------根据不同的状态显示不同的投诉记录
        if (response.getDetail().getComplaint() != null) {
            // complaint may be null in the reply. In that case the time view keeps whatever text
            // it already had.
            activity.tvComplaintTime.setText(response.getDetail().getComplaint().getComplaintTime());
        }
        activity.tvBillsNo.setText(response.getDetail().getBillsNo());
        String statusStr = "";
        // State codes 0 to 4 map to fixed labels. Any other code shows 未知 followed by the number,
        // so 7 gives 未知7.
        switch (response.getDetail().getCurrentState()) {
            case 0:
                statusStr = "待分配";
                break;
            case 1:
                statusStr = "待处理";
                break;
            case 2:
                statusStr = "处理中";
                break;
            case 3:
                statusStr = "订单成功";
                break;
            case 4:
                statusStr = "订单关闭";
                break;
            default:
                statusStr = "未知" + response.getDetail().getCurrentState();
                break;
        }
        activity.tvCurrentState.setText(statusStr);
        //投诉内容
        if (response.getDetail().getComplaint() != null) {
            // Only the first element of contents is shown, so a non-null complaint must carry at
            // least one content entry.
            activity.tvComplaintRemark.setText((CharSequence) response.getDetail().getComplaint().getContents().get(0));
        }
        //评价内容
        activity.tvEvaluateContent.setText(response.getDetail().getEvaluateRemark());
        //满意度，根据不同的满意度点亮不同数量的星星
        int satisfaction = response.getDetail().getSatisfaction();
        // Stars light in reverse of the value: 1 lights all five, 3 lights three, and 5 lights
        // only the first. A value of 0 or anything outside 1 to 5 lights none. Stars are only ever
        // set to the lit image here and never reset.
        switch (satisfaction) {
            case 0:
                //未评价
                break;
            case 1:
                activity.ivOne.setImageResource(R.drawable.ic_star_pre);
                activity.ivTwo.setImageResource(R.drawable.ic_star_pre);
                activity.ivThree.setImageResource(R.drawable.ic_star_pre);
                activity.ivFour.setImageResource(R.drawable.ic_star_pre);
                activity.ivFive.setImageResource(R.drawable.ic_star_pre);
                break;
            case 2:
                activity.ivOne.setImageResource(R.drawable.ic_star_pre);
                activity.ivTwo.setImageResource(R.drawable.ic_star_pre);
                activity.ivThree.setImageResource(R.drawable.ic_star_pre);
                activity.ivFour.setImageResource(R.drawable.ic_star_pre);
                break;
            case 3:
                activity.ivOne.setImageResource(R.drawable.ic_star_pre);
                activity.ivTwo.setImageResource(R.drawable.ic_star_pre);
                activity.ivThree.setImageResource(R.drawable.ic_star_pre);
                break;
            case 4:
                activity.ivOne.setImageResource(R.drawable.ic_star_pre);
                activity.ivTwo.setImageResource(R.drawable.ic_star_pre);
                break;
            case 5:
                activity.ivOne.setImageResource(R.drawable.ic_star_pre);
                break;
            default:
                break;
        }

        // Any nonzero satisfaction counts as evaluated and shows the evaluation block. For 0, the
        // block's visibility is not changed here.
        if (satisfaction != 0) {
            //表示已经评价了，显示评价信息
            activity.llEvaluate.setVisibility(View.VISIBLE);
        }

        //底部按钮一，只有处理成功的状态，才会显示，用于点击进入评价界面
        if (satisfaction == 0 && response.getDetail().getCurrentState() == 3) {
            // The evaluate button shows only when the complaint is unevaluated and in state 3. For
            // example, state 3 with satisfaction 2 hides it with GONE.
            activity.btnOne.setVisibility(View.VISIBLE);
        } else {
            activity.btnOne.setVisibility(View.GONE);
        }

        //进度列表
        RepairComplaintHelper.refreshScheduleList(
                activity.mslvProgress, activity.progressAdapter,
                activity.scheduleList, response.getDetail().getScheduleList(), activity
                        .tvVoiceHint2);

        //音频图片列表赋值
        QueryComplaintsInfoUnit.ComplaintsListUnit complaintsListUnit = response.getDetail().getComplaint();
        // A missing complaint takes the else branch, which hides both grids and shows both hint
        // texts, just like a complaint with no files.
        if (complaintsListUnit != null) {
            List<FileListUnit> temPics = complaintsListUnit.getPics();
            // A null list and an empty list are treated alike: the picture grid is removed with
            // GONE and the hint text is shown.
            if (temPics != null && temPics.size() > 0) {
                FileListUnit tempFileUrl;
                for (FileListUnit fileUnit : temPics) {
                    // Each picture is copied into a new FileListUnit with first argument 1,
                    // keeping only URL and length. Voices below use 2, and both use 1 as the third
                    // argument.
                    tempFileUrl = new FileListUnit(1, fileUnit.getFileUrl(), 1, fileUnit.getLengthOfTime());
                    activity.pictureFiles.add(tempFileUrl);
                }
                activity.gvPicture.setVisibility(View.VISIBLE);
                activity.tvImageHint.setVisibility(View.GONE);
            } else {
                activity.gvPicture.setVisibility(View.GONE);
                activity.tvImageHint.setVisibility(View.VISIBLE);
            }
            //音频文件
            List<FileListUnit> voiceTemPics = complaintsListUnit.getVoices();
            // A null or empty voice list hides the voice grid with GONE and shows the voice hint
            // instead.
            if (voiceTemPics != null && voiceTemPics.size() > 0) {
                FileListUnit tempFileUrl;
                for (FileListUnit fileUnit : voiceTemPics) {
                    tempFileUrl = new FileListUnit(2, fileUnit.getFileUrl(), 1, fileUnit.getLengthOfTime());
                    activity.voiceFiles.add(tempFileUrl);
                }
                activity.gvVoice.setVisibility(View.VISIBLE);
                activity.tvVoiceHint.setVisibility(View.GONE);
            } else {
                activity.gvVoice.setVisibility(View.GONE);
                activity.tvVoiceHint.setVisibility(View.VISIBLE);
            }
        } else {
            activity.gvPicture.setVisibility(View.GONE);
            activity.tvImageHint.setVisibility(View.VISIBLE);
            activity.gvVoice.setVisibility(View.GONE);
            activity.tvVoiceHint.setVisibility(View.VISIBLE);
        }
        //回复信息
        RepairComplaintHelper.refreshReplyList(activity.mslvReply, activity.llReply, activity.replyAdapter, activity
                .replyList, response.getDetail().getReplyList());

        return null;
    }
}
