/*
 * Binds a list of repair orders to list rows, choosing the status text and action buttons for each
 * order from its order state, fee flag, prices and its fill-up and refund states. getView inflates
 * a row or reuses one (its ViewHolder is kept under the keyed tag R.id.app_name), hides every
 * optional control, fills in the text, and then runs a switch on the current state. After the
 * switch, three passes over the fill-up state, the refund state and the fill-up refund state can
 * override the switch's choices, so their order matters. Every button click goes to the single
 * listener set by setRepairDetailClickListener, with an action string and the row's order.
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
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairAndComplaintController;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

import java.util.List;

/**
 * 描述：物业报修订单列表
 *       按订单状态、补款状态和退款状态逐条显示对应的信息和操作按钮
 */
public class PropertyRepairDetailAdapter extends BaseAdapter {
	/**
	 * Log tag used by all the click handlers' DebugLog calls.
	 */
	private final String TAG = getClass().getSimpleName();
	/**
	 * Layout id inflated for each new row; it must contain every view id that getView looks up.
	 */
	int mResource;
	Context mContext = null;
	/**
	 * Stored as given and may be null, in which case getCount reports zero rows.
	 */
	List<QueryRepairsBillsUnit.RepairsBillUnit> mList = null;
	CustomDialog mCustomDialog = null;
	/**
	 * Null until setRepairDetailClickListener is called; clicks made before then are only logged.
	 */
	RepairDetailClickListener mListener = null;

