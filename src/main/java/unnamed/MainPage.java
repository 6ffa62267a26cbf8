package unnamed;

/**
 * The page the application's factory, MainApp, creates.
 */
final class MainPage extends Page {
}
