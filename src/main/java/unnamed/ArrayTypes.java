package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Type;

/** Array types: a type with "[]" per dimension. */
public class ArrayTypes {

    /** The base type itself where the dimension is not positive; the base may be null. */
    public static Type withDimension(final Type base, final int dim) {
        // A zero or negative dimension returns base unchanged, even when base is null.
        if (dim <= 0) {
            return base;
        }
        return new Type() {
            public String typeName() {
                // A null base gives an empty type name and no class doc.
                return base == null ? "" : base.typeName();
            }

            public String dimension() {
                // dim 2 gives "[][]". String.repeat needs Java 11 or later.
                return "[]".repeat(dim);
            }

            public ClassDoc asClassDoc() {
                return base == null ? null : base.asClassDoc();
            }
        };
    }
}
