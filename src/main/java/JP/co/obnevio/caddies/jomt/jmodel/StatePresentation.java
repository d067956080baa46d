/*
 * Presentation of a state that keeps a flag for showing all actions, sizes itself 20 wider than
 * the vertex default and 30 high, and accepts only State models.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.ModelElement;
import unnamed.State;

/**
 * 状態のプレゼンテーション.
 */
public class StatePresentation extends StateVertexPresentation {

    public static final long serialVersionUID = 382017289094537884L;

    protected boolean allActionVisibility = true;

    public boolean getAllActionVisibility() {
        return allActionVisibility;
    }

    public void setAllActionVisibility(boolean value) {
        allActionVisibility = value;
        setChanged();
    }

    /** Room round the name for the round corners. */
    public double getDefaultWidth() {
        return super.getDefaultWidth() + 20;
    }

    public double getDefaultHeight() {
        return 30;
    }

    protected boolean isValidModel(ModelElement newModel) {
        // The && short-circuits, so a model that is not a State is refused before the inherited
        // check runs.
        return newModel instanceof State && super.isValidModel(newModel);
    }
}
