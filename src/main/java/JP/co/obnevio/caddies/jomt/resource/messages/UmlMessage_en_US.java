/*
 * Holds US English texts for UML model checks as a ListResourceBundle. A static table pairs each
 * rule or error key with its message, and getContents passes that table to ResourceBundle, which
 * builds a lookup map once and then answers getString requests from it. The entries cover
 * generalization loops and multiple inheritance, naming, protection of the default package,
 * invalid relation kinds, placement of sequence messages, transition constraints in state machines
 * and copy restrictions.
 */
package JP.co.obnevio.caddies.jomt.resource.messages;

import java.util.ListResourceBundle;

/**
 * ＵＭＬ用メッセージ英語表示用クラス。
 */
public class UmlMessage_en_US extends ListResourceBundle {
  /**
   * Rows are grouped by topic, and where a key carries a prefix before the colon, the prefix is a
   * UML element kind such as Package or Classifier. Several keys share one text, for instance
   * Package:UniqueNameError, Classifier:UniqueNameError, Attribute:UniqueNameError and
   * SameNameForbidden, so rewording one leaves the others unchanged. Lookup matches keys character
   * for character, and an unmatched key raises MissingResourceException unless a parent bundle
   * supplies it. The trailing comma after the last row is legal Java and adds no empty entry.
   */
  public static final Object[][] umlMessageTable = {
      {"GeneralExists", "The same generalization relation already exists."},
      {"GeneralDetected", "A Generalizable relation loop is detected."},
      {"InheritMulti", "Multiple inheritance of classes is not allowed."},

      {"ModelElement:NoNameError", "This model should have a name."},
      {"Package:UniqueNameError", "Same name is forbidden in one Namespace."},
      {"Classifier:UniqueNameError", "Same name is forbidden in one Namespace."},
      {"Attribute:UniqueNameError", "Same name is forbidden in one Namespace."},

      {"Classifier:MultiInheritance", "Multiple inheritance of classes is not allowed"},
      {"Classifier:RoopError", "A Generalizable relation loop is detected."},
      {"Classifier:LeafError", "Leaf element should not have child element."},

      {"AttributeType", "Attributes need type."},
      {"ParameterType", "Parameters need type."},

      {"MultiInvalid", "Invalid multiplicity."},
      {"ClassInvalid", "Invalid class name(The class doesn't exist in this project)."},
      {"KnobBadLocate", "This knob cannot be here."},

      {"DefaultModify", "Default Package can not be modified."},
      {"DefaultDelete", "You cannot delete Default Package."},
      {"DefaultRename", "You cannot rename Default Package."},
      {"SameNameForbidden", "Same name is forbidden in one Namespace."},

      {"AssociateInvalid", "Invalid Association Relation"},
      {"DependInvalid", "Invalid Dependency Relation"},
      {"ExtendInvalid", "Invalid Extend Relation"},
      {"InheritInvalid", "Invalid Inheritance Relation"},
      {"IncludeInvalid", "Invalid Include Relation"},
      {"AnchorInvalid", "Invalid Note Anchor Relation"},
      {"RealizeInvalid", "Invalid Realization Relation"},
      {"RefineInvalid", "Invalid Refinement Relation"},
      {"TransitionInvalid", "Invalid Transition Relation"},

      {"MessageInvalid", "Invalid Message"},
      {"ParentMessageInvalid", "Return Message cannot have BranchMessage"},
      {"CreateMessageInvalid", "Invalid CreateMessage"},
      {"DestroyMessageInvalid", "Invalid DestroyMessage"},
      {"ReturnMessageInvalid", "Invalid ReturnMessage"},

      {"InitialStateExists", "InitialState Exists."},
      {"InitialStateTransitionInvalid", "InitialState has no entry Transition."},
      {"InitialStateTransitionHasNoTrigger", "Transitions outgoing InitialStates may not have an event."},
      {"FinalTransitionInvalid", "FinalState has no exit Transition."},
      {"ForkTransitionInvalid", "Fork has one entry Transition."},
      {"ForkTransitionHasNoTrigger", "Transitions outgoing Forks may not have an event."},
      {"ForkTransitionHasNoGuard", "Transitions outgoing Forks may not have a guard."},
      {"JoinTransitionInvalid", "Join has one exit Transition."},
      {"JoinTransitionHasNoTrigger", "Transitions outgoing Joins may not have an event."},
      {"JoinTransitionHasNoGuard", "Transitions outgoing Joins may not have a guard"},
      {"MergeTransitionInvalid", "Merge has one exit Transition."},
      {"MergeTransitionHasNoTrigger", "Transitions outgoing Merges may not have an event."},
      {"MergeTransitionHasNoGuard", "Transitions outgoing Merges may not have a guard."},
      {"DecisionTransitionInvalid", "Decision has one entry Transition."},
      {"DecisionTransitionHasNoTrigger", "Transitions outgoing Decisions may not have an event."},
      {"ActionStateTransitionHasNoTrigger", "Transitions outgoing ActionStates may not have an event."},
      {"StubStateInSubmachineState", "StubState should be in SubMachineState."},
      {"StubTransitionInvalid", "StubState has no Transition to StubState."},
      {"SubmachineStateForbidToSelf", "SubmachineState should be created on another StateChart diagram."},
      {"HistoryExists", "Only one history is allowed in a composite state."},
      {"HistoryOrInitialExists", "History or InitialState exists."},
      {"MultiMoveWithSwimlane", "Multi-move with Swimlane is not allowed."},

      {"MessageInvalidSenderReceiver", "The sender or receiver of message is invalid."},
      {"CreateMessageTop", "CreateMessage should be the top message."},
      {"DestroyMessageLowest", "DestroyMessage must be created at lowest."},
      {"DestroyMessageCannotBeNested", "DestroyMessage cannot be nested."},
      {"DestroyMessageCannotBeSelf", "DestroyMessage cannot be self."},
      {"MessageCannotBelowTermination", "Message cannot be created below Termination."},
      {"ReturnMessageHasNoActivator", "ReturnMessage cannot be created on activation with no activator."},
      {"ReturnMessageExists", "Only one ReturnMessage is allowed on an activation."},
      {"TerminationExists", "Only one Termination is allowed in an instance."},

      {"SemanticsError", "Semantics Error"},
      {"StructuralError", "Structural Error"},
      {"InitialStateCopyForbidden", "InitialState Exists,Can not Copy."},
      {"HistoryStateCopyForbidden", "HistoryState Exists,Can not Copy."},
      {"StubStateCopyForbidden", "StubState Can not Copy Without SubMachineState."},
  };

  /**
   * ListResourceBundle calls this on the first key request and caches the resulting map, so the
   * table is read once per loaded bundle instance.
   */
  public Object[][] getContents() {
    return umlMessageTable;
  }
}
