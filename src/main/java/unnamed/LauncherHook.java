package unnamed;

/**
 * Shows the plugin when a text field gains focus, unless it is already shown.
 */
final class LauncherHook implements FocusListener {
	private final ScreenPlugin plugin;

	LauncherHook(ScreenPlugin plugin) {
		this.plugin = plugin;
	}

	public final void onAccept(Component component) {
		if (component instanceof InputField && plugin.isFocusable() && !plugin.isShown()) {
			plugin.onShow(true);
		}
	}

	/**
	 * Losing focus leaves the plugin as it is; only gaining focus can show it.
	 */
	public final void onReject(Component component) {
	}
}
