package unnamed;

/**
 * The display singleton. It holds the backend the toolkit draws and measures fonts through.
 */
public class KeyMapper {
	private static final KeyMapper instance = new KeyMapper();

	private final CanvasBackend canvasBackend = new CanvasBackend();

	public static KeyMapper getInstance() {
		return instance;
	}

	public CanvasBackend getCanvasBackend() {
		return canvasBackend;
	}
}
