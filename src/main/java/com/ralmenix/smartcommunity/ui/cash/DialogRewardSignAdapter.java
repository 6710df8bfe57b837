/*
 * Supplies daily sign-in reward cells to a list view in a dialog, one cell per day. setData
 * replaces the contents and triggers a refresh. getView reuses cells through a ViewHolder and
 * styles each cell by the bean's flag.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardSignBean;

import java.util.ArrayList;

public class DialogRewardSignAdapter extends BaseAdapter {
    private final String TAG = DialogRewardSignAdapter.class.getSimpleName();
    private ArrayList<RewardSignBean> beans = new ArrayList<>();
    private Context context;

    public DialogRewardSignAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends: the old items are dropped before the new ones are copied in.
     */
    public void setData(ArrayList<RewardSignBean> data) {
        beans.clear();
        if (beans != null) {
            beans.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so callers cannot tell items apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogRewardSignAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new DialogRewardSignAdapter.ViewHolder();
            // Inflated without a parent, so layout params from the item layout's root element are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(this.getLayoutId(), null);
            holder.rewardLayout = convertView.findViewById(R.id.xbNum_layout);
            holder.xbNumText = convertView.findViewById(R.id.reward_xbNum);
            holder.flagText = convertView.findViewById(R.id.reward_flag);
            convertView.setTag(holder);
        } else {
            holder = (DialogRewardSignAdapter.ViewHolder) convertView.getTag();
        }

        RewardSignBean bean = beans.get(position);

        holder.xbNumText.setText(bean.getXbNum()+"");

        // Flag 0 marks a day not yet signed: the cell shows its 1-based day number in colour A6,
        // so position 2 shows 3天. Any other flag shows 已签 in colour A4 on the signed background.
        if (bean.getFlag() == 0) {
            holder.rewardLayout.setBackground(context.getResources().getDrawable(R.drawable.reward_sign_false));
            holder.flagText.setText((position + 1) + "天");

            holder.xbNumText.setTextColor(context.getResources().getColor(R.color.textColor_A6));
            holder.flagText.setTextColor(context.getResources().getColor(R.color.textColor_A6));
        } else {
            holder.rewardLayout.setBackground(context.getResources().getDrawable(R.drawable.reward_sign_true));
            holder.flagText.setText("已签");

            holder.xbNumText.setTextColor(context.getResources().getColor(R.color.textColor_A4));
            holder.flagText.setTextColor(context.getResources().getColor(R.color.textColor_A4));
        }
        return convertView;
    }

    /**
     * 获取布局
     */
    protected int getLayoutId() {
        // A subclass may return another layout, which must still contain the three ids that
        // getView looks up.
        return R.layout.reward_sign_item;
    }


    class ViewHolder {
        LinearLayout rewardLayout;
        TextView xbNumText;
        TextView flagText;
    }



}
