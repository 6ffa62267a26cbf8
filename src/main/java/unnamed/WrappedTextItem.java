/*
 * Draws a text message over an item that has no entries, breaking it at spaces so that each line
 * fits the width minus the padding. Alignment 3 pushes each line to the right, 4 (the default)
 * centers it, and any other value keeps it at the left. The padding of 10 leaves half of it on
 * each side.
 */
package unnamed;

public class WrappedTextItem extends Message {
	private String message = "...";

	private int alignment = 4;

	private int padding = 10;
	
	public final void setTextAlignment(final int alignment) {
		this.alignment = alignment;
	}

	public final synchronized void setMessage(final String message) {
        this.message = message;
        this.refresh();
    }
	
	public final synchronized void paint(final GraphicsContext canvasItem) {
        super.paint(canvasItem);
        // A non-empty list hides the message, so it only shows as empty-state text; a null message
        // shows nothing.
        if (this.message == null || this.getSize() > 0) {
            return;
        }
        canvasItem.setColor(this.getStyle().getFgColor());
        canvasItem.setFont(this.getStyle().getFont());
        final Font font = this.getStyle().getFont();
        int line = 0;
        final StringBuffer sb = new StringBuffer();
        final String[] splitByChar = GraphicsContext.splitByChar(this.message, ' ');
        int i = 0;
        // Words are collected until the line is full, then the line is drawn and the word retried
        while (i < splitByChar.length) {
            sb.append(splitByChar[i]);
            sb.append(' ');
            // For a width of 100 the limit is 90, and the measured text includes the trailing
            // space.
            if (font.measureString(sb.toString()) >= this.getWidth() - this.padding) {
                // A word too wide for a line on its own is drawn as it is
                if (sb.length() > splitByChar[i].length() + 1) {
                    sb.delete(sb.length() - splitByChar[i].length() - 1, sb.length());
                    --i;
                }
                canvasItem.drawString(sb.toString(), this.getX() + this.padding / 2 + this.getAlignOffset(font.measureString(sb.toString())), this.getY() + line * font.getHeight());
                sb.delete(0, sb.length());
                ++line;
            }
            ++i;
        }
        if (splitByChar != null && sb.length() > 0) {
            canvasItem.drawString(sb.toString(), this.getX() + this.padding / 2 + this.getAlignOffset(font.measureString(sb.toString())), this.getY() + line * font.getHeight());
        }
    }
	
	/**
	 * With a width of 100 and text 50 wide, alignment 3 gives an offset of 40 and alignment 4
	 * gives 20.
	 */
	private int getAlignOffset(final int textWidth) {
        if (this.alignment == 3) {
            return this.getWidth() - this.padding - textWidth;
        }
        if (this.alignment == 4) {
            return (this.getWidth() - this.padding - textWidth) / 2;
        }
        return 0;
    }
}
