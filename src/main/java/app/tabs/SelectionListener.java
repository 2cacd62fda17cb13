package app.tabs;

/**
 * Receives the selection changes of the indicator items.
 */
public interface SelectionListener {
    /**
     * @param previousPosition The position of previous selected indicator item.
     * @param currentPosition  The position of the indicator item.
     */
    void onEnter(int previousPosition, int currentPosition, float progress, boolean layoutInvalidated);

    /**
     * @param currentPosition The position of the indicator item.
     * @param nextPosition    The position of next selected indicator item.
     */
    void onLeave(int currentPosition, int nextPosition, float progress, boolean layoutInvalidated);

    /**
     * Takes the previous and the new selected position, in that order.
     */
    void onSelected(int oldPosition, int newPosition);

    /**
     * Takes this item's position first, then the position now selected.
     */
    void onDeselected(int currentPage, int selectedPage);
}
