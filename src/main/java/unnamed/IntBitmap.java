package unnamed;

/**
 * Represents an Image that is backed by an array of RGB values.
 * This enables easy modification of its pixels via code.
 */
public final class IntBitmap
extends Image
{
  /**
   * Pixels are stored row by row, and pixel (x, y) sits at index y * width + x.
   */
  private int width;
  private int height;
  private int[] pixels;

  private boolean transparent;

  /**
   * Creates a new image from the given pixel values.
   *
   * @param pixels the RGB values which are used, they can have an alpha byte too
   * @param width the width of the image to create.
   * @param height the height of the image to create.
   */
  public IntBitmap(int[] pixels, int width, int height)
  {
    super(null);
          
    this.width = width;
    this.height = height;
    // The caller's array is kept rather than copied, so later writes to it show up in the image.
    this.pixels = pixels;
  }


  /**
   * Scales this image to a new size, delivering a new image. The original image is not altered.
   * @param newWidth the width of the scaled image
   * @param newHeight the height of the scaled image
   *
   * @return a new image that is scaled according to the given dimensions
   */
  public Image scale(int newWidth, int newHeight) {
  
    int oldWidth = this.width;
    int oldHeight = this.height;
    // When the size is unchanged this same object is returned, so callers must not assume they got
    // a separate copy.
    if(oldWidth == newWidth && oldHeight == newHeight) 
	return this;
   
    int row[]=  new int[oldWidth];
    int newPixels[]= new int[newHeight*newWidth];

    scalePixels(oldWidth, oldHeight, newHeight, newWidth, row, newPixels);
   
    return new IntBitmap(newPixels, newWidth, newHeight);
  }

  
  /**
   * Scales this image to a new size, replacing its pixel data.
   * @param newWidth the width of the scaled image
   * @param newHeight the height of the scaled image
   */
  public void setSize(int newWidth, int newHeight) {
  
    int oldWidth = this.width;
    int oldHeight = this.height;
    // An unchanged size returns without touching the pixels. Otherwise width, height and pixels
    // are replaced only after scaling has finished.
    if(oldWidth == newWidth && oldHeight == newHeight) 
	return;
   
    int row[]=  new int[oldWidth];
    int newPixels[]= new int[newHeight*newWidth];

    scalePixels(oldWidth, oldHeight, newHeight, newWidth, row, newPixels);
    
    // by swapping the instance vars..
    this.width = newWidth;
    this.height = newHeight;
    this.pixels = newPixels;
  }

  /**
   * This is unsupported by this image class. It throws a RuntimeException.
   */
  public Image rotate(int degrees) {
    // This always throws, for every angle.
    throw new RuntimeException("The rotate method is not supported by RGB images at the moment");
  }

  public GraphicsContext getCanvas()
  {
    // This always throws; pixels can only be changed through getPixels.
    throw new RuntimeException("RGBImage objects can't be modified via graphics");
  }

  /**
   * Gets the pixel data for this image.
   * @return an array of RGBA-encoded pixels (value 0 is the top left pixel, second value is one pixel to the right)
   */
  public int[] getPixels()
  {
    // This is the internal array itself, so writing to it alters the image directly.
    return this.pixels;
  }



  void getRgb(int pix[], int off, int x, int y, int w, int h)
  { 
    // This copies a w by h rectangle starting at (x, y) into pix from off, with rows packed w
    // apart. For example, width 10 with x 2 and y 1 starts at index 12, and the next row starts at
    // 22.
    int i = y * this.width + x;
    // There is no bounds check: x + w must not exceed width, or a row wraps into the next one;
    // overruns in either array throw.
    for (int dy = 0; dy < h; dy++)
    {
      int rowStart = dy * w;
      for (int dx = 0; dx < w; dx++)
        pix[off+rowStart+dx] = this.pixels[i+dx];
      i += this.width;
    }
  }


  protected void drawOn( GraphicsContext graphics, Object target, int xPos, int yPos)
  {
    graphics.drawRgb( this.pixels, 0, xPos, yPos, this.width, this.height, !transparent);
  }

  /**
   * Sets the transparency flag that is used when drawing this image.
   *
   * @param transparent the new value of the flag
   */
  public void setTransparent( final boolean transparent) {
      this.transparent = transparent;
  }

  /**
   * Returns the transparency flag that is used when drawing this image.
   *
   * @return the value of the flag
   */
  public boolean isTransparent() {
      return this.transparent;
  }

@Override
  public int getWidth()
  {
    return this.width;
  }
@Override
  public int getHeight()
  {
    return this.height;
  }

}
