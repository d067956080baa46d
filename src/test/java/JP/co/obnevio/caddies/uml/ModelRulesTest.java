/*
 * Tests model rules on element objects built by hand, without the running application. It covers
 * state snapshots taken by storeState and put back by restoreState, copies made by clone, and
 * well-formedness checks that throw UMLSemanticsException with a message key. It also covers
 * removing a swimlane from an activity diagram, and how a message derives its kind and text from
 * its action and guard. Most tests link both sides of a relation themselves; only the last uses a
 * Project, whose Document reports committed transactions to a listener and whose undo manager
 * reverts them.
 */
package JP.co.obnevio.caddies.uml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;
import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActionStateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraphImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UPartitionImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UMessageImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UActionImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UGuardImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UEventImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStubStateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UTransitionImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UClassifierImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.Document;
import unnamed.EditUnit;

class ModelRulesTest {

    private static UTransitionImp transition(UStubStateImp from, Object to) {
        // Adds t as an outgoing of from and sets its target; to is cast to unnamed.Region, so only
        // states that are one can be passed.
        UTransitionImp t = new UTransitionImp();
        from.addOutgoing(t);
        t.setTarget((unnamed.Region) to);
        return t;
    }

    @Test
    void restoredSnapshotsAndCopiesKeepTheirOwnLists() {
        UStubStateImp state = new UStubStateImp();
        java.util.Hashtable before = new java.util.Hashtable();
        // The snapshot is restored once before any edit, so later edits must not reach the lists
        // held in the table; restoring again after adding a transition must bring the outgoings
        // back to zero.
        state.storeState(before);
        state.restoreState(before);
        transition(state, state);
        state.restoreState(before);
        assertEquals(0, state.getOutgoings().size(), "a later edit does not change the snapshot");

        UMessageImp message = new UMessageImp();
        java.util.Hashtable empty = new java.util.Hashtable();
        // A predecessor and an action added after the snapshot must both be gone after restoring
        // it.
        message.storeState(empty);
        message.restoreState(empty);
        message.addPredecessor(new UMessageImp());
        message.setAction(new UActionImp());
        message.restoreState(empty);
        assertEquals(0, message.getPredecessors().size());
        assertNull(message.getAction());
        // Cloning a message with no sender must work and leave the copy's sender null.
        assertNull(((UMessageImp) message.clone()).getSender(), "a message without ends is copied");

        JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UInteractionImp interaction =
            new JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UInteractionImp();
        ((JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UInteractionImp) interaction.clone()).addMessage(message);
        assertEquals(0, interaction.getMessages().size());
        JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.USimpleStateImp simple =
            new JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.USimpleStateImp();
        ((JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStateImp) simple.clone()).addInStateInv(null);
        assertEquals(0, simple.getInStatesInv().size());
    }

    @Test
    void stubStateMayNotLeadToAnotherStubState() {
        UStubStateImp stub = new UStubStateImp();
        // This stub has a reference state and a transition to itself and passes; the next one has
        // no reference state, leads to a different stub state, and fails with
        // StubTransitionInvalid.
        stub.setReferenceState(new UName("s"));
        transition(stub, stub);
        stub.ensureWellFormed();

        UStubStateImp other = new UStubStateImp();
        transition(other, new UStubStateImp());
        UMLSemanticsException e = assertThrows(UMLSemanticsException.class, other::ensureWellFormed);
        assertEquals("StubTransitionInvalid", e.getMessage());
    }

    @Test
    void actionStateTransitionsHaveNoTrigger() {
        UActionStateImp state = new UActionStateImp();
        UTransitionImp t = new UTransitionImp();
        state.addOutgoing(t);
        // Passes while the transition has no trigger; after an event is set as trigger the check
        // fails with its key.
        state.ensureWellFormed();
        t.setTrigger(new UEventImp());
        UMLSemanticsException e = assertThrows(UMLSemanticsException.class, state::ensureWellFormed);
        assertEquals("ActionStateTransitionHasNoTrigger", e.getMessage());
    }

    @Test
    void removingASwimlaneRemovesItsPartitionFromTheGraph() {
        UActivityGraphImp graph = new UActivityGraphImp();
        UPartitionImp partition = new UPartitionImp();
        // Graph and partition are linked both ways by hand; removing the swimlane presentation
        // must unlink both sides and drop the presentation from the diagram.
        graph.addPartition(partition);
        partition.setActivityGraph(graph);
        UActionStateImp state = new UActionStateImp();
        partition.addContent(state);
        assertTrue(partition.containsContent(state));

        UActivityDiagramImp diagram = new UActivityDiagramImp();
        diagram.setActivityGraph(graph);
        SwimlanePresentation lane = new SwimlanePresentation();
        lane.setModel(partition);
        diagram.addPresentation(lane);
        diagram.removePresentation(lane);

        assertFalse(graph.getPartitions().contains(partition));
        assertNull(partition.getActivityGraph());
        assertFalse(diagram.getPresentations().contains(lane));
    }

    @Test
    void messageKindAndTextFollowItsAction() {
        UMessageImp message = new UMessageImp();
        // Without an action the message is no return message.
        assertFalse(message.isReturnMsg());
        UActionImp action = new UActionImp();
        action.setNameString("go()");
        message.setAction(action);
        // The type is set after setAction, so the message reads the kind from its action at each
        // call: 2 gives a return message, 6 a destroy message.
        action.setActionType(2);
        assertTrue(message.isReturnMsg());
        action.setActionType(6);
        assertTrue(message.isDestroyMsg());
        UGuardImp guard = new UGuardImp();
        guard.setNameString("x>0");
        message.setGuard(guard);
        // Setting the guard marks the message changed; its text is the guard in brackets, a space,
        // then the action name, as "[x>0] go()".
        assertTrue(message.hasChanged());
        assertEquals("[x>0] go()", message.toString());
    }

    @Test
    void abortedTransactionRestoresTheRenamedElement() throws Exception {
        Project project = new Project();
        Document doc = project.doc;
        List events = new ArrayList();
        // The listener gets one event per committed transaction; the first commit holds one ADDED
        // unit.
        doc.addListener(events::add);
        UClassifierImp cls = new UClassifierImp();
        cls.setNameString("A");

        doc.beginTransaction();
        doc.addElement(cls);
        doc.commitTransaction();
        assertEquals(EditUnit.ADDED, ((EntityStoreEvent) events.get(0)).getEntityEditUnit()[0].getKind());

        doc.beginTransaction();
        // recordChange before the edit is what lets the abort bring the name back to "A"; an
        // aborted transaction sends no event, so the count stays one.
        Document.recordChange(cls);
        cls.setNameString("B");
        doc.abortTransaction();
        assertEquals("A", cls.getNameString());
        assertEquals(1, events.size());

        doc.beginTransaction();
        Document.recordChange(cls);
        cls.setNameString("C");
        doc.commitTransaction();
        assertEquals("C", cls.getNameString());
        // The second commit gives an event with one CHANGED unit for cls; undo then returns the
        // name to "A", since "B" left no trace.
        EditUnit unit = ((EntityStoreEvent) events.get(1)).getEntityEditUnit()[0];
        assertEquals(EditUnit.CHANGED, unit.getKind());
        assertSame(cls, unit.getEditable());
        project.getUndoManager().undo();
        assertEquals("A", cls.getNameString());
    }
}
