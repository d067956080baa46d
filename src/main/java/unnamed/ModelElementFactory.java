/*
 * Maps each model element to a presenter by testing its runtime interfaces in a fixed order. The
 * presenter class is loaded by simple name from package unnamed on first need, and one shared
 * instance per class is kept in a static cache. Every getPresenter call rebinds that shared
 * instance to the current context and the requested element, so callers asking for the same kind
 * hold the same object; CompositeStateEdit.synchronize saves its own element for this reason.
 * setContext should precede getPresenter, and reset releases the cached presenters. Static helpers
 * also search owned elements and operation signatures and map visibility marks.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Creates and caches the presenters of model elements.
 * 
 */
public class ModelElementFactory {

    /**
     * The document context.
     */
    private static DocumentModel context = null;

    /**
     * Hashmap containing Entries of PresenterClassNames and Instances of these.
     */
    private static Map presenterCache = new HashMap();

    /**
     * Each of these fields starts null and is filled by getPresenter the first time an element of
     * its kind is seen, through the ternary that assigns the loadClass result; later calls reuse
     * it. A kind whose class cannot be loaded keeps ModelElementEditor.class. The fields are
     * public and static, so assigning one from outside changes which presenter class that kind
     * gets.
     */
    public static Class useCasePresenterClass = null;

    public static Class invariantPresenterClass = null;

    public static Class classifierRolePresenterClass = null;

    public static Class actorPresenterClass = null;

    public static Class interfacePresenterClass = null;

    public static Class classPresenterClass = null;

    public static Class objectPresenterClass = null;

    public static Class attributePresenterClass = null;

    public static Class attributeLinkPresenterClass = null;

    public static Class operationPresenterClass = null;

    public static Class parameterPresenterClass = null;

    public static Class dependencyPresenterClass = null;

    public static Class generalizationPresenterClass = null;

    public static Class linkPresenterClass = null;

    public static Class linkEndPresenterClass = null;

    public static Class communicationConnectionPresenterClass = null;

    public static Class associationPresenterClass = null;

    public static Class activityDiagramPresenterClass = null;

    public static Class stateMachineDiagramPresenterClass = null;

    public static Class sequenceDiagramPresenterClass = null;

    public static Class objectDiagramPresenterClass = null;

    public static Class diagramPresenterClass = null;

    public static Class stereotypePresenterClass = null;

    public static Class packagePresenterClass = null;

    public static Class enumerationPresenterClass = null;

    public static Class participantPresenterClass = null;

    public static Class associationEndPresenterClass = null;

    public static Class useCaseRelationPresenterClass = null;

    public static Class extensionPointPresenterClass = null;

    public static Class componentPresenterClass = null;

    public static Class nodePresenterClass = null;

    public static Class stateMachinePresenterClass = null;

    public static Class transitionPresenterClass = null;

    public static Class submachineStatePresenterClass = null;

    public static Class compositeStatePresenterClass = null;

    public static Class actionStatePresenterClass = null;

    public static Class objectFlowStatePresenterClass = null;

    public static Class simpleStatePresenterClass = null;

    public static Class pseudostatePresenterClass = null;

    public static Class finalStatePresenterClass = null;

    public static Class actionPresenterClass = null;

    public static Class partitionPresenterClass = null;

    public static Class statePresenterClass = null;

    public static Class stubStatePresenterClass = null;

    public static Class representedClassifierPresenterClass = null;

    public static Class interactionPresenterClass = null;

    public static Class messagePresenterClass = null;

    public static Class eventPresenterClass = null;

    public static Class guardPresenterClass = null;

    /**
     * Reset.
     */
    public static void reset() {
        // setContext(null) runs first so that release is called on every cached presenter while
        // the cache still holds them; clearing first would leave none to release.
        setContext((DocumentModel) null);
        presenterCache.clear();
        context = null;
    }

    /**
     * Sets the current document context.
     * 
     * @param doc
     *            the document context
     */
    public static void setContext(DocumentModel doc) {
        // The new context is stored before any release, so it is already null while presenters are
        // released. After a null context the released presenters stay in the cache, and
        // instantiate hands out those same objects again.
        context = doc;
        if (doc == null) {
            // Releases the cached presenters.
            Iterator presenters = presenterCache.values().iterator();
            while (presenters.hasNext()) {
                NamedElementBuilder presenter = (NamedElementBuilder) presenters.next();
                presenter.release();
            }
        }
    }

