/*
 * Parsing runs in two phases. First the tokenizer reads every top-level list into a Node tree, and
 * the categories under a Design or a top-level Class_Category create packages, classes, use cases,
 * state machines and mechanisms at once, registering their names in classes. Work that needs every
 * classifier to exist first (features, associations, mechanism contents) is queued as Runnables in
 * pending, and diagram building is queued in diagrams. parse then appends the diagrams after the
 * pending work and runs the queue in order, so features and relations exist before any view looks
 * them up.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.ActionStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UClassifierRoleImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UCollaborationDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UInteractionDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UInteractionImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UMessageImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.USequenceDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UActionImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.ULinkImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UObjectImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UCollaborationImp;
import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.DecisionPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.FinalStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SimpleStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.TransitionPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.UseCasePresentation;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActionStateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraphImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UFinalStateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UPseudostateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.USimpleStateImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStateMachineImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UTransitionImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.UseCases.UUseCaseDiagramImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.UseCases.UUseCaseImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UClassDiagramImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UDependencyImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a petal file (.mdl, .ptl, .cat, .red) into the current project, inside the caller's
 * transaction: its categories become packages under the default package, its classes, actors
 * and use cases become classifiers with their attributes and operations, its inheritances,
 * realizations, associations and uses become relations, and a class's state machine its states and
 * transitions. Its class, use case and state diagrams come with the views that the model has,
 * where the file places them. A petal file is a tree of lists: "(object Type "name" @tag key
 * value ...)", "(list name item ...)", "(value Type "text")" and tuples; text may be quoted or
 * written on lines that begin with "|". A view is named by its tag ("client @12").
 */
public class ProjectParser {

    /** One "(...)" of the file. */
    private static class Node {
        /**
         * kind is the first word of a list: object, list, value, or, for a tuple such as (300,
         * 200), its first number, which location reads back.
         */
        String kind = "";
        /**
         * type is set only for object, list and value: the word after the kind, such as Class or
         * Association.
         */
        String type = "";
        String name = "";
        String tag = "";
        /**
         * attrs keeps an object's key-value pairs in file order; items holds the nested lists and
         * bare values of any node.
         */
        final Map attrs = new LinkedHashMap();
        final List items = new ArrayList();

        /**
         * A nested node gives its name, so a key whose value is (value Text "x") gives x; a
         * missing key gives null.
         */
        String text(String key) {
            Object v = attrs.get(key);
            if (v instanceof Node) {
                return ((Node) v).name;
            }
            return v == null ? null : v.toString();
        }

        /**
         * A key holding a list node gives its items; anything else, including a missing key or a
         * plain string, gives a new empty list, so callers' loops simply run zero times.
         */
        List list(String key) {
            Object v = attrs.get(key);
            return v instanceof Node ? ((Node) v).items : new ArrayList();
        }
    }

    private final StreamTokenizer in;
    /**
     * The document is taken from the current project when the parser is constructed, so a project
     * must already be open.
     */
    private final Document doc = AppContext.projectManager.getCurrentProject().doc;
    /**
     * Maps both qualified names (path::Name) and simple names to the created classifiers and use
     * cases; see register.
     */
    private final Map classes = new HashMap();
    /**
     * Runnables that need every class registered: readClass, readAssociation and readMechanism
     * queue here, and parse appends the diagrams after them.
     */
    private final List pending = new ArrayList();
    /**
     * Diagram builders are kept apart so that they run after all the pending work.
     */
    private final List diagrams = new ArrayList();
    /** The mechanisms by their tags: their objects by name, and their interaction. */
    private final Map mechanisms = new HashMap();

    /**
     * Only sets up the tokenizer; nothing is read until parse is called.
     */
    public ProjectParser(Reader reader) {
        in = new StreamTokenizer(reader);
        petalSyntax();
    }

    private void petalSyntax() {
        in.resetSyntax();
        in.wordChars(33, 255);
        in.whitespaceChars(0, 32);
        in.whitespaceChars(',', ',');
        in.ordinaryChar('(');
        in.ordinaryChar(')');
        in.quoteChar('"');
        // A bar starts a line of text, which readValue reads.
        in.ordinaryChar('|');
    }

    /** Reads the whole file and builds its model; an IOException tells of a file that is no petal file. */
    public void parse() throws IOException {
        // Top-level categories do not become packages of their own: their contents go straight
        // into the default package, and only nested categories become subpackages.
        Package root = (Package) doc.getElementByName("DefaultPackage");
        List top = new ArrayList();
        // Each top-level element must open with a parenthesis; anything else means the input is
        // not in this format.
        while (in.nextToken() != StreamTokenizer.TT_EOF) {
            if (in.ttype != '(') {
                throw new IOException("'(' expected at line " + in.lineno());
            }
            top.add(readNode());
        }
        // A file with no lists at all, such as one holding only whitespace, is rejected too.
        if (top.isEmpty()) {
            throw new IOException("empty file");
        }
        for (int i = 0; i < top.size(); i++) {
            Node n = (Node) top.get(i);
            // A Design holds the logical root category and the use case root; j takes each in
            // turn, and a missing one is skipped.
            if (n.type.equals("Design")) {
                for (int j = 0; j < 2; j++) {
                    Object category = n.attrs.get(j == 0 ? "root_category" : "root_usecase_package");
                    if (category instanceof Node) {
                        readCategory((Node) category, root, ((Node) category).name);
                    }
                }
            } else if (n.type.equals("Class_Category")) {
                readCategory(n, root, n.name);
            }
        }
        // The diagrams go at the end of the queue so that every feature, relation and mechanism
        // they show already exists. The size is read again on each pass.
        pending.addAll(diagrams);
        for (int i = 0; i < pending.size(); i++) {
            ((Runnable) pending.get(i)).run();
        }
    }

