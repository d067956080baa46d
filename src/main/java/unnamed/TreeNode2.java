package unnamed;

public class TreeNode2 {
    
    public int flags;
    public int code;
    public int depth;
    public String label;
    public TreeNode2 parent;
    public TreeNode2 next;

    /**
     * Returns label as it is, which may be null.
     */
    public final String toString() {
        return label;
    }
    
    /**
     * Every code yields a new empty node, and the code is not stored in it.
     */
    public static final TreeNode2 fromCode(int code) {
        switch (code) {
            default: return new TreeNode2();
        }
    }
}
