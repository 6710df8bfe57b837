/*
 * Feeds a list view with a household's members as one flat list: sub-accounts first, then
 * invitations. getCount adds up both list sizes and records how many sub-accounts there are, and
 * getItem uses that count to map a position into one list or the other. getView styles each row by
 * item type: sub-accounts get normal colors and a "more" entry, and invitations get grey colors,
 * their state text and an "invite again" action. A tap on that action goes through
 * InviteButtonClickListener to the OnInvitationClickListener given to setListener, which receives
 * the tapped invitation.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;
import com.ralmenix.smartcommunity.model.bean.SubAccount;

import java.util.List;

/**
 * 房屋控制--成员管理适配器
 */
public class HouseholdAdapter extends BaseAdapter {
    private Context context;
    private List<SubAccount> subAccounts;
    private List<AccountsAndInvites.Invitations> invitations;
    private OnInvitationClickListener listener;
    /**
     * Number of sub-account rows, refreshed on every getCount call; getItem treats positions below
     * it as sub-accounts and the rest as invitations.
     */
    private int subAccountCount;
    private int invitationCount;

    public void setListener(HouseholdAdapter.OnInvitationClickListener listener) {
        this.listener = listener;
    }

    /**
     * The lists are kept as passed in, and a null list counts as empty in getCount.
     */
    public HouseholdAdapter(Context context, List<SubAccount> subAccounts, List<AccountsAndInvites.Invitations> invitations) {
        this.context = context;
        this.subAccounts = subAccounts;
        this.invitations = invitations;
    }

    @Override
    public int getCount() {
        // Null or empty lists add nothing. For example, 2 sub-accounts and 3 invitations give 5
        // rows: positions 0–1 are sub-accounts and 2–4 are invitations.
        int count = 0;
        subAccountCount = 0;

        if (null != subAccounts && subAccounts.size() > 0) {
            subAccountCount = subAccounts.size();
            count += subAccountCount;
        }

        if (null != invitations && invitations.size() > 0) {
            invitationCount = invitations.size();
            count += invitationCount;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Depends on subAccountCount from the latest getCount, so getCount must run first. With 2
        // sub-accounts, position 3 maps to invitations index 1.
        if (position < subAccountCount) {
            return subAccounts.get(position);
        } else {
            int index = position - subAccountCount;
            return invitations.get(index);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes when items are added to or removed from
        // either list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates the row and looks up its views only the first time; recycled rows get the
        // cached ViewHolder back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_household, null);
            viewHolder = new ViewHolder();

            viewHolder.identityText= (TextView) convertView.findViewById(R.id.tv_identity);
            viewHolder.personInfoText = (TextView) convertView.findViewById(R.id.tv_personInfo);
            viewHolder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
            viewHolder.stateTipsText = (TextView) convertView.findViewById(R.id.tv_state_tips);
            viewHolder.inviteAgainText = (TextView) convertView.findViewById(R.id.tv_invite_again);
            viewHolder.expirationText = (TextView) convertView.findViewById(R.id.tv_expirationtime);
            viewHolder.householdIcon = (ImageView)convertView.findViewById(R.id.ic_household);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        String identity;
        String personInfo;
        String expiration;

        // Each property set in one branch is also set in the other, because a recycled row may
        // last have shown the other item type.
        if (getItem(position) instanceof SubAccount) {
            SubAccount subAccount = (SubAccount)getItem(position);
            // User type "1" hides the "more" entry; any other type shows it.
            if (subAccount.getUserType().equals("1")) {
                viewHolder.moreText.setVisibility(View.GONE);
            } else {
                viewHolder.moreText.setVisibility(View.VISIBLE);
            }
            viewHolder.inviteAgainText.setVisibility(View.GONE);
            viewHolder.stateTipsText.setText("到期时间：");

            identity = RoomListAdapter.identityLabel(subAccount.getUserType());
            personInfo = subAccount.getSubAccount() + " " + subAccount.getHouseholdAliasName();
            expiration = subAccount.getValidDate();

            int color = context.getResources().getColor(R.color.textColor_A3);
            viewHolder.stateTipsText.setTextColor(color);
            viewHolder.identityText.setTextColor(context.getResources().getColor(R.color.textColor_A2));
            viewHolder.identityText.setBackgroundResource(R.drawable.bg_oval);
            // Converts 8dp to pixels for the screen density. The padding is set after the
            // background because a background drawable can bring its own padding.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            viewHolder.identityText.setPadding(padding, 0, padding, 0);
            viewHolder.personInfoText.setTextColor(context.getResources().getColor(R.color.textColor_A1));
            viewHolder.expirationText.setTextColor(color);

            viewHolder.householdIcon.setImageResource(R.drawable.list_ic_household);

        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            viewHolder.inviteAgainText.setVisibility(View.VISIBLE);
            viewHolder.stateTipsText.setText("状态：");

            AccountsAndInvites.Invitations invitation = (AccountsAndInvites.Invitations)getItem(position);

            // A new listener is made on each bind and holds this row's invitation, so a recycled
            // button always reports the invitation it currently shows.
            InviteButtonClickListener listener = new InviteButtonClickListener(position, invitation);
            viewHolder.inviteAgainText.setOnClickListener(listener);

            identity = RoomListAdapter.identityLabel(invitation.getAccountIdentity());
            personInfo = invitation.getPhone() + " " + invitation.getAliasName();
            // For invitations, the expiration slot shows the invitation's state text instead of a
            // date.
            expiration = getInvitationStateText(invitation.getInvitationState());

            int color = context.getResources().getColor(R.color.textColor_A4);
            viewHolder.stateTipsText.setTextColor(color);
            viewHolder.identityText.setTextColor(color);
            viewHolder.identityText.setBackgroundResource(R.drawable.bg_oval_grey);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            viewHolder.identityText.setPadding(padding, 0, padding, 0);
            viewHolder.personInfoText.setTextColor(color);
            viewHolder.expirationText.setTextColor(color);

            viewHolder.householdIcon.setImageResource(R.drawable.list_ic_household_grey);
        }

        viewHolder.identityText.setText(identity);
        viewHolder.personInfoText.setText(personInfo);
        viewHolder.expirationText.setText(expiration);

        return convertView;
    }

    /**
     * Maps state "1" to the inviting text, "2" to refused and "3" to expired; null or any other
     * code gives an empty string.
     */
    private String getInvitationStateText(String invitationState) {
        if (null == invitationState) {
            return "";
        }

        String text = "";

        if ("1".equals(invitationState)) {
            text = "邀请中";
        } else if ("2".equals(invitationState)) {
            text = "拒绝";
        } else if ("3".equals(invitationState)) {
            text = "已过期";
        }

        return text;
    }

    /**
     * Holds the row's views so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        TextView identityText;
        TextView personInfoText;
        TextView moreText;
        TextView stateTipsText;
        TextView expirationText;
        TextView inviteAgainText;
        ImageView householdIcon;
    }

    /**
     * Stores the position as well, but onClick uses only the invitation.
     */
    class InviteButtonClickListener implements View.OnClickListener {
        int position;
        AccountsAndInvites.Invitations invitation;

        public InviteButtonClickListener(int position, AccountsAndInvites.Invitations invitation) {
            this.position = position;
            this.invitation = invitation;
        }

        @Override
        public void onClick(View v) {
            // Hands the invitation to the callback given to setListener.
            listener.onInvitationClicked(invitation);
        }
    }

    /**
     * Callback that receives the invitation whose "invite again" action was tapped.
     */
    public interface OnInvitationClickListener {
        public void onInvitationClicked(AccountsAndInvites.Invitations invitation);
    }
}
