// Stand-in for the intercom management platform that com.ralmenix.vdoortr and the vdoor service
// (com.iss.vdoorservice, its "DMP") talk to: plain HTTP on 127.0.0.1,
// <message><field>value</field>...</message> bodies, answered by request msgType.
package doorpeer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the accounts, the safe codes it has handed out and one community configuration (SIP
 * settings, doors with their locks and the management units a resident calls, the guards); the
 * configuration version goes up with every change.
 */
public class TrPlatformPeer {
    private static final Pattern FIELD = Pattern.compile("<(\\w+)>([^<]*)</\\1>");

    private final HttpServer server;
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Set<String> safeCodes = ConcurrentHashMap.newKeySet();
    private final List<String[]> doors = new ArrayList<>();
    private final List<String[]> managementUnits = new ArrayList<>();
    private final Map<String, String> sip = new LinkedHashMap<>();
    private int version = 1;

    public TrPlatformPeer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addUser(String account, String password) {
        users.put(account, password);
    }

    /** SIP settings handed out with the configuration, in the order set (SIP_ACCOUNT ... SIP_BACKUP_PORT) */
    public synchronized void setSip(String key, String value) {
        sip.put(key, value);
        version++;
    }

    /** a door unit (its SIP number) in an area, with the numbers of the locks it opens */
    public synchronized void addDoor(String code, String name, String areaSerial, String areaName, String... locks) {
        String[] door = new String[4 + locks.length];
        door[0] = code;
        door[1] = name;
        door[2] = areaSerial;
        door[3] = areaName;
        System.arraycopy(locks, 0, door, 4, locks.length);
        doors.add(door);
        version++;
    }

    /** a management unit (its SIP number) in an area; listed after the doors, so give it the doors' area */
    public synchronized void addManagementUnit(String code, String name, String areaSerial, String areaName) {
        managementUnits.add(new String[]{code, name, areaSerial, areaName});
        version++;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            Matcher m = FIELD.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) request.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&"));
        }
        byte[] body = ("<message>" + answer(request) + "</message>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(Map<String, String> request) {
        String type = String.valueOf(request.get("msgType"));
        switch (type) {
            case "AuthcodeRequest":
                String code = UUID.randomUUID().toString().substring(0, 8);
                safeCodes.add(code);
                return field("msgType", "AuthcodeResponse") + field("safeCode", code);
            case "AuthenticationRequest":
                String account = request.containsKey("account") ? request.get("account") : request.get("userName");
                String password = users.get(String.valueOf(account));
                for (String safeCode : safeCodes) {
                    if (password != null && md5(md5(password) + ":" + safeCode).equals(request.get("password"))) {
                        return field("msgType", "AuthenticationResponse") + field("faultCode", "0");
                    }
                }
                return field("msgType", "AuthenticationResponse") + field("faultCode", "401")
                        + field("faultText", "帐号或密码错误");
            case "ConfigInformRequest":
                boolean current = String.valueOf(version).equals(request.get("configVersion"));
                return field("msgType", "ConfigInformResponse") + field("faultCode", "0")
                        + field("upgradeStatus", current ? "0" : "1");
            case "MobileDownloadConfigRequest":
                // the configuration document itself, with no msgType
                return configuration(request.get("dedicatedNumber"));
            case "ConfigUpdateNotifyRequest":
                return field("msgType", "ConfigUpdateNotifyResponse") + field("faultCode", "0");
            default:
                return field("msgType", type.replace("Request", "Response")) + field("faultCode", "400")
                        + field("faultText", "unknown " + type);
        }
    }

    private String configuration(String dedicatedNumber) {
        StringBuilder sb = new StringBuilder(field("VERSION", String.valueOf(version)));
        for (Map.Entry<String, String> e : sip.entrySet()) sb.append(field(e.getKey(), e.getValue()));
        sb.append(field("DEDICATED_NUMBER", dedicatedNumber));
        sb.append("<PHONE_BOOK>");
        for (String[] door : doors) {
            sb.append("<ENTRY Code=\"").append(door[0]).append("\" Name=\"").append(door[1])
                    .append("\" Type=\"2\" AreaSerial=\"").append(door[2]).append("\" AreaName=\"")
                    .append(door[3]).append("\"/>");
        }
        for (String[] unit : managementUnits) {
            sb.append("<ENTRY Code=\"").append(unit[0]).append("\" Name=\"").append(unit[1])
                    .append("\" Type=\"6\" AreaSerial=\"").append(unit[2]).append("\" AreaName=\"")
                    .append(unit[3]).append("\"/>");
        }
        sb.append("</PHONE_BOOK><DOOR_CONTROL>");
        for (String[] door : doors) {
            sb.append("<DoorGroup Id=\"").append(door[0]).append("\" Name=\"").append(door[1])
                    .append("\" AreaSerial=\"").append(door[2]).append("\"><LockGroup Name=\"")
                    .append(door[1]).append("\" Type=\"1\" Show=\"1\">");
            for (int i = 4; i < door.length; i++) {
                sb.append("<Lock Name=\"").append(door[1]).append(' ').append(door[i]).append("\" Number=\"")
                        .append(door[i]).append("\" Show=\"1\" IsExit=\"0\" DeviceCode=\"").append(door[0]).append("\"/>");
            }
            sb.append("</LockGroup></DoorGroup>");
        }
        return sb.append("</DOOR_CONTROL>").toString();
    }

    private static String field(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
