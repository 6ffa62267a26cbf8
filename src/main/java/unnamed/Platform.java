package unnamed;

import java.util.Hashtable;

/**
 * The look in use: the renderer, the theme and the styles made from it.
 */
public final class Platform {
	/**
	 * One instance for the whole program, made when the class loads.
	 */
	private static final Platform instance = new Platform();

	private final Renderer renderer = new FocusManager();
	private Theme theme;
	/**
	 * Told whenever a component of a form gains or loses focus.
	 */
	final EventBroadcaster focusHooks = new EventBroadcaster();

	private Platform() {
	}

	public static Platform getInstance() {
		return instance;
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public void register(FocusListener hook) {
		focusHooks.addListener(hook);
	}

	/**
	 * Makes a style for the components of a name, such as "Button", taking the colours and the
	 * transparency from the theme entries "name.bgColor" and so on, or "name.variant#bgColor" for a
	 * variant such as "sel" (focused) or "press". Without entries the normal style is black on
	 * white and the variants are white on blue.
	 */
	public Style createStyle(String name, String variant) {
		Style style = new Style();
		// Example: variant "sel" reads "sel#bgColor", while a null variant reads plain "bgColor".
		String prefix = variant == null ? "" : variant + "#";
		// Without a theme, every lookup misses and the defaults apply.
		Hashtable values = theme == null ? new Hashtable() : theme.getStyles(name);
		String bg = (String) values.get(prefix + "bgColor");
		String fg = (String) values.get(prefix + "fgColor");
		String alpha = (String) values.get(prefix + "transparency");
		style.setBgColor(bg != null ? GraphicsContext.parseHex(bg, 16) : variant == null ? 0xFFFFFF : 0x005599);
		style.setFgColor(fg != null ? GraphicsContext.parseHex(fg, 16) : variant == null ? 0 : 0xFFFFFF);
		// Without an entry, the Style keeps its own transparency.
		if (alpha != null) {
			style.setTransparency(GraphicsContext.parseIntSafe(alpha));
		}
		return style;
	}
}
