/*
 * Holds a name, a value, a width, a height and a visibility flag. Every constructor leaves visible
 * false, and afterwards only name and visible can change. The no-argument constructor gives empty
 * strings and zero sizes.
 */
package unnamed;

final class LabelView
{
    //Contains the name of this LabelView
    private String name = "";

    private String value = "";
    private int width = 0;

    private int height = 0;
    private boolean visible = false;

    private LabelView(String name,String value,int width,int height,boolean visible)
    {
        this.name = name;
        this.value = value;
        this.width = width;
        this.height = height;
        this.visible = false;
    }

    LabelView(String name,String value,int width,int height)
    {
        this(name,value,width,height,false);
    }

    LabelView()
    {
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Joins the five fields with commas. For example, name a, value b, width 3, height 4 and
     * hidden give a,b,3,4,false.
     */
    public final String toString()
    {
        return new StringBuffer()
            .append(name).append(",")
            .append(value).append(",")
            .append(width).append(",")
            .append(height).append(",")
            .append(visible).toString();
    }

}
