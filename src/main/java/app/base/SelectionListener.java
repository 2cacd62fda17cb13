/*
 * Reports a selected item with its position; GiftDialog takes chosen gift counts this way.
 */
package app.base;

public interface SelectionListener<T> {

    void onSelected(T t, int pos);
}
