/*
 * A note's anchor line, with nothing beyond the binary relation base.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * ノートのアンカーのプレゼンテーション.
 */
public class NoteAnchorPresentation extends BinaryRelationPresentation {

    public static final long serialVersionUID = 575657916360906149L;
}
