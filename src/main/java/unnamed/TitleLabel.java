package unnamed;

public final class TitleLabel extends Label {

    private Image icon = null;
    private int alignment2 = 3;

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

    public final void paint(CanvasItem canvas) {
        super.paint(canvas);

        if (this.alignment2 == 1) {
            CanvasItem canvas2 = canvas;
            Label self = this;
            if (this.icon != null) {
                canvas2.drawWith(this.icon, this.getX(), this.getY() + (this.getHeight() - this.icon.getHeight()) / 2);
            }
        } else if (this.alignment2 == 4) {
            CanvasItem canvas2 = canvas;
            Label self = this;
            if (this.icon != null) {
                canvas2.drawWith(this.icon, this.getX() + (this.getWidth() - this.icon.getWidth()) / 2, this.getY() + (this.getHeight() - this.icon.getHeight()) / 2);
            }
        } else if (this.alignment2 == 3) {
            CanvasItem canvas2 = canvas;
            Label self = this;
            if (this.icon != null) {
                canvas2.drawWith(this.icon, this.getX() + this.getWidth() - this.icon.getWidth(), this.getY() + (this.getHeight() - this.icon.getHeight()) / 2);
            }
        }
    }
}
