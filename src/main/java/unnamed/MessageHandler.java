package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

/**
 * MessageHandler — 事件页面的处理器
 *
 * 处理页面上按钮与列表的事件，并在后台线程中加载参会者列表、解析服务器响应。
 */
public final class MessageHandler extends BackgroundTask {

	private final EventScreen2	fragment;

	public MessageHandler(EventScreen2 fragment) {
		super(fragment);
		this.fragment    = fragment;
	}

	/**
	 * Swaps the command button's image while it is selected.
	 */
	public final void onSelect(Button button) {
		if(button != null && button == EventScreen2.getCommandButton(fragment)) {
			button.setImage(EventScreen2.getBacksImage(fragment));
		}
	}

	public final void onDeselect(Button button) {
		if(button != null && button == EventScreen2.getCommandButton(fragment)) {
			button.setImage(EventScreen2.getBackImage(fragment));
		}
	}

	public final void handleEvent(Object event) {
		int index;

		if(event instanceof Button || event instanceof NamedItem) {
			if(event == EventScreen2.getCommandButton(fragment) || event == EventScreen2.getBaseModel(fragment)) {
				if(!EventScreen2.getCommandButton(fragment).isFocused()) {
					EventScreen2.getCommandButton(fragment).requestFocus();
					EventScreen2.getCommandButton(fragment).refresh();
				}

				// The worker is stopped before switching away so it cannot update this screen
				// after leaving.
				stopWorker();

				EventScreen2.getMidlet(fragment).switchApp(fragment);
			} else if(event == EventScreen2.getWestButton(fragment)) {
				if(EventScreen2.getBoxPanel(fragment) != null) {
					EventScreen2.getBoxPanel(fragment).hide();
				}

				stopWorker();
			} else if(event == EventScreen2.getEastButton(fragment)) {
				if(EventScreen2.getBoxPanel(fragment) != null) {
					EventScreen2.getBoxPanel(fragment).hide();
				}
			}
		} else if(event instanceof Message) {
			index = EventScreen2.getMessageArea(fragment).getSelectedIndex();

			// Shows details only when a row is selected and the list is not empty.
			if(index >= 0 && EventScreen2.getMessageArea(fragment).getSize() > 0) {
				fragment.updateStatus(UiStrings.infoLabel, ((AttendeeList) EventScreen2.getScreenModel(fragment)).getItem(index).getText());
			}
		}
	}

	/**
	 * Synchronized so that stopping the old worker and starting a new one happen together.
	 */
	public final synchronized void connect(String username, String password) {
		stopWorker();

		super.worker = new AttendeesFetchThread(this, username, password);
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
			fragment.updateStatus(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		}

		items = CanvasItem.splitByString(response, new char[] {
			'A', 'T',
			'T', '|' });

		if(items != null && items.length > 0) {
			((AttendeeList) EventScreen2.getScreenModel(fragment)).clearItems();

			// Starts at 1 because the text before the first separator is not an attendee.
			for(int count = 1; count < items.length; count++) {
				item = new AttendeeItem(CanvasItem.splitByChar(items[count], '|'), "GMT");
				((AttendeeList) EventScreen2.getScreenModel(fragment)).addItem(item);
			}

			fragment.onEnter();
		}

		return true;
	}

	static EventScreen2 getFragment(MessageHandler handler) {
		return handler.fragment;
	}
}
