/*
 * Lists the messages of one chat, one row per row of a cursor, choosing a right-hand layout for
 * the user's own messages and a left-hand one for received messages. getView reads the row's
 * columns, reuses or builds a view holder, schedules a delayed delivery-status write for new
 * incoming rows, and hands everything to bindMessageItem. bindMessageItem chooses the avatar,
 * bubble and content by message type, and shows a time header based on the gap to the previous
 * row. The position accessors, getView and bindMessageItem all move the one shared cursor, so its
 * position is never stable between calls. Voice playback state lives in package-visible fields
 * that stopPlayback resets.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.ui.mycircle.TransferChatActivity;
import com.ralmenix.smartcommunity.util.AvatarHelper;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.xmpp.MessageFormatter;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ChatMessageAdapter extends SimpleCursorAdapter {
    public static final String TAG = "ChatAdapter";

    private static final int TIME_GAP_MS = 60000; // Display the time information if the gap between messages exceeds 1 minute
    /**
     * A delay in milliseconds, as passed to Handler.postDelayed.
     */
    private static final int DELIVERY_DELAY = 10;
    boolean isGroupChat = false;
    boolean showNickName = false;

    private String chatJid = null;
    private String myNickName = null;

    private LayoutInflater inflater;

    MediaPlayer player;
    AnimationDrawable voiceAnimation;
    Context context;

    View.OnLongClickListener longClickListener;
    SharedPreferences prefs;
    boolean voicePlaying = false;

    long lastChangeTime = 0;

    public ChatMessageAdapter(Context context, Cursor c, String[] from,
                              boolean isGroupChat, String jid) {
        // The layout id 0 and the null target ids are never used to build rows, because getView is
        // overridden and builds every row itself.
        super(context, 0, c, from, null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isGroupChat = isGroupChat;
        this.chatJid = jid;
        myNickName = PreferenceUtil.getString(this.context, "NickName",
                "");
        if (isGroupChat)
        {
            // Nickname display is only looked up for group chats; one-to-one chats never show
            // nicknames.
            showNickName = ChatDao.getInstance(this.context).isNicknameShown(jid);
        }
        longClickListener = new ChatItemLongClickListener(this);

    }

    /**
     * Each accessor moves the shared cursor to the given position before it reads a column, and
     * leaves the cursor there.
     */
    public int getMessageId(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
    }

    public String getJid(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex("jid"));
    }

    public String getMessage(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex("message"));
    }

    public int getType(int position) {

        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return cursor.getInt(cursor.getColumnIndex("type"));
    }

    public String getAlias(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex("alias"));
    }

    public long getDate(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return cursor.getLong(cursor.getColumnIndex("date"));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        Cursor cursor = getCursor();
        cursor.moveToPosition(position);

        boolean isFromMe = false;
        long date = cursor.getLong(cursor.getColumnIndex("date"));
        int messageId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        String message = cursor.getString(cursor
                .getColumnIndex("message"));
        int direction = cursor.getInt(cursor
                .getColumnIndex("direction"));

        // direction 1 means the message was sent by this user
        isFromMe = direction == 1;
        String jid = cursor.getString(cursor.getColumnIndex("jid"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));

        String alias = cursor.getString(cursor.getColumnIndex("alias"));
        String memberJid = null;
        if (isGroupChat) {
            memberJid = cursor.getString(cursor
                    .getColumnIndex("memberJID"));
        }

        int deliveryStatus = cursor.getInt(cursor
                .getColumnIndex("delivery_status"));

        ChatViewHolder holder;
        // The tag key is a drawable id plus the direction (0 or 1). A recycled view inflated for
        // the other direction has no tag under this key, so a fresh layout is inflated instead of
        // binding into the wrong side.
        if ((convertView == null) || (convertView.getTag(R.drawable.bubble_white + direction) == null)) {
            if (direction == 1) {
                v = inflater.inflate(R.layout.chat_item_right, parent, false);
            } else {
                v = inflater.inflate(R.layout.chat_item_left, null);
            }

            holder = createViewHolder(v);
            v.setTag(R.drawable.bubble_white + direction, holder);
        } else {
            holder = (ChatViewHolder) v.getTag(R.drawable.bubble_white + direction);
        }


        // new incoming messages get a delayed status update: voice messages to 4, others to 1
        if (!isFromMe && deliveryStatus == 0) {
            if (type == 1)
                markAsReadDelayed(messageId, DELIVERY_DELAY, 4);
            else
                markAsReadDelayed(messageId, DELIVERY_DELAY, 1);
        }

        bindMessageItem(
                position,
                holder,
                date,
                isFromMe,
                type,
                jid,
                message,
                deliveryStatus,
                messageId,
                memberJid,
                alias);


        return v;
    }

    @Override
    public void onContentChanged() {
        // Resets the stored change time each time the cursor's data changes, before the base class
        // handles the change.
        lastChangeTime = 0;
        super.onContentChanged();
    }



    /**
     * Only the last row in the cursor updates the contact's last-message fields. The latest
     * message is reloaded for the jid and written to the matching contact row, and an event is
     * then posted so listeners can refresh.
     */
    final void updateLastMessage(String jid, int position) {
        if (position != getCursor().getCount() - 1) {
            DebugLog.verbose(TAG, "不用更新" + ContactProvider.CONTENT_URI + "里面的last_message");
            return;
        }
        Unread model = MessageSupportHelper.getLastMessage(context, jid);

        if (model == null) {
            DebugLog.error(TAG, "model == null");
            return;
        }

        ContentValues cv = XmppConnectionManager.buildLastMessageValues(model.getJid(),
                model.getType(), model.getContent(), model.getDate());
        context.getContentResolver().update(ContactProvider.CONTENT_URI, cv,
                "jid = ? ", new String[]{jid});

        EventBus.getDefault().post(new ModelHolders.LastMessageUpdatedEvent());


    }

    /**
     * The Handler is created on the calling thread, which is the list's UI thread when called from
     * getView, so the update runs there. Until the status leaves 0, each new getView of the row
     * schedules another update with the same value.
     */
    final void markAsReadDelayed(int id, int delay, int delivered) {

        Handler handler = new Handler();
        handler.postDelayed(new UpdateDeliveryStatusRunnable(this, id, delivered), delay);
    }

    void updateDeliveryStatus(int messageId, int delivered) {
        Uri rowuri = Uri
                .parse("content://" + "com.ralmenix.smartcommunity.Chats" + "/" + "chats" + "/" + messageId);
        DebugLog.debug(TAG, "markAsRead: " + rowuri);
        ContentValues values = new ContentValues();

        values.put("delivery_status", delivered);
        context.getContentResolver().update(rowuri, values, null, null);
    }

    private ChatViewHolder createViewHolder(View v) {
        ChatViewHolder holder = new ChatViewHolder();
        holder.container = (RelativeLayout) v.findViewById(R.id.chat_container);
        holder.diyContainer = (RelativeLayout) v.findViewById(R.id.diy_container);
        holder.messageContainer = v.findViewById(R.id.message_container);
        holder.voiceIcon = (ImageView) v.findViewById(R.id.voice_imageView);
        holder.picImage = (ImageView) v.findViewById(R.id.pic_imageView);
        holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        holder.contentText = (TextView) v.findViewById(R.id.chat_content);
        holder.voiceTimeText = (TextView) v.findViewById(R.id.tv_voice_time);
        holder.timeText = (TextView) v.findViewById(R.id.datetime);
        holder.systemText = (TextView) v.findViewById(R.id.system_message);
        holder.avatar = (ImageView) v.findViewById(R.id.avatar);
        holder.talkbackIcon = (ImageView) v.findViewById(R.id.chat_talback);
        holder.nicknameText = (TextView) v.findViewById(R.id.nickname);
        holder.unreadHint = (ImageView) v.findViewById(R.id.unread_hint);
        return holder;
    }

    private void bindMessageItem(
            int position,
            ChatViewHolder holder,
            long date,
            boolean isFromMe,
            int type,
            String jid,
            String message,
            int delivery_status,
            int messageId,
            String memberJid,
            String alias) {
        String avatarJid;
        String nickName;
        // Own messages use the orange bubble; incoming messages switch to white below.
        int bubbleId = R.drawable.bubble_orange;

        // Clears the voice path that a recycled holder may still carry; the voice branch sets it
        // again.
        holder.contentText.setTag(null);

        if (isFromMe) {
            // In a group chat, the user's own saved nickname takes precedence over the row's
            // alias; the avatar always comes from the member jid.
            if (isGroupChat) {
                if (!TextUtils.isEmpty(myNickName)) {
                    nickName = myNickName;
                    avatarJid = memberJid;
                }
                else {
                    avatarJid = memberJid;
                    nickName = alias;
                }
            } else {
                avatarJid = LoginSession.mjid;
                nickName = alias;
            }
        } else {
            avatarJid = isGroupChat ? memberJid : chatJid;
            nickName = alias;
            bubbleId = R.drawable.bubble_white;
        }

        if (showNickName) {
            holder.nicknameText.setText(nickName);
            holder.nicknameText.setVisibility(View.VISIBLE);
        } else {
            holder.nicknameText.setVisibility(View.GONE);
        }

        // The row position is stored under a fixed tag key, so the one shared long-click listener
        // can tell which message was pressed.
        holder.container.setTag(R.drawable.avatar_placeholder, position);
        holder.picImage.setTag(R.drawable.avatar_placeholder, position);
        holder.contentText.setTag(R.drawable.avatar_placeholder, position);
        holder.container.setOnLongClickListener(longClickListener);
        // Clears any click handler left from a recycled row; only the call-type branch sets one
        // again.
        holder.container.setOnClickListener(null);
        holder.picImage.setOnLongClickListener(longClickListener);
        holder.contentText.setOnLongClickListener(longClickListener);
        AvatarHelper.loadAvatar(context, avatarJid, holder.avatar);
        holder.container.setBackgroundResource(bubbleId);
        holder.container.setVisibility(View.VISIBLE);
        // Every optional part is reset to hidden first, so a recycled holder never keeps parts
        // from the message it showed before.
        holder.diyContainer.setVisibility(View.GONE);
        holder.talkbackIcon.setVisibility(View.GONE);
        holder.voiceIcon.setVisibility(View.GONE);
        holder.picImage.setVisibility(View.GONE);
        holder.messageContainer.setVisibility(View.VISIBLE);
        holder.systemText.setVisibility(View.GONE);

        holder.contentText.setVisibility(View.GONE);
        holder.voiceTimeText.setVisibility(View.GONE);

        // Incoming rows hide the unread dot by default; only the voice branch can show it.
        if (!isFromMe) {

            holder.unreadHint.setVisibility(View.INVISIBLE);
        }

        if (2 == type) {
            // picture message: "localPath;...;remoteUrl"
            String[] strArray = message.split(";");
            String picPath = strArray[0];
            // The view tag holds the local path for the user's own pictures, and the third field,
            // when present, for received ones. The image is always loaded from the first field as
            // a local file.
            if (isFromMe) {
                holder.picImage.setTag(R.id.app_name, picPath);
            } else if (strArray.length == 3) {
                String picUrl = strArray[2];
                holder.picImage.setTag(R.id.app_name, picUrl);
            }
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(holder.picImage, Uri.fromFile(new File(picPath)).toString());
            holder.picImage.setVisibility(View.VISIBLE);
            holder.picImage.setOnClickListener(new ImageClickListener(this));
        } else if (1 == type) {
            // voice message: "path;...;duration"
            String[] strArray = message.split(";");

            // Without a third field there is no duration, so a fixed voice-message label is shown
            // instead of the spacer.
            if (strArray.length >= 3)
                setVoiceDuration(holder.contentText, holder.voiceTimeText, isFromMe, strArray[2]);
            else
                holder.contentText.setText("语音消息");

            holder.contentText.setTag(strArray[0]);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.voiceIcon.setVisibility(View.VISIBLE);

            if (!isFromMe) {
                // Only status 1 hides the dot, so the status 4 that getView schedules for voice
                // messages still shows the dot.
                if (delivery_status == 1)
                    holder.unreadHint.setVisibility(View.INVISIBLE);
                else
                    holder.unreadHint.setVisibility(View.VISIBLE);
            }

            holder.contentText
                    .setOnClickListener(new ChatVoiceClickListener(
                            this,
                            isFromMe,
                            holder,
                            delivery_status,
                            messageId));
        } else if (4 == type
                || 5 == type) {

            holder.contentText.setText(MessageFormatter.format(context, message, false));
            holder.contentText.setTag(null);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.container.setOnClickListener(new PhoneClickListener(this, jid));
            holder.talkbackIcon.setVisibility(View.VISIBLE);
        } else if (100 == type) {
            // nothing is shown for this type
        } else if (1000 < type) {
            holder.messageContainer.setVisibility(View.GONE);
            holder.systemText.setText(MessageFormatter.format(context, message, false));
            holder.systemText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setText(MessageFormatter.format(context, message, false));
            holder.contentText.setTag(null);
            holder.contentText.setVisibility(View.VISIBLE);
        }

        // The time header shows on the first row, or when this message is more than 60000 ms after
        // the previous one; for example, 59 s after gives no header and 61 s after gives one. This
        // step leaves the cursor at position - 1.
        boolean isFirstMessage = (position == 0);
        Cursor cursor = this.getCursor();
        if (!isFirstMessage) {
            cursor.moveToPosition(position - 1);
            isFirstMessage = cursor.getLong(cursor.getColumnIndex("date"))
                    + TIME_GAP_MS < date;
        }

        if (isFirstMessage) {
            String timestamp = DateUtil.formatTime(date);
            holder.timeText.setText(timestamp);
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

    }

    /**
     * Stops the player only if it is playing; an IllegalStateException from a player in a bad
     * state is logged, and the animation is still reset to its first frame.
     */
    public void stopPlayback() {
        try {
            if (player != null)
                if (player.isPlaying())
                    player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            DebugLog.error(TAG, "取消播放失败");
        }

        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
        }
        voicePlaying = false;
    }

    static class ChatViewHolder
    {
        TextView contentText;
        TextView voiceTimeText;
        TextView timeText;
        TextView systemText;
        TextView nicknameText;
        ImageView picImage;
        ImageView voiceIcon;
        ImageView avatar;
        RelativeLayout container;
        RelativeLayout diyContainer;
        View messageContainer;
        String text;
        ProgressBar progressBar;
        ImageView talkbackIcon;
        ImageView unreadHint;

        private ChatViewHolder() {
        }

    }

    /**
     * Opens the forwarding screen with the message content and type as extras.
     */
    void openTransferChat(String content, int type) {
        Intent chatIntent = new Intent(context, TransferChatActivity.class);
        chatIntent.putExtra("content", content);
        chatIntent.putExtra("type", type);
        context.startActivity(chatIntent);
    }

    /**
     * Pads the text with two spaces per second, capped at 10 s, putting the length label before
     * the padding for own messages and after it for received ones. For example, "3" from the user
     * gives two spaces, "3''", then six spaces. A value that can't be parsed keeps only what was
     * appended before the failure.
     */
    private String buildVoiceLengthText(boolean isFromMe, String len) {
        StringBuilder sb = new StringBuilder("  ");
        try {

            if (isFromMe) {
                sb.append(len + "''");
            }
            float fLen = Float.parseFloat("" + len);
            if (fLen > 10)
                fLen = 10;
            for (int i = 0; i < fLen; i++) {
                sb.append("  ");
            }
            if (!isFromMe) {
                sb.append(len + "''");
            }
        } catch (Exception e) {
        }

        return sb.toString();
    }

    /**
     * Shows the length label in its own view and sets the bubble text to spaces, so the bubble
     * gets longer with the duration. For example, "12" is capped at 10 and gives 2 + 20 spaces,
     * and text that can't be parsed gives just two spaces.
     */
    private void setVoiceDuration(TextView contentText, TextView voiceTimeText, boolean isFromMe,
            String len) {
        voiceTimeText.setVisibility(View.VISIBLE);
        voiceTimeText.setText(len + "''");

        StringBuilder sb = new StringBuilder("  ");
        try {
            float fLen = Float.parseFloat("" + len);
            if (fLen > 10)
                fLen = 10;
            for (int i = 0; i < fLen; i++) {
                sb.append("  ");
            }

        } catch (Exception e) {
        }

        contentText.setText(sb.toString());

    }
}
