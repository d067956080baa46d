/*
 * Presents an object link with three labels of its own: one for the name and one for each end's
 * role.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * リンクのプレゼンテーション.
 */
public class ObjectLinkPresentation extends BinaryRelationPresentation {

    public static final long serialVersionUID = 800028671862734759L;


    /**
     * Each label is created with the link and can be read through its getter, but none has a
     * setter here.
     */
    protected LabelPresentation namePresentation = new LabelPresentation();

    public LabelPresentation getNamePresentation() {
        return namePresentation;
    }

    protected LabelPresentation roleAPresentation = new LabelPresentation();

    public LabelPresentation getRoleAPresentation() {
        return roleAPresentation;
    }

    protected LabelPresentation roleBPresentation = new LabelPresentation();

    public LabelPresentation getRoleBPresentation() {
        return roleBPresentation;
    }
}
