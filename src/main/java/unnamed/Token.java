package unnamed;

public class Token {
    
    public int kind;
    public int beginLine;
    public int beginColumn;
    public String image;
    /**
     * TokenManager never sets next or specialToken, so on its tokens both stay null.
     */
    public Token next;
    public Token specialToken;

    /**
     * Returns image as it is, which may be null.
     */
    public final String toString() {
        return image;
    }
    
    /**
     * Every kind yields a new empty token, and the kind is not stored in it.
     */
    public static final Token newToken(int kind) {
        // The argument is ignored; callers set kind themselves.
        switch (kind) {
            default: return new Token();
        }
    }
}
