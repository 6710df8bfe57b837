// Stand-in for the SIP server and the door unit behind it, as the hlsip engine stand-in
// (stubs/native/hlsip.c) talks to them: text datagrams on 127.0.0.1.
package doorpeer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers any account that gives a password, and passes MESSAGEs to the one door it serves:
 * the door answers an unlock request (MSG_UNLOCK_REQ) with MSG_UNLOCK_RSP, ErrorCode 0 when
 * it has the lock, 1 otherwise. A message to any other number gets status 404. A call placed to
 * the door (INVITE number type handle) is answered at once, as a door unit answers a monitor;
 * a call to any other number is refused with 404.
 */
public class SipDoorPeer extends Thread {
    private static final Pattern UNLOCK = Pattern.compile(
            "MsgType=\"MSG_UNLOCK_REQ\".*?MsgSeq=\"([^\"]*)\".*?LockNumber=\"([^\"]*)\"", Pattern.DOTALL);

    private final DatagramSocket socket;
    private final String doorNumber;
    private final Set<String> locks;
    private volatile SocketAddress client;

    public SipDoorPeer(int port, String doorNumber, String... locks) throws SocketException {
        super("SipDoorPeer");
        setDaemon(true);
        this.socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        this.doorNumber = doorNumber;
        this.locks = new HashSet<>(Arrays.asList(locks));
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** the door pushes a message (e.g. a pushInfo) to the registered client */
    public void push(String content) throws IOException {
        send("MESSAGE " + doorNumber + "\n" + content, client);
    }

    /** the door calls the registered client; type 1 audio, 2 monitor, 3 video */
    public void call(int type) throws IOException {
        call(doorNumber, type);
    }

    /** another number behind the SIP server (a neighbour's, not a door) calls the registered client */
    public void call(String from, int type) throws IOException {
        send("INVITE " + from + " " + type + "\n", client);
    }

    public void close() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buf = new byte[8192];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                answer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8),
                        packet.getSocketAddress());
            } catch (IOException e) {
                // socket closed
            }
        }
    }

    private void answer(String text, SocketAddress from) throws IOException {
        int nl = text.indexOf('\n');
        String[] head = (nl < 0 ? text : text.substring(0, nl)).trim().split(" ");
        String body = nl < 0 ? "" : text.substring(nl + 1);
        switch (head[0]) {
            case "REGISTER":
                boolean ok = head.length > 2 && !head[1].isEmpty() && !head[2].isEmpty();
                if (ok) client = from;
                send("REGISTER " + (ok ? 200 : 403) + "\n", from);
                break;
            case "INVITE":
                send((head[1].equals(doorNumber) ? "ACCEPT " + head[3] + " " + head[2] : "REFUSE " + head[3] + " 404") + "\n", from);
                break;
            case "UNREGISTER":
                client = null;
                break;
            case "MESSAGE":
                String to = head.length > 1 ? head[1] : "";
                if (!to.equals(doorNumber)) {
                    send("STATUS 404 " + to + "\n" + body, from);
                    break;
                }
                send("STATUS 200 " + to + "\n" + body, from);
                Matcher m = UNLOCK.matcher(body);
                if (m.find()) {
                    String code = locks.contains(m.group(2)) ? "0" : "1";
                    send("MESSAGE " + doorNumber + "\n<MESSAGE Version=\"1.0\"><HEADER MsgType=\"MSG_UNLOCK_RSP\" MsgSeq=\""
                            + m.group(1) + "\"/><RESULT Value=\"" + m.group(2) + "\" ErrorCode=\"" + code
                            + "\"/></MESSAGE>", from);
                }
                break;
            default:
                break;
        }
    }

    private void send(String text, SocketAddress to) throws IOException {
        if (to == null) return;
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }

    /** java doorpeer.SipDoorPeer port doorNumber lock... */
    public static void main(String[] args) throws Exception {
        SipDoorPeer peer = new SipDoorPeer(Integer.parseInt(args[0]), args[1],
                Arrays.copyOfRange(args, 2, args.length));
        peer.run();
    }
}
