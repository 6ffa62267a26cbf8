package unnamed;

/**
 * The page the plain ScreenFactory creates.
 */
class DefaultPage extends Page {
}
