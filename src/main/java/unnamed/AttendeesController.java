/*
 * Handles the events of the attendees screen and loads its list in the background. connect
 * replaces the worker with an AttendeesFetchThread, and handleResponse parses a reply into the
 * screen's AttendeeList. handleEvent acts on the back, west and east buttons and shows the chosen
 * attendee's details.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

/**
 * AttendeesController — 事件页面的处理器
 *
 * 处理页面上按钮与列表的事件，并在后台线程中加载参会者列表、解析服务器响应。
 */
public final class AttendeesController extends BackgroundTask {

	private final AttendeesScreen	screen;

	public AttendeesController(AttendeesScreen screen) {
		super(screen);
		this.screen    = screen;
	}

	public final void onSelect(Button button) {
		if(button != null && button == AttendeesScreen.getCommandButton(screen)) {
			button.setImage(AttendeesScreen.getBacksImage(screen));
		}
	}

	public final void onDeselect(Button button) {
		if(button != null && button == AttendeesScreen.getCommandButton(screen)) {
			button.setImage(AttendeesScreen.getBackImage(screen));
		}
	}

	public final void handleEvent(Object event) {
		int index;

		if(event instanceof Button || event instanceof NamedItem) {
			// The back button and the base model both leave the screen: focus moves to the button,
			// the worker stops and the app switches screens.
			if(event == AttendeesScreen.getCommandButton(screen) || event == AttendeesScreen.getBaseModel(screen)) {
				if(!AttendeesScreen.getCommandButton(screen).isFocused()) {
					AttendeesScreen.getCommandButton(screen).requestFocus();
					AttendeesScreen.getCommandButton(screen).refresh();
				}

				stopWorker();

				AttendeesScreen.getMidlet(screen).switchApp(screen);
			} else if(event == AttendeesScreen.getWestButton(screen)) {
				if(AttendeesScreen.getBoxPanel(screen) != null) {
					AttendeesScreen.getBoxPanel(screen).hide();
				}

				stopWorker();
			} else if(event == AttendeesScreen.getEastButton(screen)) {
				if(AttendeesScreen.getBoxPanel(screen) != null) {
					AttendeesScreen.getBoxPanel(screen).hide();
				}
			}
		} else if(event instanceof Message) {
			index = AttendeesScreen.getMessageArea(screen).getSelectedIndex();

			// Guards against an empty list or no selection (index -1).
			if(index >= 0 && AttendeesScreen.getMessageArea(screen).getSize() > 0) {
				screen.updateStatus(UiStrings.infoLabel, ((AttendeeList) AttendeesScreen.getScreenModel(screen)).getItem(index).getText());
			}
		}
	}

	/**
	 * Synchronized so that concurrent calls cannot both replace the worker; the old one is stopped
	 * first.
	 */
	public final synchronized void connect(String inviteId, String votes) {
		stopWorker();

		super.worker = new AttendeesFetchThread(this, inviteId, votes);
		super.worker.start();
	}

	/**
	 * Returns false for a null or error reply and true otherwise, even when the reply held no
	 * records.
	 */
	public final boolean handleResponse(String response) {
		if(response == null) {
			return false;
		}

		String[]            items;
		AttendeeItem        item;

		if(response.startsWith("BAS-ERR")) {
			// The error text follows the first ':', or is the whole reply when it has none.
			screen.updateStatus(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		}

		items = GraphicsContext.splitByString(response, new char[] {
			'A', 'T',
			'T', '|' });

		if(items != null && items.length > 0) {
			((AttendeeList) AttendeesScreen.getScreenModel(screen)).clearItems();

			// Starts at 1, so the text before the first "ATT|" marker never becomes an attendee;
			// each later piece is one record, with its times labelled GMT.
			for(int count = 1; count < items.length; count++) {
				item = new AttendeeItem(GraphicsContext.splitByChar(items[count], '|'), "GMT");
				((AttendeeList) AttendeesScreen.getScreenModel(screen)).addItem(item);
			}

			screen.onEnter();
		}

		return true;
	}

	static AttendeesScreen getScreen(AttendeesController handler) {
		return handler.screen;
	}
}
