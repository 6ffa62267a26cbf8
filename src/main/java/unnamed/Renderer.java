package unnamed;

/**
 * Paints and measures the content of labels, buttons and check boxes with their current style:
 * the text, the image placed by the text position, and the box of a check box. Also paints the
 * scroll bars of scrollable components.
 */
public class Renderer {
	/**
	 * Thickness of a scroll bar.
	 */
	static final int SCROLL_BAR = 4;

	/**
	 * Takes a Label; any other component throws ClassCastException at this cast.
	 */
	public void paint(GraphicsContext g, Component c) {
		Label l = (Label) c;
		Style s = c.getCurrentStyle();
		boolean rtl = c.isRightToLeft();
		// Left and right insets follow the reading direction; top and bottom never swap.
		int x = c.getX() + s.getInset(rtl, 1);
		int y = c.getY() + s.getInset(false, 0);
		int w = c.getWidth() - s.getInset(rtl, 1) - s.getInset(rtl, 3);
		int h = c.getHeight() - s.getInset(false, 0) - s.getInset(false, 2);
		Font font = s.getFont();
		g.setFont(font);
		g.setColor(s.getFgColor());
		if (c instanceof CheckBoxItem) {
			// The box is two pixels smaller than the font height. For example, height 14 gives an
			// outline drawn with size 11 and a mark of 8 by 8 that starts 2 pixels in.
			int box = font.getHeight() - 2;
			int by = y + (h - box) / 2;
			g.drawRect(x, by, box - 1, box - 1);
			if (((CheckBoxItem) c).isMarked()) {
				g.fillRect(x + 2, by + 2, box - 4, box - 4);
			}
			// Text and image then share what is left to the right of the box.
			x += box + l.getGap();
			w -= box + l.getGap();
		}
		String text = l.getText();
		Image img = l.currentImage();
		int pos = l.getTextPosition();
		// Positions 1 and 3 put text and image side by side; 0 and 2 stack them.
		boolean across = pos == 1 || pos == 3;
		int tw = text == null || text.length() == 0 ? 0 : font.measureString(text);
		int th = tw == 0 ? 0 : font.getHeight();
		int iw = img == null ? 0 : img.getWidth();
		int ih = img == null ? 0 : img.getHeight();
		// The gap counts only when both text and image are present.
		int gap = tw > 0 && iw > 0 ? l.getGap() : 0;
		int cw = across ? iw + gap + tw : Math.max(iw, tw);
		int ch = across ? Math.max(ih, th) : ih + gap + th;
		if (l.isTextTooWide()) {
			// the text runs as a ticker from the left edge, coming round again once it has gone
			cw = w;
			// Once the text has scrolled fully past the left edge, it starts again at the right,
			// less the image width.
			if (l.getOffset() < -(tw + gap)) {
				l.setOffset(w - iw);
			}
		}
		int left = x;
		// Alignment 3 is right, 4 is centre, and anything else is left.
		switch (l.getAlignment()) {
		case 3:
			left = x + w - cw;
			break;
		case 4:
			left = x + (w - cw) / 2;
			break;
		}
		int top = y + (h - ch) / 2;
		int ix, iy, tx, ty;
		// Position 0 puts the text above the image, 1 the text left of it, 2 the image above the
		// text, and others the image left of the text.
		switch (pos) {
		case 0:
			tx = left + (cw - tw) / 2;
			ty = top;
			ix = left + (cw - iw) / 2;
			iy = top + th + gap;
			break;
		case 1:
			tx = left;
			ty = top + (ch - th) / 2;
			ix = left + cw - iw;
			iy = top + (ch - ih) / 2;
			break;
		case 2:
			ix = left + (cw - iw) / 2;
			iy = top;
			tx = left + (cw - tw) / 2;
			ty = top + ih + gap;
			break;
		default:
			ix = left;
			iy = top + (ch - ih) / 2;
			tx = left + iw + gap;
			ty = top + (ch - th) / 2;
		}
		if (img != null) {
			g.drawWith(img, ix, iy);
		}
		if (tw > 0) {
			// Only the text moves with the ticker offset; the image stays put.
			g.drawString(text, tx + l.getOffset(), ty);
		}
	}

	/**
	 * Uses the same rules as paint, plus both side insets; their sum is the same in either
	 * direction.
	 */
	public Dimension getPreferredSize(Component c) {
		Label l = (Label) c;
		Style s = c.getCurrentStyle();
		Font font = s.getFont();
		String text = l.getText();
		Image img = l.currentImage();
		int tw = text == null || text.length() == 0 ? 0 : font.measureString(text);
		int th = tw == 0 ? 0 : font.getHeight();
		int iw = img == null ? 0 : img.getWidth();
		int ih = img == null ? 0 : img.getHeight();
		int gap = tw > 0 && iw > 0 ? l.getGap() : 0;
		int pos = l.getTextPosition();
		int w, h;
		if (pos == 1 || pos == 3) {
			w = iw + gap + tw;
			h = Math.max(ih, th);
		} else {
			w = Math.max(iw, tw);
			h = ih + gap + th;
		}
		if (c instanceof CheckBoxItem) {
			// Adds the box and its gap, and keeps the height at least one font height.
			w += font.getHeight() - 2 + l.getGap();
			h = Math.max(h, font.getHeight());
		}
		return new Dimension(w + s.getInset(false, 1) + s.getInset(false, 3),
				h + s.getInset(false, 0) + s.getInset(false, 2));
	}

	/**
	 * Paints a bar at the right edge for vertical scrolling and at the bottom for horizontal
	 * scrolling, with a thumb showing the visible part of the content.
	 */
	void paintScrollBars(GraphicsContext g, Component c) {
		Dimension content = c.getPreferredSize();
		g.setColor(c.getCurrentStyle().getFgColor());
		if (c.isScrollableY()) {
			int x = c.getX() + c.getWidth() - SCROLL_BAR;
			// Multiplying before dividing keeps integer precision. A height of 100 over content of
			// 400 gives a thumb of 25, and scrollY 200 puts it 50 down.
			int size = c.getHeight() * c.getHeight() / content.getHeight();
			int pos = c.getScrollY() * c.getHeight() / content.getHeight();
			g.drawRect(x, c.getY(), SCROLL_BAR - 1, c.getHeight() - 1);
			g.fillRect(x, c.getY() + pos, SCROLL_BAR, size);
		}
		if (c.isScrollableX()) {
			int y = c.getY() + c.getHeight() - SCROLL_BAR;
			int size = c.getWidth() * c.getWidth() / content.getWidth();
			int pos = c.getScrollX() * c.getWidth() / content.getWidth();
			g.drawRect(c.getX(), y, c.getWidth() - 1, SCROLL_BAR - 1);
			g.fillRect(c.getX() + pos, y, size, SCROLL_BAR);
		}
	}
}
