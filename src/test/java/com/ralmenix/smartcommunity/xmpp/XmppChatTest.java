/*
 * Runs chat scenarios end to end, with the app's own services and screens on one side and a second
 * user on a plain Smack connection on the other. Setup logs a new user in through
 * StartupController, runs MainService and then XMPPService under Robolectric, and waits until the
 * chat connection is up. The neighbour then connects to the host and port the app stored and
 * collects every message sent to it. Tests act through screens, broadcasts or the connection
 * manager and then poll the app's content providers with waitFor, because the app handles incoming
 * packets on its own threads.
 */
package com.ralmenix.smartcommunity.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ChatRoomContactProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.ServerConfigManager;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.receiver.TalkbackReceiver;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_;
import com.ralmenix.smartcommunity.ui.message.FriendListActivity;
import com.ralmenix.smartcommunity.ui.message.MessageHomeActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.AcceptFriendActivity_;
import com.ralmenix.smartcommunity.ui.mycircle.AddFriendActivity;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.mycircle.FriendInfoActivity;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;
import com.ralmenix.smartcommunity.xmpp.iq.PullToMucRequestIq;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Neighbour chat against the XMPP server (prosody, started by .ci/start-prosody): the app logs in
 * as one user of the backend replacement the way the login screen does (MainService, which then
 * starts XMPPService with the server address the backend hands out); the neighbour is a second user
 * of the backend on another phone (plain Smack).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class XmppChatTest extends BackendTestSupport {
    /**
     * Counter that keeps the phone numbers of successive setups apart; each setup takes two values
     * from it.
     */
    private static int phones;

    private MerchantApp app;
    private XmppConnectionManager manager;
    private String phone;
    private String me;
    private String neighbourPhone;
    private String neighbourAccount;
    private String neighbourJid;
    private XMPPConnection neighbour;
    private PacketCollector inbox;
    private ServiceController<MainService> mainService;
    private ServiceController<XMPPService> chatService;
    private XMPPService service;

    @Before
    public void logIn() throws Exception {
        app = MerchantApp.getInstance();
        // the user has agreed to the user protocol (SynopsisAgreeListener): the SDKs are set up
        InitSDK.init(app);
        // Android makes the app's content providers on the main thread when the process starts
        // (Robolectric only when first used: the chat service uses them first on its login thread)
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Only providers in the package of ChatProvider are created early.
            if (provider.name.startsWith(ChatProvider.class.getPackage().getName())) {
                // Acquiring a client creates the provider; the client itself is not needed and is
                // closed at once.
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        }
        // With phones at 0 the user gets 13955550110 and the neighbour below gets 13955550211;
        // each store password is "pw" plus the phone.
        phone = "139555501" + (10 + phones++);
        server.store().addUser(phone, "pw" + phone);
        // the server addresses, as the server setting screen fetches them
        await(ServerConfigManager.getInstance(app).downloadConfigs());
        // Services started so far are forgotten, so the next started service read below is the one
        // the login starts.
        shadowOf(app).clearStartedServices();

        // the login screen hands the account to MainService; once logged in it starts the chat service
        StartupController.getInstance().login(app, phone, "pw" + phone, true);
        // MainService is built from the intent the login started, then created and given one start
        // command (flags 0, start id 1).
        mainService = Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor("logged in", MainService::isStarted);
        // Once MainService reports that it has started, the next started service must be
        // XMPPService, and its intent is used to build that service.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(XMPPService.class.getName(), start.getComponent().getClassName());
        // the phone's notification sound, which the chat service plays for a new message
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        chatService = Robolectric.buildService(XMPPService.class, start).create().startCommand(0, 1);
        service = chatService.get();
        // who binds to the running chat service gets its binder
        shadowOf(app).setComponentNameAndServiceForBindService(start.getComponent(), service.onBind(new Intent(app, XMPPService.class)));
        waitFor("chat logged in", () -> service.getConnectionState() == 0);
        manager = service.getXmppClient();
        // me is the app user's jid as the login session holds it; the neighbour addresses its
        // packets to it.
        me = LoginSession.mjid;
        String host = LoginSession.openfireHost;
        // The port is the one the app stored in its preferences (0 if absent), so the neighbour
        // reaches the same server as the app.
        int port = PreferenceUtil.getInt(app, "xmpp_port", 0);

        neighbourPhone = "139555502" + (10 + phones++);
        neighbourAccount = server.store().addUser(neighbourPhone, "pw" + neighbourPhone).get("userAccount").getAsString();
        // The neighbour's jid is its store account at the app's host, the key its chats and
        // contact rows are queried by.
        neighbourJid = neighbourAccount + "@" + host;
        neighbour = new XMPPConnection(new ConnectionConfiguration(host, port, host));
        neighbour.connect();
        // The collector is made before login, so no message that arrives right after login is
        // missed.
        inbox = neighbour.createPacketCollector(new PacketTypeFilter(Message.class));
        // The neighbour logs in with its store account and password under resource "lxj_u".
        neighbour.login(neighbourAccount, "pw" + neighbourPhone, "lxj_u");
    }

    @After
    public void logOut() {
        // Each step is null-checked because setup may have failed before the field was set.
        if (neighbour != null) {
            neighbour.disconnect();
        }
        // Work the app has posted to the main thread runs before the services are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        if (chatService != null) {
            // The chat service is destroyed before MainService, the reverse of the order in which
            // they were created.
            chatService.destroy();
        }
        if (mainService != null) {
            mainService.destroy();
        }
        com.ralmenix.vdoor.VdoorManager.unregister();
        // me, the host and the current user are read from static LoginSession fields, so the
        // session is cleared for the next setup.
        LoginSession.clear();
    }

    /** Waits for the condition, running what the app posts to its main thread meanwhile. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds, and the condition is polled every 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // After the deadline the condition is tried once more before the assertion fails with
            // the given description.
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private Message received(String body) {
        // Each wait for the next message lasts up to 10 s; messages with another body are skipped,
        // and a 10 s gap with none ends the search.
        for (Message m; (m = (Message) inbox.nextResult(10000)) != null; ) {
            if (body.equals(m.getBody())) {
                return m;
            }
        }
        throw new AssertionError("not received: " + body);
    }

    /** Rows of the provider's table that match the selection. */
    private int count(Uri table, String selection, String... args) {
        // A null selection counts every row; the cursor is closed before the count is returned.
        Cursor c = app.getContentResolver().query(table, null, selection, args, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Stored chat rows with jid as "direction/delivery_status/message[/room_jid]", oldest first. */
    private List<String> chats(String jid) {
        List<String> rows = new ArrayList<>();
        // Rows come ordered by _id in ascending order.
        Cursor c = app.getContentResolver().query(ChatProvider.CONTENT_URI, null, "jid = ?", new String[]{jid}, "_id");
        while (c.moveToNext()) {
            String room = c.getString(c.getColumnIndexOrThrow("room_jid"));
            // A sent message reads, for example, "1/1/明天一起遛狗？"; the room suffix appears only when
            // room_jid is set, which in the room tests holds the sender's jid.
            rows.add(c.getInt(c.getColumnIndexOrThrow("direction")) + "/" + c.getInt(c.getColumnIndexOrThrow("delivery_status"))
                    + "/" + c.getString(c.getColumnIndexOrThrow("message")) + (room == null ? "" : "/" + room));
        }
        c.close();
        return rows;
    }

    @Test
    public void oneToOneMessageIsSentReceivedStoredAndCountedUnread() throws Exception {
        // the user opens the chat with the neighbour, writes and sends
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("jid", neighbourJid).putExtra("alias", "楼上邻居")).setup();
        // Idling after setup lets the screen finish what it posted before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.get().findViewById(R.id.et_chat_input)).setText("明天一起遛狗？");
        screen.get().findViewById(R.id.btn_chat_send).performClick();
        // The screen is closed right after sending; the message still reaches the neighbour and
        // the store.
        screen.pause().stop().destroy();
        Message sent = received("明天一起遛狗？");
        assertEquals(Message.Type.chat, sent.getType());
        // The app's chat message carries subject "0", and the neighbour's messages below copy it.
        assertEquals("0", sent.getSubject());
        assertEquals("[1/1/明天一起遛狗？]", chats(neighbourJid).toString());
        // The user's own sent message does not count as unread.
        assertEquals(0, ChatDao.getInstance(app).countUnreadChatMessages());

        // The reply goes to the app user's jid as a chat message.
        Message reply = new Message(me, Message.Type.chat);
        reply.setSubject("0");
        reply.setBody("好的，七点楼下见");
        neighbour.sendPacket(reply);
        waitFor("reply stored", () -> chats(neighbourJid).size() == 2);
        assertEquals("[1/1/明天一起遛狗？, 0/0/好的，七点楼下见]", chats(neighbourJid).toString());
        // The received reply, stored with direction 0 and status 0, is the one unread message.
        assertEquals(1, ChatDao.getInstance(app).countUnreadChatMessages());
    }

    @Test
    public void anIntercomCallThatEndsIsLoggedInTheChatWithTheCaller() throws Exception {
        // the intercom reports an unanswered audio call from the neighbour's number
        app.sendBroadcast(new Intent(TalkbackReceiver.ACTION_IM_CALL_END).putExtra("package", app.getPackageName())
                .putExtra("number", neighbourAccount).putExtra("type", 2).putExtra("direction", 0));
        // The broadcast is handled asynchronously, so the test polls until one row is stored under
        // the jid built from the number extra.
        waitFor("the call logged", () -> chats(neighbourJid).size() == 1);
        assertEquals("[0/0/音频未接通]", chats(neighbourJid).toString());
    }

    @Test
    public void deletingAChatOnTheMessagesPageListsTheOtherChatOnce() throws Exception {
        // calls with two neighbours end, each logged in its chat
        String second = server.store().addUser("13955550399", "pw13955550399").get("userAccount").getAsString();
        for (String number : new String[]{neighbourAccount, second}) {
            app.sendBroadcast(new Intent(TalkbackReceiver.ACTION_IM_CALL_END).putExtra("package", app.getPackageName())
                    .putExtra("number", number).putExtra("type", 2).putExtra("direction", 0));
        }
        // Each call sets last_date on its contact, so two such rows mean both calls were logged.
        waitFor("both calls logged", () -> count(ContactProvider.CONTENT_URI, "last_date is not null") == 2);
        // both are the user's friends, as the roster stores them
        ContentValues friend = new ContentValues();
        friend.put("is_chatroom", 0);
        // The null selection marks every contact row as not a chat room.
        app.getContentResolver().update(ContactProvider.CONTENT_URI, friend, null, null);
        ListView list = (ListView) Robolectric.buildActivity(MessageHomeActivity_.class).setup().get().findViewById(R.id.lv_message_home_list);
        // The home list fills asynchronously; only rows of type 0 count, as chatRows does.
        waitFor("both chats listed", () -> chatRows(list) == 2);

        // a long press on the first chat, and the deletion confirmed
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        // The latest dialog is the confirmation the long press opened on the first chat row; its
        // positive button deletes that chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // This is checked right after the click, without waiting: exactly one chat row must
        // remain.
        assertEquals(1, chatRows(list));
    }

    private static int chatRows(ListView list) {
        // Counts the adapter items that are HomeMessageModel of type 0; headers and items of other
        // kinds are skipped.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            n += row instanceof HomeMessageModel && ((HomeMessageModel) row).getType() == 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aVideoCallThatEndsIsSummedUpAsAVideoCall() throws Exception {
        // Same broadcast as the audio call test, but with type 1 instead of 2.
        app.sendBroadcast(new Intent(TalkbackReceiver.ACTION_IM_CALL_END).putExtra("package", app.getPackageName())
                .putExtra("number", neighbourAccount).putExtra("type", 1).putExtra("direction", 0));
        waitFor("the call logged", () -> chats(neighbourJid).size() == 1);
        // the chat list shows the contact's last message as its kind
        assertEquals(1, count(ContactProvider.CONTENT_URI, "jid = ? and last_message = ?", neighbourJid, "可视对讲"));
    }

    @Test
    public void deliveryReceiptsMarkTheSentMessageAndAnswerTheNeighbour() throws Exception {
        // The message is sent through the connection manager, with no screen.
        manager.sendChatMessage(neighbourJid, "快递帮你拿了");
        Message sent = received("快递帮你拿了");
        // The sent message carries a delivery receipt request.
        assertNotNull(sent.getExtension("request", "urn:xmpp:receipts"));
        // The receipt goes back to the full address the message came from, typed normal and naming
        // the sent packet's id.
        Message ack = new Message(sent.getFrom(), Message.Type.normal);
        ack.addExtension(new DeliveryReceipt(sent.getPacketID()));
        neighbour.sendPacket(ack);
        // The stored status moves from 1 to 2 once the receipt arrives.
        waitFor("delivered", () -> chats(neighbourJid).toString().equals("[1/2/快递帮你拿了]"));

        Message thanks = new Message(me, Message.Type.chat);
        thanks.setSubject("0");
        thanks.setBody("谢谢");
        thanks.addExtension(new DeliveryReceiptRequest());
        neighbour.sendPacket(thanks);
        // Messages without a receipt extension are skipped; the first receipt found must name the
        // id of the thanks message.
        for (Message m; (m = (Message) inbox.nextResult(10000)) != null; ) {
            DeliveryReceipt receipt = (DeliveryReceipt) m.getExtension("received", "urn:xmpp:receipts");
            if (receipt != null) {
                assertEquals(thanks.getPacketID(), receipt.getId());
                return;
            }
        }
        throw new AssertionError("no receipt from the app");
    }

    @Test
    public void communityRoomMessageIsShownOnTheGroupChatScreen() throws Exception {
        // The timestamp in the name gives each run a room that did not exist before.
        String name = "community" + System.currentTimeMillis();
        String room = name + "@conference." + neighbour.getServiceName();
        // the neighbour opens the community room and pulls the user in (the chat server's plugin)
        MultiUserChat chat = new MultiUserChat(neighbour, room);
        // The neighbour joins under its store account as nickname.
        chat.join(neighbourAccount);
        // The custom IQ names the room and the user to pull in.
        neighbour.sendPacket(new PullToMucRequestIq(name, me));
        // told so, the app joins the room and stores its members
        waitFor("members stored", () -> count(ChatRoomContactProvider.CONTENT_URI, "room_jid = ? AND status_mode = 1", room) == 2);
        // The manager now holds a chat object for the room.
        assertNotNull(manager.getDataManager().getChat(room));

        Message hello = chat.createMessage();
        hello.setSubject("0");
        hello.setBody("周六小区义诊，大家来");
        chat.sendMessage(hello);
        // Two rows: the invitation stored first, then the message.
        waitFor("group message stored", () -> chats(room).size() == 2);
        // The message is stored under the room's jid, with the sender's jid in room_jid, which
        // adds the suffix.
        assertEquals("0/0/周六小区义诊，大家来/" + neighbourJid, chats(room).get(1));

        // the group chat screen shows the invitation and the message, with the neighbour's nickname
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("jid", room).putExtra("alias", "小区群")).setup();
        ListView messages = screen.get().findViewById(R.id.lv_chat_message);
        waitFor("messages shown", () -> messages.getCount() == 2);
        // getView builds the second row directly, so its views can be read without laying out the
        // list.
        View row = messages.getAdapter().getView(1, null, messages);
        assertEquals("周六小区义诊，大家来", ((TextView) row.findViewById(R.id.chat_content)).getText().toString());
        // The nickname is "用户" plus the phone from its eighth character on: 13955550211 gives
        // "用户0211".
        assertEquals("用户" + neighbourPhone.substring(7), ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        screen.pause().stop().destroy();

        // The screen is already closed, so the message goes out through the manager.
        manager.sendChatMessage(room, "几点开始？");
        Message sent = received("几点开始？");
        assertEquals(Message.Type.groupchat, sent.getType());
        // The room echoes the message from the user's occupant name, which is the user's account;
        // the third stored row is then checked without waiting, so status 1 and 2 are both
        // accepted, and Pattern.quote keeps the dots in me literal.
        assertEquals(room + "/" + LoginSession.currentUser.getUserAccount(), sent.getFrom());
        // delivered (2) once the room has brought it back to the app, which acknowledges it
        assertTrue(chats(room).get(2), chats(room).get(2).matches("1/[12]/几点开始？/" + Pattern.quote(me)));
    }

    @Test
    public void roomRejoinedAtLoginFetchesWhatCameSinceTheLastStoredMessage() throws Exception {
        // The default zone is kept so that the finally block can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        // a phone in China, eight hours ahead of UTC
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            String name = "history" + System.currentTimeMillis();
            String room = name + "@conference." + neighbour.getServiceName();
            MultiUserChat chat = new MultiUserChat(neighbour, room);
            chat.join(neighbourAccount);
            neighbour.sendPacket(new PullToMucRequestIq(name, me));
            // The invitation is the room's first stored row.
            waitFor("invitation stored", () -> chats(room).size() == 1);
            // the user is out of the room (offline) while the neighbour writes
            manager.getDataManager().getChat(room).leave();
            // The room's occupant count drops to 1 once the user's leave has reached it.
            waitFor("user out of the room", () -> chat.getOccupantsCount() == 1);
            Message missed = chat.createMessage();
            missed.setSubject("0");
            missed.setBody("明早停水");
            chat.sendMessage(missed);
            // at login the app asks for its rooms and rejoins each from its last stored message
            manager.getDataManager().requestMyRooms();
            // The rejoin brings back the one message sent while the user was out, stored as the
            // room's second row.
            waitFor("missed message stored", () -> chats(room).size() == 2);
            assertEquals("0/0/明早停水/" + neighbourJid, chats(room).get(1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The next presence the neighbour takes in that is the one wanted. */
    private static Presence next(PacketCollector presences, Predicate<Presence> wanted) {
        Presence p;
        do {
            // Each wait lasts up to 10 s; presences that do not match are skipped, and a 10 s gap
            // with none fails the test.
            p = (Presence) presences.nextResult(10000);
            assertNotNull("not received", p);
        } while (!wanted.test(p));
        return p;
    }

    /** The neighbour answers the user's friend request and asks back, as their app does (acceptContactRequest). */
    private void neighbourAccepts() throws Exception {
        // A subscribed presence answers the user's subscribe request.
        Presence accepted = new Presence(Presence.Type.subscribed);
        accepted.setTo(me);
        neighbour.sendPacket(accepted);
        // Smack's createEntry also sends a subscribe presence to the user, so the friendship is
        // asked for in both directions.
        neighbour.getRoster().createEntry(me, "楼下邻居", null);
    }

    @Test
    public void friendFoundByPhoneIsStoredOnceTheRequestIsAccepted() throws Exception {
        // The collector is made before the request, so the request cannot be missed.
        PacketCollector requests = neighbour.createPacketCollector(new PacketTypeFilter(Presence.class));
        // the user looks up the neighbour's phone on the add-friend screen and asks with a note
        ActivityController<AddFriendActivity> screen = Robolectric.buildActivity(AddFriendActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.search_number)).setText(neighbourPhone);
        screen.get().findViewById(R.id.btn_search).performClick();
        ListView found = screen.get().findViewById(R.id.contact_listview);
        // The search results arrive asynchronously, so the test waits for the single match.
        waitFor("neighbour found", () -> found.getAdapter().getCount() == 1);
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("用户" + neighbourPhone.substring(7), ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.add_friend_btn).performClick();
        // The add button opens a dialog for a note, and the latest dialog is that one.
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.input)).setText("我是301的");
        note.findViewById(R.id.positiveButton).performClick();
        // Presences without the "info" property, which holds the note, are skipped.
        Presence request = next(requests, p -> p.getType() == Presence.Type.subscribe && p.getProperty("info") != null);
        assertEquals("我是301的", request.getProperty("info"));

        neighbourAccepts();
        // Once the request is accepted, the app stores the neighbour as a contact that is not a
        // room.
        waitFor("friend stored", () -> count(ContactProvider.CONTENT_URI, "jid = ? AND is_chatroom = 0", neighbourJid) == 1);
        // Through the app's roster, the neighbour's presence becomes available and then
        // unavailable after the disconnect below.
        waitFor("friend online", () -> manager.getConnection().getRoster().getPresence(neighbourJid).isAvailable());
        neighbour.disconnect();
        waitFor("friend offline", () -> !manager.getConnection().getRoster().getPresence(neighbourJid).isAvailable());
    }

    @Test
    public void incomingFriendRequestIsOfferedAndAccepted() throws Exception {
        // The neighbour collects presences before asking, so the app's answer is not missed.
        PacketCollector answers = neighbour.createPacketCollector(new PacketTypeFilter(Presence.class));
        // the neighbour's app asks (XmppConnectionManager.addContact)
        Presence ask = new Presence(Presence.Type.subscribe);
        ask.setTo(me);
        // The note travels as the "info" property, the same property the app's own requests carry.
        ask.setProperty("info", "我是楼上的");
        neighbour.sendPacket(ask);
        // The request is stored as a system message of this type, tagged with the neighbour's jid.
        waitFor("request stored", () -> count(SystemMessageProvider.CONTENT_URI, "type = 8888881 AND tag_id = ?", neighbourJid) == 1);

        // the message list offers it; its row opens the accept screen
        shadowOf(app).clearNextStartedActivities();
        MessageGroupActivity_ messages = Robolectric.buildActivity(MessageGroupActivity_.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.pullListView);
        // The row at position 1 is clicked; the activity it starts is read from the message list
        // screen.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(AcceptFriendActivity_.class.getName(), open.getComponent().getClassName());
        AcceptFriendActivity_ accept = Robolectric.buildActivity(AcceptFriendActivity_.class, open).setup().get();
        assertEquals("我是楼上的", ((TextView) accept.findViewById(R.id.infoText)).getText().toString());
        // The alias shown is "用户" plus the neighbour's phone from its eighth character on.
        assertEquals("用户" + neighbourPhone.substring(7), ((TextView) accept.findViewById(R.id.aliasText)).getText().toString());
        ((EditText) accept.findViewById(R.id.remarkInput)).setText("楼上王阿姨");
        accept.findViewById(R.id.acceptButton).performClick();
        // Accepting sends a subscribed presence to the neighbour.
        next(answers, p -> p.getType() == Presence.Type.subscribed);
        // The accept screen finishes itself after accepting.
        waitFor("accept screen closed", accept::isFinishing);
        // the neighbour's phone takes the user's request back: friends, under the remark
        waitFor("friend stored", () -> count(ContactProvider.CONTENT_URI, "jid = ? AND is_chatroom = 0 AND alias = ?", neighbourJid, "楼上王阿姨") == 1);
    }

    @Test
    public void friendRenamedOnTheProfileKeepsTheNewRemark() throws Exception {
        // The request goes directly through the service with alias, group and note, and the call
        // must return true.
        assertTrue(service.addRosterItemWithGroup(neighbourJid, "楼上邻居", "联享家", "我是301的"));
        neighbourAccepts();
        waitFor("friends", () -> count(ContactProvider.CONTENT_URI, "jid = ? AND is_chatroom = 0", neighbourJid) == 1);
        // the friend's profile, as the contact list opens it (ChatRosterFragment.openFriendInfo): the remark is renamed
        Intent open = new Intent(app, FriendInfoActivity.class).putExtra("jid", neighbourJid).putExtra("alias", "楼上邻居");
        ActivityController<FriendInfoActivity> profile = Robolectric.buildActivity(FriendInfoActivity.class, open).setup();
        // Clicking the nickname field opens the rename dialog.
        profile.get().findViewById(R.id.nickNameField).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input)).setText("王阿姨");
        rename.findViewById(R.id.positiveButton).performClick();
        // the contact row and the reopened profile show the new remark
        waitFor("contact renamed", () -> count(ContactProvider.CONTENT_URI, "jid = ? AND alias = ?", neighbourJid, "王阿姨") == 1);
        profile.pause().stop().destroy();
        // The reopened profile still gets the old alias as its intent extra, yet must show the new
        // remark.
        TextView alias = Robolectric.buildActivity(FriendInfoActivity.class, open).setup().get().findViewById(R.id.alias);
        assertEquals("王阿姨", alias.getText().toString());
    }

    @Test
    public void aFriendWhoseRemarkIsOverThirtyCharactersCanBeRenamed() throws Exception {
        // repeat(8) of a four-character string gives 32 characters, two more than the 30 the
        // dialog keeps.
        String longAlias = "楼上邻居".repeat(8);
        assertTrue(service.addRosterItemWithGroup(neighbourJid, longAlias, "联享家", "我是301的"));
        neighbourAccepts();
        waitFor("friends", () -> count(ContactProvider.CONTENT_URI, "jid = ? AND alias = ?", neighbourJid, longAlias) == 1);
        Intent open = new Intent(app, FriendInfoActivity.class).putExtra("jid", neighbourJid).putExtra("alias", longAlias);
        ActivityController<FriendInfoActivity> profile = Robolectric.buildActivity(FriendInfoActivity.class, open).setup();
        // the rename dialog opens with the remark cut to its 30 characters
        profile.get().findViewById(R.id.nickNameField).performClick();
        assertEquals(longAlias.substring(0, 30), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).getText().toString());
        profile.pause().stop().destroy();
    }

    @Test
    public void friendListOfAUserWithOneFriend() throws Exception {
        assertTrue(service.addRosterItemWithGroup(neighbourJid, "楼上邻居", "联享家", "我是301的"));
        neighbourAccepts();
        waitFor("friends", () -> count(ContactProvider.CONTENT_URI, "jid = ? AND is_chatroom = 0", neighbourJid) == 1);

        // the neighbour's home page opens their friends (FriendListClickListener, FriendListActivity.start)
        ListView list = Robolectric.buildActivity(FriendListActivity.class, new Intent(app, FriendListActivity.class)
                .putExtra(FriendListActivity.EXTRA_USER_ACCOUNT_KEY, neighbourAccount)).setup().get().findViewById(R.id.rv_friend_list);
        // the friend's row, under the list's pull header
        waitFor("friend listed", () -> list.getCount() == list.getHeaderViewsCount() + 1 + list.getFooterViewsCount());
        // The friend's row is at the first index after the headers; getView builds it directly.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // In the neighbour's friend list, the user appears under their phone number.
        assertEquals(phone, ((TextView) row.findViewById(R.id.tv_item_nbout_name)).getText().toString());
        // and the neighbour's profile, as the user views it, counts one friend and names the user's friend
        ViewUserInfoResponseJson profile = await(uums.viewUserInfo(neighbourAccount));
        // Read as the app user, the neighbour's profile marks them as friends and counts one
        // friend.
        assertEquals("1", profile.getIsFriends());
        assertEquals(1, profile.getFriendsCount());
    }
}
