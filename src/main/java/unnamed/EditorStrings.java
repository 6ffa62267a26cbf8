package unnamed;

import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Strings of the text editor: the title and text of the field being edited, and for the confirm
 * step the invite id, its password and the chosen answers, with the required flag.
 */
public final class EditorStrings extends UiStrings {

	/**
	 * Takes defaultTitle as it is at construction, so later changes to the static do not reach
	 * existing instances.
	 */
	private String title = defaultTitle;
	private String text = "";
	/**
	 * inviteId, password and votes stay null until set, while text starts empty and required
	 * starts false.
	 */
	private String inviteId;
	private String password;
	private String votes;
	private boolean required;

	public static String defaultTitle = "";

	public EditorStrings() {
	}

	public EditorStrings(Hashtable strings) {
		super(strings);
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getInviteId() {
		return inviteId;
	}

	public final void setInviteId(String inviteId) {
		this.inviteId = inviteId;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getVotes() {
		return votes;
	}

	public final void setVotes(String votes) {
		this.votes = votes;
	}

	public final boolean isRequired() {
		return required;
	}

	public final void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * The table holds no strings of its own for the editor; its titles come from the form that
	 * opens it.
	 */
	protected final void loadStrings(Hashtable strings) {
	}
}
