package unnamed;

import unnamed.lexer.JavaLexerConstants;
import unnamed.lexer.JavaLexerTokenManager;
import unnamed.lexer.TokenMgrError;

/**
 * The tokens of the source for JavaParser: a new Token for each (kind, text in image, line and
 * column of its start), end of input repeated as kind 0, and the last documentation comment
 * kept in comment.
 */
public class TokenManager {

    /** The last documentation comment read, until JavaParser takes it. */
    public static Token comment;
    /**
     * These fields are static, so every TokenManager shares one lexer, and creating one restarts
     * all of them on the new stream.
     */
    private static JavaLexerTokenManager lexer;

    public TokenManager(CharStream stream) {
        reInit(stream);
    }

    public static void reInit(CharStream stream) {
        lexer = new JavaLexerTokenManager(stream);
        // No comment from the previous source is left for JavaParser.
        comment = null;
    }

    /** A character that starts no token gives the kind ILLEGAL, which no rule accepts. */
    public static Token getNextToken() {
        // Kind 0 is overwritten below on both paths.
        Token node = Token.newToken(0);
        try {
            unnamed.lexer.Token t = lexer.getNextToken();
            // Follows the chain of special tokens before this token. The first documentation
            // comment met replaces comment, and a token without one leaves comment as it was.
            for (unnamed.lexer.Token s = t.specialToken; s != null; s = s.specialToken) {
                if (s.kind == JavaLexerConstants.FORMAL_COMMENT) {
                    comment = new Token();
                    comment.kind = s.kind;
                    comment.image = s.image;
                    break;
                }
            }
            node.kind = t.kind;
            node.image = t.image;
            node.beginLine = t.beginLine;
            node.beginColumn = t.beginColumn;
        } catch (TokenMgrError e) {
            // A lexer error becomes one ILLEGAL token with an empty image; its line and column
            // stay 0.
            node.kind = JavaLexerConstants.ILLEGAL;
            node.image = "";
        }
        return node;
    }
}
