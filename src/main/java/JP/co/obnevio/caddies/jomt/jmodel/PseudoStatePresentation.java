/*
 * A pseudostate presentation that accepts only Pseudostate models.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.ModelElement;
import unnamed.Pseudostate;

/**
 * 疑似状態のプレゼンテーション.
 */
public class PseudoStatePresentation extends StateVertexPresentation {

    public static final long serialVersionUID = 135676266367784507L;


    protected boolean isValidModel(ModelElement newModel) {
        // Any other model, or null, is refused, and setModel then leaves the current model in
        // place.
        return newModel instanceof Pseudostate && super.isValidModel(newModel);
    }
}
