package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;

/** A type with its array dimension, written as the type's name and "[]" per dimension. */
public class TypeReference {

    private final Classifier2 classifier;
    private final int dimension;

    public TypeReference(Classifier2 classifier, int dimension) {
        this.classifier = classifier;
        this.dimension = dimension;
    }

    /** The dimension is the multiplicity's array rank. */
    public TypeReference(Classifier2 classifier, UMultiplicity multiplicity) {
        // A null multiplicity means no array, so the dimension is 0.
        this(classifier, multiplicity == null ? 0 : multiplicity.getArrayRank());
    }

    public Classifier2 getClassifier() {
        return classifier;
    }

    public int getDimension() {
        return dimension;
    }

    /** The dimension of a written type: "int[][]" gives 2. */
    public static int parseMultiplicity(String text) {
        int n = 0;
        // Counts non-overlapping "[]" pairs: "[][]" counts 2, while "int[ ]" with a space counts
        // 0.
        for (int i = text.indexOf("[]"); i >= 0; i = text.indexOf("[]", i + 2)) {
            n++;
        }
        return n;
    }

    /** The name of a written type: "int[][]" gives "int". */
    public static String parseTypeName(String text) {
        // Cuts at the first '[': "int []" gives "int", and so does "int[5]". A null text throws.
        int i = text.indexOf('[');
        return (i < 0 ? text : text.substring(0, i)).trim();
    }

    public boolean equals(Object o) {
        // Classifiers are compared by identity, which matches identityHashCode below.
        return o instanceof TypeReference && ((TypeReference) o).classifier == classifier
            && ((TypeReference) o).dimension == dimension;
    }

    public int hashCode() {
        // For example, dimension 2 gives identityHash * 31 + 2. A null classifier hashes as 0 * 31
        // + dimension.
        return System.identityHashCode(classifier) * 31 + dimension;
    }

    public String toString() {
        // A null classifier prints only the brackets, such as "[][]".
        StringBuffer buf = new StringBuffer(classifier == null ? "" : classifier.getNameString());
        for (int i = 0; i < dimension; i++) {
            buf.append("[]");
        }
        return buf.toString();
    }
}
