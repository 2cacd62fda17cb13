/*
 * Abstract SizedBase that passes 5 to the SizedBase constructor and always reports 9 from getSize.
 */
package app.codec;

import app.core.SizedBase;

public abstract class FixedBaseCode extends SizedBase {
    public FixedBaseCode() {
        super(5);
    }

    @Override
    public int getSize() {
        return 9;
    }
}
