/*
 * A note box whose text is the name of its model, or "" without one.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * ノートのプレゼンテーション.
 */
public class NotePresentation extends LabelPresentation {

    public static final long serialVersionUID = 342786805670924837L;

    public String getLabel() {
        return getName();
    }
}
