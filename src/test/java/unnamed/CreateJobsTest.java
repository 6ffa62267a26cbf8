package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the templates, the text editor, the date picker and the Meet Now, Generic and Custom
 * Event forms, run from the MIDlet as a user would: Ann has an account and the stub as server.
 */
public class CreateJobsTest {
	@BeforeClass
	public static void start() throws Exception {
		CreateDriver.start();
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("EventScreen");
		CreateDriver.key(-6);
		CreateDriver.waitFor("TemplateScreen");
	}

	/** Each job ends back on the templates. */
	@After
	public void back() throws Exception {
		if (!String.valueOf(CreateDriver.form()).equals("TemplateScreen")) {
			CreateDriver.key(-7);
			CreateDriver.waitFor("TemplateScreen");
		}
	}

	/** Opens the editor of the focused row, types the text and leaves with Done, or Cancel. */
	static void edit(String text, boolean done) throws Exception {
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("InputScreen");
		CreateDriver.type(text);
		CreateDriver.key(Canvas.DOWN);
		if (!done) {
			CreateDriver.key(Canvas.LEFT);
		}
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("CreateScreen");
	}

	/** Opens Meet Now with its first row selected, as the form keeps the row chosen last time. */
	static CreateScreen2 meetNow() throws Exception {
		CreateDriver.open("Meet Now");
		for (int i = 0; i < 3; i++) {
			CreateDriver.key(Canvas.UP);
		}
		return (CreateScreen2) CreateDriver.form();
	}

	static String row(int index) {
		return ((ListEntry) CreateScreen2.getCommandList((CreateScreen2) CreateDriver.form()).getModel().getItem(index)).getText();
	}

	@Test
	public void newShowsTheTemplatesEachOpensItsFormAndBackReturns() throws Exception {
		String[] forms = { "Meet Now", "Custom Event", "Generic Event" };
		for (int i = 0; i < forms.length; i++) {
			CreateDriver.open(forms[i]);
			assertEquals(forms[i], ((Scheduler) CreateDriver.form()).getTitleComponent().getText());
			CreateDriver.key(-7);
			CreateDriver.waitFor("TemplateScreen");
		}
		CreateDriver.key(-7);
		CreateDriver.waitFor("EventScreen");
		CreateDriver.key(-6);
		CreateDriver.waitFor("TemplateScreen");
	}

	@Test
	public void theEditorShowsTheFieldAndDoneWritesItBackWhileCancelKeepsIt() throws Exception {
		meetNow();
		edit("Lunch", true);
		assertEquals("Lunch", row(0));
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("InputScreen");
		InputScreen editor = (InputScreen) CreateDriver.form();
		assertEquals("Event name", InputScreen.getTitleBar(editor).getText());
		assertEquals("Lunch", InputScreen.getInputLabel(editor).getText());
		CreateDriver.key(-7);
		CreateDriver.type("Brunch");
		CreateDriver.key(Canvas.DOWN);
		CreateDriver.key(Canvas.LEFT);
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("CreateScreen");
		assertEquals("Lunch", row(0));
	}

	@Test
	public void thePickerWritesTheChosenDateAndTimeOnDoneAndNothingOnCancel() throws Exception {
		meetNow();
		for (int i = 0; i < 3; i++) {
			CreateDriver.key(Canvas.DOWN);
		}
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("DateScreen");
		DateScreen picker = (DateScreen) CreateDriver.form();
		CreateDriver.key(Canvas.UP);
		CreateDriver.key(Canvas.UP);
		String date = ((Label) DateScreen.getDateCalendar(picker).getSelectedItem()).getText();
		String time = ((Label) DateScreen.getTimeField(picker).getSelectedItem()).getText();
		CreateDriver.key(-6);
		CreateDriver.waitFor("CreateScreen");
		assertEquals(date + " / " + time, row(3));
		assertEquals("12:00", time);

		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("DateScreen");
		CreateDriver.key(Canvas.UP);
		CreateDriver.key(-7);
		CreateDriver.waitFor("CreateScreen");
		assertEquals(date + " / " + time, row(3));
	}