	public PropertyRepairDetailAdapter(Context context, List<QueryRepairsBillsUnit.RepairsBillUnit> list, int resource) {
		super();
		mContext = context;
		mList = list;
		mResource = resource;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so the list never asks getView to read from it.
		return (mList != null && !mList.isEmpty()) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty; otherwise the position must be in range, or
		// List.get throws.
		return ((mList != null && !mList.isEmpty()) ? mList.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow an order if the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, the layout parameters on the inflated root are not applied.
			convertView = LayoutInflater.from(mContext).inflate(mResource, null);
			viewHolder.tv_property_name = (TextView) convertView.findViewById(R.id.tv_property_name);
			viewHolder.tv_currentState = (TextView) convertView.findViewById(R.id.tv_currentState);
			viewHolder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
			viewHolder.tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_all_price = (TextView) convertView.findViewById(R.id.tv_all_price);
			viewHolder.tv_fillup_detail = (TextView) convertView.findViewById(R.id.tv_fillup_detail);
			viewHolder.btn_white = (Button) convertView.findViewById(R.id.btn_white);
			viewHolder.btn_red = (Button) convertView.findViewById(R.id.btn_red);
			viewHolder.ll_buttons = (LinearLayout) convertView.findViewById(R.id.ll_buttons);
			viewHolder.ll_fillup_state = (LinearLayout) convertView.findViewById(R.id.ll_fillup_state);
			viewHolder.ll_refund = (LinearLayout) convertView.findViewById(R.id.ll_refund);
			viewHolder.tv_fillup_fee = (TextView) convertView.findViewById(R.id.tv_fillup_fee);
			viewHolder.tv_fillup_content = (TextView) convertView.findViewById(R.id.tv_fillup_content);
			viewHolder.btn_fillup_refund = (Button) convertView.findViewById(R.id.btn_fillup_refund);
			viewHolder.btn_fillup_pay = (Button) convertView.findViewById(R.id.btn_fillup_pay);
			viewHolder.btn_refund = (Button) convertView.findViewById(R.id.btn_refund);
			viewHolder.tv_fillup_refund_state = (TextView) convertView.findViewById(R.id.tv_fillup_refund_state);
			viewHolder.tv_refund_state = (TextView) convertView.findViewById(R.id.tv_refund_state);
			// The holder goes under a keyed tag because the plain tag is overwritten with the
			// position at the end of getView; the keyed tag survives that overwrite and can still
			// be read when the row is recycled.
			convertView.setTag(R.id.app_name, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag(R.id.app_name);
		}
		// A recycled row keeps the visibility left by the order it showed before, so every
		// optional control is reset to GONE here and later branches turn on only what applies.
		viewHolder.btn_refund.setVisibility(View.GONE);
		viewHolder.tv_refund_state.setVisibility(View.GONE);
		viewHolder.ll_refund.setVisibility(View.GONE);
		viewHolder.ll_buttons.setVisibility(View.GONE);
		viewHolder.btn_red.setVisibility(View.GONE);
		viewHolder.btn_white.setVisibility(View.GONE);
		viewHolder.tv_fillup_refund_state.setVisibility(View.GONE);
		viewHolder.btn_fillup_refund.setVisibility(View.GONE);
		viewHolder.btn_fillup_pay.setVisibility(View.GONE);
		viewHolder.tv_fillup_fee.setVisibility(View.GONE);
		// The anonymous listeners capture unit. They are attached again on each bind, so a
		// recycled row's buttons report the order it shows now.
		final QueryRepairsBillsUnit.RepairsBillUnit unit = mList.get(position);
		viewHolder.tv_property_name.setText(unit.getPropertyName());
		viewHolder.tv_date.setText(RepairAndComplaintController.addWeekToDate(unit.getPromissoryTime()));
		viewHolder.tv_service_name.setText(unit.getServiceName());
		// The service and fill-up prices get a yuan sign, but the total price is shown as
		// returned.
		viewHolder.tv_service_price.setText("￥" + unit.getServicePrice());
		viewHolder.tv_all_price.setText(unit.getAllPrice());
		viewHolder.tv_fillup_content.setText(unit.getFillupRemark());
		viewHolder.tv_fillup_fee.setText("￥" + unit.getFillupPrice());
		// These three listeners are attached on every bind whatever the state; the fill-up buttons
		// only appear if a later pass makes them visible.
		viewHolder.tv_fillup_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.verbose(TAG, "查看详情");
				if (mListener != null) {
					mListener.RepairDetailOnClickListener("查询详情", unit);
				}
			}
		});
		viewHolder.btn_fillup_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.verbose(TAG, "补款 退款");
				if (mListener != null) {
					mListener.RepairDetailOnClickListener("补款退款", unit);
				}
			}
		});
		viewHolder.btn_fillup_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.verbose(TAG, "补款 付款");
				if (mListener != null) {
					mListener.RepairDetailOnClickListener("补款付款", unit);
				}
			}
		});
		// States: 0 awaiting payment, 1 awaiting assignment, 2 and 3 processing, 4 awaiting
		// confirmation, 5 completed, 6 closed. Any other value shows the raw number.
		switch (unit.getCurrentState()) {
			case 0: //待付款
				viewHolder.tv_currentState.setText("待付款");
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				// Prices are compared as exact strings, so only "0.00" counts as zero, and
				// getAllPrice must not be null here. With isFee 0 and a price of "25.00", both pay
				// and cancel appear. With isFee 1 or a price of "0.00", only cancel appears. Any
				// other isFee with a non-zero price leaves no buttons.
				if (unit.getIsFee() == 0 && !unit.getAllPrice().equals("0.00")) {
					viewHolder.ll_buttons.setVisibility(View.VISIBLE);
					viewHolder.btn_red.setVisibility(View.VISIBLE);
					viewHolder.btn_red.setText(" 付款  ");
					viewHolder.btn_red.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, " 付款 ");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("服务付款", unit);
							}
						}
					});
					viewHolder.btn_white.setVisibility(View.VISIBLE);
					viewHolder.btn_white.setText("取消订单");
					viewHolder.btn_white.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "取消订单");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("取消订单", unit);
							}
						}
					});
				} else if (unit.getIsFee() == 1 || unit.getAllPrice().equals("0.00")) {
					viewHolder.ll_buttons.setVisibility(View.VISIBLE);
					viewHolder.btn_red.setVisibility(View.GONE);
					viewHolder.btn_white.setVisibility(View.VISIBLE);
					viewHolder.btn_white.setText("取消订单");
					viewHolder.btn_white.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "取消订单");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("取消订单", unit);
							}
						}
					});
				}
				break;
			case 1: //待分配
				viewHolder.ll_buttons.setVisibility(View.VISIBLE);
				viewHolder.tv_currentState.setText("待分配");
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				// A fee-free order whose service price is not "0.00" gets only the refund button.
				// That button sits outside ll_buttons, because ll_buttons is hidden again below
				// while btn_refund stays visible. For example, isFee 0 with servicePrice "50.00"
				// shows refund alone.
				if (unit.getIsFee() == 0 && !"0.00".equals(unit.getServicePrice())) {
					viewHolder.ll_buttons.setVisibility(View.VISIBLE);
					viewHolder.btn_refund.setVisibility(View.VISIBLE);
					viewHolder.btn_refund.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "服务退款");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("服务退款", unit);
							}
						}
					});
					viewHolder.btn_red.setVisibility(View.GONE);
					viewHolder.btn_white.setVisibility(View.GONE);
					viewHolder.ll_buttons.setVisibility(View.GONE);
				} else if (unit.getIsFee() == 1 || unit.getServicePrice().equals("0.00")) {
					viewHolder.btn_red.setVisibility(View.GONE);
					viewHolder.btn_white.setVisibility(View.VISIBLE);
					viewHolder.btn_white.setText("取消订单");
					viewHolder.btn_white.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "取消订单");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("取消订单", unit);
							}
						}
					});
				}
				break;
			// While processing, no action buttons are offered. The refund pass below also keeps
			// the retry-refund button hidden for these two states.
			case 2:
			case 3:
				viewHolder.tv_currentState.setText("处理中");
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				viewHolder.ll_buttons.setVisibility(View.GONE);
				break;
			case 4: //待确认
				viewHolder.ll_buttons.setVisibility(View.VISIBLE);
				viewHolder.tv_currentState.setText("待确认");
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				viewHolder.btn_red.setText("确认完成");
				viewHolder.btn_red.setVisibility(View.VISIBLE);
				// The fill-up state is read at click time: "0" (fill-up still unpaid) shows a
				// toast instead of reporting the confirmation.
				viewHolder.btn_red.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DebugLog.verbose(TAG, "确认完成");
						if ("0".equals(unit.getFillupState())) {
							Toast.makeText(mContext, "请先补款后，再进行确认！", Toast.LENGTH_SHORT).show();
						} else if (mListener != null) {
							mListener.RepairDetailOnClickListener("确认完成", unit);
						}
					}
				});
				// A refund is offered only when isFee is 0, checkDayLong(recordTime, 15) is false
				// and the service price is not "0.00". In every other case the button is hidden,
				// and the "大于15日" log is written even when the fee flag or the price was the
				// reason.
				if (unit.getIsFee() == 0 && !RepairAndComplaintController.checkDayLong(unit.getRecordTime(), 15) && !"0.00".equals(unit.getServicePrice())) {
					viewHolder.btn_refund.setVisibility(View.VISIBLE);
					viewHolder.btn_refund.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "服务退款");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("服务退款", unit);
							}
						}
					});
				} else {
					DebugLog.verbose(TAG, "大于15日");
					viewHolder.btn_refund.setVisibility(View.GONE);
				}
				break;
			case 5: //处理完成
				viewHolder.ll_buttons.setVisibility(View.VISIBLE);
				viewHolder.tv_currentState.setText("处理完成");
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				// The rating button appears only while satisfaction is 0 and isFee is 0 or 1. The
				// two branches differ only in their log text, and hiding btn_white in the second
				// branch repeats the earlier reset.
				if (unit.getIsFee() == 0 && unit.getSatisfaction() == 0) {
					viewHolder.btn_red.setText("评价");
					viewHolder.btn_red.setVisibility(View.VISIBLE);
					viewHolder.btn_red.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "服务评价");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("评价", unit);
							}
						}
					});
				} else if (unit.getIsFee() == 1 && unit.getSatisfaction() == 0) {
					viewHolder.btn_red.setVisibility(View.VISIBLE);
					viewHolder.btn_red.setText("评价");
					viewHolder.btn_red.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "评价");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("评价", unit);
							}
						}
					});
					viewHolder.btn_white.setVisibility(View.GONE);
				}
				// Same refund rule as state 4.
				if (unit.getIsFee() == 0 && !RepairAndComplaintController.checkDayLong(unit.getRecordTime(), 15) && !"0.00".equals(unit.getServicePrice())) {
					viewHolder.btn_refund.setVisibility(View.VISIBLE);
					viewHolder.btn_refund.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "服务退款");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("服务退款", unit);
							}
						}
					});
				} else {
					DebugLog.verbose(TAG, "大于15日");
					viewHolder.btn_refund.setVisibility(View.GONE);
				}
				break;
			case 6: //订单关闭
				viewHolder.tv_currentState.setText("订单关闭");
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				viewHolder.btn_refund.setVisibility(View.GONE);
				viewHolder.ll_buttons.setVisibility(View.GONE);
				break;
			default:
				// An unknown state shows only its number; all action buttons stay hidden from the
				// reset.
				viewHolder.tv_currentState.setText("状态：" + mList.get(position).getCurrentState());
				viewHolder.tv_currentState.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
				break;
		}
		// From here on, the fill-up and refund passes override the visibility chosen by the
		// switch.
		String fillupState = unit.getFillupState();
		// Any non-empty fill-up state shows the ll_refund section. "0" on an order that is not
		// closed shows the fee, the remark and the pay button. "1" and "-1" hide the pay button.
		// Other values show only the section.
		if (!TextUtils.isEmpty(fillupState)) {
			viewHolder.ll_refund.setVisibility(View.VISIBLE);
			if ("0".equals(fillupState) && unit.getCurrentState() != 6) {//待支付
				viewHolder.tv_fillup_fee.setVisibility(View.VISIBLE);
				viewHolder.tv_fillup_fee.setText("￥" + unit.getFillupPrice());
				viewHolder.tv_fillup_content.setVisibility(View.VISIBLE);
				viewHolder.tv_fillup_content.setText(unit.getFillupRemark());
				viewHolder.btn_fillup_pay.setVisibility(View.VISIBLE);
			} else if ("1".equals(fillupState)) {
				viewHolder.btn_fillup_pay.setVisibility(View.GONE);
			} else if ("-1".equals(fillupState)) {
				viewHolder.btn_fillup_pay.setVisibility(View.GONE);
			}
		}

		String refundState = unit.getRefoundState();
		// Refund codes are "0" pending, "1" succeeded, "2" failed and "3" timed out. These
		// override whatever btn_refund state the switch set. Any other non-empty code makes the
		// label visible without changing its text.
		if (!TextUtils.isEmpty(refundState)) {
			viewHolder.tv_refund_state.setVisibility(View.VISIBLE);
			if ("0".equals(refundState)) {
				viewHolder.tv_refund_state.setVisibility(View.VISIBLE);
				viewHolder.tv_refund_state.setText("申请退款中");
				viewHolder.btn_refund.setVisibility(View.GONE);
			} else if ("1".equals(refundState)) {
				viewHolder.tv_refund_state.setText("退款成功");
				viewHolder.btn_refund.setVisibility(View.GONE);
			} else if ("2".equals(refundState)) {
				viewHolder.tv_refund_state.setText("退款失败");
				// For states 2 and 3 a failed refund cannot be retried: the button keeps the
				// hidden state from the reset.
				if (unit.getCurrentState() == 3 || unit.getCurrentState() == 2) {
				} else {
					viewHolder.btn_refund.setVisibility(View.VISIBLE);
					viewHolder.btn_refund.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DebugLog.verbose(TAG, "服务退款");
							if (mListener != null) {
								mListener.RepairDetailOnClickListener("服务退款", unit);
							}
						}
					});
				}
			} else if ("3".equals(refundState)) {
				viewHolder.tv_refund_state.setText("退款超时");
				viewHolder.btn_refund.setVisibility(View.GONE);
			}
		}

		String fillupRefoundState = unit.getFillupRefoundState();
		// Uses the same codes as the service refund. A failed fill-up refund shows the fill-up
		// refund button, which reports "补款退款".
		if (!TextUtils.isEmpty(fillupRefoundState)) {
			viewHolder.tv_fillup_refund_state.setVisibility(View.VISIBLE);
			if ("0".equals(fillupRefoundState)) {
				viewHolder.tv_fillup_refund_state.setVisibility(View.VISIBLE);
				viewHolder.tv_fillup_refund_state.setText("申请退款中");
				viewHolder.btn_fillup_refund.setVisibility(View.GONE);
			} else if ("1".equals(fillupRefoundState)) {
				viewHolder.tv_fillup_refund_state.setText("退款成功");
				viewHolder.btn_fillup_refund.setVisibility(View.GONE);
			} else if ("2".equals(fillupRefoundState)) {
				viewHolder.tv_fillup_refund_state.setText("退款失败");
				viewHolder.btn_fillup_refund.setVisibility(View.VISIBLE);
			} else if ("3".equals(fillupRefoundState)) {
				if (!fillupRefoundState.trim().equals("")) {
					viewHolder.tv_fillup_refund_state.setText("退款超时");
					viewHolder.btn_fillup_refund.setVisibility(View.GONE);
				}
			}
		}

		// A paid fill-up ("1") with no fill-up refund record, on an order that is not processing,
		// offers the fill-up refund and hides the fee. For example, fillupState "1", an empty
		// fill-up refund state and currentState 5 show the button.
		if ("1".equals(fillupState) && (TextUtils.isEmpty(fillupRefoundState)) && (unit.getCurrentState() != 2 && unit.getCurrentState() != 3)) {
			viewHolder.ll_refund.setVisibility(View.VISIBLE);
			viewHolder.btn_fillup_refund.setVisibility(View.VISIBLE);
			viewHolder.tv_fillup_fee.setVisibility(View.GONE);

		}

		// Callers can read the row's position from the plain tag; row reuse still works because
		// the holder is under the keyed tag.
		convertView.setTag(position);
		return convertView;
	}

	/**
	 * Caches each inflated row's view lookups, so reused rows skip findViewById.
	 */
	private final class ViewHolder {
		TextView tv_property_name = null;
		TextView tv_currentState = null;
		TextView tv_service_name = null;
		TextView tv_service_price = null;
		TextView tv_date = null;
		TextView tv_all_price = null;
		TextView tv_fillup_refund_state = null;

		TextView tv_fillup_detail = null;
		Button btn_white = null;
		Button btn_red = null;
		LinearLayout ll_buttons = null;
		LinearLayout ll_fillup_state = null;

		LinearLayout ll_refund = null;
		TextView tv_fillup_fee = null;
		TextView tv_fillup_content = null;
		TextView tv_refund_state = null;
		Button btn_fillup_refund = null;
		Button btn_refund = null;
		Button btn_fillup_pay = null;
	}

	/**
	 * Replaces any previous listener. Rows that are already bound use the new one too, because
	 * each click reads mListener when it happens.
	 */
	public void setRepairDetailClickListener(RepairDetailClickListener l) {
		mListener = l;
	}

	/**
	 * The action string names the button pressed, such as "服务付款", "取消订单", "确认完成", "评价", "服务退款",
	 * "补款付款", "补款退款" or "查询详情"; unit is that row's order.
	 */
	public interface RepairDetailClickListener {
		void RepairDetailOnClickListener(String action, QueryRepairsBillsUnit.RepairsBillUnit unit);
	}
}
