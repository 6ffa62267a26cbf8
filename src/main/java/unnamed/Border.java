/*
 * Describes how a component's border and background are painted, with one integer type picking the
 * style: 1 is nested rings, 2 and 3 are rounded rectangles (3 is inset one pixel), 4 is sunken, 5
 * is raised, 6 and 7 are four-colored bevels, and 8 is a nine-image frame. Static factories set
 * the type, the solid flag and the colors or images. Solid styles take their shades from the
 * canvas or style color, and the others take them from color1 to color4. draw paints the filled
 * interior for types 2, 3 and 8, and drawEdges paints the outline for types 1 to 7; both put the
 * canvas color back on exit. expand yields a companion border, such as the raised form of a sunken
 * one.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class Border
{
	
	/**
	 * Created lazily by getInstance. It keeps type 0, so drawing it paints nothing.
	 */
	private static Border instance;
	/**
	 * Style code: 1 rings, 2 and 3 rounded, 4 sunken, 5 raised, 6 and 7 bevels, 8 tiled. Type 0
	 * matches no case in draw or drawEdges.
	 */
	private int type;
	/**
	 * When true, edges start from the canvas's current color (the style color for bevels) and
	 * shade it with brighten and darken instead of using color1 to color4.
	 */
	private boolean solid;
	/**
	 * Nine images in a fixed order: top, bottom, left and right edges, then the top-left,
	 * top-right, bottom-left and bottom-right corners, then the center tile.
	 */
	private Image[] tiles;
	/**
	 * drawEdges sets this at the start of every non-solid style. The rounded fill in draw uses the
	 * style color instead.
	 */
	private int color1;
	private int color2;
	private int color3;
	private int color4;
	/**
	 * Number of concentric rectangles, one pixel apart, drawn for type 1. expand adds one.
	 */
	private int ringCount;
	/**
	 * Arc sizes passed to fillRoundRect and drawRoundRect for types 2 and 3.
	 */
	private int cornerWidth;
	private int cornerHeight;
	/**
	 * When false, drawEdges skips the rounded outline for types 2 and 3.
	 */
	private boolean drawCenter = true;
	/**
	 * When set, expand returns this border instead of deriving one.
	 */
	private Border nextBorder;
	/**
	 * Built during class initialization as a raised border with explicit colors. getDefault hands
	 * out this single shared object.
	 */
	private static Border defaultInstance = Border.ofRaisedColored(0x020202, 0xBBBBBB);
	
	/**
	 * Leaves type 0 and every color 0, so a bare instance draws nothing until a factory fills it
	 * in.
	 */
	protected Border()
	{
		
	}
	
	public static Border getInstance()
	{
		if(Border.instance == null)
		{
			Border.instance = new Border();
		}
		return Border.instance;
	}
	
	/**
	 * Arguments map to tile indices 0 to 8 in the order given on tiles. draw calls methods on each
	 * of the first eight, so only the center may be null.
	 */
	public static Border fromTiles(final Image a, final Image b, final Image c, final Image d, final Image e, final Image f, final Image g, final Image h, final Image i)
	{
		final Border border = new Border();
		border.type = 8;
		border.tiles = new Image[] { a, b, c, d, e, f, g, h, i };
		return border;
	}
	
	/**
	 * a becomes the top edge and is rotated by 180, 270 and 90 for the bottom, left and right
	 * edges. b becomes the top-left corner and is rotated by 90, 270 and 180 for the top-right,
	 * bottom-left and bottom-right corners. c is the center.
	 */
	public static Border fromRotatedTiles(final Image a, final Image b, final Image c)
	{
		final Border border = new Border();
		border.type = 8;
		border.tiles = new Image[] { a, a.rotate(180), a.rotate(270), a.rotate(90), b, b.rotate(90), b.rotate(270), b.rotate(180), c };
		return border;
	}
	
	/**
	 * Solid, so the rings use whatever color the canvas already has.
	 */
	public static Border ofRings(final int ringCount)
	{
		final Border border = new Border();
		border.type = 1;
		border.solid = true;
		border.ringCount = ringCount;
		return border;
	}
	
	public static Border ofColoredRings(final int ringCount, final int color1)
	{
		final Border border = new Border();
		border.type = 1;
		border.solid = false;
		border.ringCount = ringCount;
		border.color1 = color1;
		return border;
	}
	
	/**
	 * Solid, so the fill uses the style color and the outline uses the canvas color.
	 */
	public static Border ofCorner(final int cornerWidth, final int cornerHeight)
	{
		final Border border = new Border();
		border.type = 2;
		border.solid = true;
		border.cornerHeight = cornerHeight;
		border.cornerWidth = cornerWidth;
		return border;
	}
	
	public static Border ofCornerColored(final int cornerWidth, final int cornerHeight, final int color1)
	{
		final Border border = new Border();
		border.type = 2;
		border.solid = false;
		border.color1 = color1;
		border.cornerHeight = cornerHeight;
		border.cornerWidth = cornerWidth;
		return border;
	}
	
	/**
	 * In drawEdges, color1 to color4 go to the outer top-left, inner top-left, outer bottom-right
	 * and inner bottom-right lines.
	 */
	public static Border ofBevelAltColored(final int color1, final int color2, final int color3, final int color4)
	{
		final Border border = new Border();
		border.type = 6;
		border.solid = false;
		border.color1 = color1;
		border.color2 = color2;
		border.color3 = color3;
		border.color4 = color4;
		return border;
	}
	
	/**
	 * Type 7 reads the same four colors in reverse: color4 outer top-left, color3 inner top-left,
	 * color2 outer bottom-right, color1 inner bottom-right.
	 */
	public static Border ofBevelColored(final int color1, final int color2, final int color3, final int color4)
	{
		final Border border = new Border();
		border.type = 7;
		border.solid = false;
		border.color1 = color1;
		border.color2 = color2;
		border.color3 = color3;
		border.color4 = color4;
		return border;
	}
	
	public static Border ofSunken()
	{
		final Border border = new Border();
		border.type = 4;
		border.solid = true;
		return border;
	}
	
	/**
	 * Takes color2 first. expand on a raised border passes its own color1 into this slot, so the
	 * two colors trade places.
	 */
	public static Border ofSunkenColored(final int color2, final int color1)
	{
		final Border border = new Border();
		border.type = 4;
		border.solid = false;
		border.color1 = color1;
		border.color2 = color2;
		return border;
	}
	
	public static Border ofRaised()
	{
		final Border border = new Border();
		border.type = 5;
		border.solid = true;
		return border;
	}
	
	public static Border ofRaisedColored(final int color1, final int color2)
	{
		final Border border = new Border();
		border.type = 5;
		border.solid = false;
		border.color1 = color1;
		border.color2 = color2;
		return border;
	}
	
	/**
	 * True for the rounded types and the tiled type.
	 */
	public final boolean hasCorners()
	{
		return this.type == 2 || this.type == 3 || this.type == 8;
	}
	
	public static Border ofBevel()
	{
		final Border border = new Border();
		border.type = 7;
		border.solid = true;
		return border;
	}
	
	public static Border ofBevelAlt()
	{
		final Border border = new Border();
		border.type = 6;
		border.solid = true;
		return border;
	}
	
	public final void setNextBorder(final Border nextBorder)
	{
		this.nextBorder = nextBorder;
	}
	
	/**
	 * A border set through setNextBorder wins. Otherwise a new border is built from this one's
	 * fields, and this border is left unchanged.
	 */
	public final Border expand()
	{
		if(this.nextBorder != null)
		{
			return this.nextBorder;
		}
		switch(this.type)
		{
		case 2:
			// Rounded becomes the inset variant, type 3, keeping solid.
			final Border ofCornerColored = Border.ofCornerColored(this.cornerWidth, this.cornerHeight, this.color1);
			ofCornerColored.solid = this.solid;
			ofCornerColored.type = 3;
			return ofCornerColored;
		case 3:
			// The inset variant goes back to type 2, keeping solid.
			final Border ofCornerColored2 = Border.ofCornerColored(this.cornerWidth, this.cornerHeight, this.color1);
			ofCornerColored2.solid = this.solid;
			return ofCornerColored2;
		case 1:
			// The result is always non-solid, since ofColoredRings clears solid, and it has one
			// more ring.
			return Border.ofColoredRings(this.ringCount + 1, this.color1);
		case 7:
			// Bevels 6 and 7 swap while keeping the same four colors. drawEdges reads those colors
			// in reverse order for type 7, so the light and dark sides trade.
			final Border ofBevelAltColored2 = Border.ofBevelAltColored(this.color1, this.color2, this.color3, this.color4);
			ofBevelAltColored2.solid = this.solid;
			return ofBevelAltColored2;
		case 6:
			final Border ofBevelColored2 = Border.ofBevelColored(this.color1, this.color2, this.color3, this.color4);
			ofBevelColored2.solid = this.solid;
			return ofBevelColored2;
		case 4:
			// Sunken and raised swap and also trade colors: a sunken border with color1 A and
			// color2 B expands to a raised one with color1 B and color2 A.
			final Border ofRaisedColored = Border.ofRaisedColored(this.color2, this.color1);
			ofRaisedColored.solid = this.solid;
			return ofRaisedColored;
		case 5:
			final Border ofSunkenColored = Border.ofSunkenColored(this.color1, this.color2);
			ofSunkenColored.solid = this.solid;
			return ofSunkenColored;
		default:
			// Tiled borders and type 0 have no companion.
			return this;
		}
	}
	
	/**
	 * Paints only the background fill for types 2, 3 and 8, using the component's bounds. The
	 * outline is left to drawEdges.
	 */
	public final void draw(final GraphicsContext canvasItem, final Component component)
	{
		final int savedColor = canvasItem.getColor();
		final int boundsX = component.getX();
		final int boundsY = component.getY();
		final int boundsWidth = component.getWidth();
		final int boundsHeight = component.getHeight();
		switch(this.type)
		{
		case 2:
		case 3:
		{
			int x = boundsX;
			int y = boundsY;
			int w = boundsWidth;
			int h = boundsHeight;
			if(this.type == 3)
			{
				++x;
				++y;
				w -= 2;
				h -= 2;
			}
			// Both fill and outline use this size minus one, matching drawEdges, so the two line
			// up.
			--w;
			--h;
			final Style style = component.getCurrentStyle();
			// Takes the plain color path when the mode is at most 1, except mode 1 with an image.
			// Mode 1 with an image, or any higher mode, uses the cached bitmap below.
			if((style.getImage() == null || style.getMode() != 1) && style.getMode() <= 1)
			{
				final int color = canvasItem.getColor();
				canvasItem.setColor(style.getColor());
				// Alpha -1 fills directly with no blending, and alpha 0 draws nothing.
				if(style.getAlpha() == -1)
				{
					canvasItem.fillRoundRect(x, y, w, h, this.cornerWidth, this.cornerHeight);
				}
				else if(style.getAlpha() != 0)
				{
					// Otherwise the shape is rendered offscreen so that its alpha can be rewritten
					// pixel by pixel.
					final Image image = Image.createImage(w, h, -1);
					final int[] pixels;
					if(canvasItem.getColor() != 16777215)
					{
						final GraphicsContext canvas = image.getCanvas();
						canvas.setColor(canvasItem.getColor());
						canvas.fillRoundRect(0, 0, w, h, this.cornerWidth, this.cornerHeight);
						pixels = image.getPixels();
					}
					else
					{
						// for a white fill the canvas is painted black first, so the corner pixel differs from the shape
						final GraphicsContext canvas = image.getCanvas();
						canvas.setColor(0);
						canvas.fillRect(0, 0, w, h);
						canvas.setColor(canvasItem.getColor());
						canvas.fillRoundRect(0, 0, w, h, this.cornerWidth, this.cornerHeight);
						pixels = image.getPixels();
					}
					// Relies on pixel 0, the top-left corner, lying outside the rounded shape.
					// Every pixel equal to it becomes fully transparent.
					final int outside = pixels[0];
					final int count = w * h;
					// Only the low byte of the style alpha is kept as the new alpha: 128 gives
					// 0x80000000, turning pixel 0xFF3366CC into 0x803366CC. Pixels whose alpha is
					// already zero stay as they are.
					final int alphaBits = (style.getAlpha() & 255) << 24 & 0xFF000000;
					for(int i = 0; i < count; ++i)
					{
						if(outside == pixels[i])
						{
							pixels[i] = 0;
						}
						else if((pixels[i] & 0xFF000000) != 0x0)
						{
							pixels[i] = ((pixels[i] & 0xFFFFFF) | alphaBits);
						}
					}
					canvasItem.drawWith(new IntBitmap(pixels, w, h), x, y);
				}
				canvasItem.setColor(color);
				break;
			}
			// The masked bitmap is cached on the style through a weak reference. It is rebuilt
			// when it has been collected or its size differs; nothing else about the style is
			// compared.
			Image cached = null;
			if(style.cachedImage != null)
			{
				cached = (Image)style.cachedImage.get();
			}
			if(cached == null || cached.getWidth() != w || cached.getHeight() != h)
			{
				final GraphicsContext canvas = (cached = Image.createImage(w, h, -1)).getCanvas();
				canvas.setColor(0);
				// Draws the shape in color 0 as a mask. Mask pixels equal to the corner pixel mark
				// the area outside the shape.
				canvas.fillRoundRect(0, 0, w, h, this.cornerWidth, this.cornerHeight);
				final int[] mask = cached.getPixels();
				final int outside = mask[0];
				int[] fill;
				if(style.getMode() == 1)
				{
					// The clearing loop below indexes these pixels with the mask's indices, so they
					// must have exactly w times h entries.
					fill = style.getImage().scale(w, h).getPixels();
				}
				else
				{
					final Image image = Image.createImage(w, h, -1);
					final ItemRenderer renderer = style.getAction();
					// With no renderer this returns without drawing. This branch has not changed
					// the canvas color, so there is nothing to restore.
					if(renderer == null)
					{
						return;
					}
					renderer.render(image.getCanvas(), new Rectangle(0, 0, w, h));
					fill = image.getPixels();
				}
				// Zeroes the fill pixels outside the mask, which makes the corners transparent.
				for(int j = 0; j < mask.length; ++j)
				{
					if(mask[j] == outside)
					{
						fill[j] = 0;
					}
				}
				final Image masked = Image.createRgbImage(fill, w, h);
				style.cachedImage = new WeakReference<>(masked);
				cached = masked;
			}
			canvasItem.drawWith(cached, x, y);
			break;
		}
		case 8:
		{
			// The saved clip is restored before and after each group of drawing below, so every
			// group starts from the caller's clip.
			final int minX = canvasItem.getMinX();
			final int minY = canvasItem.getMinY();
			final int clipWidth = canvasItem.getClipWidth();
			final int clipHeight = canvasItem.getClipHeight();
			final Image topLeft = this.tiles[4];
			final Image topRight = this.tiles[5];
			final Image bottomLeft = this.tiles[6];
			final Image center = this.tiles[8];
			// The center area is inset by the top-left corner on the top and left, by the
			// top-right corner's width on the right, and by the bottom-left corner's height on the
			// bottom.
			final int centerX = boundsX + topLeft.getWidth();
			final int centerY = boundsY + topLeft.getHeight();
			final int centerHeight = boundsHeight - (topLeft.getHeight() + bottomLeft.getHeight());
			final int centerWidth = boundsWidth - (topLeft.getWidth() + topRight.getWidth());
			// Fills with the canvas's current color, which this case never sets, then tiles the
			// center image from the top-left. The last column can overrun: a width of 84 with
			// 32-wide tiles puts tiles at offsets 0, 32 and 64, the last one reaching 96.
			canvasItem.fillRect(centerX, centerY, centerWidth, centerHeight);
			if(center != null)
			{
				final int width = center.getWidth();
				final int height = center.getHeight();
				for(int tileX = centerX; tileX < centerX + centerWidth; tileX += width)
				{
					for(int tileY = centerY; tileY < centerY + centerHeight; tileY += height)
					{
						canvasItem.drawWith(center, tileX, tileY);
					}
				}
			}
			final Image topEdge = this.tiles[0];
			final Image bottomEdge = this.tiles[1];
			final Image leftEdge = this.tiles[2];
			final Image rightEdge = this.tiles[3];
			final Image bottomRight = this.tiles[7];
			canvasItem.setClip(minX, minY, clipWidth, clipHeight);
			final int x = component.getX();
			final int y = component.getY();
			final int w = component.getWidth();
			final int h = component.getHeight();
			// Corners and edges are drawn after the center, so they sit on top of any tile that
			// overruns.
			canvasItem.drawWith(topLeft, x, y);
			canvasItem.drawWith(bottomLeft, x, y + h - bottomLeft.getHeight());
			canvasItem.drawWith(topRight, x + w - topRight.getWidth(), y);
			canvasItem.drawWith(bottomRight, x + w - bottomRight.getWidth(), y + h - bottomRight.getHeight());
			canvasItem.setClip(minX, minY, clipWidth, clipHeight);
			drawHorizontalEdge(canvasItem, topLeft, topRight, topEdge, x, y, w);
			canvasItem.setClip(minX, minY, clipWidth, clipHeight);
			// The bottom and right edges sit flush with the far sides, placed by their own height
			// and width.
			drawHorizontalEdge(canvasItem, bottomLeft, bottomRight, bottomEdge, x, y + h - bottomEdge.getHeight(), w);
			canvasItem.setClip(minX, minY, clipWidth, clipHeight);
			drawVerticalEdge(canvasItem, topLeft, bottomLeft, leftEdge, x, y, h);
			canvasItem.setClip(minX, minY, clipWidth, clipHeight);
			drawVerticalEdge(canvasItem, topRight, bottomRight, rightEdge, x + w - rightEdge.getWidth(), y, h);
			canvasItem.setClip(minX, minY, clipWidth, clipHeight);
			break;
		}
		}
		canvasItem.setColor(savedColor);
	}
	
	public final void drawEdges(final GraphicsContext canvasItem, final Component component)
	{
		final int color = canvasItem.getColor();
		int x = component.getX();
		int y = component.getY();
		int n = component.getWidth();
		int n2 = component.getHeight();
		// Non-solid styles start from color1. Solid ones keep the canvas color, except the bevels,
		// which take the style color.
		if(!this.solid)
		{
			canvasItem.setColor(this.color1);
		}
		switch(this.type)
		{
		case 2:
		case 3:
		{
			// Uses the same inset and minus-one size as draw, so the outline traces the filled
			// shape.
			if(this.type == 3)
			{
				++x;
				++y;
				n -= 2;
				n2 -= 2;
			}
			--n;
			--n2;
			if(this.drawCenter)
			{
				canvasItem.drawRoundRect(x, y, n, n2, this.cornerWidth, this.cornerHeight);
			}
			break;
		}
		case 1:
		{
			// Each ring moves in one pixel and shrinks by two. Width 20 with three rings gives
			// rectangles at x, x+1 and x+2, with widths 19, 17 and 15.
			--n;
			--n2;
			for(int i = 0; i < this.ringCount; ++i)
			{
				canvasItem.drawRect(x + i, y + i, n, n2);
				n -= 2;
				n2 -= 2;
			}
			break;
		}
		case 4:
		{
			// The first color covers the outer top and left and the inner bottom and right. With
			// width 10, the rectangle spans x to x+8, and the second color draws the inner
			// top-left at x+1 and the outer bottom-right at x+9.
			canvasItem.drawRect(x, y, n - 2, n2 - 2);
			if(this.solid)
			{
				// In this case the type is always 4, so a solid sunken border brightens the second
				// shade by 40.
				if(this.type == 4)
				{
					canvasItem.brighten(40);
				}
				else
				{
					canvasItem.darken(40);
				}
			}
			else
			{
				canvasItem.setColor(this.color2);
			}
			canvasItem.drawLine(x + 1, y + n2 - 3, x + 1, y + 1);
			canvasItem.drawLine(x + 1, y + 1, x + n - 3, y + 1);
			canvasItem.drawLine(x, y + n2 - 1, x + n - 1, y + n2 - 1);
			canvasItem.drawLine(x + n - 1, y + n2 - 1, x + n - 1, y);
			break;
		}
		case 6:
		{
			// For solid bevels each step shades the color left by the previous step, with no
			// reset: brighten 50, darken 25, darken 50, darken 25.
			if(this.solid)
			{
				canvasItem.setColor(component.getCurrentStyle().getColor());
				canvasItem.brighten(50);
			}
			else
			{
				canvasItem.setColor(this.color1);
			}
			canvasItem.drawLine(x, y, x, y + n2 - 2);
			canvasItem.drawLine(x + 1, y, x + n - 2, y);
			if(this.solid)
			{
				canvasItem.darken(25);
			}
			else
			{
				canvasItem.setColor(this.color2);
			}
			canvasItem.drawLine(x + 1, y + 1, x + 1, y + n2 - 3);
			canvasItem.drawLine(x + 2, y + 1, x + n - 3, y + 1);
			if(this.solid)
			{
				canvasItem.darken(50);
			}
			else
			{
				canvasItem.setColor(this.color3);
			}
			canvasItem.drawLine(x, y + n2 - 1, x + n - 1, y + n2 - 1);
			canvasItem.drawLine(x + n - 1, y, x + n - 1, y + n2 - 2);
			if(this.solid)
			{
				canvasItem.darken(25);
			}
			else
			{
				canvasItem.setColor(this.color4);
			}
			canvasItem.drawLine(x + 1, y + n2 - 2, x + n - 2, y + n2 - 2);
			canvasItem.drawLine(x + n - 2, y + 1, x + n - 2, y + n2 - 3);
			break;
		}
		case 5:
		{
			// Draws the same lines as the sunken case. Here the type is always 5, so the solid
			// shade darkens by 40; a non-solid raised border differs only through its colors.
			canvasItem.drawRect(x, y, n - 2, n2 - 2);
			if(this.solid)
			{
				if(this.type == 4)
				{
					canvasItem.brighten(40);
				}
				else
				{
					canvasItem.darken(40);
				}
			}
			else
			{
				canvasItem.setColor(this.color2);
			}
			canvasItem.drawLine(x + 1, y + n2 - 3, x + 1, y + 1);
			canvasItem.drawLine(x + 1, y + 1, x + n - 3, y + 1);
			canvasItem.drawLine(x, y + n2 - 1, x + n - 1, y + n2 - 1);
			canvasItem.drawLine(x + n - 1, y + n2 - 1, x + n - 1, y);
			break;
		}
		case 7:
		{
			// Solid shading runs the other way from type 6: darken 50, then brighten 25, 50 and
			// 25, each applied to the previous result.
			if(this.solid)
			{
				canvasItem.setColor(component.getCurrentStyle().getColor());
				canvasItem.darken(50);
			}
			else
			{
				canvasItem.setColor(this.color4);
			}
			canvasItem.drawLine(x, y, x, y + n2 - 1);
			canvasItem.drawLine(x + 1, y, x + n - 1, y);
			if(this.solid)
			{
				canvasItem.brighten(25);
			}
			else
			{
				canvasItem.setColor(this.color3);
			}
			canvasItem.drawLine(x + 1, y + 1, x + 1, y + n2 - 2);
			canvasItem.drawLine(x + 2, y + 1, x + n - 2, y + 1);
			if(this.solid)
			{
				canvasItem.brighten(50);
			}
			else
			{
				canvasItem.setColor(this.color2);
			}
			canvasItem.drawLine(x + 1, y + n2 - 1, x + n - 1, y + n2 - 1);
			canvasItem.drawLine(x + n - 1, y + 1, x + n - 1, y + n2 - 2);
			if(this.solid)
			{
				canvasItem.brighten(25);
			}
			else
			{
				canvasItem.setColor(this.color1);
			}
			canvasItem.drawLine(x + 2, y + n2 - 2, x + n - 2, y + n2 - 2);
			canvasItem.drawLine(x + n - 2, y + 2, x + n - 2, y + n2 - 3);
			break;
		}
		}
		// Restores the color saved on entry, which the non-solid and bevel branches overwrite.
		canvasItem.setColor(color);
	}
	
	/**
	 * Fills the gap between the two corners with the current color, then tiles the edge image
	 * along it. With length 100, corner widths of 8 and a 20-wide edge, span is 92: the fill runs
	 * 84 pixels from x+8, and tiles go at x+8, x+28 and onward while below x+100. Nothing is drawn
	 * when the trailing image is at least as wide as length.
	 */
	private static void drawHorizontalEdge(final GraphicsContext canvasItem, final Image leading, final Image trailing, final Image edge, final int x, final int y, final int length)
	{
		final int span = length - trailing.getWidth();
		if(span > 0)
		{
			final int start = x + leading.getWidth();
			final int end = start + span;
			canvasItem.fillRect(start, y, span - leading.getWidth(), edge.getHeight());
			final int width = edge.getWidth();
			for(int i = start; i < end; i += width)
			{
				canvasItem.drawWith(edge, i, y);
			}
		}
	}
	
	/**
	 * Vertical counterpart of drawHorizontalEdge, using heights where that method uses widths.
	 */
	private static void drawVerticalEdge(final GraphicsContext canvasItem, final Image leading, final Image trailing, final Image edge, final int x, final int y, final int length)
	{
		final int span = length - trailing.getHeight();
		if(span > 0)
		{
			final int start = y + leading.getHeight();
			final int end = start + span;
			canvasItem.fillRect(x, start, edge.getWidth(), span - leading.getHeight());
			final int height = edge.getHeight();
			for(int i = start; i < end; i += height)
			{
				canvasItem.drawWith(edge, x, i);
			}
		}
	}
	
	/**
	 * Every caller gets the same object, so calling setNextBorder on it changes what expand
	 * returns for all of them.
	 */
	public static Border getDefault()
	{
		return Border.defaultInstance;
	}
}
