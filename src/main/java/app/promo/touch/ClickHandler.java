/*
 * Empty abstract base type for handlers given to the item touch listener.
 */
package app.promo.touch;

public abstract class ClickHandler {
}
