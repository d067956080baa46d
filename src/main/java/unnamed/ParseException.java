package unnamed;

/** A syntax error of a Java source: the token met and the kinds that were expected. */
public class ParseException extends Exception {

    public TreeNode2 currentToken;
    public int[][] expectedTokenSequences;
    public String[] tokenImage;

    public ParseException() {
    }

    /** currentToken is the last good token; the bad one follows it. */
    public ParseException(TreeNode2 currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    public String getMessage() {
        if (currentToken == null) {
            return "Parse error";
        }
        TreeNode2 bad = currentToken.parent;
        StringBuilder s = new StringBuilder("Encountered \"");
        s.append(bad.flags == 0 ? tokenImage[0] : bad.label).append("\" at line ").append(bad.code);
        s.append(", column ").append(bad.depth).append(". Was expecting one of:");
        for (int i = 0; i < expectedTokenSequences.length; i++) {
            s.append(' ').append(tokenImage[expectedTokenSequences[i][0]]);
        }
        return s.toString();
    }
}
