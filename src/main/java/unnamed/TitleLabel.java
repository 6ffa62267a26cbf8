/*
 * Label that can draw an icon over its painted text, vertically centered in its bounds; setImage
 * stores the icon and repaints.
 */
package unnamed;

public final class TitleLabel extends Label {

    private Image icon = null;
    private int iconAlignment = 3;

    public TitleLabel(String label) {
        super(label);
    }

    public final Image getImage() {
        return null;
    }

    public final void setImage(Image image) {
        this.icon = image;
        this.repaint();
    }

    public final void setText(String s) {
        super.setText(s);
    }

    public TitleLabel() {
    }

    /**
     * The icon is drawn after the label's own painting: iconAlignment 1 puts it at the left edge,
     * 4 centers it, 3 (the starting value) puts it against the right edge; other values draw no
     * icon. Example: height 30 and icon height 16 give y + 7.
     */
    public final void paint(GraphicsContext canvas) {
        super.paint(canvas);

        if (this.iconAlignment == 1) {
            if (this.icon != null) {
                canvas.drawWith(this.icon, this.getX(), this.getY() + (this.getHeight() - this.icon.getHeight()) / 2);
            }
        } else if (this.iconAlignment == 4) {
            if (this.icon != null) {
                canvas.drawWith(this.icon, this.getX() + (this.getWidth() - this.icon.getWidth()) / 2, this.getY() + (this.getHeight() - this.icon.getHeight()) / 2);
            }
        } else if (this.iconAlignment == 3) {
            if (this.icon != null) {
                canvas.drawWith(this.icon, this.getX() + this.getWidth() - this.icon.getWidth(), this.getY() + (this.getHeight() - this.icon.getHeight()) / 2);
            }
        }
    }
}
