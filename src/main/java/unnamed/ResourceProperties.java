/*
 * Loads key and value text in the properties file format into this table. load asks readLine for
 * each logical line, with comments, blank lines and leading whitespace removed and continuations
 * joined. It then finds where the key ends and the value starts, decodes both through unescape and
 * stores them with put. getProperty returns a stored String value, or otherwise asks the defaults
 * table if one is set.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class ResourceProperties extends Hashtable {

	private ResourceProperties defaults = null;
	public ResourceProperties() {
		this(null);
	}

	private ResourceProperties(ResourceProperties defaults) {
	}

	public final String getProperty(String key) {
		String text;
		Object value;
		return ((text = (value = super.get(key)) instanceof String ? (String) value : null) == null && defaults != null) ? defaults.getProperty(key) : text;
	}

	public final synchronized void load(InputStream is) {
		try {
			char[] convtBuf = new char[1024];
			int limit;
			int keyLen;
			int valueStart;
			char c;
			boolean hasSep;
			boolean precedingBackslash;

			LineReader lr = new LineReader(this, is);

			// limit is the logical line length in lr.lineBuffer. The key ends at the first
			// unescaped '=', ':', space, tab or form feed, so for a\=b = c the escaped '=' stays
			// in the key, giving key a=b and value c.
			while ((limit = readLine(lr)) >= 0) {
				c = 0;
				keyLen = 0;
				valueStart = limit;
				hasSep = false;
				precedingBackslash = false;
				while (keyLen < limit) {
					c = lr.lineBuffer[keyLen];
					if ((c == '=' || c == ':') && !precedingBackslash) {
						valueStart = keyLen + 1;
						hasSep = true;
						break;
					} else if ((c == ' ' || c == '\t' || c == '\f') && !precedingBackslash) {
						valueStart = keyLen + 1;
						break;
					}
					if (c == '\\') {
						precedingBackslash = !precedingBackslash;
					} else {
						precedingBackslash = false;
					}
					keyLen++;
				}
				// Skips whitespace before the value and, when the key ended at whitespace, one '='
				// or ':'; so k : v gives value v, while k==v gives value =v.
				while (valueStart < limit) {
					c = lr.lineBuffer[valueStart];
					if (c != ' ' && c != '\t' && c != '\f') {
						if (!hasSep && (c == '=' || c == ':')) {
							hasSep = true;
						} else {
							break;
						}
					}
					valueStart++;
				}
				// A line with no separator stores its text as the key with an empty value; a
				// repeated key replaces the earlier value.
				put(unescape(lr.lineBuffer, 0, keyLen, convtBuf), unescape(lr.lineBuffer, valueStart, limit - valueStart, convtBuf));
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	// Reads one logical line into lr.lineBuffer, joining lines continued with a backslash.
	// Returns the line length, or -1 at the end of the input.
	private static int readLine(LineReader lr) throws IOException {
		int len = 0;
		boolean skipWhiteSpace = true;
		boolean isCommentLine = false;
		boolean isNewLine = true;
		boolean appendedLineBegin = false;
		boolean precedingBackslash = false;
		boolean skipLF = false;

		while (true) {
			if (lr.position >= lr.byteCount) {
				lr.byteCount = lr.stream.read(lr.byteBuffer);
				lr.position = 0;
				if (lr.byteCount <= 0) {
					// A last line with no line break is still returned, unless it is a comment.
					return len != 0 && !isCommentLine ? len : -1;
				}
			}
			char c;
			if (lr.stream != null) {
				c = (char) (0xff & lr.byteBuffer[lr.position++]);
			} else {
				c = ((char[]) null)[lr.position++];
			}
			if (skipLF) {
				skipLF = false;
				if (c == '\n') {
					continue;
				}
			}
			if (skipWhiteSpace) {
				// Line breaks are skipped only before the first character of a logical line, so
				// blank lines vanish; after a continuation, a line break ends the line instead.
				if (c == ' ' || c == '\t' || c == '\f' || !appendedLineBegin && (c == '\r' || c == '\n')) {
					continue;
				}
				skipWhiteSpace = false;
				appendedLineBegin = false;
			}
			if (isNewLine) {
				isNewLine = false;
				if (c == '#' || c == '!') {
					isCommentLine = true;
					continue;
				}
			}
			if (c != '\n' && c != '\r') {
				lr.lineBuffer[len++] = c;
				if (len == lr.lineBuffer.length) {
					int newLength = lr.lineBuffer.length << 1;
					if (newLength < 0) {
						newLength = Integer.MAX_VALUE;
					}
					char[] grown = new char[newLength];
					System.arraycopy(lr.lineBuffer, 0, grown, 0, lr.lineBuffer.length);
					lr.lineBuffer = grown;
				}
				if (c == '\\') {
					precedingBackslash = !precedingBackslash;
				} else {
					precedingBackslash = false;
				}
				continue;
			}
			// Comment and empty lines are reset here and never returned.
			if (isCommentLine || len == 0) {
				isCommentLine = false;
				isNewLine = true;
				skipWhiteSpace = true;
				len = 0;
				continue;
			}
			if (lr.position >= lr.byteCount) {
				lr.byteCount = lr.stream.read(lr.byteBuffer);
				lr.position = 0;
				if (lr.byteCount <= 0) {
					return len;
				}
			}
			// An odd count of trailing backslashes continues the line: the backslash is dropped
			// and the next line's leading whitespace is skipped, so a=1,\ followed by "   2" gives
			// a=1,2. skipLF stops the LF of a CRLF from ending the joined line.
			if (precedingBackslash) {
				len--;
				skipWhiteSpace = true;
				appendedLineBegin = true;
				precedingBackslash = false;
				if (c == '\r') {
					skipLF = true;
				}
				continue;
			}
			return len;
		}
	}

	private static String unescape(char[] in, int off, int len, char[] convtBuf) {
		if (convtBuf.length < len) {
			int newLen = len * 2;
			if (newLen < 0) {
				newLen = Integer.MAX_VALUE;
			}
			convtBuf = new char[newLen];
		}
		char aChar;
		char[] out = convtBuf;
		int outLen = 0;
		int end = off + len;

		while (off < end) {
			aChar = in[off++];
			if (aChar == '\\') {
				aChar = in[off++];
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = in[off++];
						switch (aChar) {
							case '0': case '1': case '2': case '3': case '4':
							case '5': case '6': case '7': case '8': case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a': case 'b': case 'c':
							case 'd': case 'e': case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A': case 'B': case 'C':
							case 'D': case 'E': case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
										"Malformed \\uxxxx encoding.");
						}
					}
					out[outLen++] = (char) value;
				} else {
					// Only t, r, n and f become control characters; any other escaped character
					// stands for itself, so \= gives = and \\ gives one backslash.
					if (aChar == 't') {
						aChar = '\t';
					} else if (aChar == 'r') {
						aChar = '\r';
					} else if (aChar == 'n') {
						aChar = '\n';
					} else if (aChar == 'f') {
						aChar = '\f';
					}
					out[outLen++] = aChar;
				}
			} else {
				out[outLen++] = aChar;
			}
		}
		return new String(out, 0, outLen);
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
		// return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
