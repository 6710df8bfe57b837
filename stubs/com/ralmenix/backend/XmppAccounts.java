// Stand-in for the app's backend: opens its users' accounts on the XMPP server (Debian's prosody, .ci/prosody.cfg.lua) (see BackendServer).
package com.ralmenix.backend;

import com.google.gson.JsonObject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Registration;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.commands.AdHocCommandManager;
import org.jivesoftware.smackx.commands.AdHocCommandNote;
import org.jivesoftware.smackx.commands.RemoteCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户的 XMPP 帐号: 帐号名为 userAccount, 密码为登录密码 (应用用 USER_ACCOUNT 和 PASSWORD 登录 XMPP).
 * 以本服务自己的帐号 backend (XMPP 服务器配置中的管理员, 首次用时带内注册) 发 XEP-0133 管理命令开户、改密码、销户.
 * 帐号的昵称和手机号交给服务器的用户搜索 search.<域名> (stubs/prosody/mod_chat_plugin.lua), 好友即服务器上花名册中互相订阅的联系人.
 * XMPP 服务器地址即其域名: 系统属性 xmpp.server (默认 127.0.0.1), 端口 xmpp.port (默认 5222). 服务器不可达时只记日志.
 */
final class XmppAccounts {
    static final String SERVER = System.getProperty("xmpp.server", "127.0.0.1");
    static final int PORT = Integer.getInteger("xmpp.port", 5222);
    private static final String ADMIN = "backend";
    private static final String ADMIN_PASSWORD = "backend";
    private static final String ADMIN_NODE = "http://jabber.org/protocol/admin#";

    private XMPPConnection admin;

    /**
     * 开户, 帐号已有时改为此密码
     */
    synchronized void open(String account, String password) {
        try {
            if (!run("add-user", account, password, true)) {
                run("change-user-password", account, password, false);
            }
        } catch (Exception e) {
            BackendServer.log("XMPP 帐号 " + account + " 未开: " + e);
        }
    }

    synchronized void close(String account) {
        try {
            run("delete-user", account, null, false);
        } catch (Exception e) {
            BackendServer.log("XMPP 帐号 " + account + " 未删: " + e);
        }
    }

    /**
     * 用户搜索按帐号或手机号找到此用户, 显示其昵称
     */
    synchronized void describe(JsonObject user) {
        Map<String, String> fields = new HashMap<>();
        fields.put("username", Store.str(user, "userAccount"));
        fields.put("name", Store.str(user, "nickName"));
        fields.put("email", Store.str(user, "phone"));
        Registration details = new Registration();
        details.setType(IQ.Type.SET);
        details.setTo("search." + SERVER);
        details.setAttributes(fields);
        try {
            PacketCollector reply = admin().createPacketCollector(new PacketIDFilter(details.getPacketID()));
            admin.sendPacket(details);
            IQ answer = (IQ) reply.nextResult(SmackConfiguration.getPacketReplyTimeout());
            reply.cancel();
            if (answer == null || answer.getType() == IQ.Type.ERROR) {
                BackendServer.log("XMPP 用户搜索未收 " + fields + ": " + (answer == null ? "无应答" : answer.getError()));
            }
        } catch (XMPPException e) {
            BackendServer.log("XMPP 用户搜索未收 " + fields + ": " + e);
        }
    }

    /**
     * 帐号的好友 (帐号名): 服务器上其花名册中互相订阅 (both) 的联系人, 由管理命令 get-user-roster 读出
     */
    synchronized List<String> friends(String account) {
        List<String> friends = new ArrayList<>();
        try {
            RemoteCommand cmd = AdHocCommandManager.getAddHocCommandsManager(admin()).getRemoteCommand(SERVER, ADMIN_NODE + "get-user-roster");
            cmd.execute();
            Form form = cmd.getForm().createAnswerForm();
            form.setAnswer("accountjid", account + "@" + SERVER);
            cmd.execute(form);
            StringBuilder roster = new StringBuilder();
            for (Iterator<String> it = cmd.getForm().getField("roster").getValues(); it.hasNext(); ) {
                roster.append(it.next()).append('\n');
            }
            Matcher item = Pattern.compile("<item [^>]*>").matcher(roster);
            while (item.find()) {
                Matcher jid = Pattern.compile("jid='([^'@]*)@").matcher(item.group());
                if (item.group().contains("subscription='both'") && jid.find()) {
                    friends.add(jid.group(1));
                }
            }
        } catch (Exception e) {
            BackendServer.log("XMPP 帐号 " + account + " 的花名册未读: " + e);
        }
        return friends;
    }

    synchronized void disconnect() {
        if (admin != null) {
            admin.disconnect();
            admin = null;
        }
    }

    /**
     * 执行一条管理命令, 返回服务器是否未报错
     */
    private boolean run(String command, String account, String password, boolean verify) throws XMPPException {
        RemoteCommand cmd = AdHocCommandManager.getAddHocCommandsManager(admin()).getRemoteCommand(SERVER, ADMIN_NODE + command);
        cmd.execute();
        Form form = cmd.getForm().createAnswerForm();
        String jid = account + "@" + SERVER;
        if (password == null) {
            form.setAnswer("accountjids", Collections.singletonList(jid));
        } else {
            form.setAnswer("accountjid", jid);
            form.setAnswer("password", password);
            if (verify) {
                form.setAnswer("password-verify", password);
            }
        }
        cmd.execute(form);
        for (AdHocCommandNote note : cmd.getNotes()) {
            if (note.getType() == AdHocCommandNote.Type.error) {
                BackendServer.log("XMPP " + command + " " + jid + ": " + note.getValue());
                return false;
            }
        }
        return true;
    }

    private XMPPConnection admin() throws XMPPException {
        if (admin != null && admin.isAuthenticated()) {
            return admin;
        }
        disconnect();
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration(SERVER, PORT, SERVER));
        c.connect();
        try {
            try {
                c.getAccountManager().createAccount(ADMIN, ADMIN_PASSWORD);
            } catch (XMPPException e) {
                // 已注册过
            }
            c.login(ADMIN, ADMIN_PASSWORD, "backend");
        } catch (XMPPException e) {
            c.disconnect();
            throw e;
        }
        admin = c;
        return c;
    }
}
