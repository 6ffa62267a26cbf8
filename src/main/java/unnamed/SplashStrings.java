package unnamed;

import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Strings of the splash screen; it has no texts of its own, only the number of seconds the splash
 * stays up.
 */
public final class SplashStrings extends UiStrings {

	/**
	 * Nothing sets this after construction, so getSeconds always returns 3.
	 */
	private int seconds = 3;

	public SplashStrings(Hashtable strings) {
		super(strings);
	}

	/**
	 * @return the seconds the splash is shown before the next screen
	 */
	public final int getSeconds() {
		return seconds;
	}

	/**
	 * The splash has no texts, so nothing is read from the table.
	 */
	protected final void loadStrings(Hashtable strings) {
	}
}
