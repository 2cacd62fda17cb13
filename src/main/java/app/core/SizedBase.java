package app.core;

/**
 * Holds a size fixed at construction; subclasses may report another.
 */
public abstract class SizedBase {
    public final int size;

    public SizedBase(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