    /**
     * Reads one list, from after its opening parenthesis through its matching close, recursing
     * into nested lists.
     */
    private Node readNode() throws IOException {
        Node n = new Node();
        // The first word is the kind; only object, list and value are followed by a type word.
        n.kind = word();
        if (n.kind.equals("object") || n.kind.equals("list") || n.kind.equals("value")) {
            n.type = word();
        }
        // A view names its kind and then its element ("Class" "Logical View::A"): the last counts.
        while (in.nextToken() == '"') {
            n.name = in.sval;
        }
        // The token after the strings is not a string, so it is pushed back for the main loop.
        in.pushBack();
        // Inside an object, an @word is the tag and any other word is a key whose next token is
        // its value; in a list, value or tuple, words and strings become items in order.
        while (true) {
            int t = in.nextToken();
            if (t == ')') {
                return n;
            } else if (t == StreamTokenizer.TT_EOF) {
                // Reaching the end of input inside a list means the parentheses do not balance.
                throw new IOException("')' expected at the end");
            } else if (t == '(') {
                n.items.add(readNode());
            } else if (n.kind.equals("object") && t == StreamTokenizer.TT_WORD && in.sval.startsWith("@")) {
                n.tag = in.sval;
            } else if (n.kind.equals("object") && t == StreamTokenizer.TT_WORD) {
                // A repeated key replaces the earlier value but keeps its first position in the
                // LinkedHashMap.
                n.attrs.put(in.sval, readValue());
            } else {
                in.pushBack();
                n.items.add(readValue());
            }
        }
    }

    /**
     * A value is a nested list, bar-text lines, a quoted string or a word; a closing parenthesis
     * or the end of input here is an error.
     */
    private Object readValue() throws IOException {
        int t = in.nextToken();
        if (t == '(') {
            return readNode();
        } else if (t == '|') {
            // Consecutive lines that start with a bar join into one string separated by newlines.
            // For each line the syntax is switched so that space through 255 are word characters
            // and only newline separates, which makes the rest of the line one word, with quotes
            // and parentheses kept literally. The normal syntax is then restored to read the next
            // token, and the loop goes on while that token is another bar. For example, the lines
            // |first and |second give "first\nsecond".
            StringBuffer text = new StringBuffer();
            while (t == '|') {
                in.ordinaryChars(32, 255);
                in.wordChars(32, 255);
                in.whitespaceChars('\n', '\n');
                in.nextToken();
                // A bar with nothing read as a word after it adds an empty piece; no newline goes
                // before the first piece.
                text.append(text.length() == 0 ? "" : "\n").append(in.ttype == StreamTokenizer.TT_WORD ? in.sval : "");
                petalSyntax();
                t = in.nextToken();
            }
            // The token that ended the text is pushed back for the caller.
            in.pushBack();
            return text.toString();
        } else if (t == '"' || t == StreamTokenizer.TT_WORD) {
            return in.sval;
        }
        throw new IOException("value expected at line " + in.lineno());
    }

    /**
     * Requires a bare word; a string or a parenthesis here is a format error.
     */
    private String word() throws IOException {
        if (in.nextToken() != StreamTokenizer.TT_WORD) {
            throw new IOException("name expected at line " + in.lineno());
        }
        return in.sval;
    }

    /**
     * Creates the category's elements in pkg and queues its diagrams. path is the qualified name
     * used for registration, growing by ::name at each nested category, for example Top::Sub.
     */
    private void readCategory(Node category, Package pkg, String path) {
        List models = category.list("logical_models");
        for (int i = 0; i < models.size(); i++) {
            // Items that are not lists are skipped.
            if (!(models.get(i) instanceof Node)) {
                continue;
            }
            Node n = (Node) models.get(i);
            if (n.type.equals("Class_Category")) {
                readCategory(n, new ElementParameterBuilder(doc).createSubpackage(pkg, n.name), path + "::" + n.name);
            } else if (n.type.equals("Class")) {
                readClass(n, pkg, path);
            } else if (n.type.equals("UseCase")) {
                // Use cases are created and registered here at once, like classes, so that views
                // and associations can find them by name.
                UUseCaseImp useCase = new UUseCaseImp();
                useCase.setNameString(n.name);
                doc.addElement(useCase);
                new ModelElementEditor(doc).addElement(pkg, useCase);
                register(path, n.name, useCase);
            } else if (n.type.equals("Association")) {
                // Associations and mechanisms only queue work, since the classes they name may be
                // declared later in the file.
                readAssociation(n, pkg);
            } else if (n.type.equals("Mechanism")) {
                readMechanism(n, pkg);
            }
        }
        List views = category.list("logical_presentations");
        for (int i = 0; i < views.size(); i++) {
            // An item that is not a list is replaced by an empty Node, whose type matches none of
            // the cases.
            Node n = views.get(i) instanceof Node ? (Node) views.get(i) : new Node();
            // The view names its mechanism by tag under mechanism_ref, or else under mechanism.
            // mechanisms maps that tag to the mechanism's objects map and its interaction, and
            // only mechanisms read before this point are found.
            Object[] mechanism = (Object[]) mechanisms.get(n.text(n.attrs.containsKey("mechanism_ref") ? "mechanism_ref" : "mechanism"));
            if (n.type.equals("ClassDiagram")) {
                readDiagram(n, new UClassDiagramImp(), null);
            } else if (n.type.equals("UseCaseDiagram")) {
                readDiagram(n, new UUseCaseDiagramImp(), null);
            } else if ((n.type.equals("InteractionDiagram") || n.type.equals("ObjectDiagram")) && mechanism != null) {
                UInteractionDiagramImp d = n.type.equals("ObjectDiagram") ? new UCollaborationDiagramImp() : new USequenceDiagramImp();
                d.setCollaboration(((Interaction) mechanism[1]).getContext());
                readDiagram(n, d, (Map) mechanism[0]);
            }
        }
    }

