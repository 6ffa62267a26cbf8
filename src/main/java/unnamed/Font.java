/*
 * Font type whose metrics and text measurement all go to the DisplayManager's canvas backend with
 * a per-instance handle, while named bitmap fonts sit in a static cache filled by register and
 * read by getCached. isAvailable and hasKerning always report false, load always throws
 * IOException, and setStyle and drawChars do nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Font metrics and measuring go through the renderer from DisplayManager, passing this font's handle; a
 * font made from null passes a null handle.
 */
public class Font
{

    private Font(Object obj)
    {
        handle = obj;
    }

    private Font(int face, int style, int size)
    {
        // Asks the backend for a new handle on every call, so equal face, style and size still
        // give separate Font objects.
        handle = DisplayManager.getInstance().getCanvasBackend().createHandle(face, style, size);
    }

    public static boolean isAvailable()
    {
        return false;
    }

    public static Font getCached(String s)
    {
        // Returns null when nothing is registered under s; a null name makes Hashtable throw
        // NullPointerException.
        return (Font)cache.get(s);
    }

    public static boolean hasKerning()
    {
        return false;
    }

    public static Font load(InputStream in)
        throws IOException
    {
        throw new IOException("Unsupported operation");
    }

    public static Font createFallback(String s)
    {
        // The name is ignored; each call returns a new font with a null handle, distinct from the
        // shared EMPTY.
        return new Font(null);
    }

    public void setStyle(byte byte0)
    {
    }

    public static Font register(String name, Image image, int charOffsets[], int charWidths[], String charset)
    {
        BitmapFont obj = new BitmapFont(image, charOffsets, charWidths, charset);
        // Replaces any font registered earlier under the same name.
        cache.put(name, obj);
        return obj;
    }

    public static Font fromValues(int face, int style, int size)
    {
        return new Font(face, style, size);
    }

    public int measureChars(char chars[], int i, int j)
    {
        return DisplayManager.getInstance().getCanvasBackend().measureChars(handle, chars, i, j);
    }

    // Measures j characters from offset i
    public int measure(String s, int i, int j)
    {
        // A range past the end of the string makes substring throw
        // StringIndexOutOfBoundsException.
        return DisplayManager.getInstance().getCanvasBackend().measureString(handle, s.substring(i, i + j));
    }

    public int measureString(String s)
    {
        return DisplayManager.getInstance().getCanvasBackend().measureString(handle, s);
    }

    public int charWidth(char c)
    {
        return DisplayManager.getInstance().getCanvasBackend().charWidth(handle, c);
    }

    public int getHeight()
    {
        return DisplayManager.getInstance().getCanvasBackend().getHeight(handle);
    }

    public static Font getEmpty()
    {
        return EMPTY;
    }

    void drawChars(GraphicsContext canvas, char chars[], int i, int j, int k, int l)
    {
    }

    public int getAscent()
    {
        return DisplayManager.getInstance().getCanvasBackend().getAscent(handle);
    }

    public int getDescent()
    {
        return DisplayManager.getInstance().getCanvasBackend().getDescent(handle);
    }

    public int getFace()
    {
        return DisplayManager.getInstance().getCanvasBackend().getFace(handle);
    }

    public int getSize()
    {
        return DisplayManager.getInstance().getCanvasBackend().getSize(handle);
    }

    public int getLeading()
    {
        return DisplayManager.getInstance().getCanvasBackend().getLeading(handle);
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    final Object getHandle()
    {
        return handle;
    }

    public boolean equals(Object obj)
    {
        // Only class and the backend's ascent, descent and leading are compared, so fonts of
        // different face or size with matching metrics count as equal.
        if(obj.getClass() == getClass())
        {
            Font other = (Font)obj;
            if(other.getAscent() == getAscent() && other.getDescent() == getDescent() && other.getLeading() == getLeading())
                return true;
        }
        return false;
    }

    /**
     * Leaves handle null, so backend calls from this font pass a null handle.
     */
    Font()
    {
    }

    /**
     * Shared null-handle instance handed out by getEmpty.
     */
    private static Font EMPTY = new Font(null);
    private static Hashtable cache = new Hashtable();
    /**
     * Starts true and is read within this class only through isEnabled.
     */
    private static boolean enabled = true;
    private Object handle;

}
