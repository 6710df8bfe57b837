/*
 * Binds visitor authorization records to list rows, showing name and phone, the authorization
 * period, the operation date and an invite button. getView inflates item_accredit_record only when
 * no recycled row is given, keeps its four text views in an AccreditViewHolder stored as the row's
 * tag, and then fills them from the record at that position. The invite button's visibility
 * follows the record's voice valid state. A click on the button passes the row position to the
 * OnInviteClickListener given through setListener.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AccreditRecordBean;

import java.util.List;

/**
 * 访客授权记录
 */
public class AccreditRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up once the
     * list view is told the data changed.
     */
    private List<AccreditRecordBean.VoiceOauths> records;
    private OnInviteClickListener listener;

    /**
     * Created once per inflated row, so a recycled row skips repeated findViewById lookups.
     */
    class AccreditViewHolder {
        TextView nameView;
        TextView authorizedDateView;
        TextView createDateView;
        TextView inviteView;
    }

    public AccreditRecordAdapter(Context context, List<AccreditRecordBean.VoiceOauths> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccreditViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accredit_record, null);
            viewHolder = new AccreditViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_visitor_phone);
            viewHolder.authorizedDateView = convertView.findViewById(R.id.tv_authorizedDate);
            viewHolder.createDateView = convertView.findViewById(R.id.tv_createDate);
            viewHolder.inviteView = convertView.findViewById(R.id.tv_invite);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was attached when it was first inflated.
            viewHolder = (AccreditViewHolder) convertView.getTag();
        }
        AccreditRecordBean.VoiceOauths record = (AccreditRecordBean.VoiceOauths) getItem(position);
        if (record != null) {
            String name = record.getName();
            String phone = record.getPhone();
            // Joins begin and end with two dashes, so begin A and end B shows A--B; a null part
            // prints as the text null.
            String authorized = record.getBeginOauthDate() + "--" + record.getEndOauthDate();
            String createDate = record.getOperateDate();
            viewHolder.nameView.setText(name + " " + phone);
            viewHolder.authorizedDateView.setText(authorized);
            viewHolder.createDateView.setText(createDate);
            // 状态 "0" 隐藏邀请按钮，"1" 显示邀请按钮
            String voiceValidState = record.getVoiceValidState();
            // A null state, or any value other than 0 or 1, leaves the button with whatever
            // visibility the reused row already had.
            if (voiceValidState != null) {
                if ("0".equals(voiceValidState)) {
                    viewHolder.inviteView.setVisibility(View.GONE);
                } else if ("1".equals(voiceValidState)) {
                    viewHolder.inviteView.setVisibility(View.VISIBLE);
                }
            }
            // The click listener is rebuilt on each bind, so a recycled row reports its current
            // position rather than the one it was first bound to.
            if (viewHolder.inviteView.getVisibility() == View.VISIBLE) {
                viewHolder.inviteView.setOnClickListener(new InviteClickListener(position));
            }
        }

        return convertView;
    }

    /**
     * Captures the row position at bind time and hands it to the adapter's listener on click.
     */
    class InviteClickListener implements View.OnClickListener {
        int position;

        public InviteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onInviteClick(position);
        }
    }

    public void setListener(OnInviteClickListener listener) {
        this.listener = listener;
    }

    public interface OnInviteClickListener {
        void onInviteClick(int position);
    }
}
