/*
 * Runs one chat screen for either a single contact or a group, told apart by the jid. onCreate
 * reads the extras, builds the inputs and the emoji panel, registers a ChatObserver on the chats
 * content and calls loadMessages. That method counts the messages once, then queries the newest
 * queryLimit rows through ChatHistoryQueryHandler, and a scroll to the top raises the limit and
 * queries again. Input modes switch between keyboard, emoji panel, more panel and voice, and the
 * voice button drives MediaRecorder under a one-minute timer. Photos return through
 * onActivityResult to the image uploader.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.DatabaseUtils;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ChatImageUploader;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.ChatMessageAdapter;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.AvatarManager;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 聊天页面：单聊和群聊共用。
 * extras: jid(对方或群的jid), alias(标题), sneak(从网页等处打开，标题和头像从服务器取)
 */
public class ChatActivity extends XmppBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    public static final String TAG = "ChatActivity";

    /**
     * Columns the message adapter reads. The paged query of ChatProvider selects chats.* with the
     * alias, so this list only names them for the adapter.
     */
    public static final String[] MESSAGE_PROJECTION = new String[]{
            ChatProvider.ChatColumns._ID, ChatProvider.ChatColumns.DATE, ChatProvider.ChatColumns.DIRECTION,
            ChatProvider.ChatColumns.TYPE, ChatProvider.ChatColumns.JID, ChatProvider.ChatColumns.MESSAGE,
            ChatProvider.ChatColumns.DELIVERY_STATUS};

    /** 录音最长时间 */
    private static final long MAX_VOICE_MILLIS = 60 * 1000;

    /**
     * Request codes that onActivityResult uses to tell a camera shot from an album pick.
     */
    final int REQUEST_TAKE_PHOTO = 1;
    final int REQUEST_CHOOSE_PHOTO = 2;

    String chatJid;
    String avatarTarget;
    boolean isGroupChat;

    ListView messageListView;
    ChatMessageAdapter messageAdapter;
    /**
     * Read by loadMessages only while needsCount is true, and compared with the adapter count to
     * tell whether older messages remain.
     */
    int totalMessageCount;
    boolean needsCount = true;
    /**
     * Rows the next query asks for; each scroll to the top adds 20, so the third page asks for 60.
     */
    int queryLimit = 20;

    EditText textInput;
    Button sendTextButton;
    ImageButton otherButton;
    ImageButton faceButton;
    ImageButton voiceModeButton;
    Button sendVoiceButton;
    View moreTypeContainer;
    View faceContainer;
    GridView faceGrid;
    WindowManager.LayoutParams windowParams;
    boolean faceShowing;
    boolean voiceMode;
    int facePage = 0;
    /** 表情代码，与 LoginSession.getEmojiMap() 的图片同序 */
    List<String> contactJids = new ArrayList<>();

    ChatMessageHandler eventHandler;
    private ChatObserver chatObserver;

    File cameraTempFile;

    /**
     * recording turns true only after recorder.start succeeds; the recording's length is measured
     * from voiceStartMillis in stopRecordingAndSend.
     */
    boolean recording;
    long voiceDurationBase;
    long voiceStartMillis;
    private MediaRecorder recorder;
    private File voiceFile;
    private Timer voiceTimer;

    /**
     * Watches the chats table; a change starts a new count and reloads the last page.
     */
    class ChatObserver extends ContentObserver {
        final ChatActivity chatActivity;

        ChatObserver(ChatActivity chatActivity) {
            // ContentObserver delivers onChange through the handler passed here, so eventHandler
            // must already exist when this constructor runs, as onCreate arranges.
            super(chatActivity.eventHandler);
            this.chatActivity = chatActivity;
        }

        @Override
        public void onChange(boolean selfChange) {
            new ChatObserverRunnable(this).run();
            chatActivity.loadMessages(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must be created before the ChatObserver below, which hands it to ContentObserver as its
        // delivery handler.
        eventHandler = new ChatMessageHandler(this);
        windowParams = getWindow().getAttributes();
        chatJid = getIntent().getStringExtra("jid");
        avatarTarget = chatJid;
        // A room jid makes this a group chat; for groups the profile lookup and the title click
        // listener are skipped.
        isGroupChat = XmppConnectionManager.isChatRoomJid(chatJid);
        String alias = getIntent().getStringExtra("alias");
        if (!TextUtils.isEmpty(alias)) {
            setCustomTitle(alias);
        }
        // Only one-to-one chats fetch profile data, and only when opened with sneak or with no
        // alias to title the screen.
        if (!isGroupChat && (getIntent().getBooleanExtra("sneak", false) || TextUtils.isEmpty(alias))) {
            loadUserInfo();
        }
        initViews();
        chatObserver = new ChatObserver(this);
        // notifyForDescendants is true, so a change to any uri under CONTENT_URI triggers
        // onChange.
        getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
        loadMessages(false);
    }

    private void initViews() {
        messageListView = (ListView) findViewById(R.id.lv_chat_message);
        messageListView.setOnScrollListener(this);
        textInput = (EditText) findViewById(R.id.et_chat_input);
        sendTextButton = (Button) findViewById(R.id.btn_chat_send);
        otherButton = (ImageButton) findViewById(R.id.ib_chat_more);
        faceButton = (ImageButton) findViewById(R.id.ib_chat_face);
        voiceModeButton = (ImageButton) findViewById(R.id.ib_chat_voice);
        sendVoiceButton = (Button) findViewById(R.id.btn_chat_voice);
        moreTypeContainer = findViewById(R.id.layout_chat_more);
        faceContainer = findViewById(R.id.layout_chat_face);
        faceGrid = (GridView) findViewById(R.id.gv_chat_face);

        textInput.addTextChangedListener(new ChatInputTextWatcher(this));
        textInput.setOnFocusChangeListener(new ChatInputFocusListener(this));
        textInput.setOnKeyListener(new ChatBackKeyListener(this));
        sendTextButton.setOnClickListener(this);
        otherButton.setOnClickListener(new ChatMoreButtonListener(this));
        faceButton.setOnClickListener(new ChatActivityButtonListener(this));
        voiceModeButton.setOnClickListener(new ChatActionClickListener(this));
        sendVoiceButton.setOnTouchListener(new VoiceTouchListener(this));
        findViewById(R.id.tv_chat_more_photo).setOnClickListener(this);
        moreTypeContainer.setOnClickListener(new ChatNoopClickListener(this));
        if (!isGroupChat) {
            // title comes from the base activity; only single chats get this click listener.
            title.setOnClickListener(new ChatJidClickListener(this));
        }

        // 表情面板：一页 pageSize 个表情，最后一格是删除键
        contactJids.addAll(LoginSession.getEmojiMap().keySet());
        List<Map<String, Object>> cells = new ArrayList<>();
        Object[] images = LoginSession.getEmojiMap().values().toArray();
        // Takes at most pageSize images, fewer when the map is smaller; with pageSize 20 and 30
        // emojis, the grid gets 20 images and then the delete cell, 21 cells in all.
        for (int i = 0; i < LoginSession.pageSize && i < images.length; i++) {
            cells.add(Collections.singletonMap("image", images[i]));
        }
        Map<String, Object> delete = new HashMap<>();
        delete.put("image", R.drawable.chat_face_delete);
        cells.add(delete);
        faceGrid.setAdapter(new SimpleAdapter(this, cells, R.layout.item_chat_face, new String[]{"image"}, new int[]{R.id.iv_chat_face}));
        faceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
        faceGrid.setOnTouchListener(new ChatTouchListener(this));
    }

    private void loadUserInfo() {
        // The account is the part of the jid before '@'; a jid without '@' makes indexOf return -1
        // and substring throw.
        String account = chatJid.substring(0, chatJid.indexOf("@"));
        // The success continuation runs on the UI thread, and the shared UUMS continuation then
        // receives the outcome of the whole chain, failures included.
        MerchantApp.getInstance().getUums().viewUserInfo(account)
                .onSuccess(new ChatViewUserInfoContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Counts the messages when a count is due, then queries the last queryLimit of them. The
     * paged query of ChatProvider takes limit, count and jid as its three arguments.
     */
    void loadMessages(boolean scrollToEnd) {
        // The count is taken only on the first call, or after needsCount is set true again, so
        // loading an older page reuses the stored total.
        if (needsCount) {
            totalMessageCount = ChatDao.getInstance(this).countChats(chatJid, false);
            needsCount = false;
        }
        // sqlEscapeString wraps chatJid in quotes and doubles any quote inside it, so the jid
        // cannot end the SQL literal early.
        new ChatHistoryQueryHandler(this, getContentResolver(), scrollToEnd).startQuery(0, null,
                ChatProvider.CONTENT_URI, MESSAGE_PROJECTION,
                ChatProvider.ChatColumns.JID + " = " + DatabaseUtils.sqlEscapeString(chatJid),
                new String[]{String.valueOf(queryLimit), String.valueOf(totalMessageCount), chatJid}, null);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到顶部时再加载20条历史记录
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0
                && messageAdapter != null && messageAdapter.getCount() < totalMessageCount) {
            queryLimit += 20;
            loadMessages(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat_send:
                String text = textInput.getText().toString();
                // Whitespace-only input is ignored; the untrimmed text is passed on, and the field
                // is cleared only when the call was made, so text typed while offline stays in the
                // box.
                if (!TextUtils.isEmpty(text.trim()) && isConnected()) {
                    xmppService.updateRosterAlias(chatJid, text);
                    textInput.setText("");
                }
                break;
            case R.id.tv_chat_more_photo:
                DialogMaker.createSelectionDialog(this, "", new String[]{"拍照", "从相册选择"}, new PhotoSourceListener(this));
                break;
        }
    }

    /**
     * 1: 文字输入(键盘), 2: 表情面板, 3: 更多面板(再点一次收起)
     */
    void setInputMode(int mode) {
        // Any mode but the keyboard leaves voice mode first; mode 1 leaves voice mode as it is.
        if (voiceMode && mode != 1) {
            toggleVoiceMode();
        }
        switch (mode) {
            case 1:
                faceShowing = false;
                faceContainer.setVisibility(View.GONE);
                moreTypeContainer.setVisibility(View.GONE);
                otherButton.setSelected(false);
                windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
                break;
            case 2:
                hideSoftKeyboard();
                windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
                faceShowing = true;
                faceContainer.setVisibility(View.VISIBLE);
                moreTypeContainer.setVisibility(View.GONE);
                otherButton.setSelected(false);
                break;
            case 3:
                hideSoftKeyboard();
                windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
                faceShowing = false;
                faceContainer.setVisibility(View.GONE);
                // Mode 3 toggles: a visible more panel is hidden again, and otherButton's selected
                // state follows the panel.
                boolean show = moreTypeContainer.getVisibility() != View.VISIBLE;
                moreTypeContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                otherButton.setSelected(show);
                break;
        }
    }

    /**
     * Switches between the text input and the push-to-talk button.
     */
    void toggleVoiceMode() {
        voiceMode = !voiceMode;
        // Entering voice mode closes the keyboard and both panels; leaving it only shows the text
        // input again.
        if (voiceMode) {
            hideSoftKeyboard();
            faceShowing = false;
            faceContainer.setVisibility(View.GONE);
            moreTypeContainer.setVisibility(View.GONE);
        }
        textInput.setVisibility(voiceMode ? View.GONE : View.VISIBLE);
        sendVoiceButton.setVisibility(voiceMode ? View.VISIBLE : View.GONE);
        voiceModeButton.setSelected(voiceMode);
    }

    boolean isConnected() {
        if (isXmppConnected()) {
            return true;
        }
        // The error toast is shown here, so every caller can simply stop when this returns false.
        ToastUtil.showError(this, "未连接上平台，无法发送消息");
        return false;
    }

    boolean isCameraForbidden() {
        // True means the permission is not granted; the same holds for isVoiceForbidden.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    boolean isVoiceForbidden() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
    }

    void startRecording() {
        voiceFile = FileCache.getInstance().createVoiceFile(null);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds, so stopRecordingAndSend does nothing for a start that
            // failed.
            recording = true;
        } catch (Exception e) {
            DebugLog.error(TAG, "录音失败:" + e.getMessage());
            // On failure the recorder is released and cleared, and recording stays false;
            // voiceFile stays as created.
            recorder.release();
            recorder = null;
        }
    }

    void startRefreshTimer() {
        voiceTimer = new Timer();
        // A one-shot task that fires after 60 s, the cap set by MAX_VOICE_MILLIS; stopRecording
        // cancels it when the user lets go earlier.
        voiceTimer.schedule(new VoiceRecordTimerTask(this), MAX_VOICE_MILLIS);
    }

    void stopRecording() {
        if (voiceTimer != null) {
            voiceTimer.cancel();
            voiceTimer = null;
        }
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when nothing was captured; the error is logged, and
                // release still runs so the recorder is freed.
                recorder.stop();
            } catch (Exception e) {
                DebugLog.error(TAG, "停止录音失败:" + e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
        // Cleared even when no recorder existed, so a later stopRecordingAndSend returns false.
        recording = false;
    }

    /**
     * Stops the recording and sends it when it lasted at least a second.
     */
    boolean stopRecordingAndSend() {
        // The button label is reset first, whether or not anything is sent.
        sendVoiceButton.setText(R.string.chat_press_down_speak);
        if (!recording) {
            return false;
        }
        stopRecording();
        // Whole seconds by integer division: 1500 ms gives 1 and is sent, while 900 ms gives 0 and
        // the file is deleted.
        long duration = (System.currentTimeMillis() - voiceStartMillis) / 1000;
        if (duration < 1) {
            ToastUtil.showError(this, "录音时间太短");
            voiceFile.delete();
            return false;
        }
        // When offline, isConnected shows its toast and nothing is sent, yet true is still
        // returned and the file is kept.
        if (isConnected()) {
            xmppService.sendVoiceMessage(chatJid, voiceFile, duration);
        }
        return true;
    }

    /**
     * Called from the upload task's thread for each chosen image.
     */
    public void sendImageByPath(String path) {
        // When xmppService is null, the image is skipped.
        if (xmppService != null) {
            xmppService.sendImageMessage(chatJid, new File(path));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before setInputMode, so the panels stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // A camera result uses the file prepared before launch, since the returned data need not
        // carry it; an album pick resolves its path from the returned uri.
        if (requestCode == REQUEST_TAKE_PHOTO && cameraTempFile != null) {
            path = cameraTempFile.getAbsolutePath();
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && data != null && data.getData() != null) {
            path = AvatarManager.getInstance(this).getFilePathFromIntent(data);
        }
        if (!TextUtils.isEmpty(path)) {
            // The single path is wrapped in a one-element list for the uploader.
            ChatImageUploader.uploadImages(this, Collections.singletonList(path));
        }
        setInputMode(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so messages that arrived while the screen was paused are marked
        // read when the user returns.
        ChatDao.getInstance(this).markAllChatsRead(this, chatJid);
    }

    @Override
    public void onPause() {
        if (recording) {
            // Stops without sending: stopRecordingAndSend is not called, so a recording cut short
            // by a pause is not sent.
            stopRecording();
        }
        if (messageAdapter != null) {
            messageAdapter.stopPlayback();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistered first so that no onChange reaches an activity being destroyed; the
        // adapter's cursor is then closed here.
        getContentResolver().unregisterContentObserver(chatObserver);
        if (messageAdapter != null && messageAdapter.getCursor() != null) {
            messageAdapter.getCursor().close();
        }
        super.onDestroy();
    }
}
