/*
 * Renders repair orders as list rows whose status text and buttons depend on currentState, isFee,
 * price strings and three sub-states: fillup, refund and fillup refund. getView first hides every
 * optional button and panel, fills the common text and attaches click handlers built from this
 * adapter and the bill. It then shows controls per currentState and afterwards lets the refund and
 * fillup states re-show or re-hide them, so the order of these blocks decides what the user sees.
 * setListener stores the OnBillActionListener, which receives an action string together with a
 * bill.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

/**
 * 报修单列表适配器
 */
public class RepairsBillAdapter extends BaseAdapter {

    /**
     * Log tag passed to DebugLog when the refund window check fails.
     */
    final String tag = RepairsBillAdapter.class.getSimpleName();

    Context context = null;
    List<QueryRepairsBillsUnit.RepairsBillUnit> bills = null;
    CustomDialog dialog = null;
    OnBillActionListener listener = null;
    
    /**
     * Layout inflated for each new row; the view IDs looked up below must exist in it.
     */
    int layoutId;

    public RepairsBillAdapter(Context context, List<QueryRepairsBillsUnit.RepairsBillUnit> bills, int layoutId) {
        this.context = context;
        this.bills = bills;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never called for it.
        if (bills != null && !bills.isEmpty()) {
            return bills.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (bills != null && !bills.isEmpty()) {
            return bills.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RepairsViewHolder holder;

        // findViewById runs only for newly inflated rows; recycled rows get their holder back from
        // the keyed tag.
        if (null == convertView) {
            holder = new RepairsViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(layoutId, null);
            holder.propertyNameView = (TextView) convertView.findViewById(R.id.tv_property_name);// 物业公司
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_currentState);// 订单状态
            holder.serviceNameView = (TextView) convertView.findViewById(R.id.tv_service_name);// 维修项目
            holder.servicePriceView = (TextView) convertView.findViewById(R.id.tv_service_price);// 维修项目价格
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);// 录单时间
            holder.allPriceView = (TextView) convertView.findViewById(R.id.tv_all_price);// 总费用
            holder.fillupDetailView = (TextView) convertView.findViewById(R.id.tv_fillup_detail);// 查看详情
            holder.whiteButton = (Button) convertView.findViewById(R.id.btn_white);// 取消订单按钮
            holder.redButton = (Button) convertView.findViewById(R.id.btn_red);// 付款/确认完成/评价按钮
            // 按钮及补缴费内容布局
            holder.buttonsLayout = (LinearLayout) convertView.findViewById(R.id.ll_buttons);
            holder.fillupStateLayout = (LinearLayout) convertView.findViewById(R.id.ll_fillup_state);
            holder.refundLayout = (LinearLayout) convertView.findViewById(R.id.ll_refund);
            holder.fillupFeeView = (TextView) convertView.findViewById(R.id.tv_fillup_fee);
            holder.fillupContentView = (TextView) convertView.findViewById(R.id.tv_fillup_content);
            // 补缴费申请退款
            holder.fillupRefundButton = (Button) convertView.findViewById(R.id.btn_fillup_refund);
            // 补缴费去支付
            holder.fillupPayButton = (Button) convertView.findViewById(R.id.btn_fillup_pay);
            // 申请服务费退款
            holder.refundButton = (Button) convertView.findViewById(R.id.btn_refund);
            // 补缴费退款状态
            holder.fillupRefundStateView = (TextView) convertView.findViewById(R.id.tv_fillup_refund_state);
            // 服务费退款状态
            holder.refundStateView = (TextView) convertView.findViewById(R.id.tv_refund_state);

            // Keyed tag because the plain tag is overwritten with the row position before getView
            // returns.
            convertView.setTag(R.id.app_name, holder);
        } else {
            holder = (RepairsViewHolder) convertView.getTag(R.id.app_name);
        }

        // 默认隐藏按钮、退款及补缴费相关控件
        holder.refundButton.setVisibility(View.GONE);
        holder.refundStateView.setVisibility(View.GONE);
        holder.refundLayout.setVisibility(View.GONE);
        // Needed because a recycled row keeps the previous bill's visibility; every branch below
        // only shows what it needs, so without this reset a pay button from a pending order could
        // remain on a closed one.
        holder.buttonsLayout.setVisibility(View.GONE);
        holder.redButton.setVisibility(View.GONE);
        holder.whiteButton.setVisibility(View.GONE);
        holder.fillupRefundStateView.setVisibility(View.GONE);
        holder.fillupRefundButton.setVisibility(View.GONE);
        holder.fillupPayButton.setVisibility(View.GONE);
        holder.fillupFeeView.setVisibility(View.GONE);

        // 根据订单状态分别设置item内容
        QueryRepairsBillsUnit.RepairsBillUnit bill = bills.get(position);

        // 初始时显示物业名、时间、维修项名、维修费、总费用、补缴费金额、补缴费内容
        holder.propertyNameView.setText(bill.getPropertyName());

        // RepairComplaintHelper turns promissoryTime into a date string that includes the weekday.
        holder.dateView.setText(RepairComplaintHelper.formatDateWithWeekday(bill.getPromissoryTime()));
        holder.serviceNameView.setText(bill.getServiceName());
        // Prices arrive as strings and are shown as-is after the ￥ sign; the total is shown
        // without it.
        holder.servicePriceView.setText("￥" + bill.getServicePrice());
        holder.allPriceView.setText(bill.getAllPrice());
        holder.fillupContentView.setText(bill.getFillupRemark());
        // Set for every row, but the fee view stays hidden unless the fillup state below makes it
        // visible.
        holder.fillupFeeView.setText("￥" + bill.getFillupPrice());

        // 维修补缴单查看详情
        holder.fillupDetailView.setOnClickListener(new RepairDetailClickListener(this, bill));

        // 补缴费申请退款
        holder.fillupRefundButton.setOnClickListener(new RepairSupplementRefundClickListener(this, bill));
        // 去支付补缴费
        holder.fillupPayButton.setOnClickListener(new RepairSupplementPaymentClickListener(this, bill));

        int currentState = bill.getCurrentState();

        switch (currentState) {
        // 待付款
        case 0:
            // Pending payment. Prices are compared as the exact string "0.00", so "0" counts as
            // non-zero. Example: isFee 0 with allPrice "12.00" shows pay and cancel
            // (CancelOrderListener). isFee 1, or allPrice "0.00", shows only cancel
            // (CancelOrderClickListener). An isFee other than 0 or 1 with a non-zero total shows
            // neither button.
            holder.stateView.setText("待付款");
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            // 总费用不为0时显示付款和取消订单
            if (0 == bill.getIsFee() && !"0.00".equals(bill.getAllPrice())) {
                holder.buttonsLayout.setVisibility(View.VISIBLE);
                holder.redButton.setVisibility(View.VISIBLE);
                // 去支付
                holder.redButton.setText(" 付款  ");
                holder.redButton.setOnClickListener(new RepairPaymentClickListener(this, bill));
                // 取消订单
                holder.whiteButton.setVisibility(View.VISIBLE);
                holder.whiteButton.setText("取消订单");
                holder.whiteButton.setOnClickListener(new CancelOrderListener(this, bill));
            } else if (1 == bill.getIsFee() || "0.00".equals(bill.getAllPrice())) {// 只显示取消订单
                holder.buttonsLayout.setVisibility(View.VISIBLE);
                holder.redButton.setVisibility(View.GONE);
                // 撤单
                holder.whiteButton.setVisibility(View.VISIBLE);
                holder.whiteButton.setText("取消订单");
                holder.whiteButton.setOnClickListener(new CancelOrderClickListener(this, bill));
            }
            break;
        // 待分配
        case 1:
            // Awaiting assignment. Example: isFee 0 with servicePrice "30.00" ends with only the
            // refund button visible. isFee 1, or servicePrice "0.00", leaves buttonsLayout visible
            // with a cancel button wired to CancelOrderTapListener.
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            holder.stateView.setText("待分配");
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            // 服务费不为0时只显示服务费退款
            if (0 == bill.getIsFee() && !"0.00".equals(bill.getServicePrice())) {
                holder.buttonsLayout.setVisibility(View.VISIBLE);
                // 服务费退款
                holder.refundButton.setVisibility(View.VISIBLE);
                holder.refundButton.setOnClickListener(new RefundClickListener(this, bill));
                // 隐藏去支付和取消订单按钮
                holder.redButton.setVisibility(View.GONE);
                holder.whiteButton.setVisibility(View.GONE);
                // The last visibility call wins, so in this branch buttonsLayout ends hidden even
                // though it was shown twice above.
                holder.buttonsLayout.setVisibility(View.GONE);
            } else if (1 == bill.getIsFee() || "0.00".equals(bill.getServicePrice())) {// 只显示取消订单
                holder.redButton.setVisibility(View.GONE);
                // 撤单
                holder.whiteButton.setVisibility(View.VISIBLE);
                holder.whiteButton.setText("取消订单");
                holder.whiteButton.setOnClickListener(new CancelOrderTapListener(this, bill));
            }
            break;
        // 处理中
        case 2:
        case 3:
            // States 2 and 3 share the in-progress label and offer no actions.
            holder.stateView.setText("处理中");
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            holder.buttonsLayout.setVisibility(View.GONE);
            break;
        // 待确认
        case 4:
            // Awaiting confirmation. The confirm button, wired to HolderBinder, is always shown
            // here. Refund is offered only for isFee 0, a record time not beyond 15 days per
            // isInputDateBeyond, and a servicePrice other than "0.00".
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            holder.stateView.setText("待确认");
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            // 待确认状态：显示确认完成、服务费退款
            holder.redButton.setText("确认完成");
            holder.redButton.setVisibility(View.VISIBLE);
            // 确认完成
            holder.redButton.setOnClickListener(new HolderBinder(this, bill));
            // 服务费退款：记录时间未超过15天且服务费不为0时可退款
            if (0 == bill.getIsFee() && !RepairComplaintHelper.isInputDateBeyond(bill.getRecordTime(), 15) && !"0.00".equals(bill.getServicePrice())) {
                holder.refundButton.setVisibility(View.VISIBLE);
                // 申请退款（待确认）
                holder.refundButton.setOnClickListener(new RepairRefundClickListener(this, bill));
            } else {
                // Logged on every path that fails the refund test, including isFee 1 or a zero
                // service price, not only an old record time.
                DebugLog.verbose(tag, "大于15日");
                holder.refundButton.setVisibility(View.GONE);
            }
            break;
        // 处理完成
        case 5:
            // Completed. The evaluate button appears only while satisfaction is 0; isFee 0 wires
            // RepairEvaluateClickListener and isFee 1 wires RepairCommentClickListener. A non-zero
            // satisfaction leaves the red button hidden.
            holder.buttonsLayout.setVisibility(View.VISIBLE);
            holder.stateView.setText("处理完成");
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            // 未评价时显示评价按钮
            if (0 == bill.getIsFee() && 0 == bill.getSatisfaction()) {
                holder.redButton.setText("评价");
                holder.redButton.setVisibility(View.VISIBLE);
                holder.redButton.setOnClickListener(new RepairEvaluateClickListener(this, bill));
            } else if (1 == bill.getIsFee() && 0 == bill.getSatisfaction()) {
                holder.redButton.setVisibility(View.VISIBLE);
                holder.redButton.setText("评价");
                holder.redButton.setOnClickListener(new RepairCommentClickListener(this, bill));
                holder.whiteButton.setVisibility(View.GONE);
            }
            // 服务费退款：记录时间未超过15天且服务费不为0时可退款
            if (0 == bill.getIsFee() && !RepairComplaintHelper.isInputDateBeyond(bill.getRecordTime(), 15) && !"0.00".equals(bill.getServicePrice())) {
                // Same 15-day refund rule as the awaiting-confirmation state, but handled by
                // RepairServiceRefundClickListener.
                holder.refundButton.setVisibility(View.VISIBLE);
                // 申请退款（处理完成）
                holder.refundButton.setOnClickListener(new RepairServiceRefundClickListener(this, bill));
            } else {
                DebugLog.verbose(tag, "大于15日");
                holder.refundButton.setVisibility(View.GONE);
            }
            break;
        // 订单关闭
        case 6:
            // Closed orders show no buttons.
            holder.stateView.setText("订单关闭");
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            holder.refundButton.setVisibility(View.GONE);
            holder.buttonsLayout.setVisibility(View.GONE);
            break;
        default:
            // An unknown state shows its raw number, for example "状态：7", with every button left as
            // reset above.
            holder.stateView.setText("状态：" + bills.get(position).getCurrentState());
            holder.stateView.setTextColor(this.context.getResources().getColor(R.color.normal_text_color));
            break;
        }

        // Runs after the switch and adds to its result. Any non-empty fillupState opens
        // refundLayout. "0" on an order not in state 6 shows the fee, the remark and the pay
        // button. "1" and "-1" keep the pay button hidden.
        String fillupState = bill.getFillupState();
        if (!TextUtils.isEmpty(fillupState)) {
            holder.refundLayout.setVisibility(View.VISIBLE);
            // 补缴费待支付
            if ("0".equals(fillupState) && bill.getCurrentState() != 6) {
                holder.fillupFeeView.setVisibility(View.VISIBLE);
                holder.fillupFeeView.setText("￥" + bill.getFillupPrice());
                holder.fillupContentView.setVisibility(View.VISIBLE);
                holder.fillupContentView.setText(bill.getFillupRemark());
                holder.fillupPayButton.setVisibility(View.VISIBLE);
            } else if ("1".equals(fillupState)) {
                holder.fillupPayButton.setVisibility(View.GONE);
            } else if ("-1".equals(fillupState)) {
                // 补缴费状态取消
                holder.fillupPayButton.setVisibility(View.GONE);
            }
        }

        // Overrides the refund button chosen in the switch. "0", "1" and "3" hide it. "2" shows a
        // retry handler unless the order is in state 2 or 3. Example: state 4 within 15 days with
        // refoundState "0" shows "申请退款中" and no refund button.
        String refoundState = bill.getRefoundState();
        if (!TextUtils.isEmpty(refoundState)) {
            holder.refundStateView.setVisibility(View.VISIBLE);
            if ("0".equals(refoundState)) {
                holder.refundStateView.setVisibility(View.VISIBLE);
                holder.refundStateView.setText("申请退款中");
                holder.refundButton.setVisibility(View.GONE);
            } else if ("1".equals(refoundState)) {
                holder.refundStateView.setText("退款成功");
                holder.refundButton.setVisibility(View.GONE);
            } else if ("2".equals(refoundState)) {
                holder.refundStateView.setText("退款失败");
                // 重新申请退款
                if (bill.getCurrentState() != 3 && bill.getCurrentState() != 2) {
                    holder.refundButton.setVisibility(View.VISIBLE);
                    holder.refundButton.setOnClickListener(new RepairRefundSecondClickListener(this, bill));
                }
            } else if ("3".equals(refoundState)) {
                holder.refundStateView.setText("退款超时");
                holder.refundButton.setVisibility(View.GONE);
            }
        }

        // For "2" the fillup refund button reappears with the RepairSupplementRefundClickListener
        // attached earlier in getView.
        String fillupRefoundState = bill.getFillupRefoundState();
        if (!TextUtils.isEmpty(fillupRefoundState)) {
            holder.fillupRefundStateView.setVisibility(View.VISIBLE);
            if ("0".equals(fillupRefoundState)) {
                holder.fillupRefundStateView.setVisibility(View.VISIBLE);
                holder.fillupRefundStateView.setText("申请退款中");
                holder.fillupRefundButton.setVisibility(View.GONE);
            } else if ("1".equals(fillupRefoundState)) {
                holder.fillupRefundStateView.setText("退款成功");
                holder.fillupRefundButton.setVisibility(View.GONE);
            } else if ("2".equals(fillupRefoundState)) {
                holder.fillupRefundStateView.setText("退款失败");
                // 补缴费重新申请退款
                holder.fillupRefundButton.setVisibility(View.VISIBLE);

            } else if ("3".equals(fillupRefoundState)&&!"".equals(fillupRefoundState.trim())) {
                holder.fillupRefundStateView.setText("退款超时");
                holder.fillupRefundButton.setVisibility(View.GONE);
            }
        }

        // Runs last: a paid fillup ("1") with no fillup refund state yet, on an order not in
        // progress, offers the fillup refund and hides the fee amount.
        if ("1".equals(fillupState) && TextUtils.isEmpty(fillupRefoundState) && bill.getCurrentState() != 2 && bill.getCurrentState() != 3) {
            // 补缴费申请退款--不显示补缴费金额
            holder.refundLayout.setVisibility(View.VISIBLE);
            holder.fillupRefundButton.setVisibility(View.VISIBLE);
            holder.fillupFeeView.setVisibility(View.GONE);
        }

        // Row position in the plain tag, kept apart from the keyed holder.
        convertView.setTag(position);

        return convertView;
    }

