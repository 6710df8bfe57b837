/*
 * Fills RepairDetailActivity from a loaded repair-bill reply. A reply that is not ok becomes a
 * ResponseException. Otherwise old pictures, voices and schedule are cleared and the action views
 * hidden. Fields, star rating, the pay, cancel and refund buttons, the fill-up section, the
 * progress list and the attachment grids are then set from the bill's current state, isFee flag,
 * service price and fill-up codes. Later blocks overwrite visibility set by earlier ones, so their
 * order decides the final screen. Every listener created here gets this object, and all but
 * CancelOrderButtonListener also get the detail.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

class RepairDetailLoadContinuation implements Continuation<QueryRepairBillsInfoUnit, Void> {

    /**
     * Listeners built below, such as ServiceRefundClickListener, reach the activity through this
     * field.
     */
    final RepairDetailActivity activity;

    RepairDetailLoadContinuation(RepairDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public Void then(Task<QueryRepairBillsInfoUnit> task) throws Exception {
        QueryRepairBillsInfoUnit result = task.getResult();
        // A reply without ok status stops rendering here; the thrown exception becomes the task's
        // error, carrying the reply's reason.
        if (!result.ok()) throw new ResponseException(result.getReason());
        DebugLog.verbose("RepairDetailActivity", "查询成功");

        // 清空图片语音等码值
        activity.pictureList.clear();
        // Clearing before refilling keeps a reload from appending files and schedule entries to
        // those of the previously shown bill.
        activity.voiceList.clear();
        activity.scheduleList.clear();
        // Adapters are notified right after clearing so the grids do not keep showing items that
        // are no longer in their lists.
        activity.voiceAdapter.notifyDataSetChanged();
        activity.pictureAdapter.notifyDataSetChanged();
        activity.progressAdapter.notifyDataSetChanged();

        QueryRepairBillsInfoUnit.QueryRepairBillDetail detail = result.getDetail();

        // These views start hidden on every load; only the checks below make them visible again,
        // so a reload cannot keep buttons from an earlier state.
        activity.buttonsLayout.setVisibility(View.GONE);
        activity.fillupLayout.setVisibility(View.GONE);
        activity.propertyName.setVisibility(View.GONE);
        activity.fillupRefundButton.setVisibility(View.GONE);

        activity.logBillDetail(result);

        // 显示维修单状态和进度状态
        activity.showScheduleStates(detail.getCurrentState(),
                detail.getScheduleState());

        // 金额
        activity.fillupPrice.setText("￥" + detail.getFillupPrice());
        // 补差列表
        if (detail.getFillupList() != null && detail.getFillupList().size() > 0) {
            // Index of the last fill-up entry, whose remark is shown. For example, a list of three
            // entries shows the remark at index 2.
            int listsize = detail.getFillupList().size() - 1;
            activity.fillupContext.setText(detail.getFillupList()
                    .get(listsize).getRemark());
            // Both fill-up listeners are attached only when the list is non-empty; with an empty
            // or null list these views keep any listener set earlier.
            activity.fillupDetail.setOnClickListener(new FillupListClickListener(this, detail));
            activity.fillupButton.setOnClickListener(new PayOrRefundClickListener(this, detail));
        }

        // Pay and cancel get listeners and are made visible by default. The state checks below
        // decide whether their container appears and which buttons stay.
        activity.payButton.setOnClickListener(new RepairDetailButtonListener(this, detail));
        activity.cancelBillButton.setOnClickListener(new CancelOrderButtonListener(this));
        activity.payButton.setVisibility(View.VISIBLE);
        activity.cancelBillButton.setVisibility(View.VISIBLE);

        // A price counts as free only when it is exactly "0.00", so "0" or "0.0" is treated as
        // chargeable. State 0, isFee 0 and a chargeable price shows the layout with pay labelled
        // for payment.
        if (detail.getCurrentState() == 0 && detail.getIsFee() == 0
                && !"0.00".equals(detail.getServicePrice())) {
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            activity.payButton.setText("  付款   ");
        } else if (detail.getCurrentState() == 1 && (detail.getIsFee() == 1 || "0.00".equals(detail.getServicePrice()))) {
            // State 1 that is paid (isFee 1) or free shows the layout but hides pay, leaving
            // cancel as the only action.
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            activity.payButton.setVisibility(View.GONE);
        } else if (detail.getCurrentState() == 4) {
            // State 4 turns pay into a confirm button with the R.string.sure text and hides
            // cancel.
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            activity.payButton.setText(R.string.sure);
            activity.cancelBillButton.setVisibility(View.GONE);
        }


        // Outside states 2 and 3, the fill-up refund button shows when fill-up state is "1" and
        // its refund state is "2" or empty. In states 2 and 3 it keeps the GONE set at the start.
        if ((detail.getCurrentState() != 2 && detail.getCurrentState() != 3)) {
            if (("2".equals(detail.getFillupRefoundState())
                    || "".equals(detail.getFillupRefoundState()))
                    && "1".equals(detail.getFillupState())) {
                activity.fillupRefundButton.setVisibility(View.VISIBLE);
                activity.fillupRefundButton.setOnClickListener(new RefundClickListener(this, detail));

            } else {
                activity.fillupRefundButton.setVisibility(View.GONE);
            }
        }


        activity.orderId.setText(detail.getBillsNo());
        activity.orderDate.setText(detail.getRecordTime());
        activity.peopleName.setText(detail.getPeopleName());
        activity.phone.setText(detail.getPhone());
        activity.address.setText(detail.getAddr());
        if(TextUtils.isEmpty(detail.getPropertyName())){
            activity.propertyName.setVisibility(View.GONE);
        }else{
            activity.propertyName.setVisibility(View.VISIBLE);
            activity.propertyName.setText(detail.getPropertyName());}
        activity.serviceName.setText(detail.getServiceName());
        activity.promissoryTime.setText(detail.getPromissoryTime());
        activity.allPrice.setText("￥" + detail.getAllPrice());
        activity.servicePrice.setText("￥" + detail.getServicePrice());
        activity.serviceRemark.setText(detail.getServiceRemark());
        activity.evaluateRemark.setText(detail.getEvaluateRemark());

        // 评价星星图标显示
        int star = detail.getSatisfaction();
        // A rating of 0 leaves the evaluation layout untouched. Each case sets the first (6 minus
        // value) images to ic_star_pre, starting at imageOne: 1 fills five, 4 fills two. Values
        // outside 1 to 5 fill none, and unset images keep their previous drawable.
        if (star != 0) {
            activity.evaluateLayout.setVisibility(View.VISIBLE);
            switch (star) {
                case 1:
                    activity.imageOne
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageTwo
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageThree
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageFour
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageFive
                            .setImageResource(R.drawable.ic_star_pre);
                    break;
                case 2:
                    activity.imageOne
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageTwo
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageThree
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageFour
                            .setImageResource(R.drawable.ic_star_pre);
                    break;
                case 3:
                    activity.imageOne
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageTwo
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageThree
                            .setImageResource(R.drawable.ic_star_pre);
                    break;
                case 4:
                    activity.imageOne
                            .setImageResource(R.drawable.ic_star_pre);
                    activity.imageTwo
                            .setImageResource(R.drawable.ic_star_pre);
                    break;
                case 5:
                    activity.imageOne
                            .setImageResource(R.drawable.ic_star_pre);
                    break;
                default:
                    break;
            }// end switch
        }// end if

        // An unrated bill in state 5 reuses pay as the evaluate button and hides cancel. This runs
        // after the state checks above and overrides them.
        if (star == 0 && detail.getCurrentState() == 5) {
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            activity.payButton.setText(" 评价  ");
            activity.cancelBillButton.setVisibility(View.GONE);

        }

        // 满足条件时显示退款按钮
        if (1 == detail.getCurrentState() && detail.getIsFee() == 0
                && !"0.00".equals(detail.getServicePrice())
                || 4 == detail.getCurrentState()
                && detail.getIsFee() == 0
                && !"0.00".equals(detail.getServicePrice())
                || 5 == detail.getCurrentState()
                && detail.getIsFee() == 0
                && !RepairComplaintHelper.isInputDateBeyond(detail.getRecordTime(),
                15)
                && !"0.00".equals(detail.getServicePrice())) {
            // Because && binds tighter than ||, the condition is three alternatives, all needing
            // isFee 0 and a price other than "0.00": state 1, state 4, or state 5 while
            // isInputDateBeyond(recordTime, 15) is false. The button then shows only if the refund
            // state is empty or "2".
            if (TextUtils.isEmpty(detail.getRefoundState())) {
                activity.refundButton.setVisibility(View.VISIBLE);
                activity.refundButton.setOnClickListener(new ServiceRefundClickListener(this, detail));
            } else if (!TextUtils.isEmpty(detail.getRefoundState())
                    && "2".equals(detail.getRefoundState())) {
                activity.refundButton.setVisibility(View.VISIBLE);
                activity.refundButton.setOnClickListener(new ServiceRefundClickListener(this, detail));
            } else {
                activity.refundButton.setVisibility(View.GONE);
            }
        } else {
            activity.refundButton.setVisibility(View.GONE);
        }

        // 补差信息初始化
        if (!TextUtils.isEmpty(detail.getFillupState())) {
            // Any non-empty fill-up state shows the section. "0" outside state 6 shows a
            // white-text pay button, while "-1" and "1" hide it. Any other value leaves the
            // button's visibility as it was.
            activity.fillupLayout.setVisibility(View.VISIBLE);
            if ("0".equals(detail.getFillupState()) && detail.getCurrentState() != 6) {
                activity.fillupButton.setVisibility(View.VISIBLE);
                activity.fillupButton.setBackgroundResource(R.drawable.bg_item_repair_red_stroke_btn);
                activity.fillupButton.setText("付款");
                activity.fillupButton.setTextColor(Color.parseColor("#FFFFFF"));
            } else if ("-1".equals(detail.getFillupState())) {
                activity.fillupButton.setVisibility(View.GONE);
            } else if ("1".equals(detail.getFillupState())) {
                activity.fillupButton.setVisibility(View.GONE);
            }
        } else {
            activity.fillupLayout.setVisibility(View.GONE);
        }

        //只要补差申请，不关联报修单状态
        if (!TextUtils.isEmpty(detail.getFillupRefoundState())) {
            // A non-empty fill-up refund state shows the section even when the fill-up state was
            // empty, and the codes "0", "1" and "2" each hide the pay button.
            activity.fillupLayout.setVisibility(View.VISIBLE);
            if ("0".equals(detail.getFillupRefoundState())) {
                activity.fillupButton.setVisibility(View.GONE);
            } else if ("1".equals(detail.getFillupRefoundState())) {
                activity.fillupButton.setVisibility(View.GONE);
            } else if ("2".equals(detail.getFillupRefoundState())) {
                activity.fillupButton.setVisibility(View.GONE);
            }
        }
        // State 6 hides the fill-up button last, overriding every branch above that might have
        // shown it.
        if (detail.getCurrentState() == 6) {
            activity.fillupButton.setVisibility(View.GONE);
        }

        // 刷新进度列表数据
        RepairComplaintHelper.refreshScheduleAdapter(activity.progressAdapter, activity.scheduleList,
                result.getDetail().getScheduleList());
        // 文件列表
        if (detail.getFileList() != null && detail.getFileList().size() > 0) {
            // Files are tagged with local type 1 and then split by type: filtered type 1 entries
            // go to pictureList and type 2 entries to voiceList. A kind with no files hides its
            // grid and shows its hint.
            DebugLog.verbose("RepairDetailActivity", "FileList() != null");

            // 填入localtype
            activity.setFilesLocalType(result.getDetail().getFileList(), 1);
            // 过滤出图片和语音
            if (activity.hasFileOfType(detail.getFileList(), 1)) {
                activity.pictureList.addAll(activity.filterFilesByType(detail.getFileList(),
                        1));
                activity.pictureAdapter.notifyDataSetChanged();
                activity.pictureGrid.setVisibility(View.VISIBLE);
                activity.imageHint.setVisibility(View.GONE);
            } else {
                activity.pictureList.clear();
                activity.pictureAdapter.notifyDataSetChanged();
                activity.pictureGrid.setVisibility(View.GONE);
                activity.imageHint.setVisibility(View.VISIBLE);
            }
            if (activity.hasFileOfType(detail.getFileList(), 2)) {
                activity.voiceList.addAll(activity.filterFilesByType(detail.getFileList(),
                        2));
                activity.voiceAdapter.notifyDataSetChanged();
                activity.voiceGrid.setVisibility(View.VISIBLE);
                activity.voiceHint.setVisibility(View.GONE);
            } else {
                activity.voiceList.clear();
                activity.voiceAdapter.notifyDataSetChanged();
                activity.voiceGrid.setVisibility(View.GONE);
                activity.voiceHint.setVisibility(View.VISIBLE);
            }
        } else {
            // With a null or empty file list, both grids are hidden and both hints are shown.
            DebugLog.verbose("RepairDetailActivity", "FileList() == null");
            activity.pictureList.clear();
            activity.pictureAdapter.notifyDataSetChanged();
            activity.pictureGrid.setVisibility(View.GONE);
            activity.imageHint.setVisibility(View.VISIBLE);

            activity.voiceList.clear();
            activity.voiceAdapter.notifyDataSetChanged();
            activity.voiceGrid.setVisibility(View.GONE);
            activity.voiceHint.setVisibility(View.VISIBLE);
        }
        return null;
    }
}
