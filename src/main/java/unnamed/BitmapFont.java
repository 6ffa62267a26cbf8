/*
 * Draws text from one bitmap strip whose glyphs sit side by side; a character's index in charset
 * selects its entry in charOffsets and charWidths. The constructor turns the source image into an
 * alpha mask. drawChars tints that mask to the graphics color when the color changes, caching
 * tinted images by color through weak references. It then draws each glyph by clipping to the
 * glyph's cell and shifting the strip left by the glyph's offset.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

final class BitmapFont
extends Font
{
	/**
	 * Maps an Integer RGB color to a WeakReference to the image tinted that color; past 20
	 * entries, whichever key the enumeration yields first is dropped.
	 */
	private Hashtable glyphCache = new Hashtable();

	private Image image;
	/**
	 * RGB of the current image; it starts at 0, matching the black RGB the constructor leaves, so
	 * drawing with color 0 needs no tint.
	 */
	private int colorKey;
	private int[] charOffsets;
	private int[] charWidths;
	private String charset;
	private int width;
	private int height;

	private WeakReference cachedPixels;

	/**
	 * The returned array is shared, and setStyle and drawChars edit it in place; it is re-read
	 * from the image only once the weak copy has been collected.
	 */
	private int[] getPixels()
	{
		if(this.cachedPixels != null)
		{
			int[] tmp = (int[]) this.cachedPixels.get();
			if(tmp != null)
			{
				return tmp;
			}
		}
		int[] tmp = this.image.getPixels();
		this.cachedPixels = new WeakReference(tmp);
		return tmp;
	}

	public BitmapFont(Image image, int[] charOffsets, int[] charWidths,
			String charset)
	{
		this.charOffsets = charOffsets;
		this.charWidths = charWidths;
		this.charset = charset;
		this.width = image.getWidth();
		this.height = image.getHeight();
		int[] pixels = new int[this.width * this.height];
		image.getRgb(pixels, 0, 0, 0, this.width, this.height);
		// the red channel of the source image becomes the alpha channel
		for(int i = 0; i < pixels.length; i++)
		{
			// Example: 0xFFAA3300 becomes 0x00AA0000, then 0xAA000000, giving alpha 0xAA over
			// black.
			pixels[i] &= 0x00ff0000;
			pixels[i] <<= 8;
		}
		this.image = Image.createRgbImage(pixels, this.width, this.height);
		this.cachedPixels = new WeakReference(pixels);
	}

	public final int charWidth(char ch)
	{
		int index = this.charset.indexOf(ch);
		// Characters missing from charset measure 0, and drawChars skips them without advancing x.
		if(index < 0)
			return 0;
		else
			return this.charWidths[index];
	}
	
	public final int getHeight()
	{
		return this.height;
	}
	
	public final void setStyle(byte b)
	{
		int[] pixels = this.getPixels();
		for(int i = 0; i < pixels.length; i++)
		{
			int alpha = pixels[i] >>> 24;
			// Fully transparent pixels are skipped so the glyph background stays clear; for
			// example, alpha 200 with b 100 becomes 255.
			if(alpha == 0)
				continue;
			// Raises alpha by b, capped at 255, and keeps colorKey as the RGB; the image is then
			// rebuilt from the array.
			pixels[i] = (Math.min(alpha + b, 255) << 24 & ~0x00ffffff) |
				this.colorKey;
		}
		this.image = Image.createRgbImage(pixels, this.width, this.height);
	}

	final void drawChars(GraphicsContext canvas, char[] characters, int position,
			int number, int x, int y)
	{
		int color = canvas.getColor();
		if(color != this.colorKey)
		{
			// The current image is filed under its old color before switching, so a later switch
			// back can reuse it instead of tinting again.
			Integer k = new Integer(this.colorKey);
			Integer ik = new Integer(color);
			if(this.glyphCache.get(k) == null)
				this.glyphCache.put(k, new WeakReference(this.image));
			this.colorKey = color;
			WeakReference ref;
			boolean hit = false;
			if((ref = (WeakReference) this.glyphCache.get(ik)) != null)
			{
				Image img;
				if((img = (Image) ref.get()) != null)
				{
					hit = true;
					this.image = img;
					if(this.glyphCache.size() > 20)
						this.glyphCache.remove(this.glyphCache.keys()
								.nextElement());
				}
				else
					this.glyphCache.remove(ik);
			}
			if(hit == false)
			{
				if(this.glyphCache.size() > 20)
					this.glyphCache.remove(this.glyphCache.keys()
							.nextElement());
				this.colorKey = color;
				// Masking to 24 bits keeps the OR below from changing the alpha byte.
				this.colorKey &= 0x00ffffff;
				int[] pixels = this.getPixels();
				for(int i = 0; i < pixels.length; i++)
				{
					pixels[i] &= ~0x00ffffff;
					pixels[i] |= this.colorKey;
				}
				this.image = Image.createRgbImage(pixels, this.width, this.height);
			}
		}
		int clipX = canvas.getMinX();
		int clipY = canvas.getMinY();
		int clipWidth = canvas.getClipWidth();
		int clipHeight = canvas.getClipHeight();
		// The whole run is skipped when the text row lies entirely outside the vertical clip.
		if(clipY <= (y + this.getHeight()) && (clipY + clipHeight) >= y)
			for(int i = 0; i < number; i++)
			{
				char c;
				int tmp;
				if((tmp = this.charset.indexOf(c = characters[i + position])) >= 0)
				{
					canvas.clipRect(x, y, this.charWidths[tmp], this.getHeight());
					if(canvas.getClipWidth() > 0 && canvas.getClipHeight() > 0)
					{
						// Example: a glyph at offset 40 and width 6 drawn at x 10 puts the strip
						// at -30, so the clip 10..16 shows strip columns 40..45.
						int dx = x - this.charOffsets[tmp];
						canvas.drawWith(this.image, dx, y);
					}
					x += this.charWidths[tmp];
					// Restores the caller's clip, which clipRect had narrowed for this glyph.
					canvas.setClip(clipX, clipY, clipWidth, clipHeight);
				}
			}
	}

	public final int measureChars(char[] chars, int offset, int length)
	{
		int measurement = 0;
		for(int i = 0; i < length; i++)
		{
			measurement += this.charWidth(chars[i + offset]);
		}
		return measurement;
	}
	
	public final int measure(String word, int offset, int length)
	{
		// Measures length characters from offset.
		return this.measureChars(word.toCharArray(), offset, length);
	}

	public final int measureString(String word)
	{
		return word == null || word.length() == 0 ? 0 :
			this.measure(word, 0, word.length());
	}

	/**
	 * Ascent, descent and leading are all 0; getHeight alone gives the full strip height.
	 */
	public final int getAscent()
	{
		return 0;
	}

	public final int getDescent()
	{
		return 0;
	}

	public final int getLeading()
	{
		return 0;
	}
	
	public final boolean equals(Object obj)
	{
		if(obj == this)
			return true;
		// Only charset and charOffsets are compared; widths, color and pixels are ignored.
		if (obj.getClass() == this.getClass())
		{
			BitmapFont font = (BitmapFont) obj;
			if(this.charset.equals(font.charset))
			{
				for(int i = 0; i < this.charOffsets.length; i++)
				{
					if(this.charOffsets[i] != font.charOffsets[i])
						return false;
				}
				return true;
			}
		}
		return false;
	}

}