    /**
     * Stores the callback in a package-visible field, replacing any earlier one.
     */
    public void setListener(OnBillActionListener listener) {
        this.listener = listener;
    }

    /**
     * 维修单Item View容器
     */
    private final class RepairsViewHolder {

        TextView propertyNameView = null;// 物业公司
        TextView stateView = null;// 订单状态
        TextView serviceNameView = null;// 维修项目
        TextView servicePriceView = null;// 维修费
        TextView dateView = null;// 订单时间
        TextView allPriceView = null;// 总费用

        TextView fillupRefundStateView = null;// 补缴费退款状态
        TextView fillupDetailView = null;// 查看详情
        Button whiteButton = null;// 取消订单
        Button redButton = null;// 去支付，评价，确认完成
        LinearLayout buttonsLayout = null;// 按钮布局
        LinearLayout fillupStateLayout = null;// 补缴费状态布局
        LinearLayout refundLayout = null;// 退款及补缴布局
        TextView fillupFeeView = null;// 补缴费用
        TextView fillupContentView = null;// 补缴费内容
        TextView refundStateView = null;// 退款状态
        Button fillupRefundButton = null;// 补缴费申请退款
        Button refundButton = null;// 申请服务费退款
        Button fillupPayButton = null;// 补缴费用去支付

    }

    /**
     * Callback for row actions, given an action string and the bill it applies to.
     */
    public interface OnBillActionListener {

        public void onBillAction(String action, QueryRepairsBillsUnit.RepairsBillUnit bill);

    }

}
