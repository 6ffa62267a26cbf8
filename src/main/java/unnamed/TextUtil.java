package unnamed;

/**
 * The number parsers of GraphicsContext (parseHex, parseIntSafe), under the name the row renderers
 * call them by.
 */
final class TextUtil extends GraphicsContext {
}
