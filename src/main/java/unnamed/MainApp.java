/*
 * Registers a MainApp as the factory instance; createPage builds a new MainPage each time.
 */
package unnamed;

public final class MainApp extends ScreenFactory {
   public static void start() {
      setInstance(new MainApp());
   }

   public final Page createPage() {
      return new MainPage();
   }
}