    /** The classifier is found by its full name and, where no other has it, by its own. */
    private void register(String path, String name, Object cls) {
        // The short key is simply overwritten: with two classes named A, the short name finds the
        // one registered last, while each full path stays distinct.
        classes.put(path + "::" + name, cls);
        classes.put(name, cls);
    }

    /**
     * Tries the exact key, then the part after the last colon; for example, Top::Sub::A falls back
     * to A when nothing was registered under the full path.
     */
    private Object find(String name) {
        Object cls = classes.get(name);
        return cls != null ? cls : classes.get(simpleName(name));
    }

    /**
     * Creates and registers the classifier at once, so that later classes and the queued work can
     * find it. Attributes, operations, dependencies and generalizations are queued, because the
     * types they name may come later in the file.
     */
    private void readClass(final Node n, final Package pkg, String path) {
        String stereotype = n.text("stereotype");
        final Classifier2 cls;
        // An Interface stereotype, in any case, makes an interface. Any other non-empty stereotype
        // gives a class with a stereotype of that name, and Actor is stored in lowercase as actor.
        if ("Interface".equalsIgnoreCase(stereotype)) {
            cls = new InterfaceBuilder(doc).createInterface(pkg, n.name);
        } else {
            cls = new ClassBuilder(doc).createClass(pkg, n.name);
            if (stereotype != null && stereotype.length() > 0) {
                StereotypeFactory st = new StereotypeFactory(doc);
                st.createStereotype(cls);
                st.setName("Actor".equalsIgnoreCase(stereotype) ? "actor" : stereotype);
            }
        }
        register(path, n.name, cls);
        // Only the exact text TRUE makes the class abstract.
        if ("TRUE".equals(n.text("abstract"))) {
            cls.setAbstract(true);
        }
        // The state machine is read at once, not queued.
        if (n.attrs.get("statemachine") instanceof Node) {
            readStateMachine((Node) n.attrs.get("statemachine"), cls);
        }
        pending.add(new Runnable() {
            public void run() {
                readFeatures(n, cls, pkg);
            }
        });
    }

    /**
     * The class's state machine: its states, those with states of their own as composite states,
     * the start and end states as the initial pseudostate and a final state; then the transitions
     * between them, and its state diagrams.
     */
    private void readStateMachine(Node n, Classifier2 cls) {
        List views = n.list("statediagrams");
        boolean activity = false;
        for (int i = 0; i < views.size(); i++) {
            activity |= ((Node) views.get(i)).type.equals("ActivityDiagram");
        }
        // A machine with an activity diagram is an activity graph.
        final StateMachine machine = activity ? new UActivityGraphImp() : new UStateMachineImp();
        machine.setNameString(n.name);
        doc.addElement(machine);
        // The machine is linked both ways with its class, as context and as behavior.
        machine.setContext(cls);
        cls.addBehavior(machine);
        // copyState(null) makes the top composite state, which has no container; the parsed states
        // go inside it.
        State top = new CompositeStatePresenter(doc).copyState(null);
        machine.setTop(top);
        // Maps each state's name to {its vertex, its Node}. The LinkedHashMap keeps file order, so
        // transitions are created in the order their source states appear, and the same map lets
        // the state views find their vertices.
        final Map states = new LinkedHashMap();
        readStates(n.list("states"), (CompositeState) top, states);
        for (Iterator i = states.values().iterator(); i.hasNext();) {
            Object[] state = (Object[]) i.next();
            List transitions = ((Node) state[1]).list("transitions");
            for (int j = 0; j < transitions.size(); j++) {
                // The state map is keyed by each state's name as written, and the supplier is
                // looked up by the part after its last colon; a transition with no matching state
                // is skipped.
                Object[] target = (Object[]) states.get(simpleName(((Node) transitions.get(j)).text("supplier")));
                if (target != null) {
                    UTransitionImp t = new UTransitionImp();
                    doc.addElement(t);
                    TransitionEdit edit = new TransitionEdit(doc, t);
                    edit.setSource((StateVertex) state[0]);
                    edit.setTarget((Region) target[0]);
                    edit.setOwner(machine);
                }
            }
        }
        // Each diagram of the machine is set on the machine in turn and queued; its views are
        // drawn only in parse's last step.
        for (int i = 0; i < views.size(); i++) {
            UStateChartDiagramImp d = ((Node) views.get(i)).type.equals("ActivityDiagram") ? new UActivityDiagramImp()
                : new UStateChartDiagramImp();
            d.setStateMachine(machine);
            machine.setDiagram(d);
            readDiagram((Node) views.get(i), d, states);
        }
    }

