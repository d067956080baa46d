package unnamed;

/** The token kinds and their images, as the lexer generated from JavaLexer.jj numbers them. */
public interface ParserConstants extends unnamed.lexer.JavaLexerConstants {
}
