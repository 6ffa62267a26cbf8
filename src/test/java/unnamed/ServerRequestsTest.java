/*
 * Sends requests the way the app's threads build them, through PayloadCodec.parse and format, to a
 * local OrganizerServer. It also checks idle connection closing and SMS sending. start maps each
 * request key to a lower-case .php path and lets the app's properties.cfg override it when
 * present, so post reaches the same URL the app would. The main test takes one invite from
 * creation to lock and checks the pipe-separated replies field by field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.PayloadCodec;
import java.io.InputStream;
import java.util.Properties;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.OrganizerServer;

/** Requests as the app's threads build them, through PayloadCodec to the replacement server. */
public class ServerRequestsTest {

    static OrganizerServer server;
    static final Properties paths = new Properties();

    @BeforeClass
    public static void start() throws Exception {
        for (String key : new String[] { "CREATEUSER_DELIVER", "MANAGEINVITE_DELIVER", "MANAGEINVITE_DELIVER1",
                "MANAGEVOTE_DELIVER", "GETINVITE_DETAIL_RETRIEVER", "ATTENDEESLIST_RETRIEVER", "INVITESLIST_RETRIEVER" }) {
            // Defaults such as createuser_deliver.php; a loaded key with the same name replaces
            // its default.
            paths.setProperty(key, key.toLowerCase() + ".php");
        }
        InputStream app = ServerRequestsTest.class.getResourceAsStream("/res/properties.cfg");
        if (app != null) {
            paths.load(app);
        }
        // Created with port 0; the port actually used is read back through getPort.
        server = new OrganizerServer(0, paths);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static String post(String key, String body) {
        // A key with no path concatenates to the path "null", which the server does not serve; the
        // NOWHERE check relies on that.
        return PayloadCodec.format(body, PayloadCodec.parse("127.0.0.1:" + server.getPort() + "/eventorganizer/" + paths.getProperty(key)));
    }

    static String[] fields(String reply) {
        // Limit -1 keeps trailing empty fields, so field counts such as the detail record's 32
        // stay exact.
        return reply.split("\\|", -1);
    }

    @Test
    public void createdInviteIsJoinedVotedAndListedAndWrongPasswordGivesTheErrorText() {
        String[] ann = fields(post("CREATEUSER_DELIVER", "username=Ann"));
        String[] bob = fields(post("CREATEUSER_DELIVER", "username=Bob"));
        String annCred = "user_id=" + ann[3] + "&user_pwd=" + ann[4];
        String bobCred = "user_id=" + bob[3] + "&user_pwd=" + bob[4];

        // Four options are declared but only three sent, and option 3 has an empty date.
        String[] made = fields(post("MANAGEINVITE_DELIVER", annCred + "&op_id=1&inv_name=Dinner&inv_desc=At home&inv_type=2"
                + "&inv_actopt=4&inv_votelock=0&inv_sec=0&inv_opt1date=2024-05-01 19:30:00&inv_opt1name=Mon"
                + "&inv_opt2date=2024-05-02 19:30:00&inv_opt2name=Tue&inv_opt3date=&inv_opt3name=Wed"));
        String id = made[3], pwd = made[4];
        // MANAGEINVITE_DELIVER1 supplies the fourth option and replies with five fields.
        assertEquals(5, fields(post("MANAGEINVITE_DELIVER1", annCred + "&inv_id=" + id + "&inv_actopt=4"
                + "&inv_opt4date=2024-05-04 12:00:00&inv_opt4name=Thu")).length);

        // The password with a leading x must fail; the text after the first colon is the server's
        // message.
        String wrong = post("MANAGEVOTE_DELIVER", bobCred + "&op_id=1&inv_id=" + id + "&inv_pwd=x" + pwd);
        assertTrue(wrong.startsWith("BAS-ERR"));
        assertEquals("Wrong invitation password", wrong.substring(wrong.indexOf(":") + 1));
        assertEquals("BAS-OK:You joined Dinner", post("MANAGEVOTE_DELIVER", bobCred + "&op_id=1&inv_id=" + id + "&inv_pwd=" + pwd));
        assertEquals("BAS-OK:Vote saved", post("MANAGEVOTE_DELIVER",
                bobCred + "&op_id=2&inv_id=" + id + "&inv_pwd=" + pwd + "&inv_votes=0100"));

        String list = post("INVITESLIST_RETRIEVER", bobCred);
        // The list reply counts, then one INV record: id, owner id, type, name, description and a
        // final field of 1.
        assertEquals("BAS-OK|1|1|INV|" + id + "|" + ann[3] + "|2|Dinner|At home|1", list);

        String[] detail = fields(post("GETINVITE_DETAIL_RETRIEVER", bobCred + "&inv_id=" + id));
        // There are 20 fixed fields plus 3 per option, so 4 options give 32. Option n's date, name
        // and count sit at 16 + 3n, 17 + 3n and 18 + 3n; for example, option 3 is at 25 to 27.
        assertEquals(20 + 3 * 4, detail.length);
        assertEquals(pwd, detail[4]);
        assertEquals("0100", detail[8]);
        // Fields 10, 11, 15 and 16 carry the name, description, type and declared option count
        // that were posted.
        assertArrayEquals(new String[] { "Dinner", "At home", "2", "4" }, new String[] { detail[10], detail[11], detail[15], detail[16] });
        // Option 3's empty date comes back as an all-zero timestamp, and the vote "0100" is
        // counted for Wed, the third option.
        assertArrayEquals(new String[] { "0000-00-00 00:00:00", "Wed", "1", "2024-05-04 12:00:00", "Thu", "0" },
                new String[] { detail[25], detail[26], detail[27], detail[28], detail[29], detail[30] });
        // Asking for the attendees of the same vote string lists the second user with Wed as the
        // note.
        assertTrue(post("ATTENDEESLIST_RETRIEVER", bobCred + "&inv_id=" + id + "&inv_votes=0100").matches("BAS-OK\\|1\\|ATT\\|Bob\\|.*\\|Wed"));

        // op_id 3 locks the invite, after which any vote is refused.
        assertEquals("BAS-OK:Event locked", post("MANAGEINVITE_DELIVER", annCred + "&op_id=3&inv_id=" + id));
        assertEquals("BAS-ERR:The event is locked", post("MANAGEVOTE_DELIVER",
                bobCred + "&op_id=2&inv_id=" + id + "&inv_pwd=" + pwd + "&inv_votes=0001"));
        assertNull("no such path, not 200", post("NOWHERE", "x=1"));
        // Every post, the failed NOWHERE one included, must have released its connection.
        assertTrue("every connection was released", ConnectionFactory.getConnections().isEmpty());
    }

    @Test
    public void connectionsThatExpiredTogetherAreAllClosed() throws Exception {
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        ConnectionFactory.open(url, 10);
        ConnectionFactory.open(url, 10);
        // Both connections share the timeout value 10 and are left idle well past it, so a single
        // closeIdle pass must close both, not just the first.
        Thread.sleep(50);
        ConnectionFactory.closeIdle(false);
        assertTrue(ConnectionFactory.getConnections().isEmpty());
    }

    @Test
    public void textGoesOutAsSms() {
        // transmit reports success, and the emulator's SMS connection records the number and text
        // as its latest sent pair.
        assertTrue(new MessageTarget("+4917012345").transmit("Join me: 5000 / 1234"));
        assertArrayEquals(new String[] { "+4917012345", "Join me: 5000 / 1234" },
                org.microemu.cldc.sms.Connection.SENT.get(org.microemu.cldc.sms.Connection.SENT.size() - 1));
    }
}
