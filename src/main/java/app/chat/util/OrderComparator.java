/*
 * Orders items by their count field, smallest first, for use as a raw Comparator in sorting.
 */
package app.chat.util;

import java.util.Comparator;

import app.model.BaseItem;
import app.model.PlainItem;

public final class OrderComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		// Each argument must be a PlainItem, or the cast throws ClassCastException.
		BaseItem entity1 = (PlainItem) o1;
		BaseItem entity2 = (PlainItem) o2;
		int order1 = entity1.count;
		int order2 = entity2.count;
		// from small to large;
		return (order1 > order2) ? 1 : (order1 == order2 ? 0 : -1);
	}

}
