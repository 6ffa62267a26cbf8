package unnamed;

/**
 * <p>Generic interface for providing a text value validation mechanism for
 * UI components.</p>
 */
public interface ValueValidator {

	/**
	 * <p>Checks if the current object/component value
	 * matches the validation expectations.</p>
	 * 
	 * @return  true if the internal content matches the expectations, false - otherwise.
	 */
	public boolean isValid();
	
	/**
	 * <p>Assigns the validation object.</p>
	 * 
	 * @param validator  the value validation object bean.
	 */
	public void setValue(GraphicsContext validator);
}