    /**
     * A mechanism: the collaboration of its objects, each an instance of its class and a role
     * based on it, with the links between them and the messages on the links, in their order.
     */
    private void readMechanism(final Node n, final Package pkg) {
        // Maps each object's name to {instance, classifier role, Node}. The map is stored with the
        // interaction under the mechanism's tag now, so that diagrams read later can find it, but
        // it is filled only when the queued work runs.
        final Map objects = new LinkedHashMap();
        final UInteractionImp interaction = new UInteractionImp();
        final UCollaborationImp collaboration = new UCollaborationImp();
        interaction.setContext(collaboration);
        mechanisms.put(n.tag, new Object[] {objects, interaction});
        pending.add(new Runnable() {
            public void run() {
                // Runs after every class is registered, so each object's class name can be
                // resolved.
                ModelElementEditor owner = new ModelElementEditor(doc);
                doc.addElement(collaboration);
                owner.addElement(pkg, collaboration);
                doc.addElement(interaction);
                collaboration.addInteraction(interaction);
                List nodes = n.list("logical_models");
                for (int i = 0; i < nodes.size(); i++) {
                    Node o = (Node) nodes.get(i);
                    UObjectImp object = new UObjectImp();
                    UClassifierRoleImp role = new UClassifierRoleImp();
                    Object cls = find(o.text("class"));
                    // The instance and the role share the object's name, and both are added to the
                    // document and to the collaboration.
                    for (ModelElement e : new ModelElement[] {object, role}) {
                        e.setNameString(o.name);
                        doc.addElement(e);
                        owner.addElement(collaboration, e);
                    }
                    // An unknown class leaves the object and the role without a classifier; with a
                    // known one, the role's base is linked both ways.
                    if (cls instanceof Classifier2) {
                        object.addClassifier((Classifier2) cls);
                        role.setBase((Classifier2) cls);
                        ((Classifier2) cls).addBaseInv(role);
                    }
                    objects.put(o.name, new Object[] {object, role, o});
                }
                // ordinals keeps each message's ordinal for the sort; a message without one counts
                // as 0.
                final Map ordinals = new HashMap();
                List ordered = new ArrayList();
                for (Iterator i = objects.values().iterator(); i.hasNext();) {
                    Object[] client = (Object[]) i.next();
                    // Links come from each client object's collaborators. A supplier name that is
                    // not among the mechanism's objects is skipped, and every other entry makes a
                    // new link with one end at each instance.
                    List links = ((Node) client[2]).list("collaborators");
                    for (int j = 0; j < links.size(); j++) {
                        Object[] supplier = (Object[]) objects.get(((Node) links.get(j)).text("supplier"));
                        if (supplier == null) {
                            continue;
                        }
                        ULinkImp link = new ULinkImp();
                        doc.addElement(link);
                        owner.addElement(collaboration, link);
                        new LinkEndEditor(doc).createLinkEnd(collaboration, link, (Instance) client[0], null);
                        new LinkEndEditor(doc).createLinkEnd(collaboration, link, (Instance) supplier[0], null);
                        List messages = ((Node) links.get(j)).list("messages");
                        for (int k = 0; k < messages.size(); k++) {
                            Node m = (Node) messages.get(k);
                            // FromSupplierToClient reverses the message, so the supplier's role
                            // sends and the client's role receives; otherwise the client's role
                            // sends. Element 1 of each entry is the role, so messages join roles,
                            // not instances.
                            boolean back = "FromSupplierToClient".equals(m.text("dir"));
                            UMessageImp message = new UMessageImp();
                            message.setNameString(m.name);
                            doc.addElement(message);
                            message.setSender((MessageEnd) (back ? supplier : client)[1]);
                            message.setReceiver((MessageEnd) (back ? client : supplier)[1]);
                            message.setIndex(m.text("sequence"));
                            UActionImp action = new UActionImp();
                            action.setNameString(m.name);
                            action.setActionType("Return".equals(m.text("synchronization")) ? 2 : 1);
                            action.setAsynchronous("Asynchronous".equals(m.text("synchronization")));
                            doc.addElement(action);
                            action.setMessage(message);
                            message.setAction(action);
                            ordinals.put(message, Integer.valueOf(m.attrs.containsKey("ordinal") ? m.text("ordinal") : "0"));
                            ordered.add(message);
                        }
                    }
                }
                // Collections.sort is stable, so messages are ordered by ordinal across all links
                // and keep their file order when ordinals are equal; for example, ordinals 2, 0
                // and 1 put the second message first and the first message last.
                java.util.Collections.sort(ordered, (a, b) -> ((Integer) ordinals.get(a)).compareTo((Integer) ordinals.get(b)));
                // Messages join the interaction in this order, which messagesOf and the diagram
                // builders later read as the message order.
                for (int i = 0; i < ordered.size(); i++) {
                    ((Message) ordered.get(i)).setInteraction(interaction);
                    interaction.addMessage((Message) ordered.get(i));
                }
            }
        });
    }

