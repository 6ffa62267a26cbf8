/*
 * Abstract holder for a pair of components, leaving setValue and isValid from ValueValidator to
 * subclasses. setItems stores both and calls validate on each that is a Panel; clearItems drops
 * both. onAttach does nothing, and withFlag ignores its flag and returns the same instance unless
 * overridden.
 */
package unnamed;

public abstract class Transport implements ValueValidator {

    private Component firstItem;
    private Component secondItem;

    public final void setItems(Component first, Component second) {
        this.firstItem = first;
        this.secondItem = second;

        if (first != null && first instanceof Panel) {
            ((Panel) first).validate();
        }
        if (second != null && second instanceof Panel) {
            ((Panel) second).validate();
        }
    }

    public void onAttach() {
    }

    public final Component getSecondItem() {
        return secondItem;
    }

    public final Component getFirstItem() {
        return firstItem;
    }

    public void clearItems() {
        firstItem = null;
        secondItem = null;
    }

    public abstract void setValue(GraphicsContext value);

    public abstract boolean isValid();

    public Transport withFlag(boolean flag) {
        return this;
    }
}
