package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 破棄マークのプレゼンテーション: the end of a lifeline.
 */
public class TerminationPresentation extends RectPresentation {

    public static final long serialVersionUID = 320147306368116925L;


    /** The activation that the destroy message ends, or null. */
    public ActivationPresentation getRelatedAp() {
        // Returns the first matching client in list order. A null group or no match gives null.
        for (int i = 0; group != null && i < group.getClients().size(); i++) {
            Object c = group.getClients().get(i);
            if (c instanceof ActivationPresentation && ((ActivationPresentation) c).isTargetApOfDestroyMsg()) {
                return (ActivationPresentation) c;
            }
        }
        return null;
    }
}
