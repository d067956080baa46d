package unnamed;

import java.io.Reader;

/** The characters of the source that JavaParser reads, with Unicode escapes translated. */
public class CharStream extends unnamed.lexer.JavaCharStream {

    public CharStream(Reader reader, int startLine, int startColumn) {
        super(reader, startLine, startColumn);
    }

    /**
     * Resets to a new reader and start position, so one stream can be reused.
     */
    public void reInit(Reader reader, int startLine, int startColumn) {
        ReInit(reader, startLine, startColumn);
    }
}
