package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a petal file (.mdl, .ptl, .cat, .red) into the current project, inside the caller's
 * transaction: its categories become packages under the default package, its classes become
 * classes with their attributes and operations, and its inheritances, realizations and
 * associations become relations. A petal file is a tree of lists: "(object Type "name" key value
 * ...)", "(list name item ...)", "(value Type "text")" and tuples; text may be quoted or written
 * on lines that begin with "|".
 */
public class ProjectParser {

    /** One "(...)" of the file. */
    private static class Node {
        String kind = "";
        String type = "";
        String name = "";
        final Map attrs = new LinkedHashMap();
        final List items = new ArrayList();

        String text(String key) {
            Object v = attrs.get(key);
            if (v instanceof Node) {
                return ((Node) v).name;
            }
            return v == null ? null : v.toString();
        }

        List list(String key) {
            Object v = attrs.get(key);
            return v instanceof Node ? ((Node) v).items : new ArrayList();
        }
    }

    private final StreamTokenizer in;
    private final Document doc = AppContext.projectManager.getCurrentProject().doc;
    private final Map classes = new HashMap();
    private final List pending = new ArrayList();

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
        in.ordinaryChar('|');
    }

    /** Reads the whole file and builds its model; an IOException tells of a file that is no petal file. */
    public void parse() throws IOException {
        Package root = (Package) doc.getElementByName("DefaultPackage");
        List top = new ArrayList();
        while (in.nextToken() != StreamTokenizer.TT_EOF) {
            if (in.ttype != '(') {
                throw new IOException("'(' expected at line " + in.lineno());
            }
            top.add(readNode());
        }
        if (top.isEmpty()) {
            throw new IOException("empty file");
        }
        for (int i = 0; i < top.size(); i++) {
            Node n = (Node) top.get(i);
            if (n.type.equals("Design") && n.attrs.get("root_category") instanceof Node) {
                readCategory((Node) n.attrs.get("root_category"), root);
            } else if (n.type.equals("Class_Category")) {
                readCategory(n, root);
            }
        }
        for (int i = 0; i < pending.size(); i++) {
            ((Runnable) pending.get(i)).run();
        }
    }

    private Node readNode() throws IOException {
        Node n = new Node();
        n.kind = word();
        if (n.kind.equals("object") || n.kind.equals("list") || n.kind.equals("value")) {
            n.type = word();
        }
        if (in.nextToken() == '"') {
            n.name = in.sval;
        } else {
            in.pushBack();
        }
        while (true) {
            int t = in.nextToken();
            if (t == ')') {
                return n;
            } else if (t == StreamTokenizer.TT_EOF) {
                throw new IOException("')' expected at the end");
            } else if (t == '(') {
                n.items.add(readNode());
            } else if (n.kind.equals("object") && t == StreamTokenizer.TT_WORD) {
                n.attrs.put(in.sval, readValue());
            } else {
                in.pushBack();
                n.items.add(readValue());
            }
        }
    }

    private Object readValue() throws IOException {
        int t = in.nextToken();
        if (t == '(') {
            return readNode();
        } else if (t == '|') {
            StringBuffer text = new StringBuffer();
            while (t == '|') {
                in.ordinaryChars(32, 255);
                in.wordChars(32, 255);
                in.whitespaceChars('\n', '\n');
                in.nextToken();
                text.append(text.length() == 0 ? "" : "\n").append(in.ttype == StreamTokenizer.TT_WORD ? in.sval : "");
                petalSyntax();
                t = in.nextToken();
            }
            in.pushBack();
            return text.toString();
        } else if (t == '"' || t == StreamTokenizer.TT_WORD) {
            return in.sval;
        }
        throw new IOException("value expected at line " + in.lineno());
    }

    private String word() throws IOException {
        if (in.nextToken() != StreamTokenizer.TT_WORD) {
            throw new IOException("name expected at line " + in.lineno());
        }
        return in.sval;
    }

    private void readCategory(Node category, Package pkg) {
        List models = category.list("logical_models");
        for (int i = 0; i < models.size(); i++) {
            if (!(models.get(i) instanceof Node)) {
                continue;
            }
            Node n = (Node) models.get(i);
            if (n.type.equals("Class_Category")) {
                readCategory(n, new ElementParameterBuilder(doc).createSubpackage(pkg, n.name));
            } else if (n.type.equals("Class")) {
                readClass(n, pkg);
            } else if (n.type.equals("Association")) {
                readAssociation(n, pkg);
            }
        }
    }

    private void readClass(final Node n, final Package pkg) {
        String stereotype = n.text("stereotype");
        final Classifier2 cls;
        if ("Interface".equalsIgnoreCase(stereotype)) {
            cls = new InterfaceBuilder(doc).createInterface(pkg, n.name);
        } else {
            cls = new ClassBuilder(doc).createClass(pkg, n.name);
            if (stereotype != null && stereotype.length() > 0) {
                StereotypeFactory st = new StereotypeFactory(doc);
                st.createStereotype(cls);
                st.setName(stereotype);
            }
        }
        classes.put(n.name, cls);
        if ("TRUE".equals(n.text("abstract"))) {
            cls.setAbstract(true);
        }
        pending.add(new Runnable() {
            public void run() {
                readFeatures(n, cls, pkg);
            }
        });
    }

    private void readFeatures(Node n, Classifier2 cls, Package pkg) {
        List attrs = n.list("class_attributes");
        for (int i = 0; i < attrs.size(); i++) {
            Node a = (Node) attrs.get(i);
            AttributeBuilder b = new AttributeBuilder(doc);
            b.createAttribute(cls, type(a.text("type"), pkg), a.name);
            b.setInitialValue(a.text("initv"));
            b.setVisibility(visibility(a.text("exportControl")));
            if ("TRUE".equals(a.text("static"))) {
                b.setOwnerScope(UScopeKind.CLASSIFIER);
            }
        }
        List ops = n.list("operations");
        for (int i = 0; i < ops.size(); i++) {
            Node o = (Node) ops.get(i);
            OperationBuilder b = new OperationBuilder(doc);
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
        relate(n.list("superclasses"), cls, new AssociationBuilder(doc));
        relate(n.list("realized_interfaces"), cls, new RealizationBuilder(doc));
    }

    private void relate(List relations, Classifier2 cls, AssociationBuilder builder) {
        for (int i = 0; i < relations.size(); i++) {
            Classifier2 sup = (Classifier2) classes.get(simpleName(((Node) relations.get(i)).text("supplier")));
            if (sup != null) {
                builder.connect(sup, cls);
            }
        }
    }

    private void readAssociation(final Node n, final Package pkg) {
        pending.add(new Runnable() {
            public void run() {
                List roles = n.list("roles");
                List ends = new ArrayList();
                for (int i = 0; i < roles.size(); i++) {
                    Object end = classes.get(simpleName(((Node) roles.get(i)).text("supplier")));
                    if (end != null) {
                        ends.add(end);
                    }
                }
                if (ends.size() == 2) {
                    Association assoc = new AssociationEdit(doc).createAssociation(pkg,
                        (Classifier2[]) ends.toArray(new Classifier2[2]));
                    if (!n.name.startsWith("$UNNAMED$")) {
                        assoc.setNameString(n.name);
                    }
                }
            }
        });
    }

    private static String simpleName(String qualified) {
        return qualified == null ? "" : qualified.substring(qualified.lastIndexOf(':') + 1);
    }

    /** The primitive or class of this name; a class that the file does not have is made. */
    private Classifier2 type(String name, Package pkg) {
        if (name == null || name.length() == 0) {
            return JUPrimitive.INT;
        }
        String simple = simpleName(name);
        Classifier2 cls = JUPrimitive.getPrimitive(simple);
        if (cls == null) {
            cls = (Classifier2) classes.get(simple);
        }
        if (cls == null) {
            cls = new ClassBuilder(doc).createClass((Package) doc.getElementByName("DefaultPackage"), simple);
            classes.put(simple, cls);
        }
        return cls;
    }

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
