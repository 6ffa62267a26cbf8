package unnamed;

/**
 * A running source of frames that a PollingTask polls: opened, started, drawn into a canvas and
 * stopped.
 */
interface AttributeInput {
	/**
	 * The interface does not enforce calling open before start.
	 */
	void open(Object source, Object type);

	void start();

	boolean isRunning();

	void stop();

	void setItem(GraphicsContext canvas);
}
