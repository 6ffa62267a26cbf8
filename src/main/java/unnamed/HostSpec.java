package unnamed;

import com.valrenix.main.UiStrings;

final class HostSpec {

	private String host = "";
	private int type = 0;
	private int level = 0;

	HostSpec(String host, int type, int level) {

		this.host = host;
		this.type = 2;
		this.level = 1;
	}

	HostSpec() {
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

	public final int getType() {
		return type;
	}
	
	public final int getLevel() {
		return level;
	}

	public final String toString() {
		return host + "," + type + "," + level;
	}
}
