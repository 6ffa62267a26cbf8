/*
 * Holds one template's title, description, value and kind, which starts as "1". The UI labels are
 * static and shared by every instance: loadStrings replaces them from a settings table, and
 * sizeIndex maps screen dimensions to a size class.
 */
package unnamed;

import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class TemplateSettings extends UiStrings {

	private String title;
	private String description;
	private Object value;
	private String kind;

	/**
	 * These labels are static, so a load through any instance changes them everywhere.
	 */
	public static String templateTitleLabel;
	public static String genericEventLabel;
	public static String customEventLabel;
	public static String meetNowLabel;
	public static String newsUrl;
	private static int sizeThresholds[];

	static {
		meetNowLabel = "Meet Now";
		customEventLabel = "Custom Event";
		genericEventLabel = "Generic Event";
		templateTitleLabel = "Event Templates";
		newsUrl = "www.newsfeed.example";
		sizeThresholds = new int[] { 92, 155, 230, 344, 459 };
	}

	public TemplateSettings() {
		title = "";
		description = "";
		value = null;
		kind = "1";
	}

	public TemplateSettings(final Hashtable settings) {
		super(settings);
		title = "";
		description = "";
		value = null;
		kind = "1";
	}

	public final String getKind() {
		return kind;
	}

	public final void setKind(final String kind) {
		this.kind = kind;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(final String description) {
		this.description = description;
	}

	public final Object getValue() {
		return value;
	}

	public final void setValue(final Object value) {
		this.value = value;
	}

	/**
	 * Takes the smaller dimension and returns the 1-based position of the largest threshold not
	 * above it; for example, 240x320 gives 240, the largest threshold that fits is 230 at index 2,
	 * and the result is 3.
	 */
	public static int sizeIndex(final int width, final int height) {
		final int screenSize = width < height
				? width
				: height;

		for (int i = sizeThresholds.length - 1; i >= 0; --i) {
			if (sizeThresholds[i] <= screenSize) {
				return i + 1;
			}
		}

		// Sizes below the smallest threshold fall into class 1, the same class as sizes that just
		// reach it.
		return 1;
	}

	/**
	 * Each key overrides its label only when present, and a missing key keeps the current value,
	 * which starts as the static default. Values must be Strings because each one is cast.
	 */
	protected final void loadStrings(final Hashtable settings) {
		String value = (String) settings.get("TEMPLATE_LABEL_TITLE");
		templateTitleLabel = value == null
				? templateTitleLabel
				: value;
		value = (String) settings.get("TEMPLATE_LABEL_NEWS");
		newsUrl = value == null
				? newsUrl
				: value;
		value = (String) settings.get("TEMPLATE_CMD_TEMP1");
		meetNowLabel = value == null
				? meetNowLabel
				: value;
		value = (String) settings.get("TEMPLATE_CMD_TEMP2");
		customEventLabel = value == null
				? customEventLabel
				: value;
		value = (String) settings.get("TEMPLATE_CMD_TEMP3");
		genericEventLabel = value == null
				? genericEventLabel
				: value;
	}
}
