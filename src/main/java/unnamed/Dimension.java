/*
 * Mutable width/height value with field-wise equality and a hash built from both fields, so equal
 * sizes always hash alike.
 */
package unnamed;

// Simple width/height pair
public final class Dimension {
    
    private int width;
    private int height;
    
    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height; 
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String toString() {
        return new StringBuffer()
                .append("width = ")
                .append(width)
                .append(" height = ")
                .append(height).toString();
    }
    /**
     * Example: width 10, height 20 gives (213 + 10) * 71 + 20 = 15853.
     */
    public final int hashCode() {
        return (213 + this.width) * 71 + this.height;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Dimension && ((Dimension)obj).width == this.width && ((Dimension)obj).height == this.height) {
            return true;
        }
        return false;
    }
}
