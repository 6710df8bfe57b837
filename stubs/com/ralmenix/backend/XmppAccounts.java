// Stand-in for the app's backend: opens its users' accounts on the XMPP server (Debian's prosody, .ci/prosody.cfg.lua) (see BackendServer).
package com.ralmenix.backend;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.commands.AdHocCommandManager;
import org.jivesoftware.smackx.commands.AdHocCommandNote;
import org.jivesoftware.smackx.commands.RemoteCommand;

import java.util.Collections;

/**
 * 用户的 XMPP 帐号: 帐号名为 userAccount, 密码为登录密码 (应用用 USER_ACCOUNT 和 PASSWORD 登录 XMPP).
 * 以本服务自己的帐号 backend (XMPP 服务器配置中的管理员, 首次用时带内注册) 发 XEP-0133 管理命令开户、改密码、销户.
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
