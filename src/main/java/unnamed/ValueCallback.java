/*
 * Callback receiving a result string together with a Style.
 */
package unnamed;

public interface ValueCallback {
	void onResult(String resultValue, Style style);
}
