/*
 * A labelled item with an optional image, an int code and an enabled flag. Equality uses the
 * runtime class, the label, the image reference and the code. captureSelection is an empty hook
 * for subclasses.
 */
package unnamed;

/**
 * <p>The common ancestor bean for various abstract entities that identify
 * themselves through a name (label) and an optional event code.</p>
 */
public class NamedItem implements ActionListener {

    /**
     * Items start enabled; disable(true) clears the flag and disable(false) sets it again.
     */
    private boolean enabled = true;
	private Image appearance;
    private String label;
    private int code;

    public NamedItem(String label) {

        this.label = label;
    }

    public NamedItem(String label, Image appearance) {

        this.label = label;
        this.appearance = appearance;
    }

    public NamedItem(String label, int code) {

        this.label = label;
        this.code = code;
    }

    public final int getCode() {

        return code;
    }
    
    public final String getLabel() {

		return label;
	}

	final void setLabel(String label) {

		this.label = label;
	}
    
	public final Image getAppearance() {

		return appearance;
	}

    public String toString() {

        return label;
    }

    public boolean equals(Object item) {

        if (item instanceof NamedItem) {

	        // Two null labels match; otherwise both labels must be equal strings. Images count as
	        // equal only when they are the same object, and the codes must match.
	        return ((((NamedItem) item).label == null) ? (item != null &&
	                item.getClass() == this.getClass() &&
	                this.label == null &&
					((NamedItem) item).appearance == this.appearance &&
	                ((NamedItem) item).code == this.code) :
	                (item != null &&
	                item.getClass() == this.getClass() &&
	                ((NamedItem) item).label.equals(this.label)) &&
					((NamedItem) item).appearance == this.appearance &&
	                ((NamedItem) item).code == this.code);	        	
        }
        return false;
    }

    public int hashCode() {

        // Only the class and the code feed the hash, so items that differ only in label or image
        // share a hash, which still agrees with equals.
        return this.getClass().hashCode() + this.code;
    }

    /**
     * @inheritDoc
     */
    public void captureSelection(ActionEvent notice) {
        // to be overridden by inheritance
    }
    
    final void disable(boolean disabled) {

    	this.enabled = !disabled;
    }

    final boolean isEnabled() {
    	
    	return enabled;
    }
}
