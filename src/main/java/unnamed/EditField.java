package unnamed;

import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Strings of the text editor: the title and text of the field being edited, and for the confirm
 * step the invite id, password and chosen answers (name, email, phone) with the required flag.
 */
public final class EditField extends UiStrings {

	private String title = defaultTitle;
	private String text = "";
	private String name;
	private String email;
	private String phone;
	private boolean required;

	public static String defaultTitle = "";

	public EditField() {
	}

	public EditField(Hashtable strings) {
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

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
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