    /**
     * Creates the states of one level inside container and recurses into each state's own states;
     * every state, at any depth, goes into states under its name.
     */
    private void readStates(List nodes, CompositeState container, Map states) {
        CompositeStatePresenter presenter = new CompositeStatePresenter(doc);
        for (int i = 0; i < nodes.size(); i++) {
            Node n = (Node) nodes.get(i);
            List inner = n.list("states");
            Region state;
            // A state with substates becomes a composite state made by copyState in the container.
            // A leaf becomes a new vertex that is added to the document and then to the container.
            if (!inner.isEmpty()) {
                state = (Region) new CompositeStatePresenter(doc).copyState(container);
            } else {
                // StartState gives an initial pseudostate, a Decision a choice pseudostate,
                // EndState a final state, an ActivityState an action state, and anything else a
                // simple state.
                if ("StartState".equals(n.text("type")) || n.type.equals("Decision")) {
                    state = new UPseudostateImp();
                    ((Pseudostate) state).setKind(n.type.equals("Decision") ? UPseudostateKind.CHOICE : UPseudostateKind.INITIAL);
                } else {
                    state = "EndState".equals(n.text("type")) ? (Region) new UFinalStateImp()
                        : n.type.equals("ActivityState") ? new UActionStateImp() : new USimpleStateImp();
                }
                doc.addElement((ModelElement2) state);
                // The shared presenter is pointed at the container before each addSubstate.
                presenter.setElement((ModelElement2) container);
                presenter.addSubstate(state);
            }
            // Names starting with $UNNAMED$ are not set on the state, but the state is still
            // stored under that text in the map.
            if (!n.name.startsWith("$UNNAMED$")) {
                state.setNameString(n.name);
            }
            // Its entry, exit and do actions, each by the "when" of its ActionTime.
            Hashtable actions = new Hashtable();
            for (Object a : n.list("actions")) {
                Object time = ((Node) a).attrs.get("ActionTime");
                String when = time instanceof Node ? ((Node) time).text("when") : null;
                // An action at any other time is ignored, and a later action for the same time
                // replaces an earlier one in the table.
                String key = "Entry".equals(when) ? "e7" : "Exit".equals(when) ? "e9" : "Do".equals(when) ? "d5" : null;
                if (key != null) {
                    actions.put(key, ((Node) a).name);
                }
            }
            // Actions are applied only to vertices that are States, and only when at least one
            // action was found.
            if (state instanceof State && !actions.isEmpty()) {
                new StateEdit(doc, (State) state).setProperties(actions);
            }
            states.put(n.name, new Object[] {state, n});
            // A leaf passes its empty list with a null container, so the recursion does nothing.
            readStates(inner, (CompositeState) (inner.isEmpty() ? null : state), states);
        }
    }

    /**
     * Shows the diagram's views of what the model has, each at its place in the file: the boxes
     * first, then the lines between the boxes that they name by their tags.
     */
    private void readDiagram(final Node n, final Diagram d, final Map states) {
        // Only queues the work; the diagram is named, added and filled when parse runs the
        // diagrams after all the pending work.
        diagrams.add(new Runnable() {
            public void run() {
                d.setNameString(n.name);
                doc.addDiagram(d);
                // Filled in the first pass and read in the second. Lines enter it too, so a
                // message view can find its link by tag.
                Map views = new HashMap();
                List items = n.list("items");
                // Pass 0 makes the boxes and pass 1 the lines, so both ends of every line exist
                // whatever their order in the file.
                for (int pass = 0; pass < 2; pass++) {
                    for (int i = 0; i < items.size(); i++) {
                        // An item that is not a list becomes an empty Node, which box and line
                        // both reject.
                        Node v = items.get(i) instanceof Node ? (Node) items.get(i) : new Node();
                        JomtPresentation p = pass == 0 ? box(v, d, states) : line(v, d, views, states);
                        // A view with no matching element gives null and is skipped.
                        if (p != null) {
                            p.setDiagram(d);
                            d.addPresentation(p);
                            views.put(v.tag, p);
                        }
                    }
                }
            }
        });
    }