	@Test
	public void meetNowIsRefusedWithoutANameThenCreatedAndItsCodesLeadOnToTheInviteScreen() throws Exception {
		CreateScreen2 form = meetNow();
		CreateDriver.key(-6);
		assertEquals(CreateEventForm.requiredFieldsMessage, CreateScreen2.getBoxArea(form).getText());
		CreateDriver.key(Canvas.DOWN);
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("CreateScreen");
		CreateDriver.key(Canvas.UP);
		String[] texts = { "Lunch", "At noon", "Cafe" };
		for (int i = 0; i < texts.length; i++) {
			edit(texts[i], true);
			CreateDriver.key(Canvas.DOWN);
		}
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("DateScreen");
		CreateDriver.key(-6);
		CreateDriver.waitFor("CreateScreen");
		CreateDriver.key(-6);
		CreateDriver.waitFor("InviteScreen");
		String[] list = CreateDriver.post("INVITESLIST_RETRIEVER", "").split("INV\\|");
		String[] invite = list[list.length - 1].split("\\|");
		assertEquals("Lunch|At noon|0", invite[3] + "|" + invite[4] + "|" + invite[2]);
		String[] detail = CreateDriver.post("GETINVITE_DETAIL_RETRIEVER", "inv_id=" + invite[0]).split("\\|");
		assertEquals("Cafe", detail[20]);
		assertTrue(detail[19].endsWith(" 12:00:00"));
		InviteData codes = InviteScreen.getData((InviteScreen) CreateDriver.form());
		assertEquals(invite[0] + " " + detail[4], codes.getKey() + " " + codes.getPassword());
		backToTemplates();
	}

	/** From the invite codes, Back shows my events, where New opens the templates again. */
	static void backToTemplates() throws Exception {
		while (!CreateDriver.focused("Back")) {
			CreateDriver.key(Canvas.DOWN);
		}
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("EventScreen");
		CreateDriver.key(-6);
		CreateDriver.waitFor("TemplateScreen");
	}

	/**
	 * Fills a name, a description and dated options on a Generic or Custom Event form, then sets my
	 * choice on the last option with the keys that reach My Choice from it, and submits.
	 */
	static String[] create(String template, String name, String[] options, int[] toMyChoice) throws Exception {
		CreateDriver.open(template);
		CreateDriver.key(-6);
		assertEquals("the form is refused without a name", "BorderContainer", CreateDriver.form().getClass().getSimpleName());
		CreateDriver.key(Canvas.DOWN);
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.waitFor("CreateScreen");
		for (int i = 0; i < 8 && !(CreateDriver.focused() instanceof Message && "Event".equals(CreateDriver.focused().toString())
				&& ((Message) CreateDriver.focused()).getSelectedIndex() == 0); i++) {
			CreateDriver.key(Canvas.UP);
		}
		edit(name, true);
		CreateDriver.key(Canvas.DOWN);
		edit("Bring food", true);
		CreateDriver.key(Canvas.DOWN);
		for (int i = 0; i < options.length; i++) {
			if (i > 0) {
				CreateDriver.key(Canvas.DOWN);
			}
			edit(options[i], true);
			CreateDriver.key(Canvas.DOWN);
			CreateDriver.key(Canvas.FIRE);
			CreateDriver.waitFor("DateScreen");
			CreateDriver.key(-6);
			CreateDriver.waitFor("CreateScreen");
		}
		for (int i = 0; i < toMyChoice.length; i++) {
			CreateDriver.key(toMyChoice[i]);
		}
		CreateDriver.key(Canvas.FIRE);
		CreateDriver.key(-6);
		CreateDriver.waitFor("InviteScreen");
		String[] invite = CreateDriver.post("INVITESLIST_RETRIEVER", "").split("INV\\|");
		String id = invite[invite.length - 1].split("\\|")[0];
		backToTemplates();
		return CreateDriver.post("GETINVITE_DETAIL_RETRIEVER", "inv_id=" + id).split("\\|");
	}

	@Test
	public void aGenericEventIsCreatedWithFourOptionsAndMyChoice() throws Exception {
		String[] detail = create("Generic Event", "Picnic", new String[] { "Sat", "Sun", "Mon", "Tue" }, new int[] { Canvas.RIGHT, Canvas.RIGHT });
		assertEquals("Picnic|Bring food|2|4", detail[10] + "|" + detail[11] + "|" + detail[15] + "|" + detail[16]);
		assertEquals("Sat Sun Mon Tue", detail[20] + " " + detail[23] + " " + detail[26] + " " + detail[29]);
		assertEquals("my choice is the last option, after it comes the new empty row", "01000", detail[8]);
	}

	@Test
	public void aCustomEventIsCreatedWithTwoOptionsAndMyChoice() throws Exception {
		String[] detail = create("Custom Event", "Party", new String[] { "Fri", "Sat" }, new int[] { Canvas.RIGHT, Canvas.DOWN });
		assertEquals("Party|Bring food|1|2", detail[10] + "|" + detail[11] + "|" + detail[15] + "|" + detail[16]);
		assertEquals("Fri Sat", detail[20] + " " + detail[23]);
		assertEquals("010", detail[8]);
	}
}
