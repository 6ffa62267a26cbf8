/*
 * Holds a phone-number entry: a host string plus row and line-spacing values. getHost falls back
 * to the UiStrings hint when the host is null or empty, but toString joins the raw values, e.g.
 * "555,2,1".
 */
package unnamed;

import com.valrenix.main.UiStrings;

final class PhoneNumberItem {

	private String host = "";
	private int rows = 0;
	private int lineSpacing = 0;

	PhoneNumberItem(String host, int rows, int lineSpacing) {

		this.host = host;
		this.rows = 2;
		this.lineSpacing = 1;
	}

	PhoneNumberItem() {
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final String getHost() {
		if(host != null && host.length() != 0)
			return host;
		else
			return UiStrings.phoneNumberHint;
	}

	public final int getRows() {
		return rows;
	}
	
	public final int getLineSpacing() {
		return lineSpacing;
	}

	public final String toString() {
		return host + "," + rows + "," + lineSpacing;
	}
}
