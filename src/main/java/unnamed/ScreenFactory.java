package unnamed;

/**
 * Page screen creation
 */
public class ScreenFactory {
    
	/**
	 * Process-wide factory. It can be swapped through setInstance so createPage returns a
	 * different Page type.
	 */
	private static ScreenFactory instance = new ScreenFactory();
	
	/**
	 * Constructor
	 */
	protected ScreenFactory() {}

	/**
	 * Gets the instance
	 */
	public static ScreenFactory getInstance() {
		return instance;
	}
	
	/**
	 * Sets the instance
	 * 
	 * @param factory the factory that replaces the current instance
	 */
	public static void setInstance(ScreenFactory factory) {
		// There is no null check. Passing null makes getInstance return null.
		instance = factory;
	}
	
	/**
	 * Creates the page.
	 */
	public Page createPage() {
		return new DefaultPage();
	}
	
}
