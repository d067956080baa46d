package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

/**
 * 汎化のプレゼンテーション: from the subtype (source) to the supertype (target).
 */
public class GeneralizationPresentation extends BinaryRelationPresentation {

    public static final long serialVersionUID = 450364441769314193L;


    /**
     * The supertype is the target end and the subtype the source, as a generalization points from
     * sub to super.
     */
    public UPresentation getSuperPresentation() {
        return getTargetPresentation();
    }

    public UPresentation getSubPresentation() {
        return getSourcePresentation();
    }

    /** The group of generalizations that share the route to the supertype, or null. */
    public GeneralizationGroupPresentation getSharedGroup() {
        // Null when ungrouped or when the group is of another kind.
        return group instanceof GeneralizationGroupPresentation ? (GeneralizationGroupPresentation) group : null;
    }
}
