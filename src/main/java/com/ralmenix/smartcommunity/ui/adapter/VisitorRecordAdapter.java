/*
 * Lists DoorRecord call entries. Each row shows area plus terminal name, call time, either a
 * formatted talk duration when isAnswer is 1 or the unanswered label with any other answering
 * account, a dot when status is 0, and a selection icon driven by the record's show and select
 * flags. The records list is held by reference, so a caller that toggles those flags and calls
 * notifyDataSetChanged updates the icons. The holder sits under the keyed tag R.id.app_name
 * because the plain tag is overwritten with the row position.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.db.entities.DoorRecord;

import java.util.List;

public class VisitorRecordAdapter extends BaseAdapter {
    private static final String TAG = "VisitorRecordAdapter";
    
    private int layoutRes;
    private Context context;
    private List<DoorRecord> records;
    
    private final class VisitorRecordViewHolder {
        public TextView nameView;
        public ImageView callTypeIcon;
        public TextView dateView;
        public TextView durationView;
        public ImageView answerIcon;
        public ImageView dotIcon;
        public TextView otherReceivedView;
    }
    
    public VisitorRecordAdapter(Context context, List<DoorRecord> records, int layoutRes) {
        this.context = context;
        this.records = records;
        this.layoutRes = layoutRes;
    }
    
    /**
     * Maps answer type codes 1 to 5 to parenthesised role labels and returns an empty string for
     * other codes; a null code makes the String switch throw NullPointerException.
     */
    private String getAnswerTypeLabel(String type) {
        String label = "";
        switch (type) {
        case "1":
            label = "（业主）";
            break;
        case "2":
            label = "（家属）";
            break;
        case "3":
            label = "（租客）";
            break;
        case "4":
            label = "（备用电话）";
            break;
        case "5":
            label = "（家庭机）";
            break;
        }
        return label;
    }
    
    
    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }
    
    @Override
    public Object getItem(int position) {
        // Unlike getCount there is no null check; only positions below getCount reach here.
        return records.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
    	DoorRecord record = records.get(position);
        VisitorRecordViewHolder audioViewHolder;
        if (convertView == null) {
            audioViewHolder = new VisitorRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            audioViewHolder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
            audioViewHolder.callTypeIcon = ((ImageView) convertView.findViewById(R.id.iv_callLogMark));
            audioViewHolder.dateView = ((TextView) convertView.findViewById(R.id.tv_date));
            audioViewHolder.durationView = ((TextView) convertView.findViewById(R.id.tv_long));
            audioViewHolder.answerIcon = ((ImageView) convertView.findViewById(R.id.iv));
            audioViewHolder.dotIcon = ((ImageView) convertView.findViewById(R.id.iv_dot));
            audioViewHolder.otherReceivedView = ((TextView) convertView.findViewById(R.id.tv_other_received));
            // Keyed tag, because the plain tag is later set to the row position.
            convertView.setTag(R.id.app_name, audioViewHolder);
        } else {
            audioViewHolder = (VisitorRecordViewHolder) convertView.getTag(R.id.app_name);
        }
        // Both names are concatenated directly, so a null part appears as the text "null".
        audioViewHolder.nameView.setText(record.getAreaName() + record.getTerminalName());
        audioViewHolder.otherReceivedView.setVisibility(View.GONE);
        if ("1".equals(record.getIsAnswer())) {
            audioViewHolder.callTypeIcon.setImageResource(R.drawable.ic_receive_record);
            // Answered and unanswered rows use different name colours.
            audioViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.textColor_A1));
            // The raw duration is formatted by RepairComplaintHelper and shown after the talk
            // label.
            String duration = RepairComplaintHelper.formatDuration(record.getDuration());
            audioViewHolder.durationView.setText("通话" + duration);
        } else {
            // 未接来电
            audioViewHolder.callTypeIcon.setImageResource(R.drawable.ic_miss_record);
            audioViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.textColor_A2));
            audioViewHolder.durationView.setText("未接来电");
            if ((record.getAnswerAccount() != null) && !record.getAnswerAccount().isEmpty()) {
                // Accounts longer than 11 characters are left out and only the role label is
                // shown; an 11-character account is shown followed by the label.
                if (record.getAnswerAccount().length() > 11) {
                    audioViewHolder.otherReceivedView.setText("其他接听用户：" + getAnswerTypeLabel(record.getAnswerType()));
                } else {
                    audioViewHolder.otherReceivedView.setText("其他接听用户：" + record.getAnswerAccount() + getAnswerTypeLabel(record.getAnswerType()));
                }
            } else {
                // With no other answering account, the label reads none.
                audioViewHolder.otherReceivedView.setText("其他接听用户：无");
            }
        }
        // Status 0 shows the dot; INVISIBLE otherwise keeps the row layout fixed.
        if("0".equals(record.getStatus())){
        	audioViewHolder.dotIcon.setVisibility(View.VISIBLE);
        }else{
        	audioViewHolder.dotIcon.setVisibility(View.INVISIBLE);
        }
        audioViewHolder.dateView.setText(record.getCallTime());
        // The select flag picks the pressed or normal choice image.
        if(record.isSelectFlag()){
        	audioViewHolder.answerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.choise_ic_pre));
        }else{
        	audioViewHolder.answerIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.choise_ic_nor));
        }
        
        audioViewHolder.callTypeIcon.setVisibility(View.GONE);
        // The choice icon appears only while the record's show flag is set.
        if (record.isShowFlag()) {
        	audioViewHolder.answerIcon.setVisibility(View.VISIBLE);
		} else {
			audioViewHolder.answerIcon.setVisibility(View.GONE);
		}
        
        // The plain tag carries the row position for callers reading it later.
        convertView.setTag(position);
        return convertView;
    }
    
    /**
     * Loads push_left_in, sets its duration to 200 ms and attaches it with setAnimation rather
     * than starting it with startAnimation; the position argument is not read.
     */
    private void startItemAnimation(View view, int position) {
        Animation animation = AnimationUtils.loadAnimation(this.context,
        R.anim.push_left_in);
        AnimationUtils.loadAnimation(this.context,
        R.anim.push_right_in);
        animation.setDuration(200L);
        view.setAnimation(animation);
    }
}
