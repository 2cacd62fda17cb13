/*
 * Three gender filters, each with a numeric id and a match price that starts at 0. GenderHolder
 * keeps one shared static selection, which defaults to Both.
 */
package app.match;

import org.jetbrains.annotations.NotNull;

public enum GenderType {
    Both(0, "Both", 0),
    Male(1, "Male", 0),
    Female(2, "Female", 0);

    private int genderId;

    @NotNull
    private String decription;
    private int matchPrice;

    GenderType(int genderId, String decription, int matchPrice) {
        this.genderId = genderId;
        this.decription = decription;
        this.matchPrice = matchPrice;
    }

    public final int getGenderId() {
        return genderId;
    }

    public final int getMatchPrice() {
        return matchPrice;
    }

    /**
     * This changes the enum constant itself, so the new price is seen by every user of that
     * constant across the process.
     */
    public final void setMatchPrice(int matchPrice) {
        this.matchPrice = matchPrice;
    }

    public static final class GenderHolder {
        @NotNull
        public static GenderType gender = GenderType.Both;
    }
}
