package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;

import java.util.List;

/** Puts the activations of a sequence diagram back on their lifelines. */
public class ActivationUpdater {

    public static void update(SequenceDiagram diagram) {
        List presentations = diagram.getPresentations();
        for (int i = 0; i < presentations.size(); i++) {
            // Presentations of any other kind are left where they are.
            if (presentations.get(i) instanceof ClassifierRolePresentation) {
                update((ClassifierRolePresentation) presentations.get(i));
            }
        }
    }

    /** Puts the role's activations back under its lifeline, recording the role and what it holds. */
    public static void update(ClassifierRolePresentation role) {
        // The role and its clients are recorded before movePresentationsOnClassifierRole changes
        // them, so the recorded state is the earlier one.
        DocumentModel.recordChange(role);
        for (Object client : role.getClients()) {
            DocumentModel.recordChange(client);
        }
        role.movePresentationsOnClassifierRole();
    }
}