    /**
     * The presentation of a class, actor, use case, state, activity state or decision view, sized
     * and placed as the view says.
     */
    private JomtPresentation box(Node v, Diagram d, Map states) {
        Object model = null;
        LabelPresentation p = null;
        // Class and use case views find their classifier by name.
        if (v.type.equals("ClassView") || v.type.equals("UseCaseView")) {
            model = find(v.name);
            p = v.type.equals("UseCaseView") ? new UseCasePresentation() : new ClassifierPresentation();
        } else if ((v.type.equals("InterObjView") || v.type.equals("ObjectView")) && states != null) {
            Object[] object = (Object[]) states.get(v.name);
            model = object == null ? null : object[v.type.equals("ObjectView") ? 0 : 1];
            p = v.type.equals("ObjectView") ? (LabelPresentation) new ObjectClassPresentation() : new ClassifierRolePresentation();
        } else if ((v.type.equals("StateView") || v.type.equals("ActivityStateView") || v.type.equals("DecisionView"))
            && states != null) {
            // State views look the state up by simple name, and its class picks the presentation:
            // a CHOICE pseudostate gives a decision, any other pseudostate an initial state, then
            // final, composite, action and simple states in that order.
            Object[] state = (Object[]) states.get(simpleName(v.name));
            model = state == null ? null : state[0];
            p = model instanceof Pseudostate ? (((Pseudostate) model).getKind() == UPseudostateKind.CHOICE
                    ? new DecisionPresentation() : new InitialStatePresentation())
                : model instanceof FinalState ? new FinalStatePresentation()
                : model instanceof CompositeState ? new CompositeStatePresentation()
                : model instanceof UActionStateImp ? new ActionStatePresentation() : new SimpleStatePresentation();
        }
        // An element that was not found, or a view type not handled here, gives null.
        if (!(model instanceof ModelElement)) {
            return null;
        }
        p.setModel((ModelElement) model);
        p.setDiagram(d);
        // Only TRUE turns auto-resize on; resize then fits the presentation before the file's size
        // is applied.
        p.setAutoResize("TRUE".equals(v.text("autoResize")));
        p.resize();
        // The width and height of a lifeline's view are those of its whole column.
        boolean column = v.type.equals("InterObjView");
        // A missing width or height keeps the size that resize computed.
        double w = v.attrs.containsKey("width") && !column ? Double.parseDouble(v.text("width")) : p.getWidth();
        double h = v.attrs.containsKey("height") && !column ? Double.parseDouble(v.text("height")) : p.getHeight();
        p.setSize(w, h);
        // Lifelines start at their minimum length.
        if (p instanceof ClassifierRolePresentation) {
            ((ClassifierRolePresentation) p).setLifelineLength(((ClassifierRolePresentation) p).getLifelineMinLength());
        }
        // The file gives a view's centre, so the top-left corner is the centre less half the size;
        // for example, a 100 by 60 box centred at (300, 200) is placed at (250, 170). Without a
        // location the presentation keeps its default place.
        Pnt2d at = location(v);
        if (at != null) {
            p.setLocation(new Pnt2d(at.x - w / 2, at.y - h / 2));
        }
        return p;
    }

    /** The view's place, its "location (x, y)", or null. */
    private static Pnt2d location(Node v) {
        // A location value is a tuple whose kind holds x and whose first item holds y, as in (300,
        // 200); anything else, or a tuple with no second number, gives null.
        Node at = v.attrs.get("location") instanceof Node ? (Node) v.attrs.get("location") : null;
        return at == null || at.items.isEmpty() ? null
            : new Pnt2d(Double.parseDouble(at.kind), Double.parseDouble((String) at.items.get(0)));
    }

    /** The presentation of a generalization, realization, association or transition view. */
    private JomtPresentation line(Node v, Diagram d, Map views, Map objects) {
        // The client and supplier tags name the boxes at the two ends; either may be missing.
        JomtPresentation source = (JomtPresentation) views.get(v.text("client"));
        JomtPresentation target = (JomtPresentation) views.get(v.text("supplier"));
        BinaryRelationPresentation p;
        ModelElement model = null;
        // A message view on a link diagram hangs off the link named by object_arc and is built
        // apart from the other lines.
        if (v.type.equals("MessView") && views.get(v.text("object_arc")) instanceof ObjectLinkPresentation) {
            return messageOnLink(v, d, (ObjectLinkPresentation) views.get(v.text("object_arc")), messagesOf(d), objects);
        }
        // An association view takes its ends from the suppliers of its two role views instead.
        if (v.type.equals("AssociationViewNew") && v.list("roleview_list").size() == 2) {
            source = (JomtPresentation) views.get(((Node) v.list("roleview_list").get(0)).text("supplier"));
            target = (JomtPresentation) views.get(((Node) v.list("roleview_list").get(1)).text("supplier"));
        }
        // A line whose ends were not drawn is dropped.
        if (source == null || target == null) {
            return null;
        }
        if (v.type.equals("InheritView") || v.type.equals("RealizeView")) {
            p = new GeneralizationPresentation();
            // Inheritance and realization views both make a generalization presentation and a new
            // relation from AssociationBuilder, with the supplier's element first and the client's
            // second.
            model = new AssociationBuilder(doc).connect((Element) target.getModel(), (Element) source.getModel());
        } else if (v.type.equals("AssociationViewNew")) {
            p = new AssociationPresentation();
            // An association is matched among the source's ends: it must be binary, not yet shown
            // on this diagram, and have its other end typed by the target. When the source is the
            // second connection the ends swap, so that the presentation runs from the first
            // connection to the second.
            List ends = ((Classifier2) source.getModel()).getAssociationEnds();
            for (int i = 0; i < ends.size() && model == null; i++) {
                Association assoc = ((AssociationEnd2) ends.get(i)).getAssociation();
                // Skipping associations already shown lets two views between the same classes pick
                // two different associations.
                if (assoc.getConnections().size() == 2 && shownOn(assoc, d) == null) {
                    int other = assoc.getConnection(0) == ends.get(i) ? 1 : 0;
                    if (assoc.getConnection(other).getType() == target.getModel()) {
                        model = assoc;
                        if (other == 0) {
                            JomtPresentation first = target;
                            target = source;
                            source = first;
                        }
                    }
                }
            }
        } else if (v.type.equals("InterMessView") && source instanceof ClassifierRolePresentation
            && target instanceof ClassifierRolePresentation) {
            // The next message from the one lifeline to the other, below the lifelines by its place
            // in the order, from an activation to an activation.
            p = new MessagePresentation();
            // Messages are searched in interaction order for the first one not yet shown from the
            // source role to the target role. order ends one past its index, so the message at
            // index k sits 40 × (k+1) below the lower lifeline top; for example, index 2 with tops
            // at 50 and 60 gives y = 60 + 120 = 180.
            List messages = messagesOf(d);
            int order = 0;
            for (; order < messages.size() && model == null; order++) {
                Message m = (Message) messages.get(order);
                model = m.getSender() == source.getModel() && m.getReceiver() == target.getModel() && shownOn(m, d) == null ? m : null;
            }
            if (model == null) {
                return null;
            }
            double y = Math.max(((ClassifierRolePresentation) source).getLifelineLocY(),
                ((ClassifierRolePresentation) target).getLifelineLocY()) + 40 * order;
            // The ends become the activations that ActivationPresentation.on gives on each
            // lifeline at y; the message leaves the one and enters the other.
            source = ActivationPresentation.on((ClassifierRolePresentation) source, y, d);
            target = ActivationPresentation.on((ClassifierRolePresentation) target, y, d);
            ((ActivationPresentation) source).addOutMessage((MessagePresentation) p);
            ((ActivationPresentation) target).addIncomeMessage((MessagePresentation) p);
        } else if (v.type.equals("LinkView") && source.getModel() instanceof Instance) {
            p = new ObjectLinkPresentation();
            // A link view matches a link of the source instance that has another end at the target
            // instance and is not yet on the diagram. The inner loop keeps the last such link
            // seen, and the outer loop stops at the first end that yields one.
            List ends = ((Instance) source.getModel()).getLinkEnds();
            for (int i = 0; i < ends.size() && model == null; i++) {
                Link link = ((LinkEnd) ends.get(i)).getLink();
                for (int j = 0; j < link.getConnections().size(); j++) {
                    model = link.getConnection(j) != ends.get(i) && link.getConnection(j).getInstance() == target.getModel()
                        && shownOn(link, d) == null ? link : model;
                }
            }
        } else if (v.type.equals("TransView")) {
            p = new TransitionPresentation();
            // A transition view takes the source state's first outgoing transition that goes into
            // the target state and is not yet shown.
            List transitions = ((StateVertex) source.getModel()).getOutgoings();
            for (int i = 0; i < transitions.size() && model == null; i++) {
                ElementTransition t = (ElementTransition) transitions.get(i);
                model = t.getTarget() == target.getModel() && shownOn(t, d) == null ? t : null;
            }
        } else {
            return null;
        }
        // A view with no matching element is dropped, so the diagram shows only what the model
        // has.
        if (model == null) {
            return null;
        }
        p.setModel(model);
        p.setSourcePresentation(source);
        p.setTargetPresentation(target);
        return p;
    }

