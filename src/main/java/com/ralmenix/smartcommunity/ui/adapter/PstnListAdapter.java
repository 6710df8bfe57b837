/*
 * Lists phone numbers, each with a remark and a checkbox that shows whether that number is allowed
 * to call. Rows whose allow-call value is "1" show the set state, and every other value shows the
 * option to set the number. Changes happen in AlternativePhoneToggleListener, which updates the
 * shared items list and this adapter's click-timing state through isRapidClick. When the
 * constructor's flag is true, each checkbox gets a toggle listener; otherwise the checkboxes are
 * disabled.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.PSTNBean;
import com.ralmenix.smartcommunity.ui.personalcenter.alternativephone.AlternativePhoneActivity;

import java.util.List;

public class PstnListAdapter extends BaseAdapter {

    Context context;

    List<PSTNBean> items;

    /**
     * Time in milliseconds of the last click that isRapidClick accepted. It starts at 0, so the
     * first click is always accepted.
     */
    protected long lastClickTime;

    /**
     * Copied from the constructor's isVisitor argument. It decides whether checkboxes get a toggle
     * listener or are disabled.
     */
    private boolean clickEnabled;

    public PstnListAdapter(Context context, List<PSTNBean> items, boolean isVisitor) {
        this.context = context;
        this.items = items;
        clickEnabled = isVisitor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PstnViewHolder holder;
        // A new row is inflated only when no recycled view is given. A recycled view returns its
        // holder from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_tel, null);
            holder = new PstnViewHolder();
            holder.extensionView = (TextView) convertView.findViewById(R.id.txtView_extension);
            holder.remarkView = (TextView) convertView.findViewById(R.id.txtView_remark);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_set);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgView_show);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_combo);
            convertView.setTag(holder);

        } else {
            holder = (PstnViewHolder) convertView.getTag();
        }
        // Resets the checkbox before binding, because a recycled row may still be checked or
        // disabled from its previous item.
        holder.checkBox.setChecked(false);
        holder.checkBox.setEnabled(true);

        PSTNBean pstnBean = (PSTNBean) getItem(position);
        if (pstnBean != null) {
            String isAllowCall = pstnBean.getIsAllowCall();
            String pstn = pstnBean.getPstn();
            holder.extensionView.setText(pstn);
            String aliasName = pstnBean.getAliasName();
            // An empty or null alias is shown as a fixed placeholder remark.
            if (TextUtils.isEmpty(aliasName)) {
                aliasName = "暂无备注";
            }
            holder.remarkView.setText(aliasName);

            // Only the exact string "1" counts as allowed. Any other value gets the unset text,
            // background and colour.
            if (isAllowCall.equals("1")) {
                holder.checkBox.setChecked(true);
                holder.checkBox.setText("已设置");
                holder.checkBox.setBackgroundResource(R.drawable.bg_oval_green);
                holder.checkBox.setTextColor(context.getResources().getColor(R.color.textColor_3cbca3));
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setText("设为备用电话");
                holder.checkBox.setBackgroundResource(R.drawable.bg_oval);
                holder.checkBox.setTextColor(context.getResources().getColor(R.color.bg_A1));
            }
            // The button is hidden with INVISIBLE, so it keeps its space while the checkbox is the
            // only control.
            holder.actionButton.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            if (clickEnabled) {
                // Binding again replaces the previous listener, so a recycled checkbox always acts
                // on its current bean and position.
                holder.checkBox.setOnClickListener(new AlternativePhoneToggleListener(this, pstnBean, position));
            } else {
                holder.checkBox.setEnabled(false);
            }
        }
        return convertView;
    }

    /**
     * Removes the entry from the shared list and refreshes, so all later rows move up one
     * position.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    // Treats clicks less than a second apart as one
    public boolean isRapidClick() {
        // Only accepted clicks update lastClickTime. With taps every 600ms, the taps at 0ms and
        // 1200ms are accepted and the one at 600ms is rejected. A difference of zero or less, such
        // as a clock set backwards, counts as a new click.
        long currentTim = System.currentTimeMillis();
        long timeD = currentTim - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTim;
        return false;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is inflated.
     */
    private final class PstnViewHolder {

        private TextView extensionView = null;

        private TextView remarkView = null;

        private Button actionButton = null;

        private ImageView iconView = null;

        private CheckBox checkBox = null;
    }

    /**
     * Reads the bean at the given position when clicked and reports its number with "0" to
     * AlternativePhoneActivity. It does nothing if the context is any other type.
     */
    class DisallowCallClickListener implements View.OnClickListener {

        int position = -1;

        public DisallowCallClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (context instanceof AlternativePhoneActivity) {
                PSTNBean pstnBean = (PSTNBean) getItem(position);
                ((AlternativePhoneActivity) context).updatePhoneAllowCall(pstnBean.getPstn(), "0");
            }
        }
    }

    /**
     * Works like DisallowCallClickListener but reports "1". The bean is looked up when the click
     * happens, not when the listener is created.
     */
    class AllowCallClickListener implements View.OnClickListener {

        int position = -1;

        public AllowCallClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (context instanceof AlternativePhoneActivity) {
                PSTNBean pstnBean = (PSTNBean) getItem(position);
                ((AlternativePhoneActivity) context).updatePhoneAllowCall(pstnBean.getPstn(), "1");
            }
        }
    }
}
