package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The application's look and texts, read from a resource file in the properties format:
 * <ul>
 * <li>{@code bgColor}: the background colour of plain panels (hex RGB);</li>
 * <li>{@code image.<name>}: the resource path of the image of that name;</li>
 * <li>{@code L10N.<lang>.<key>}: the string tables, one per language;</li>
 * <li>{@code <screen>.<component>.<attribute>}: the style table of the screen whose toString()
 * is {@code <screen>}; the {@code bgType} attributes are bytes, all others strings.</li>
 * </ul>
 */
public final class Theme {

	private final ResourceProperties entries = new ResourceProperties();

	/**
	 * Reads the theme file at the given resource path.
	 * @param path the resource path, such as "/res/lwuit.res"
	 * @return the theme; a missing file gives an empty theme
	 */
	public static Theme load(String path) {
		Theme theme = new Theme();
		// A missing resource gives null here, and the theme then stays empty.
		InputStream in = Theme.class.getResourceAsStream(path);
		if (in != null) {
			theme.entries.load(in);
		}
		return theme;
	}

	/**
	 * Returns a string table of the theme, such as loadTable("L10N", "fr"), and makes it the
	 * table in use.
	 */
	public Hashtable loadTable(String name, String lang) {
		// The prefix and its trailing dot are cut off, so "L10N.fr.ok" is stored under "ok". The
		// table also becomes the one Localization uses.
		Hashtable table = getEntries(name + "." + lang + ".");
		Localization.getInstance().table = table;
		return table;
	}

	/**
	 * Returns the style values of a screen, keyed by component and attribute, such as
	 * "titleLabel.bgColor".
	 * @param screen the toString() of the screen
	 */
	public Hashtable getStyles(String screen) {
		Hashtable styles = getEntries(screen + ".");
		// Putting a new value under a key that is already there leaves the key set unchanged while
		// it is enumerated. Any attribute whose name ends in bgType is converted, and a value that
		// is not a decimal byte throws NumberFormatException.
		for (Enumeration keys = styles.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			if (key.endsWith("bgType")) {
				styles.put(key, new Byte(Byte.parseByte((String) styles.get(key))));
			}
		}
		return styles;
	}

	/**
	 * @return the image of the given name, or null if the theme has none or it cannot be read
	 */
	public Image getImage(String name) {
		String file = entries.getProperty("image." + name);
		InputStream in = file == null ? null : Theme.class.getResourceAsStream(file);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The whole stream is copied first because createImage takes a byte array. The loop
			// ends when read returns -1.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return Image.createImage(bytes.toByteArray(), 0, bytes.size());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * @return the background colour of plain panels
	 */
	public int getBackground() {
		// A missing bgColor makes parseInt throw NumberFormatException. As an example, "ff0000"
		// gives 16711680.
		return Integer.parseInt(entries.getProperty("bgColor"), 16);
	}

	/**
	 * Collects every entry whose key starts with the prefix, with the prefix removed from the key.
	 */
	private Hashtable getEntries(String prefix) {
		Hashtable table = new Hashtable();
		for (Enumeration keys = entries.keys(); keys.hasMoreElements();) {
			String key = (String) keys.nextElement();
			if (key.startsWith(prefix)) {
				table.put(key.substring(prefix.length()), entries.get(key));
			}
		}
		return table;
	}
}
