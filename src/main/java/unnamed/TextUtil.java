package unnamed;

/**
 * The number parsers of CanvasItem (parseHex, parseIntSafe), under the name the row renderers
 * call them by.
 */
final class TextUtil extends CanvasItem {
}
