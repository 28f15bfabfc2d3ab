/*
 * Holds nine fixed int arrays and no logic. Each value keeps its meaning only at its position, so
 * inserting or reordering entries shifts every later index. final fixes only the array references;
 * the elements stay writable through these public fields.
 */
package app.glide;

public final class StyleableAttrs {
    /**
     * Six values in one consecutive run.
     */
    public final static int[] attrIdsA = new int[]{
            2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618,
    };

    /**
     * Ten consecutive values.
     */
    public final static int[] attrIdsB = new int[]{
            2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640,
            2130968641, 2130968642, 2130968643,
    };

    public final static int[] attrIdsC = new int[]{
            2130968647, 2130968648, 2130968649, 2130968650, 2130968651,
    };

    public final static int[] attrIdsD = new int[]{
            2130968661, 2130968662, 2130968663,
    };

    /**
     * Eleven values: one before a run of eight consecutive ones, then two more outside that run.
     */
    public final static int[] attrIdsE = new int[]{
            16842927, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962,
            2130968963, 2130968964, 2130969056, 2130969165,
    };

    public final static int[] attrIdsF = new int[]{
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275,
    };

    /**
     * Twenty-seven values; the run breaks once, between the third and fourth entries.
     */
    public final static int[] attrIdsG = new int[]{
            2130969597, 2130969598, 2130969599, 2130969608, 2130969609, 2130969610, 2130969611,
            2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
            2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629,
            2130969630, 2130969631,
    };

    /**
     * Twenty-two consecutive values.
     */
    public final static int[] attrIdsH = new int[]{
            2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
    };

    public final static int[] attrIdsI = new int[]{
            2130969201, 2130969202,
    };

}