    /** The messages of the interaction that the interaction diagram shows, in their order. */
    private static List messagesOf(Diagram d) {
        // Reads the first interaction of the diagram's collaboration, which for a parsed mechanism
        // is its only one; the diagram must be an interaction diagram.
        return ((Interaction) ((UCollaborationImp) ((UInteractionDiagramImp) d).getCollaboration()).getInteractions().get(0)).getMessages();
    }

    /**
     * The next message between the two objects of the link, as a label at the view's place, else
     * by the middle of the link.
     */
    private JomtPresentation messageOnLink(Node v, Diagram d, ObjectLinkPresentation link, List messages, Map objects) {
        // The link's two ends are looked up by object name in the mechanism's map to get their
        // roles, since messages join roles.
        Object one = ((Object[]) objects.get(link.getSourcePresentation().getModel().getNameString()))[1];
        Object other = ((Object[]) objects.get(link.getTargetPresentation().getModel().getNameString()))[1];
        for (int i = 0; i < messages.size(); i++) {
            Message m = (Message) messages.get(i);
            // The first message in order between the two roles, in either direction, that is not
            // yet shown is used.
            if ((m.getSender() == one && m.getReceiver() == other || m.getSender() == other && m.getReceiver() == one)
                && shownOn(m, d) == null) {
                MessageCLPresentation p = new MessageCLPresentation();
                p.setModel(m);
                // The label is as wide as the message's text in the label font plus 8, and 15
                // high.
                p.setSize(CollectionUtil.getTextWidth(LabelPresentation.font, ClassifierFigure.textOf(m, true)) + 8, 15);
                Pnt2d[] route = link.getOuterPoints();
                Pnt2d c = location(v);
                if (c == null) {
                    // Without a location, the label is centred 15 above the midpoint of the link's
                    // first and last outer points; for example, ends at (0,0) and (100,40) put it
                    // at (50, 5).
                    c = new Pnt2d((route[0].x + route[route.length - 1].x) / 2, (route[0].y + route[route.length - 1].y) / 2 - 15);
                }
                p.setLocation(new Pnt2d(c.x - p.getWidth() / 2, c.y - p.getHeight() / 2));
                p.setGroup(link);
                return p;
            }
        }
        return null;
    }

    /** The element's presentation on the diagram, or null. */
    private static Object shownOn(ModelElement model, Diagram d) {
        // Returns the first of the element's presentations whose diagram is d; the matchers use it
        // to skip elements already drawn there.
        for (int i = 0; i < model.getPresentations().size(); i++) {
            if (((JomtPresentation) model.getPresentations().get(i)).getDiagram() == d) {
                return model.getPresentations().get(i);
            }
        }
        return null;
    }

