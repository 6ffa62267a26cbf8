package unnamed;

/**
 * A page: the form a ScreenFactory creates.
 */
public class Page extends Form {
}
