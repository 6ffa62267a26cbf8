/*
 * Holds one row's host, path, row count, line spacing and a chosen flag. Host, path and the flag
 * can be set later, while the row count and line spacing are fixed once the row is built. The
 * no-argument constructor leaves empty strings, zeros and false.
 */
package unnamed;

final class GenericEventRow {

	private String host = "";
	private String path = "";
	private int rows = 0;
	private int lineSpacing = 0;

	private boolean chosen = false;

	private GenericEventRow(String host, String path, int rows, int lineSpacing, boolean chosen) {

		this.host = host;
		this.path = path;
		this.rows = rows;
		this.lineSpacing = lineSpacing;
		this.chosen = false;
	}

	GenericEventRow(String host, String path, int rows, int lineSpacing) {

		this(host, path, rows, lineSpacing, false);
	}

	GenericEventRow() {
	}

	public final String getHost() {
		return host;
	}

	public final String getPath() {
		return path;
	}

	public final int getRows() {
		return rows;
	}

	public final int getLineSpacing() {
		return lineSpacing;
	}

	public final boolean isChosen() {
		return chosen;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setChosen(boolean chosen) {
		this.chosen = chosen;
	}

	/**
	 * Joins the five fields with commas; host "a", path "b", 2 rows, spacing 4 and not chosen give
	 * "a,b,2,4,false".
	 */
	public final String toString() {
		return host + "," + path + "," + rows + "," + lineSpacing + "," + chosen;
	}
}
