package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

/**
 * MessageHandler — 事件页面的处理器
 *
 * 处理页面上按钮与列表的事件，并在后台线程中加载参会者列表、解析服务器响应。
 */
public final class MessageHandler extends BackgroundTask {

	private final EventScreen2	screen;

	public MessageHandler(EventScreen2 screen) {
		super(screen);
		this.screen    = screen;
	}

	/**
	 * Swaps the command button's image while it is selected.
	 */
	public final void onSelect(Button button) {
		if(button != null && button == EventScreen2.getCommandButton(screen)) {
			button.setImage(EventScreen2.getBacksImage(screen));
		}
	}

	public final void onDeselect(Button button) {
		if(button != null && button == EventScreen2.getCommandButton(screen)) {
			button.setImage(EventScreen2.getBackImage(screen));
		}
	}

	public final void handleEvent(Object event) {
		int index;

		if(event instanceof Button || event instanceof NamedItem) {
			if(event == EventScreen2.getCommandButton(screen) || event == EventScreen2.getBaseModel(screen)) {
				if(!EventScreen2.getCommandButton(screen).isFocused()) {
					EventScreen2.getCommandButton(screen).requestFocus();
					EventScreen2.getCommandButton(screen).refresh();
				}

				// The worker is stopped before switching away so it cannot update this screen
				// after leaving.
				stopWorker();

				EventScreen2.getMidlet(screen).switchApp(screen);
			} else if(event == EventScreen2.getWestButton(screen)) {
				if(EventScreen2.getBoxPanel(screen) != null) {
					EventScreen2.getBoxPanel(screen).hide();
				}

				stopWorker();
			} else if(event == EventScreen2.getEastButton(screen)) {
				if(EventScreen2.getBoxPanel(screen) != null) {
					EventScreen2.getBoxPanel(screen).hide();
				}
			}
		} else if(event instanceof Message) {
			index = EventScreen2.getMessageArea(screen).getSelectedIndex();

			// Shows details only when a row is selected and the list is not empty.
			if(index >= 0 && EventScreen2.getMessageArea(screen).getSize() > 0) {
				screen.updateStatus(UiStrings.infoLabel, ((AttendeeList) EventScreen2.getScreenModel(screen)).getItem(index).getText());
			}
		}
	}

	/**
	 * Synchronized so that stopping the old worker and starting a new one happen together.
	 */
	public final synchronized void connect(String inviteId, String votes) {
		stopWorker();

		super.worker = new AttendeesFetchThread(this, inviteId, votes);
		super.worker.start();
	}

	/**
	 * Returns false for null or an error response and true otherwise, even when nothing was
	 * parsed.
	 */
	public final boolean handleResponse(String response) {
		if(response == null) {
			return false;
		}

		String[]            items;
		AttendeeItem        item;

		if(response.startsWith("BAS-ERR")) {
			screen.updateStatus(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		}

		items = GraphicsContext.splitByString(response, new char[] {
			'A', 'T',
			'T', '|' });

		if(items != null && items.length > 0) {
			((AttendeeList) EventScreen2.getScreenModel(screen)).clearItems();

			// Starts at 1 because the text before the first separator is not an attendee.
			for(int count = 1; count < items.length; count++) {
				item = new AttendeeItem(GraphicsContext.splitByChar(items[count], '|'), "GMT");
				((AttendeeList) EventScreen2.getScreenModel(screen)).addItem(item);
			}

			screen.onEnter();
		}

		return true;
	}

	static EventScreen2 getScreen(MessageHandler handler) {
		return handler.screen;
	}
}
