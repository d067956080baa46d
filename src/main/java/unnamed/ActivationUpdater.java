package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;

import java.util.List;

/** Puts the activations of a sequence diagram back on their lifelines. */
public class ActivationUpdater {

    public static void update(SequenceDiagram diagram) {
        List presentations = diagram.getPresentations();
        for (int i = 0; i < presentations.size(); i++) {
            if (presentations.get(i) instanceof ClassifierRolePresentation) {
                ClassifierRolePresentation role = (ClassifierRolePresentation) presentations.get(i);
                DocumentModel.recordChange(role);
                role.movePresentationsOnClassifierRole();
            }
        }
    }
}