    /**
     * Instantiates a model element presenter.
     * 
     * @param presenterClass
     *            the presenter class to instantiate
     * @return the presenter instance
     */
    private static NamedElementBuilder instantiate(Class presenterClass) {
        // The cache is keyed by the fully qualified class name, so every element kind mapped to
        // the same class shares one instance. Because loadClass falls back to
        // ModelElementEditor.class, all kinds whose class cannot be loaded share one
        // ModelElementEditor.
        NamedElementBuilder hander = (NamedElementBuilder) presenterCache.get(presenterClass
                .getName());
        if (hander == null) {
            try {
                // newInstance needs a public no-argument constructor, such as the ones
                // CompositeStateEdit and ClassifierSynchronizer declare. If it throws, the trace
                // is printed and hander stays null; null is then stored and returned, and the next
                // call, finding null in the cache, tries again.
                hander = (NamedElementBuilder) presenterClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            presenterCache.put(presenterClass.getName(), hander);
        }
        return hander;
    }

    /**
     * Returns a model element presenter for the element.
     * 
     * @param me
     *            the model element
     * @return the presenter instance
     */
    public static NamedElementBuilder getPresenter(ModelElement me) {
        // me is tested against each interface in turn and the first match wins, so a subtype test
        // must come before its supertype. An element matching no branch, or null, yields null.
        // Example: a Classifier2 that is not a UseCase, Invariant or MessageEnd and carries the
        // stereotype "interface" maps to InterfaceEdit, because the name test ignores case.
        NamedElementBuilder presenter = null;

        if (me instanceof Classifier2) {
            // Read only in this branch. The three type tests below come before it, so a UseCase,
            // Invariant or MessageEnd gets its presenter regardless of stereotype.
            ExtensibleElement sterotype = me.getStereotype();
            if (me instanceof UseCase) {
                presenter = instantiate(useCasePresenterClass == null ? (useCasePresenterClass = loadClass("cf"))
                        : useCasePresenterClass);
            } else if (me instanceof Invariant) {
                presenter = instantiate(invariantPresenterClass == null ? (invariantPresenterClass = loadClass("ch"))
                        : invariantPresenterClass);
            } else if (me instanceof MessageEnd) {
                presenter = instantiate(classifierRolePresenterClass == null ? (classifierRolePresenterClass = loadClass("ClassifierRoleEdit"))
                        : classifierRolePresenterClass);
            } else if (sterotype != null) {

                // Stereotype names are compared ignoring case, so "actor" or "ACTOR" also select
                // ActorEdit. Any other stereotype name falls back to ClassEdit, as does having no
                // stereotype. getNameString must not return null here.
                if (sterotype.getNameString().equalsIgnoreCase("Actor")) {
                    presenter = instantiate(actorPresenterClass == null ? (actorPresenterClass = loadClass("ActorEdit"))
                            : actorPresenterClass);
                } else if (sterotype.getNameString().equalsIgnoreCase("Interface")) {
                    presenter = instantiate(interfacePresenterClass == null ? (interfacePresenterClass = loadClass("InterfaceEdit"))
                            : interfacePresenterClass);
                } else {
                    presenter = instantiate(classPresenterClass == null ? (classPresenterClass = loadClass("ClassEdit"))
                            : classPresenterClass);

                }

            } else {
                presenter = instantiate(classPresenterClass == null ? (classPresenterClass = loadClass("ClassEdit"))
                        : classPresenterClass);
            }

        } else if (me instanceof ClassModel) {
            presenter = instantiate(objectPresenterClass == null ? (objectPresenterClass = loadClass("bh"))
                    : objectPresenterClass);
        } else if (me instanceof Attribute) {
            presenter = instantiate(attributePresenterClass == null ? (attributePresenterClass = loadClass("AttributeEdit"))
                    : attributePresenterClass);
        } else if (me instanceof AttributeLink) {
            presenter = instantiate(attributeLinkPresenterClass == null ? (attributeLinkPresenterClass = loadClass("AttributeLinkEdit"))
                    : attributeLinkPresenterClass);
        } else if (me instanceof Operation2) {
            presenter = instantiate(operationPresenterClass == null ? (operationPresenterClass = loadClass("OperationEdit"))
                    : operationPresenterClass);
        } else if (me instanceof ParameterElement) {
            presenter = instantiate(parameterPresenterClass == null ? (parameterPresenterClass = loadClass("ParameterEdit"))
                    : parameterPresenterClass);
        } else if (me instanceof Dependency) {
            presenter = instantiate(dependencyPresenterClass == null ? (dependencyPresenterClass = loadClass("DependencyEdit"))
                    : dependencyPresenterClass);
        } else if (me instanceof Association2) {
            // Association2 elements get the GeneralizationEdit presenter.
            // ClassifierSynchronizer.addElement casts the presenter of each generalization to
            // GeneralizationEdit and calls addElement on it.
            presenter = instantiate(generalizationPresenterClass == null ? (generalizationPresenterClass = loadClass("GeneralizationEdit"))
                    : generalizationPresenterClass);
        } else if (me instanceof Link) {
            presenter = instantiate(linkPresenterClass == null ? (linkPresenterClass = loadClass("ii"))
                    : linkPresenterClass);
        } else if (me instanceof LinkEnd) {
            presenter = instantiate(linkEndPresenterClass == null ? (linkEndPresenterClass = loadClass("LinkEndEdit"))
                    : linkEndPresenterClass);
        } else if (me instanceof Association) {

            // CommunicationConnection is tested inside the Association branch before the general
            // case, so it gets its own presenter rather than AssociationEndsEdit.
            if (me instanceof CommunicationConnection) {
                presenter = instantiate(communicationConnectionPresenterClass == null ? (communicationConnectionPresenterClass = loadClass("CommunicationConnectionEdit"))
                        : communicationConnectionPresenterClass);
            } else
                presenter = instantiate(associationPresenterClass == null ? (associationPresenterClass = loadClass("AssociationEndsEdit"))
                        : associationPresenterClass);
        } else if (me instanceof Diagram) {
            // The four Diagram subtypes are tested first; a Diagram that is none of them falls to
            // the last case.
            if (me instanceof ActivityDiagram) {
                presenter = instantiate(activityDiagramPresenterClass == null ? (activityDiagramPresenterClass = loadClass("ActivityDiagramEdit"))
                        : activityDiagramPresenterClass);
            } else if (me instanceof StateMachineDiagram) {
                presenter = instantiate(stateMachineDiagramPresenterClass == null ? (stateMachineDiagramPresenterClass = loadClass("iU"))
                        : stateMachineDiagramPresenterClass);
            } else if (me instanceof SequenceDiagram) {
                presenter = instantiate(sequenceDiagramPresenterClass == null ? (sequenceDiagramPresenterClass = loadClass("t"))
                        : sequenceDiagramPresenterClass);
            } else if (me instanceof DecoratedFigure) {
                presenter = instantiate(objectDiagramPresenterClass == null ? (objectDiagramPresenterClass = loadClass("ObjectDiagramEdit"))
                        : objectDiagramPresenterClass);
            } else
                presenter = instantiate(diagramPresenterClass == null ? (diagramPresenterClass = loadClass("go"))
                        : diagramPresenterClass);
        } else if (me instanceof ExtensibleElement) {
            presenter = instantiate(stereotypePresenterClass == null ? (stereotypePresenterClass = loadClass("StereotypeEdit"))
                    : stereotypePresenterClass);
        } else if (me instanceof Package) {
            presenter = instantiate(packagePresenterClass == null ? (packagePresenterClass = loadClass("PackageEdit"))
                    : packagePresenterClass);
        } else if (me instanceof InterfaceElement) {
            // InterfaceElement shares interfacePresenterClass with the Interface stereotype
            // branch, so both paths use the same cached instance.
            presenter = instantiate(interfacePresenterClass == null ? (interfacePresenterClass = loadClass("InterfaceEdit"))
                    : interfacePresenterClass);
        } else if (me instanceof StereotypeCapable) {
            presenter = instantiate(enumerationPresenterClass == null ? (enumerationPresenterClass = loadClass("ep"))
                    : enumerationPresenterClass);
        } else if (me instanceof LinkEnd) {
            presenter = instantiate(enumerationPresenterClass == null ? (enumerationPresenterClass = loadClass("ep"))
                    : enumerationPresenterClass);
        } else if (me instanceof AssociationEnd2) {
            // AssociationEnd also matches ParticipantRole, so we have to check
            // for this condition first.
            if (me instanceof ParticipantRole) {
                presenter = instantiate(participantPresenterClass == null ? (participantPresenterClass = loadClass("ParticipantRoleEdit"))
                        : participantPresenterClass);
            } else
                presenter = instantiate(associationEndPresenterClass == null ? (associationEndPresenterClass = loadClass("AssociationEndEdit"))
                        : associationEndPresenterClass);
        }
        else if (me instanceof UseCaseRelation) {
            presenter = instantiate(useCaseRelationPresenterClass == null ? (useCaseRelationPresenterClass = loadClass("hm"))
                        : useCaseRelationPresenterClass);
        }
        else if (me instanceof ExtensionPoint) {
                presenter = instantiate(extensionPointPresenterClass == null ? (extensionPointPresenterClass = loadClass("ExtensionPointEdit"))
                            : extensionPointPresenterClass);
          
        } else if (me instanceof ComponentElement) {
            presenter = instantiate(componentPresenterClass == null ? (componentPresenterClass = loadClass("fl"))
                    : componentPresenterClass);
        } else if (me instanceof NodeElement) {
            presenter = instantiate(nodePresenterClass == null ? (nodePresenterClass = loadClass("bD"))
                    : nodePresenterClass);
        } else if (me instanceof StateMachine) {
            presenter = instantiate(stateMachinePresenterClass == null ? (stateMachinePresenterClass = loadClass("it"))
                    : stateMachinePresenterClass);
        } else if (me instanceof ElementTransition) {
            presenter = instantiate(transitionPresenterClass == null ? (transitionPresenterClass = loadClass("ElementTransitionEdit"))
                    : transitionPresenterClass);
        } else if (me instanceof CompositeState) {
            // SubmachineState is tested first within CompositeState.
            if (me instanceof SubmachineState) {
                presenter = instantiate(submachineStatePresenterClass == null ? (submachineStatePresenterClass = loadClass("SubmachineStateEdit"))
                        : submachineStatePresenterClass);
            } else
            {
                // Composite states that are not submachine states get the CompositeStateEdit presenter.
                presenter = instantiate(compositeStatePresenterClass == null ? (compositeStatePresenterClass = loadClass("CompositeStateEdit"))
                        : compositeStatePresenterClass);
            }
        } else if (me instanceof SimpleState) {
            // Within SimpleState, MarkerFigure is tested before ObjectFlowState, so an element
            // that is both gets ActionStateEdit.
            if (me instanceof MarkerFigure) {
                presenter = instantiate(actionStatePresenterClass == null ? (actionStatePresenterClass = loadClass("ActionStateEdit"))
                        : actionStatePresenterClass);
            } else if (me instanceof ObjectFlowState) {
                presenter = instantiate(objectFlowStatePresenterClass == null ? (objectFlowStatePresenterClass = loadClass("ObjectFlowStateEdit"))
                        : objectFlowStatePresenterClass);
            } else
                presenter = instantiate(simpleStatePresenterClass == null ? (simpleStatePresenterClass = loadClass("SimpleStateEdit"))
                        : simpleStatePresenterClass);

        } else if (me instanceof Pseudostate) {
            presenter = instantiate(pseudostatePresenterClass == null ? (pseudostatePresenterClass = loadClass("PseudostateEdit"))
                    : pseudostatePresenterClass);
        } else if (me instanceof FinalState) {
            presenter = instantiate(finalStatePresenterClass == null ? (finalStatePresenterClass = loadClass("FinalStateEdit"))
                    : finalStatePresenterClass);
        } else if (me instanceof Action) {
            presenter = instantiate(actionPresenterClass == null ? (actionPresenterClass = loadClass("jE"))
                    : actionPresenterClass);
        } else if (me instanceof Partition) {
            presenter = instantiate(partitionPresenterClass == null ? (partitionPresenterClass = loadClass("hA"))
                    : partitionPresenterClass);
        } else if (me instanceof State) {
            // Only a State that matched none of the state branches above reaches here and gets
            // BasicStateEdit.
            presenter = instantiate(statePresenterClass == null ? (statePresenterClass = loadClass("BasicStateEdit"))
                    : statePresenterClass);
        } else if (me instanceof StubState) {
            presenter = instantiate(stubStatePresenterClass == null ? (stubStatePresenterClass = loadClass("StubStateEdit"))
                    : stubStatePresenterClass);
        } else if (me instanceof Classifier) {
    
                // Only a Classifier that is not a Classifier2 reaches here, because Classifier2
                // extends Classifier and is tested first.
                presenter = instantiate(representedClassifierPresenterClass == null ? (representedClassifierPresenterClass = loadClass("aS"))
                        : representedClassifierPresenterClass);
           
        } else if (me instanceof Interaction) {
            presenter = instantiate(interactionPresenterClass == null ? (interactionPresenterClass = loadClass("bP"))
                    : interactionPresenterClass);
        } else if (me instanceof Message) {
            presenter = instantiate(messagePresenterClass == null ? (messagePresenterClass = loadClass("MessageEdit"))
                    : messagePresenterClass);
        } else if (me instanceof Event) {
            presenter = instantiate(eventPresenterClass == null ? (eventPresenterClass = loadClass("jO"))
                    : eventPresenterClass);
        } else if (me instanceof Guard) {
            presenter = instantiate(guardPresenterClass == null ? (guardPresenterClass = loadClass("ba"))
                    : guardPresenterClass);
        }

        // The cached presenter is bound to the static context and to me on every call, replacing
        // the element an earlier caller bound. A caller that keeps a presenter across another
        // getPresenter call must set its element again.
        if (presenter != null) {
            presenter.setDocument(context);
            presenter.setElement(me);
        }

        return presenter;

    }

    /**
     * Returns if the classifier owns an element with the specified name.
     * 
     * @param classifier
     *            the classifier
     * @param opecode
     *            the name of the element to find
     * @return true = an element has been found
     */
    public static boolean containsElement(Classifier2 classifier, String opecode) {
        // The cast always holds because Classifier2 extends Namespace. The result is true when at
        // least one owned element carries the name opecode, whatever its kind.
        return hasOwnedElement((Namespace) classifier, opecode);
    }

    /**
     * Returns if an operation for the specified signature exists.
     * 
     * @param classifier
     *            the classifier
     * @param opName
     *            the name of the operation to retrieve
     * @param params
     *            the expected parameter type names
     * @param paramTypes
     *            the expected parameter array dimensions, "[]" per level
     * 
     *            the result of this method is based on the parameters of the
     *            operation. In particular we compare the parameter type names
     *            and the array dimensions (always in that order). We also
     *            test the order of the parameters.
     * @return true = the operation with the specified signature exists in the
     *         classifier.
     */
    public static boolean hasOperation(Classifier2 classifier,
            String opName, String[] params, String[] paramTypes) {
        // Operations are matched by name first. Then the non-return parameters must agree in count
        // and, position by position, in type name and formatted multiplicity. paramTypes is read at the
        // same indexes as params.
        List features = classifier.getOwnedElements(new UName(opName));
        // If no owned element has that name, no operation can match.
        if (features.size() == 0)
            return false;

        Object feature;
        Operation operation;
        for (int i = 0; i < features.size(); i++) {
            feature = features.get(i);
            // Owned elements that share the name but are not Operations are skipped.
            if (feature instanceof Operation) {
                operation = (Operation) feature;
                List opParams = getNonReturnParameters(operation
                        .getParameters());
                // A count mismatch skips this overload. Return parameters were removed first, so
                // an operation int foo(int) counts one parameter and is compared against params of
                // length one. paramTypes is indexed alongside params, so it must be at least as
                // long.
                if (opParams.size() == params.length) {
                    ParameterElement opParam;
                    boolean result = true;
                    for (int j = 0; j < opParams.size(); j++) {
                        opParam = (ParameterElement) opParams.get(j);
                        // The type name and the formatted multiplicity must both equal the
                        // expected strings exactly, case included. The first mismatch ends the
                        // check for this overload, and the loop moves on to the next owned element
                        // with that name.
                        if (!(opParam.getType().getNameString().equals(
                                params[j]) && MultiplicityUtil.format(
                                opParam.getMultiplicity()).equals(
                                paramTypes[j]))) {
                            result = false;
                            break;
                        }
                    }
                    // The first overload whose parameters all match returns true, and the
                    // remaining ones are not examined.
                    if (result == true)
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the parameters of the specified list whose kind is not RETURN.
     */
    private static List getNonReturnParameters(List params) {
        // A new list is built, so the operation's own parameter list is left unchanged and order
        // is kept. Example: [a (not return), r (return), b (not return)] gives [a, b]. Every entry
        // must be a Parameter2 with a non-null kind.
        List result = new ArrayList();
        Parameter2 param;

        for (int i = 0; i < params.size(); i++) {
            param = (Parameter2) params.get(i);
            if (!param.getKind().equals(
                    UParameterDirectionKind.RETURN))
                result.add(param);
        }

        return result;
    }

    /**
     * Returns if the namespace has an owned element with the specified name.
     * 
     * @param namespace
     *            the namespace
     * @param name
     *            the name of the element to find
     * @return true = an element has been found
     */
    private static boolean hasOwnedElement(Namespace namespace,
            String name) {
        // The name is wrapped in a UName for the lookup, and any match count above zero means the
        // element was found.
        List list = namespace.getOwnedElements(new UName(name));
        if (list.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Maps a visibility mark to its kind by exact string match: "+" gives PUBLIC, "#" PROTECTED,
     * "-" PRIVATE, and a single space PACKAGE_PRIVATE. Null and any other string, such as "+ "
     * with a trailing space, give PRIVATE.
     */
    public static UVisibilityKind toVisibility(String s) {

        UVisibilityKind visibility = null;

        if (s == null) {
            visibility = UVisibilityKind.PRIVATE;
        } else if (s.equals(" ")) {
            visibility = UVisibilityKind.PACKAGE_PRIVATE;
        } else if (s.equals("-")) {
            visibility = UVisibilityKind.PRIVATE;
        } else if (s.equals("#")) {
            visibility = UVisibilityKind.PROTECTED;
        } else if (s.equals("+")) {
            visibility = UVisibilityKind.PUBLIC;
        } else {
            visibility = UVisibilityKind.PRIVATE;
        }

        return visibility;
    }

    /**
     * Resets the presenter of an element and binds it to the given owner.
     */
    public static void bindPresenter(ModelElement me, ModelElement subject) {
        // me must be a kind that getPresenter maps, so that p is not null. The shared presenter is
        // reset before it is bound to subject.
        NamedElementBuilder p = getPresenter(me);
        p.reset();
        // The casts expect the presenter classes that getPresenter assigns to these kinds. subject
        // must be a StateMachine, Namespace, Namespace or Interaction, matching the four branches
        // in order. Any other element kind is only reset.
        if (me instanceof ElementTransition) {
            ((ElementTransitionEdit) p).setOwner((StateMachine) subject);
        } else if (me instanceof CommunicationConnection) {
            ((CommunicationConnectionEdit) p).addElement((Namespace) subject, me);
        } else if (me instanceof MessageEnd) {
            ((ClassifierRoleEdit) p).addElement((Namespace) subject, me);
        } else if (me instanceof Message) {
            ((MessageEdit) p).setOwner((Interaction) subject);
        }
    }

    /**
     * The presenter class of this name in package unnamed; a kind with no presenter class of its
     * own gets ModelElementEditor. Class.forName also runs the class's static initialiser.
     */
    public static Class loadClass(String name) {
		// Names are resolved in package unnamed, so loadClass("ActorEdit") loads
		// unnamed.ActorEdit. LinkageError is caught as well, so a class whose static initialiser
		// fails also yields ModelElementEditor.class. The caller then keeps that fallback in its
		// field.
		try {
			return Class.forName("unnamed." + name);
		}
		catch (ClassNotFoundException | LinkageError ex) {
			return ModelElementEditor.class;
		}
    }
}
