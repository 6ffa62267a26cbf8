package unnamed;

final class ServerEndpoint {

	private String host = "";
	private String path = "";
	private int maxRetries = 0;
	private int timeoutSeconds = 0;

	private boolean secure = false;

	private ServerEndpoint(String host, String path, int maxRetries, int timeoutSeconds, boolean secure) {

		this.host = host;
		this.path = path;
		this.maxRetries = maxRetries;
		this.timeoutSeconds = timeoutSeconds;
		this.secure = false;
	}

	ServerEndpoint(String host, String path, int maxRetries, int timeoutSeconds) {

		this(host, path, maxRetries, timeoutSeconds, false);
	}

	ServerEndpoint() {
	}

	public final String getHost() {
		return host;
	}

	public final String getPath() {
		return path;
	}

	public final int getMaxRetries() {
		return maxRetries;
	}

	public final int getTimeoutSeconds() {
		return timeoutSeconds;
	}

	public final boolean isSecure() {
		return secure;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setSecure(boolean secure) {
		this.secure = secure;
	}

	public final String toString() {
		return host + "," + path + "," + maxRetries + "," + timeoutSeconds + "," + secure;
	}
}
