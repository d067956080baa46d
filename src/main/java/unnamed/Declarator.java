package unnamed;

/** The type and name of a declaration as JavaParser reads it. */
public class Declarator {

    /** The dotted parts of the type name, such as {"java", "util", "List"} or {"int"}. */
    public String[] names;
    /** The array depth. */
    public int dims;
    public String name;

    /** Starts a new declaration; a setter that holds the old names keeps them. */
    public void reset() {
        // Clears the fields only; an array held elsewhere is left untouched.
        names = null;
        dims = 0;
        name = null;
    }
}
