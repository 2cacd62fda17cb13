/*
 * Holds two values in final fields and compares pairs by value; either value may be null.
 */
package app.util;

/**
 * 自定义两个元素组成的实体类
 */
public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof; only another Pair2 can match, since the class is
        // final.
        if (getClass() != obj.getClass())
            return false;
        Pair2<?, ?> that = (Pair2<?, ?>) obj;
        // Two null firsts are equal, while a null and a non-null first are not.
        if (first == null) {
            if (that.first != null)
                return false;
        } else if (!first.equals(that.first))
            return false;
        if (second == null) {
            return that.second == null;
        } else return second.equals(that.second);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null counts as 0, in line with equals treating two nulls as equal. For example, hashes 2
        // and 3 give 31*(31*1+2)+3 = 1026.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }
}
