package unnamed;

/**
 * The number parsers of GraphicsContext, under the name EventScreen calls them by.
 */
final class NumberUtil extends GraphicsContext {
	/**
	 * Parses s in the given radix; null or a malformed value gives 0.
	 */
	static int parseInt(String s, int radix) {
		// The radix is passed to parseHex as given.
		return parseHex(s, radix);
	}
}
