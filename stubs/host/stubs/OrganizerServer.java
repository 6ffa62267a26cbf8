/*
 * Replacement organizer server (stand-in): plays the event organizer server that the app talks to
 * and that cannot be had. Plain Java on the JDK's com.sun.net.httpserver; users, events (invites)
 * with their options, members and votes live in memory, and every reply is computed from them.
 *
 * Start:  java -cp target/test-classes stubs.OrganizerServer <port> [paths file]
 * The paths file is the app's /res/properties.cfg (default src/main/resources/res/properties.cfg):
 * a request is routed to the KEY whose path its URL ends with, so the two cannot drift. Requests
 * may come straight or through the server as HTTP proxy (absolute URI, any host), e.g. MicroEmulator
 * started with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 *
 * Bodies are forms (name=value&...; %XX and + decoded; bytes kept as ISO-8859-1 both ways).
 * cred = user_id, user_pwd. Every answer is HTTP 200; errors are "BAS-ERR:<message>", plain
 * successes "BAS-OK:<message>". Fields are separated by '|', and '|' in stored values becomes '/'.
 *   CREATEUSER_DELIVER      username                 -> BAS-OK|user|<name>|<user_id>|<user_pwd>
 *   SERVERPATH_RETRIEVER    (GET)                    -> BAS-OK|<host[:port]/path/ the app reached>
 *   (GET on a path ending in '/', i.e. a base)      -> the same
 *   ADVERTISEMENT_RETRIEVER res_id (1-5, size class) -> PNG banner
 *   MANAGEUSER_DELIVER      cred, op_id=2, username  -> rename
 *   MANAGEINVITE_DELIVER    cred, op_id=1 (create: inv_name, inv_desc, inv_type, inv_actopt,
 *                           inv_votelock, inv_sec, inv_opt<k>date, inv_opt<k>name)
 *                                                    -> BAS-OK|invite|<name>|<inv_id>|<inv_pwd>
 *                           op_id=2 inv_desc, 3 lock, 4 delete (owner only, inv_id)
 *   MANAGEINVITE_DELIVER1   cred, inv_id, more options (owner only) -> as create
 *   MANAGEVOTE_DELIVER      cred, inv_id, inv_pwd, op_id=1 join, op_id=2 vote inv_votes
 *   GETINVITE_DETAIL_RETRIEVER cred, inv_id (members) -> BAS-OK|owner id|owner name|inv_id|
 *       inv_pwd|locked|votelock|sec|my votes|members|name|description|created|actopt|voters|type|
 *       N|my vote time|(empty)|then per option: date|label|votes|, then the member count
 *   ATTENDEESLIST_RETRIEVER cred, inv_id, inv_votes (members) -> BAS-OK|<n> then per member who
 *       chose one of those options: ATT|<user name>|<vote time>|<labels chosen>
 *   INVITESLIST_RETRIEVER   cred -> BAS-OK|<n>|<1 if n > 0, else 0> then per own or joined
 *       event: INV|<inv_id>|<owner id>|<type>|<name>|<description>|<voters> (voters: members who
 *       chose an option). On a 1 the app fetches SERVERPATH_RETRIEVER and keeps the path it gets.
 * Votes are one 0/1 char per option, reversed (the last char is option 0). Dates are
 * "YYYY-MM-DD HH:MM:SS"; anything else is stored as 0000-00-00 00:00:00.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class OrganizerServer implements HttpHandler {

    static final class User {
        String id, pwd, name;
    }

    static final class Invite {
        String id, pwd, owner, name, desc, type, votelock, sec, actopt, created;
        boolean locked;
        String[] dates = new String[10], labels = new String[10];
        Map<String, String> votes = new LinkedHashMap<>(), voteTimes = new HashMap<>();
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<Integer, Invite> invites = new TreeMap<>();
    private final Properties paths;
    private final Random random = new Random();
    private final HttpServer server;
    private int nextUser = 1000, nextInvite = 5000;

    public OrganizerServer(int port, Properties paths) throws IOException {
        this.paths = paths;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Properties paths = new Properties();
        try (InputStream in = new FileInputStream(args.length > 1 ? args[1] : "src/main/resources/res/properties.cfg")) {
            paths.load(in);
        }
        OrganizerServer s = new OrganizerServer(Integer.parseInt(args[0]), paths);
        System.out.println("Organizer server on 127.0.0.1:" + s.getPort() + ", paths " + paths);
    }

    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        String key = null;
        for (String k : paths.stringPropertyNames()) {
            String p = paths.getProperty(k).trim();
            if (p.length() > 0 && path.endsWith("/" + p) && (key == null || p.length() > paths.getProperty(key).trim().length())) {
                key = k;
            }
        }
        String base = exchange.getRequestHeaders().getFirst("Host")
                + (key == null ? path : path.substring(0, path.length() - paths.getProperty(key).trim().length()));
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        byte[] reply;
        String type = "text/plain; charset=ISO-8859-1";
        if ("ADVERTISEMENT_RETRIEVER".equals(key)) {
            reply = banner(form.get("res_id"));
            type = "image/png";
        } else if ("SERVERPATH_RETRIEVER".equals(key) || key == null && path.endsWith("/")) {
            reply = ("BAS-OK|" + base).getBytes(StandardCharsets.ISO_8859_1);
        } else if (key == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else {
            reply = answer(key, form).getBytes(StandardCharsets.ISO_8859_1);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String answer(String key, Map<String, String> f) {
        if ("CREATEUSER_DELIVER".equals(key)) {
            String name = clean(f.get("username"));
            if (name.trim().length() == 0) {
                return "BAS-ERR:Missing user name";
            }
            User u = new User();
            u.id = String.valueOf(nextUser++);
            u.pwd = code(8);
            u.name = name;
            users.put(u.id, u);
            return "BAS-OK|user|" + u.name + "|" + u.id + "|" + u.pwd;
        }
        User me = users.get(f.get("user_id"));
        if (me == null || !me.pwd.equals(f.get("user_pwd"))) {
            return "BAS-ERR:Unknown user or wrong password";
        }
        String op = f.get("op_id");
        if ("MANAGEUSER_DELIVER".equals(key)) {
            if (!"2".equals(op)) {
                return "BAS-ERR:Unknown operation";
            }
            if (clean(f.get("username")).trim().length() == 0) {
                return "BAS-ERR:Missing user name";
            }
            me.name = clean(f.get("username"));
            return "BAS-OK:User name changed to " + me.name;
        }
        if ("MANAGEINVITE_DELIVER".equals(key) && "1".equals(op)) {
            Invite i = new Invite();
            i.name = clean(f.get("inv_name"));
            if (i.name.trim().length() == 0) {
                return "BAS-ERR:Missing event name";
            }
            i.id = String.valueOf(nextInvite++);
            i.pwd = String.valueOf(1000 + random.nextInt(9000));
            i.owner = me.id;
            i.desc = clean(f.get("inv_desc"));
            i.type = clean(f.get("inv_type"));
            i.votelock = clean(f.get("inv_votelock"));
            i.sec = clean(f.get("inv_sec"));
            i.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            i.votes.put(me.id, "");
            invites.put(Integer.valueOf(i.id), i);
            return addOptions(i, f);
        }
        if ("INVITESLIST_RETRIEVER".equals(key)) {
            return list(me);
        }
        Invite i = invites.get(parseInt(f.get("inv_id")));
        if (i == null) {
            return "BAS-ERR:Unknown event " + clean(f.get("inv_id"));
        }
        boolean owner = i.owner.equals(me.id);
        if ("MANAGEINVITE_DELIVER".equals(key) || "MANAGEINVITE_DELIVER1".equals(key)) {
            if (!owner) {
                return "BAS-ERR:Only the owner can change this event";
            } else if ("MANAGEINVITE_DELIVER1".equals(key)) {
                return addOptions(i, f);
            } else if ("2".equals(op)) {
                i.desc = clean(f.get("inv_desc"));
                return "BAS-OK:Description saved";
            } else if ("3".equals(op)) {
                i.locked = true;
                return "BAS-OK:Event locked";
            } else if ("4".equals(op)) {
                invites.remove(Integer.valueOf(i.id));
                return "BAS-OK:Event deleted";
            }
            return "BAS-ERR:Unknown operation";
        }
        if ("MANAGEVOTE_DELIVER".equals(key)) {
            if (!i.pwd.equals(f.get("inv_pwd"))) {
                return "BAS-ERR:Wrong invitation password";
            } else if (i.locked) {
                return "BAS-ERR:The event is locked";
            } else if ("1".equals(op)) {
                if (!i.votes.containsKey(me.id)) {
                    i.votes.put(me.id, "");
                }
                return "BAS-OK:You joined " + i.name;
            } else if ("2".equals(op)) {
                i.votes.put(me.id, clean(f.get("inv_votes")));
                i.voteTimes.put(me.id, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return "BAS-OK:Vote saved";
            }
            return "BAS-ERR:Unknown operation";
        }
        if (!i.votes.containsKey(me.id)) {
            return "BAS-ERR:You have not joined event " + i.id;
        }
        if ("GETINVITE_DETAIL_RETRIEVER".equals(key)) {
            User o = users.get(i.owner);
            StringBuilder b = new StringBuilder("BAS-OK|" + o.id + "|" + o.name + "|" + i.id + "|" + i.pwd + "|"
                    + (i.locked ? 1 : 0) + "|" + i.votelock + "|" + i.sec + "|" + i.votes.get(me.id) + "|"
                    + i.votes.size() + "|" + i.name + "|" + i.desc + "|" + i.created + "|" + i.actopt + "|"
                    + voters(i) + "|" + i.type + "|" + options(i).length + "|"
                    + (i.voteTimes.containsKey(me.id) ? i.voteTimes.get(me.id) : "") + "|");
            int[] opts = options(i);
            for (int k = 0; k < opts.length; k++) {
                int count = 0;
                for (String v : i.votes.values()) {
                    count += chose(v, k) ? 1 : 0;
                }
                b.append("|").append(i.dates[opts[k]]).append("|").append(i.labels[opts[k]]).append("|").append(count);
            }
            return b.append("|").append(i.votes.size()).toString();
        }
        if ("ATTENDEESLIST_RETRIEVER".equals(key)) {
            String asked = clean(f.get("inv_votes"));
            StringBuilder b = new StringBuilder();
            int n = 0;
            for (Map.Entry<String, String> e : i.votes.entrySet()) {
                String chosen = "";
                boolean match = false;
                for (int k = 0; k < options(i).length; k++) {
                    if (chose(e.getValue(), k)) {
                        chosen += (chosen.length() > 0 ? ", " : "") + i.labels[options(i)[k]];
                        match |= chose(asked, k);
                    }
                }
                if (match) {
                    n++;
                    b.append("|ATT|").append(users.get(e.getKey()).name).append("|").append(i.voteTimes.get(e.getKey())).append("|").append(chosen);
                }
            }
            return "BAS-OK|" + n + b;
        }
        return "BAS-ERR:Unknown request " + key;
    }

    /** My events: those I own or joined. */
    private String list(User me) {
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (Invite i : invites.values()) {
            if (i.votes.containsKey(me.id)) {
                n++;
                b.append("|INV|").append(i.id).append("|").append(i.owner).append("|").append(i.type).append("|")
                        .append(i.name).append("|").append(i.desc).append("|").append(voters(i));
            }
        }
        return "BAS-OK|" + n + "|" + (n > 0 ? 1 : 0) + b;
    }

    private String addOptions(Invite i, Map<String, String> f) {
        i.actopt = clean(f.get("inv_actopt"));
        for (int k = 0; k < 10; k++) {
            if (f.containsKey("inv_opt" + (k + 1) + "name")) {
                i.labels[k] = clean(f.get("inv_opt" + (k + 1) + "name"));
                String d = clean(f.get("inv_opt" + (k + 1) + "date"));
                i.dates[k] = d.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d(:\\d\\d)?")
                        ? (d.length() == 16 ? d + ":00" : d) : "0000-00-00 00:00:00";
            }
        }
        return "BAS-OK|invite|" + i.name + "|" + i.id + "|" + i.pwd;
    }

    /** Slots of the stored options, in order; the k-th is option k of the votes. */
    private static int[] options(Invite i) {
        int n = 0;
        int[] slots = new int[10];
        for (int k = 0; k < 10; k++) {
            if (i.labels[k] != null) {
                slots[n++] = k;
            }
        }
        return java.util.Arrays.copyOf(slots, n);
    }

    private static boolean chose(String votes, int k) {
        return votes != null && k < votes.length() && votes.charAt(votes.length() - 1 - k) == '1';
    }

    private static int voters(Invite i) {
        int n = 0;
        for (String v : i.votes.values()) {
            n += v.indexOf('1') >= 0 ? 1 : 0;
        }
        return n;
    }

    private byte[] banner(String resId) throws IOException {
        int[] widths = { 92, 155, 230, 344, 459 };
        int w = widths[Math.max(1, Math.min(5, parseInt(resId))) - 1];
        BufferedImage image = new BufferedImage(w, w / 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x2060A0));
        g.fillRect(0, 0, w, w / 4);
        g.setColor(Color.WHITE);
        g.drawString(invites.size() + " events, " + users.size() + " users", 4, w / 8 + 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private String code(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append("abcdefghkmnpqrstuvwxyz23456789".charAt(random.nextInt(30)));
        }
        return b.toString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String clean(String s) {
        return s == null ? "" : s.replace('|', '/');
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Splits on '&' and the first '='; decodes '+' and valid %XX only, so raw values survive. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < v.length(); k++) {
                char c = v.charAt(k);
                if (c == '%' && k + 2 < v.length() && Character.digit(v.charAt(k + 1), 16) >= 0 && Character.digit(v.charAt(k + 2), 16) >= 0) {
                    b.append((char) Integer.parseInt(v.substring(k + 1, k + 3), 16));
                    k += 2;
                } else {
                    b.append(c == '+' ? ' ' : c);
                }
            }
            form.put(eq < 0 ? pair : pair.substring(0, eq), b.toString());
        }
        return form;
    }
}
