package unnamed;

import java.util.Hashtable;

/**
 * Holds the string table of the language in use, the one the theme loaded last.
 */
public final class Localization {

	/**
	 * Created eagerly, so getInstance() never returns null; the table may still be null.
	 */
	private static Localization instance = new Localization();

	Hashtable table;

	private Localization() {
	}

	public static Localization getInstance() {
		return instance;
	}

	/**
	 * @return the string table loaded last, or null before any was loaded
	 */
	public Hashtable getTable() {
		return table;
	}
}
