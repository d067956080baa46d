package unnamed;

/** A syntax error of a Java source: the token met and the kinds that were expected. */
public class ParseException extends Exception {

    public Token currentToken;
    public int[][] expectedTokenSequences;
    public String[] tokenImage;

    public ParseException() {
    }

    /** currentToken is the last good token; the bad one follows it. */
    public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        // currentToken is the last good token; the arrays are kept as given.
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    public String getMessage() {
        // The no-argument constructor leaves currentToken null, so only a generic message is
        // given.
        if (currentToken == null) {
            return "Parse error";
        }
        Token bad = currentToken.next;
        StringBuilder s = new StringBuilder("Encountered \"");
        // For kind 0 the text comes from tokenImage rather than from the token itself.
        s.append(bad.kind == 0 ? tokenImage[0] : bad.image).append("\" at line ").append(bad.beginLine);
        s.append(", column ").append(bad.beginColumn).append(". Was expecting one of:");
        for (int i = 0; i < expectedTokenSequences.length; i++) {
            // Only the first kind of each expected sequence is listed. Example: {{5, 7}, {9}}
            // lists tokenImage[5] and tokenImage[9].
            s.append(' ').append(tokenImage[expectedTokenSequences[i][0]]);
        }
        return s.toString();
    }
}
