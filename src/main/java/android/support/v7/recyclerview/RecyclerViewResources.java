/*
 * Holds the attribute ids of the RecyclerView styleable and, for each attribute, its index in that
 * array.
 */
package android.support.v7.recyclerview;

public final class RecyclerViewResources
{

    public static final class RecyclerViewStyleable
    {

        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Entry order must match the index constants, e.g. RecyclerView_layoutManager 2 selects
         * the third entry, so entries cannot be reordered on their own.
         */
        public static final int RecyclerView[] = {
            0x10100c4, 0x10100f1, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070
        };

        public RecyclerViewStyleable()
        {
        }
    }

}
