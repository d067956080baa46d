package unnamed;

import unnamed.lexer.JavaLexerConstants;
import unnamed.lexer.JavaLexerTokenManager;
import unnamed.lexer.Token;
import unnamed.lexer.TokenMgrError;

/**
 * The tokens of the source for JavaParser: a new TreeNode2 for each (kind in flags, text in
 * label, line in code, column in depth), end of input repeated as kind 0, and the last
 * documentation comment kept in comment.
 */
public class TokenManager {

    /** The last documentation comment read, until JavaParser takes it. */
    public static TreeNode2 comment;
    private static JavaLexerTokenManager lexer;

    public TokenManager(CharStream stream) {
        reInit(stream);
    }

    public static void reInit(CharStream stream) {
        lexer = new JavaLexerTokenManager(stream);
        comment = null;
    }

    /** A character that starts no token gives the kind ILLEGAL, which no rule accepts. */
    public static TreeNode2 getNextToken() {
        TreeNode2 node = TreeNode2.fromCode(0);
        try {
            Token t = lexer.getNextToken();
            for (Token s = t.specialToken; s != null; s = s.specialToken) {
                if (s.kind == JavaLexerConstants.FORMAL_COMMENT) {
                    comment = new TreeNode2();
                    comment.flags = s.kind;
                    comment.label = s.image;
                    break;
                }
            }
            node.flags = t.kind;
            node.label = t.image;
            node.code = t.beginLine;
            node.depth = t.beginColumn;
        } catch (TokenMgrError e) {
            node.flags = JavaLexerConstants.ILLEGAL;
            node.label = "";
        }
        return node;
    }
}