    /**
     * Runs from the queue after every class of the file is registered, so types and suppliers
     * resolve to them.
     */
    private void readFeatures(Node n, Classifier2 cls, Package pkg) {
        List attrs = n.list("class_attributes");
        for (int i = 0; i < attrs.size(); i++) {
            Node a = (Node) attrs.get(i);
            AttributeBuilder b = new AttributeBuilder(doc);
            // Attribute types resolve through type, which creates a class for a name it does not
            // know.
            b.createAttribute(cls, type(a.text("type"), pkg), a.name);
            b.setInitialValue(a.text("initv"));
            b.setVisibility(visibility(a.text("exportControl")));
            // A static attribute gets classifier scope; any other keeps the builder's default.
            if ("TRUE".equals(a.text("static"))) {
                b.setOwnerScope(UScopeKind.CLASSIFIER);
            }
        }
        List ops = n.list("operations");
        for (int i = 0; i < ops.size(); i++) {
            Node o = (Node) ops.get(i);
            OperationBuilder b = new OperationBuilder(doc);
            // Each operation gets one IN parameter per parameter in the file, then a RETURN
            // parameter named after the operation, typed void when no result is given.
            Operation2 op = b.createOperation(cls, o.name);
            b.setVisibility(visibility(o.text("opExportControl")));
            ParameterAdder adder = new ParameterAdder(doc);
            List params = o.list("parameters");
            for (int j = 0; j < params.size(); j++) {
                Node p = (Node) params.get(j);
                adder.addParameter(op, type(p.text("type"), pkg), p.name,
                    JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind.IN);
            }
            String result = o.text("result");
            adder.addParameter(op, type(result == null ? "void" : result, pkg), o.name,
                JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind.RETURN);
        }
        // Each used class becomes a dependency in the package, from this class to the supplier; a
        // supplier that is not found, or is not a model element, is skipped.
        List uses = n.list("used_nodes");
        for (int i = 0; i < uses.size(); i++) {
            Object supplier = find(((Node) uses.get(i)).text("supplier"));
            if (supplier instanceof ModelElement) {
                UDependencyImp dependency = new UDependencyImp();
                doc.addElement(dependency);
                new ModelElementEditor(doc).addElement(pkg, dependency);
                new DisplayName(doc, dependency).setClient(cls);
                new DisplayName(doc, dependency).setSupplier((ModelElement) supplier);
            }
        }
        // Superclasses and realized interfaces are joined through the given builder, supplier
        // first.
        relate(n.list("superclasses"), cls, new AssociationBuilder(doc));
        relate(n.list("realized_interfaces"), cls, new RealizationBuilder(doc));
    }

    /**
     * RealizationBuilder is passed here as an AssociationBuilder, so it is a subclass of it; a
     * supplier that is not found is skipped.
     */
    private void relate(List relations, Classifier2 cls, AssociationBuilder builder) {
        for (int i = 0; i < relations.size(); i++) {
            Classifier2 sup = (Classifier2) find(((Node) relations.get(i)).text("supplier"));
            if (sup != null) {
                builder.connect(sup, cls);
            }
        }
    }

    /**
     * Queued so that the classes of both roles exist. Only roles whose supplier is found count,
     * and the association is made only when exactly two are found, in role order.
     */
    private void readAssociation(final Node n, final Package pkg) {
        pending.add(new Runnable() {
            public void run() {
                List roles = n.list("roles");
                List ends = new ArrayList();
                for (int i = 0; i < roles.size(); i++) {
                    Object end = find(((Node) roles.get(i)).text("supplier"));
                    if (end != null) {
                        ends.add(end);
                    }
                }
                if (ends.size() == 2) {
                    Association assoc = new AssociationEdit(doc).createAssociation(pkg,
                        (Classifier2[]) ends.toArray(new Classifier2[2]));
                    // Names starting with $UNNAMED$ are left off, as for states.
                    if (!n.name.startsWith("$UNNAMED$")) {
                        assoc.setNameString(n.name);
                    }
                }
            }
        });
    }

    /**
     * Keeps the text after the last colon: Top::Sub::Circle gives Circle, a name without colons is
     * kept whole, and null gives an empty string.
     */
    private static String simpleName(String qualified) {
        return qualified == null ? "" : qualified.substring(qualified.lastIndexOf(':') + 1);
    }

    /** The primitive or class of this name; a class that the file does not have is made. */
    private Classifier2 type(String name, Package pkg) {
        // A missing or empty type name counts as int.
        if (name == null || name.length() == 0) {
            return JUPrimitive.INT;
        }
        String simple = simpleName(name);
        // Primitives are matched by simple name before any class is looked up.
        Classifier2 cls = JUPrimitive.getPrimitive(simple);
        if (cls == null) {
            cls = (Classifier2) find(name);
        }
        // An unknown type becomes a new class in the default package, registered under its simple
        // name only, so later uses of the same name, qualified or not, reuse it.
        if (cls == null) {
            cls = new ClassBuilder(doc).createClass((Package) doc.getElementByName("DefaultPackage"), simple);
            classes.put(simple, cls);
        }
        return cls;
    }

    /**
     * Matches case-insensitively; Implementation means package-private, and anything else, null
     * included, is public.
     */
    private static UVisibilityKind visibility(String control) {
        if ("Private".equalsIgnoreCase(control)) {
            return UVisibilityKind.PRIVATE;
        } else if ("Protected".equalsIgnoreCase(control)) {
            return UVisibilityKind.PROTECTED;
        } else if ("Implementation".equalsIgnoreCase(control)) {
            return UVisibilityKind.PACKAGE_PRIVATE;
        }
        return UVisibilityKind.PUBLIC;
    }
}
