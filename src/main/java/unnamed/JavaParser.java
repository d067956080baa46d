package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Static recursive-descent Java parser that builds UML model elements while it reads. Most rules
 * come in several forms. The plain ones, such as parseClassDeclaration, parseFieldDeclaration and
 * parseExpression, only consume tokens. The variants taking a class, operation or namespace create
 * classes, attributes, operations and parameters. The ...Text variants rebuild source text for
 * initial values. Type names are not resolved during the parse: setter and builder objects are
 * queued in elements and resolved later through applyElement. Every field is static, so two parses
 * must not overlap.
 */
public class JavaParser implements ParserConstants {
    /**
     * Target model. setModel must set it before any file is parsed, since findOrCreatePackage and
     * every builder read it.
     */
    public static Document model;
    /**
     * Shared scratch declarator. parseDeclaratorHead resets and returns this same object, so what
     * it holds is valid only until the next declarator is read.
     */
    public static Declarator nameInfo = new Declarator();
    /**
     * Import and superclass context for the current file. parseFile replaces it for each file. A
     * class or interface header with a 33 or 42 list wraps it in a child Context, which stays
     * current for the rest of that file.
     */
    public static Context pendingBuilder = null;
    /**
     * Deferred work queued during parsing: name setters for attributes, parameters and return
     * types, plus presentation builders. Only setModel clears it, so entries from several
     * parseFile calls accumulate until then.
     */
    public static List elements = new Vector<>();
    /**
     * Root packages of the model, those with no owning namespace. setModel fills it and
     * findOrCreatePackage adds to it.
     */
    public static List packages = new Vector<>();
    public static JavaParser instance;
    /**
     * Visibility of the declaration being read. It is null until the first resetVisibility, which
     * sets PUBLIC as the default; a visibility modifier then overrides it.
     */
    public static UVisibilityKind currentVisibility = null;
    /**
     * Set by applyModifier from kinds 19, 35 and 57. Declarations that use them clear them first.
     */
    public static boolean currentAbstract, currentLeaf, currentStatic;
    private static boolean initialized = false;

    /**
     * Parses one source file into the current model. A missing file is only logged, and the method
     * then returns normally without parsing. A syntax error is logged and rethrown. Elements
     * created before the error stay in the model and in elements.
     */
    public static void parseFile(String path) throws ParseException {
        InputStreamReader reader;
        try {
            Assertions.debug("Java Parser Version 1.1:  File " + path);
            FileInputStream fis = new FileInputStream(path);
            reader = new InputStreamReader(fis);
            // The parser can be constructed only once, so later files go through reInit.
            if (instance == null) {
                instance = new JavaParser(reader);
            } else {
                reInit(reader);
            }
        } catch (FileNotFoundException e) {
            Assertions.debug("Java Parser Version 1.1:  File " + path + " not found.");
            return;
        }
        try {
            // Each file gets a fresh import context, so imports from one file do not apply to the
            // next.
            pendingBuilder = new Context();
            parseCompilationUnit();
            Assertions.debug("Java Parser Version 1.1:  Java program parsed successfully.");
        } catch (ParseException e) {
            Assertions.debug(e.getMessage());
            Assertions.debug("Java Parser Version 1.1:  Encountered errors during parse.");
            throw e;
        } finally {
            try {
                reader.close();
            } catch (java.io.IOException e) {
            }
        }
    }
    public static int getElementCount() {
        return elements.size();
    }
    /**
     * i must lie between 0 and getElementCount() - 1. The entry is resolved against the current
     * model and the root package list.
     */
    public static void applyElement(int i) {
        ((PendingElement) elements.get(i)).resolve(model, packages);
    }
    public static ModelElement getElement(int i) {
        return ((PendingElement) elements.get(i)).getElement();
    }
    /**
     * Lookahead for a top-level class. It skips a run of modifier kinds 19, 35, 52, 53, 54 and 70,
     * then answers whether the first other token is 26. Nothing is consumed. Classes and
     * interfaces share the same modifiers, so the choice cannot be made from the first token
     * alone.
     */
    public static boolean isClassDeclStart() {
        int i = 1;
        while (true) {
            switch (peekToken(i).kind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
            case 70:
                i++;
                continue;
            case 26:
                return true;
            default:
                return false;
            }
        }
    }
    /**
     * Must run before parsing. It registers the model with ModelElementFactory, rebuilds the root
     * package list from packages with no namespace, and empties elements. Any unresolved entries
     * from earlier parses are dropped.
     */
    public static void setModel(Document d) {
        model = d;
        ModelElementFactory.setContext(model);
        Iterator iter = model.elementIterator();
        packages.clear();
        while (iter.hasNext()) {
            Object elem = iter.next();
            if (elem instanceof Package) {
                Package pkg = (Package) elem;
                if (pkg.getNamespace() == null) {
                    packages.add(pkg);
                }
            }
        }
        elements.clear();
    }
    /**
     * Reads peekToken(0), the token just consumed, so it must be called right after consuming a
     * modifier. Kinds other than 52, 53 and 54 leave currentVisibility unchanged. When several
     * visibility tokens appear, the last one wins.
     */
    public static void setVisibilityFromToken() {
        switch (peekToken(0).kind) {
        case 52:
            currentVisibility = UVisibilityKind.PRIVATE;
            break;
        case 53:
            currentVisibility = UVisibilityKind.PROTECTED;
            break;
        case 54:
            currentVisibility = UVisibilityKind.PUBLIC;
            break;
        default:
            break;
        }
    }
    public static void resetVisibility() {
        currentVisibility = UVisibilityKind.PUBLIC;
    }
    public static void clearModifiers() {
        currentAbstract = false;
        currentLeaf = false;
        currentStatic = false;
    }
    /**
     * Also reads the token just consumed, and runs after setVisibilityFromToken on the same token.
     * Each helper ignores the kinds the other one handles.
     */
    public static void applyModifier() {
        switch (peekToken(0).kind) {
        case 19:
            currentAbstract = true;
            break;
        case 35:
            currentLeaf = true;
            break;
        case 57:
            currentStatic = true;
            break;
        default:
            break;
        }
    }
    /**
     * An initializer is a bare 84 block, or 57 followed by 84. It is tested first in class bodies,
     * so a 57 block is not predicted as a static field or method.
     */
    public static boolean isInitializerStart() {
        Token first = peekToken(1);
        if (first.kind == 84) {
            return true;
        }
        if (first.kind == 57 && peekToken(2).kind == 84) {
            return true;
        }
        return false;
    }
    /**
     * Same scan as isClassDeclStart but for members: 57 is allowed among the modifiers and 70 is
     * not.
     */
    public static boolean isNestedClassDeclStart() {
        int i = 1;
        while (true) {
            switch (peekToken(i).kind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
            case 57:
                i++;
                continue;
            case 26:
                return true;
            default:
                return false;
            }
        }
    }
    /**
     * Same modifier scan as isNestedClassDeclStart. Here the deciding kind is 46, the token
     * parseInterfaceDecl consumes before an interface name.
     */
    public static boolean isInterfaceDeclStart() {
        int i = 1;
        while (true) {
            switch (peekToken(i).kind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
            case 57:
                i++;
                continue;
            case 46:
                return true;
            default:
                return false;
            }
        }
    }
    /**
     * Accepts at most one visibility token, then a possibly dotted name directly followed by 82,
     * the opening parenthesis. For example, 54 79 82 gives true. 54 79 79 82, a return type and
     * then a name, gives false and is left to isMethodDeclStart.
     */
    public static boolean isConstructorDeclStart() {
        int i = 1;
        switch (peekToken(1).kind) {
        case 52:
        case 53:
        case 54:
            i = 2;
            break;
        default:
            break;
        }
        // i is now 1 or 2, the position of the name.
        if (peekToken(i++).kind != 79) {
            return false;
        }
        // Each pass reads the token after a name. 82 answers true. A 90 must be followed by
        // another 79 to continue. Anything else answers false.
        do {
            Token tn = peekToken(i++);
            if (tn.kind == 82) {
                return true;
            }
            if (tn.kind != 90) {
                return false;
            }
        } while (peekToken(i++).kind == 79);
        return false;
    }
    /**
     * Scans forward to the first 82. It answers true only if the 82 comes before an 88, a 91 or
     * end of input (kind 0). A field whose initializer calls a method reaches 91 first and gives
     * false. The scan has no bound, so it also accepts a nested class whose body contains a
     * method. For that reason it must be tried after the class, interface and constructor tests.
     */
    public static boolean isMethodDeclStart() {
        int i = 1;
        while (true) {
            switch (peekToken(i++).kind) {
            case 0:
            case 88:
            case 91:
                return false;
            case 82:
                return true;
            default:
                continue;
            }
        }
    }
    /**
     * Checks whether a constructor body opens with a this(...) or super(...) call, possibly
     * qualified as in outer.super(x). Kinds 58 and 61 are super and this, as
     * parsePrimaryPrefixText shows.
     */
    public static boolean isExplicitConstructorInvocationStart() {
        int i = 1;
        switch (peekToken(1).kind) {
        case 49:
        case 78:
        case 79:
        case 82:
            {
                // Counts open 82, 84 and 86 brackets so that a 58 or 88 inside arguments or a
                // block is not taken as the top-level one. Only a 58 at depth 0 followed by 82
                // answers true. A depth-0 88 ends the statement with false, and so does end of
                // input.
                int brackDepth = 0;
                while (true) {
                    switch (peekToken(i++).kind) {
                    case 0:
                        return false;
                    case 58:
                        if (brackDepth == 0) {
                            return peekToken(i).kind == 82;
                        }
                        continue;
                    case 82:
                    case 84:
                    case 86:
                        brackDepth++;
                        continue;
                    case 83:
                    case 85:
                    case 87:
                        brackDepth--;
                        continue;
                    case 88:
                        if (brackDepth == 0) {
                            return false;
                        }
                        continue;
                    default:
                        continue;
                    }
                }
            }
        // An unqualified super or this is a call only when 82 follows it directly. this.x = y; is
        // an ordinary statement.
        case 58:
        case 61:
            return peekToken(2).kind == 82;
        default:
            return false;
        }
    }
    /**
     * 82 followed by one of the eight kinds parsePrimitiveType accepts.
     */
    public static boolean isPrimitiveCastStart() {
        if (peekToken(1).kind != 82) {
            return false;
        }
        switch (peekToken(2).kind) {
        case 20:
        case 22:
        case 25:
        case 31:
        case 37:
        case 45:
        case 47:
        case 56:
            return true;
        default:
            return false;
        }
    }
    /**
     * A reference cast is 82, a dotted name and 83. It counts as a cast only when the token after
     * 83 can start an operand without a leading + or -: a literal, a name, new, this, super, 82,
     * 94 (!) or 95 (~). So (a) - b has 107 after 83 and is read as a parenthesized expression
     * minus b, while (T) x is a cast. 82, a name, 86 and 87 is taken as an array cast without
     * looking further.
     */
    public static boolean isCastStart() {
        if (isPrimitiveCastStart()) {
            return true;
        }
        if (peekToken(1).kind != 82) {
            return false;
        }
        int i = 2;
        if (peekToken(i++).kind != 79) {
            return false;
        }
        // Walks name, 90, name, and so on. The token after each name decides: 83 checks the
        // follower, 86 requires 87, and 90 continues only if another 79 follows.
        do {
            Token tn = peekToken(i++);
            if (tn.kind != 90) {
                if (tn.kind == 83) {
                    switch (peekToken(i).kind) {
                    case 34:
                    case 49:
                    case 50:
                    case 58:
                    case 61:
                    case 65:
                    case 71:
                    case 75:
                    case 77:
                    case 78:
                    case 79:
                    case 82:
                    case 94:
                    case 95:
                        return true;
                    default:
                        return false;
                    }
                }
                if (tn.kind != 86) {
                    return false;
                }
                if (peekToken(i).kind != 87) {
                    return false;
                }
                return true;
            }
        } while (peekToken(i++).kind == 79);
        return false;
    }
    /**
     * Decides whether a primary is T.class. It is called only after literals, new, super, this and
     * 82 are ruled out, so a first token other than 79 (a primitive type or void) answers true.
     * For a name, any 86 87 pairs must be followed by 90. Then 26 answers true and 79 continues
     * the dotted name. Example: 79 86 87 90 26, Name[].class, is true; 79 90 79 83 is false.
     */
    public static boolean isClassLiteralStart() {
        int pos = 1;
        if (peekToken(pos++).kind != 79) {
            return true;
        }
        Token tn;
        do {
            Token next;
            for (next = peekToken(pos++); next.kind == 86; next = peekToken(pos++)) {
                if (peekToken(pos++).kind != 87) {
                    return false;
                }
            }
            if (next.kind != 90) {
                return false;
            }
            tn = peekToken(pos++);
            if (tn.kind == 26) {
                return true;
            }
        } while (tn.kind == 79);
        return false;
    }
    /**
     * True when the tokens read as an optional 35, a type (a primitive kind or a dotted name), any
     * number of 86 87 pairs, then a 79 name. Example: 79 90 79 79 (a.B c) is true. 79 91 (a = ...)
     * and 79 90 79 82 (a.b(...)) are false.
     */
    public static boolean isLocalVarDeclStart() {
        int steps = 1;
        Token tn = peekToken(steps++);
        if (tn.kind == 35) {
            tn = peekToken(steps++);
        }
        Token next;
        typeScan: switch (tn.kind) {
        case 20:
        case 22:
        case 25:
        case 31:
        case 37:
        case 45:
        case 47:
        case 56:
            next = peekToken(steps++);
            break;
        case 79:
            // Leaves the loop with next on the first token after the dotted name. A 90 not
            // followed by 79 answers false.
            do {
                next = peekToken(steps++);
                if (next.kind != 90) {
                    break typeScan;
                }
            } while (peekToken(steps++).kind == 79);
            return false;
        default:
            return false;
        }
        // Every 86 must be closed by 87 at once; a sized bracket means an expression, not a
        // declaration.
        for (; next.kind == 86; next = peekToken(steps++)) {
            if (peekToken(steps++).kind != 87) {
                return false;
            }
        }
        return next.kind == 79;
    }
    /**
     * A suffix is an argument list (82), an index (86), or 90 followed by new (49), this (61) or a
     * name. After any other token following 90, the primary ends.
     */
    public static boolean isPrimarySuffixStart() {
        Token tn = peekToken(1);
        if (tn.kind != 82 && tn.kind != 86) {
            if (tn.kind == 90) {
                switch (peekToken(2).kind) {
                case 49:
                case 61:
                case 79:
                    return true;
                default:
                    break;
                }
            }
            return false;
        }
        return true;
    }
    /**
     * Maps a dotted package path onto nested packages, creating any that are missing. A null path,
     * meaning no package declaration, yields the model element named DefaultPackage. Example: {a,
     * b} finds or creates root package a, then package b inside it.
     */
    public static Package findOrCreatePackage(String[] path) {
        if (path == null) {
            return (Package) model.getElementByName("DefaultPackage");
        }
        Package result = null;
        // Scans every root package without stopping, so when two share a name the last one is
        // used.
        for (int i = 0; i < packages.size(); i++) {
            Package pkg = (Package) packages.get(i);
            if (pkg.getNameString().equals(path[0])) {
                result = pkg;
            }
        }
        ElementParameterBuilder builder = new ElementParameterBuilder(model);
        if (result == null) {
            Package defaultPackage = (Package) model.getElementByName("DefaultPackage");
            result = builder.createRootPackage();
            builder.setName(path[0]);
            // Recorded so later declarations in this run find this root instead of creating
            // another.
            packages.add(result);
        }
        for (int i = 1; i < path.length; i++) {
            result = findOrCreateNamespace(model, result, path[i]);
        }
        return result;
    }
    /**
     * Returns the first package among pkg's owned elements whose name matches. Otherwise it
     * creates name as a subpackage of pkg.
     */
    public static Package findOrCreateNamespace(Document model, Package pkg,
                                         String name) {
        List content = pkg.getAllOwnedElements();
        for (int i = 0; i < content.size(); i++) {
            Object elem = content.get(i);
            if (elem instanceof Package) {
                Package nestedPackage = (Package) elem;
                if (nestedPackage.getNameString().equals(name)) {
                    return nestedPackage;
                }
            }
        }
        return new ElementParameterBuilder(model).createSubpackage(pkg, name);
    }
    /**
     * Any namespace with the base name is returned, class or package alike. When nothing matches,
     * a name ending in $ creates a class. Any other name creates a package, which needs ns to be a
     * Package or the cast fails. Example: Outer$ under package p finds or creates class Outer.
     */
    public static Namespace findOrCreateClassifier(Document model, Namespace ns,
                                            String name) {
        String baseName = name;
        boolean isClass = false;
        // a trailing '$' marks a class name
        if (name.endsWith("$")) {
            baseName = name.substring(0, name.length() - 1);
            isClass = true;
        }
        List content = ns.getAllOwnedElements();
        for (int i = 0; i < content.size(); i++) {
            Object elem = content.get(i);
            if (elem instanceof Namespace) {
                Namespace nestedElement = (Namespace) elem;
                if (nestedElement.getNameString().equals(baseName)) {
                    return nestedElement;
                }
            }
        }
        if (isClass) {
            return new ClassBuilder(model).createClass(ns, baseName);
        }
        return new ElementParameterBuilder(model).createSubpackage((Package) ns, baseName);
    }
    /**
     * Creates the attribute typed JUPrimitive.INT. The parsed type names and array depth go to an
     * AttributeNamesSetter queued in elements. A static field gets classifier scope, and the 35
     * flag makes it FROZEN. The pending comment is taken here, so nothing else may flush it
     * between reading the declaration and this call.
     */
    public static AttributeBuilder createAttribute(Classifier2 contextCls, String name,
                                            String initialValue, Declarator ez) {
        AttributeBuilder builder = new AttributeBuilder(model);
        Attribute attribute = builder.createAttribute(contextCls, JUPrimitive.INT, name);
        attribute.setVisibility(currentVisibility);
        if (currentStatic) {
            attribute.setOwnerScope(UScopeKind.CLASSIFIER);
        }
        if (currentLeaf) {
            attribute.setChangeable(UChangeableKind.FROZEN);
        }
        AttributeNamesSetter attrNamesSetter = new AttributeNamesSetter(attribute,
            pendingBuilder);
        elements.add(attrNamesSetter);
        attrNamesSetter.setNamesAndKind(ez.names, ez.dims);
        flushComment(builder);
        builder.setInitialValue(initialValue);
        return builder;
    }
    /**
     * Hands the pending comment to builder at most once. TokenManager.comment is cleared before
     * use, so the next element does not receive it too. Carriage returns become spaces.
     */
    public static void flushComment(NamedElementBuilder builder) {
        if (TokenManager.comment != null) {
            String text = TokenManager.comment.image;
            // Reset the comment
            TokenManager.comment = null;
            // Flush the comment
            builder.setComment(text.replace('\r', ' '));
        }
    }
    /**
     * Removes every generalization currently on cls through its presenter. This happens before the
     * 33 list of the header is read.
     */
    public static void applyGeneralizations(Classifier2 cls) {
        List generalizations = cls.getGeneralizations();
        if (generalizations.size() == 0) {
            return;
        }
        int genCount = generalizations.size();
        // each removal shrinks the list, so the head is taken every time
        for (int i = 0; i < genCount; i++) {
            ModelElementFactory.getPresenter((Generalization2) generalizations.get(0)).remove();
        }
    }
    /**
     * The presenter of cls must be a ClassBuilder for this and the three methods below; the cast
     * fails otherwise.
     */
    public static void applyAssociations(Classifier2 cls) {
        ((ClassBuilder) ModelElementFactory.getPresenter(cls)).applyAssociations();
    }
    public static void applyRealizations(Classifier2 cls) {
        ((ClassBuilder) ModelElementFactory.getPresenter(cls)).applyRealizations();
    }
    public static void applyDependencies(Classifier2 cls) {
        ClassBuilder builder = (ClassBuilder) ModelElementFactory.getPresenter(cls);
        builder.applyDependencies();
        builder.applyUsages();
    }
    public static void finishClassBody(Classifier2 cls) {
        ((ClassBuilder) ModelElementFactory.getPresenter(cls)).finishBody();
    }
    // -----------------------------------------------------------------------------
    public static void skipBlockBody() {
        // Skips up to and including the 85 that closes a block whose opening 84 is already
        // consumed, or up to the end of input. It recurses for each nested 84. Tokens in between
        // are not checked or parsed.
        Token tn;
        do {
            tn = advanceToken();
            if (tn.kind == 84) {
                skipBlockBody();
            }
        } while (tn.kind != 85 && tn.kind != 0);
    }
    /**
     * Reads an optional package declaration, any imports, then type declarations until end of
     * input. Each type is placed in the declared package.
     */
    public static final void parseCompilationUnit() throws ParseException {
        String[] packagePath = null;
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 51:
            // The file's own package is registered the same way as an on-demand import.
            packagePath = parsePackageDecl();
            if (packagePath != null) {
                pendingBuilder.addPackageImport(packagePath);
            }
            break;
        default:
            // Records that this choice point fell to its default at the current token count.
            // buildParseException uses such slots to list the kinds that would have been accepted
            // here. Every assertions[n] = genCount line works the same way.
            assertions[3] = genCount;
            break;
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 43:
                parseImportDecl();
                continue;
            default:
                assertions[4] = genCount;
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 19:
                    case 26:
                    case 35:
                    case 46:
                    case 52:
                    case 53:
                    case 54:
                    case 70:
                    case 88:
                        parseTypeDeclaration(packagePath);
                        continue;
                    default:
                        assertions[5] = genCount;
                        // Kind 0 is the end-of-input kind in JavaCC numbering, so a leftover token
                        // is an error.
                        consumeToken(0);
                        return;
                    }
                }
            }
        }
    }
    public static final String[] parsePackageDecl() throws ParseException {
        consumeToken(51);
        String[] path = parseNameList();
        consumeToken(88);
        return path;
    }
    public static final String[] parseNameList() throws ParseException {
        List names = new Vector<>();
        names.add(consumeToken(79).image);
        // Two-token lookahead. A 90 is taken only when a name follows it, and is otherwise left
        // for the caller.
        while (peekToken(1).kind == 90 && peekToken(2).kind == 79) {
            consumeToken(90);
            names.add(consumeToken(79).image);
        }
        String[] result = new String[names.size()];
        names.toArray(result);
        return result;
    }
    /**
     * For import a.b.C; the path {a, b, C} is recorded as a class import. For import a.b.*; (90
     * then 108, the * token) the path {a, b} is recorded as a package import.
     */
    public static final void parseImportDecl() throws ParseException {
        Token onDemand = null;
        consumeToken(43);
        String[] packagePath = parseNameParts();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 90:
            consumeToken(90);
            onDemand = consumeToken(108);
            break;
        default:
            assertions[7] = genCount;
            break;
        }
        consumeToken(88);
        if (onDemand == null) {
            pendingBuilder.addClassImport(packagePath);
        } else {
            pendingBuilder.addPackageImport(packagePath);
        }
    }
    /**
     * The package is looked up or created for every type declaration, including a stray 88.
     */
    public static final void parseTypeDeclaration(String[] packagePath) throws ParseException {
        Package pkg = findOrCreatePackage(packagePath);
        if (isClassDeclStart()) {
            parseModifiedClassBody(pkg);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 46:
            case 52:
            case 53:
            case 54:
                parseModifiedInterfaceDecl(pkg);
                break;
            case 88:
                consumeToken(88);
                break;
            default:
                assertions[9] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Reads the modifiers of a top-level class into the current* fields, then the class itself.
     * Visibility starts as PUBLIC and the flags start cleared for each declaration.
     */
    public static final void parseModifiedClassBody(Package pkg) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
            case 70:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                case 70:
                    consumeToken(70);
                    break;
                default:
                    assertions[13] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                // Both helpers inspect the modifier just consumed, so the consume must come first.
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[12] = genCount;
                parseClassDecl(pkg);
                return;
            }
        }
    }
    /**
     * Class read without touching the model. It serves local classes and nested classes reached
     * from token-only code.
     */
    public static final void parseClassDeclaration() throws ParseException {
        consumeToken(26);
        consumeToken(79);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 33:
            consumeToken(33);
            parseQualifiedName();
            break;
        default:
            assertions[14] = genCount;
            break;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 42:
            consumeToken(42);
            parseNameSequence();
            break;
        default:
            assertions[15] = genCount;
            break;
        }
        parseClassBodyDecls();
    }
    /**
     * Builds or updates the class named by the next 79 inside pkg. An owned element with that name
     * is reused, so parsing a file again updates the class rather than adding a copy. That element
     * must be a Classifier2 or the cast fails.
     */
    public static final void parseClassDecl(Namespace pkg) throws ParseException {
        PresentationBuilder mapper = null;
        PresentationBuilder genMapper = null;
        consumeToken(26);
        String className = consumeToken(79).image;
        List owned = pkg.getOwnedElements(new UName(className));
        Classifier2 cls;
        ClassBuilder builder;
        // Only the first owned element with the name is used.
        if (owned.size() >= 1) {
            cls = (Classifier2) owned.get(0);
            builder = new ClassBuilder(model, cls);
        } else {
            builder = new ClassBuilder(model);
            cls = builder.createClass(pkg, className);
        }
        // Flags are only ever set here, never cleared, so an existing class keeps abstract or leaf
        // from an earlier parse.
        cls.getNamespaceOwnership().setVisibility(currentVisibility);
        if (currentAbstract) {
            cls.setAbstract(true);
        }
        if (currentLeaf) {
            cls.setLeaf(true);
        }
        // Taken before any header or body token is consumed, so the comment pending at the class
        // name is the one attached.
        flushComment(builder);
        // Existing generalizations are removed here. The superclass names from this header are
        // only queued below and are resolved later through elements.
        applyGeneralizations(cls);
        builder.initialize();
        applyAssociations(cls);
        applyRealizations(cls);
        applyDependencies(cls);
        finishClassBody(cls);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 33:
            {
                consumeToken(33);
                // Each comma-separated name is registered on a child Context. The child replaces
                // pendingBuilder and is not restored, so it stays current for the rest of the
                // file. The PresentationBuilder ties cls to it for later resolution.
                String[][] namesList = parseNameMatrix();
                if (mapper == null) {
                    pendingBuilder = new Context(pendingBuilder);
                    mapper = new PresentationBuilder(cls, pendingBuilder);
                }
                for (int i = 0; i < namesList.length; i++) {
                    pendingBuilder.addSuperclass(namesList[i]);
                    for (int j = 0; j < namesList.length; j++) {}
                }
                break;
            }
        default:
            assertions[16] = genCount;
            break;
        }
        // Queued only when a 33 list was present. The 42 list below is handled the same way with
        // addInterface.
        if (mapper != null) {
            elements.add(mapper);
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 42:
            {
                consumeToken(42);
                String[][] namesList = parseNameMatrix();
                if (genMapper == null) {
                    pendingBuilder = new Context(pendingBuilder);
                    genMapper = new PresentationBuilder(cls, pendingBuilder);
                }
                for (int i = 0; i < namesList.length; i++) {
                    pendingBuilder.addInterface(namesList[i]);
                    for (int j = 0; j < namesList.length; j++) {}
                }
                break;
            }
        default:
            assertions[17] = genCount;
            break;
        }
        if (genMapper != null) {
            elements.add(genMapper);
        }
        // Members are read with cls as their owner.
        parseClassBodyDeclsOf(cls);
    }
    /**
     * Body between 84 and 85 read without touching the model. It is also used for anonymous class
     * bodies after new.
     */
    public static final void parseClassBodyDecls() throws ParseException {
        consumeToken(84);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19: case 20: case 22: case 25: case 26: case 31: case 35: case 37:
            case 45: case 46: case 47: case 48: case 52: case 53: case 54: case 56:
            case 57: case 60: case 64: case 67: case 68: case 79: case 84:
                parseClassBodyDecl();
                continue;
            default:
                assertions[18] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    /**
     * Body whose members are added to cls. 88 is in the start set, so a stray 88 member is
     * consumed by parseClassBodyDeclOf.
     */
    public static final void parseClassBodyDeclsOf(Classifier2 cls) throws ParseException {
        consumeToken(84);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19: case 20: case 22: case 25: case 26: case 31: case 35: case 37:
            case 45: case 46: case 47: case 48: case 52: case 53: case 54: case 56:
            case 57: case 60: case 64: case 67: case 68: case 79: case 84: case 88:
                parseClassBodyDeclOf(cls);
                continue;
            default:
                assertions[19] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    /**
     * Modifiers are consumed without being recorded.
     */
    public static final void parseNestedClassDeclaration() throws ParseException {
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
            case 57:
            case 70:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    continue;
                case 35:
                    consumeToken(35);
                    continue;
                case 52:
                    consumeToken(52);
                    continue;
                case 53:
                    consumeToken(53);
                    continue;
                case 54:
                    consumeToken(54);
                    continue;
                case 57:
                    consumeToken(57);
                    continue;
                case 70:
                    consumeToken(70);
                    continue;
                default:
                    assertions[21] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
            default:
                assertions[20] = genCount;
                parseClassDeclaration();
                return;
            }
        }
    }
    /**
     * The lookahead tests run in a fixed order. The initializer test comes first, so 57 84 is not
     * read as a static member. Class and interface come before method, because isMethodDeclStart
     * would find an 82 inside their bodies. Constructor comes before method, because a name
     * followed by 82 also passes the method test. Anything else starting with a type or modifier
     * is a field.
     */
    public static final void parseClassBodyDecl() throws ParseException {
        if (isInitializerStart()) {
            parseInitializer();
        } else if (isNestedClassDeclStart()) {
            parseNestedClassDeclaration();
        } else if (isInterfaceDeclStart()) {
            parseNestedInterfaceDeclaration();
        } else if (isConstructorDeclStart()) {
            parseConstructorDeclaration();
        } else if (isMethodDeclStart()) {
            parseMethodDeclaration();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 35: case 37: case 45: case 47:
            case 52: case 53: case 54: case 56: case 57: case 64: case 68: case 79:
                parseFieldDeclaration();
                break;
            default:
                assertions[22] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Same order of tests as parseClassBodyDecl, with each member added to cls.
     */
    public static final void parseClassBodyDeclOf(Classifier2 cls) throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 88:
            consumeToken(88);
            break;
        default:
            assertions[23] = genCount;
            if (isInitializerStart()) {
                parseInitializer();
                break;
            }
            if (isNestedClassDeclStart()) {
                parseModifiedNestedClassDecl(cls);
                break;
            }
            if (isInterfaceDeclStart()) {
                parseModifiedNestedInterfaceDecl((Namespace) cls);
                break;
            }
            if (isConstructorDeclStart()) {
                parseConstructorDecl(cls);
                break;
            }
            if (isMethodDeclStart()) {
                parseMethodDecl(cls);
                break;
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 35: case 37: case 45: case 47:
            case 52: case 53: case 54: case 56: case 57: case 64: case 68: case 79:
                parseFieldDecl(cls);
                return;
            default:
                assertions[24] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Modifiers of a top-level interface: 19, 35 and the visibility kinds. 35 sets the leaf flag
     * on the interface.
     */
    public static final void parseModifiedInterfaceDecl(Package pkg) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                default:
                    assertions[28] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[27] = genCount;
                parseInterfaceDecl((Namespace) pkg);
                return;
            }
        }
    }
    public static final void parseNestedInterfaceDeclaration() throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                default:
                    assertions[30] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[29] = genCount;
                parseInterfaceDeclaration();
                return;
            }
        }
    }
    /**
     * Interface nested in a class or interface. The modifier state is reset first, so the outer
     * declaration's flags do not carry over.
     */
    public static final void parseModifiedNestedInterfaceDecl(Namespace ns) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                default:
                    assertions[32] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[31] = genCount;
                parseInterfaceDecl(ns);
                return;
            }
        }
    }
    /**
     * Class nested in cls. The modifier state is reset first, so the enclosing class's flags do
     * not carry over.
     */
    public static final void parseModifiedNestedClassDecl(Classifier2 cls) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 52:
            case 53:
            case 54:
            case 57:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                case 57:
                    consumeToken(57);
                    break;
                default:
                    assertions[34] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[33] = genCount;
                parseClassDecl((Namespace) cls);
                return;
            }
        }
    }
    /**
     * Interface read without touching the model, for local and token-only nested interfaces.
     */
    public static final void parseInterfaceDeclaration() throws ParseException {
        consumeToken(46);
        consumeToken(79);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 33:
            consumeToken(33);
            parseNameSequence();
            break;
        default:
            assertions[35] = genCount;
            break;
        }
        consumeToken(84);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19: case 20: case 22: case 25: case 26: case 31: case 35: case 37:
            case 45: case 46: case 47: case 48: case 52: case 53: case 54: case 56:
            case 57: case 60: case 64: case 67: case 68: case 79:
                parseInterfaceMemberDecl();
                continue;
            default:
                assertions[36] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    /**
     * Builds or updates the interface named by the 79 just consumed, reusing an owned element with
     * that name. Its 33 list is recorded with addSuperclass, the same call used for class
     * superclasses.
     */
    public static final void parseInterfaceDecl(Namespace pkg) throws ParseException {
        PresentationBuilder mapper = null;
        consumeToken(46);
        consumeToken(79);
        // peekToken(0) is the name token consumed on the line above.
        String interfaceName = peekToken(0).image;
        List owned = pkg.getOwnedElements(new UName(interfaceName));
        Classifier2 cls;
        InterfaceBuilder builder;
        if (owned.size() >= 1) {
            cls = (Classifier2) owned.get(0);
            builder = new InterfaceBuilder(model, cls);
        } else {
            builder = new InterfaceBuilder(model);
            cls = builder.createInterface(pkg, interfaceName);
        }
        cls.getNamespaceOwnership().setVisibility(currentVisibility);
        if (currentAbstract) {
            cls.setAbstract(true);
        }
        if (currentLeaf) {
            cls.setLeaf(true);
        }
        applyGeneralizations(cls);
        builder.initialize();
        applyAssociations(cls);
        applyRealizations(cls);
        applyDependencies(cls);
        finishClassBody(cls);
        flushComment(builder);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 33:
            {
                consumeToken(33);
                String[][] namesList = parseNameMatrix();
                if (mapper == null) {
                    pendingBuilder = new Context(pendingBuilder);
                    mapper = new PresentationBuilder(cls, pendingBuilder);
                }
                for (int i = 0; i < namesList.length; i++) {
                    pendingBuilder.addSuperclass(namesList[i]);
                    for (int j = 0; j < namesList.length; j++) {}
                }
                break;
            }
        default:
            assertions[37] = genCount;
            break;
        }
        if (mapper != null) {
            elements.add(mapper);
        }
        // Only nested types, methods and fields are tried for interface members; there is no
        // initializer or constructor test.
        consumeToken(84);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19: case 20: case 22: case 25: case 26: case 31: case 35: case 37:
            case 45: case 46: case 47: case 48: case 52: case 53: case 54: case 56:
            case 57: case 60: case 64: case 67: case 68: case 79:
                parseInterfaceMemberDeclOf(cls);
                continue;
            default:
                assertions[38] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    public static final void parseInterfaceMemberDecl() throws ParseException {
        if (isNestedClassDeclStart()) {
            parseNestedClassDeclaration();
        } else if (isInterfaceDeclStart()) {
            parseNestedInterfaceDeclaration();
        } else if (isMethodDeclStart()) {
            parseMethodDeclaration();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 35: case 37: case 45: case 47:
            case 52: case 53: case 54: case 56: case 57: case 64: case 68: case 79:
                parseFieldDeclaration();
                break;
            default:
                assertions[39] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final void parseInterfaceMemberDeclOf(Classifier2 cls) throws ParseException {
        if (isNestedClassDeclStart()) {
            parseModifiedNestedClassDecl(cls);
        } else if (isInterfaceDeclStart()) {
            parseModifiedNestedInterfaceDecl((Namespace) cls);
        } else if (isMethodDeclStart()) {
            parseMethodDecl(cls);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 35: case 37: case 45: case 47:
            case 52: case 53: case 54: case 56: case 57: case 64: case 68: case 79:
                parseFieldDecl(cls);
                break;
            default:
                assertions[40] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Field read without touching the model: modifiers, type, then one or more comma-separated
     * declarators with optional initializers.
     */
    public static final void parseFieldDeclaration() throws ParseException {
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 35:
            case 52:
            case 53:
            case 54:
            case 57:
            case 64:
            case 68:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 35:
                    consumeToken(35);
                    continue;
                case 52:
                    consumeToken(52);
                    continue;
                case 53:
                    consumeToken(53);
                    continue;
                case 54:
                    consumeToken(54);
                    continue;
                case 57:
                    consumeToken(57);
                    continue;
                case 64:
                    consumeToken(64);
                    continue;
                case 68:
                    consumeToken(68);
                    continue;
                default:
                    assertions[42] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
            default:
                assertions[41] = genCount;
                parseType();
                parseVariableDeclarator();
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 89:
                        consumeToken(89);
                        parseVariableDeclarator();
                        continue;
                    default:
                        assertions[43] = genCount;
                        consumeToken(88);
                        return;
                    }
                }
            }
        }
    }
    /**
     * Field member of cls. Each comma-separated name becomes its own attribute, sharing the
     * modifiers and the type.
     */
    public static final void parseFieldDecl(Classifier2 cls) throws ParseException {
        nameInfo.reset();
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 35:
            case 52:
            case 53:
            case 54:
            case 57:
            case 64:
            case 68:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 35:
                    consumeToken(35);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                case 57:
                    consumeToken(57);
                    break;
                case 64:
                    consumeToken(64);
                    break;
                case 68:
                    consumeToken(68);
                    break;
                default:
                    assertions[45] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[44] = genCount;
                nameInfo = parseDeclaratorHead();
                // Array depth of the type alone. It is restored before each further name, because
                // parseDeclarator adds the brackets written after a name to the same shared
                // declarator. Example: int[] a[], b gives a depth 2 and b depth 1.
                int dims = nameInfo.dims;
                createField(cls, nameInfo);
                // A block after the first declarator is skipped without being parsed.
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 84:
                    skipBlock();
                    break;
                default:
                    assertions[46] = genCount;
                    break;
                }
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 89:
                        consumeToken(89);
                        nameInfo.dims = dims;
                        createField(cls, nameInfo);
                        continue;
                    default:
                        assertions[47] = genCount;
                        consumeToken(88);
                        return;
                    }
                }
            }
        }
    }
    public static final void parseVariableDeclarator() throws ParseException {
        parseVariableDeclaratorId();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 91:
            consumeToken(91);
            parseVariableInitializer();
            break;
        default:
            assertions[48] = genCount;
            break;
        }
    }
    /**
     * Reads one declarator and its optional initializer. Any attribute of cls with the same name
     * is removed first, so re-parsing does not duplicate fields.
     */
    public static final void createField(Classifier2 cls, Declarator ez) throws ParseException {
        String initialValue = null;
        Declarator fieldInfo = parseDeclarator(ez);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 91:
            consumeToken(91);
            // The initializer is kept as rebuilt text. The ...Text methods join tokens without
            // spaces, so a + b * 2 is stored as "a+b*2".
            initialValue = parseInitializerText();
            break;
        default:
            assertions[49] = genCount;
            break;
        }

        //find field if it already exists
        String fieldName = fieldInfo.name;
        // Only the first attribute whose toString() equals the name is matched.
        List attrList = cls.getStructuralFeatures();
        Attribute attribute = null;
        for (int i = 0; i < attrList.size(); i++) {
            Attribute attr = (Attribute) attrList.get(i);
            if (attr.toString().equals(fieldName)) {
                attribute = attr;
                break;
            }
        }

        //drop the existing field before it is created again
        if (attribute != null) {
            ModelElementFactory.getPresenter(attribute).remove();
        }

        //create field
        createAttribute(cls, fieldInfo.name, initialValue, fieldInfo);
    }
    public static final void parseVariableDeclaratorId() throws ParseException {
        consumeToken(79);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                continue;
            default:
                assertions[50] = genCount;
                return;
            }
        }
    }
    /**
     * Consumes a name and any 86 87 pairs after it, adding one to ez.dims for each, and stores the
     * name in ez. ez itself is changed and returned.
     */
    public static final Declarator parseDeclarator(Declarator ez) throws ParseException {
        Token name = consumeToken(79);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                ez.dims++;
                continue;
            default:
                assertions[51] = genCount;
                ez.name = name.image;
                return ez;
            }
        }
    }
    public static final void parseVariableInitializer() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95: case 104:
        case 105: case 106: case 107:
            parseExpression();
            break;
        case 84:
            parseArrayInitializer();
            break;
        default:
            assertions[52] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseInitializerText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95: case 104:
        case 105: case 106: case 107:
            return parseExpressionText();
        case 84:
            return parseArrayInitializerText();
        default:
            assertions[53] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * A trailing comma is allowed. The loop takes a comma only when another element follows, so a
     * 89 just before 85 is left to the optional step below. Example: {1, 2,} parses.
     */
    public static final void parseArrayInitializer() throws ParseException {
        consumeToken(84);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 84: case 94: case 95:
        case 104: case 105: case 106: case 107:
            parseVariableInitializer();
            while (peekToken(1).kind == 89 && peekToken(2).kind != 85) {
                consumeToken(89);
                parseVariableInitializer();
            }
            break;
        default:
            assertions[54] = genCount;
            break;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 89:
            consumeToken(89);
            break;
        default:
            assertions[55] = genCount;
            break;
        }
        consumeToken(85);
    }
    public static final String parseArrayInitializerText() throws ParseException {
        consumeToken(84);
        String b = "" + "{";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 84: case 94: case 95:
        case 104: case 105: case 106: case 107:
            {
                b = b + parseInitializerText();
                while (peekToken(1).kind == 89 && peekToken(2).kind != 85) {
                    consumeToken(89);
                    b = b + "," + parseInitializerText();
                }
                break;
            }
        default:
            assertions[56] = genCount;
            break;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 89:
            consumeToken(89);
            b = b + ",";
            break;
        default:
            assertions[57] = genCount;
            break;
        }
        consumeToken(85);
        return b + "}";
    }
    /**
     * Method read without touching the model: modifiers, result type, name, parameters, an
     * optional 63 name list, then a body or 88.
     */
    public static final void parseMethodDeclaration() throws ParseException {
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 48:
            case 52:
            case 53:
            case 54:
            case 57:
            case 60:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    continue;
                case 35:
                    consumeToken(35);
                    continue;
                case 48:
                    consumeToken(48);
                    continue;
                case 52:
                    consumeToken(52);
                    continue;
                case 53:
                    consumeToken(53);
                    continue;
                case 54:
                    consumeToken(54);
                    continue;
                case 57:
                    consumeToken(57);
                    continue;
                case 60:
                    consumeToken(60);
                    continue;
                default:
                    assertions[59] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
            default:
                assertions[58] = genCount;
                parseResultType();
                parseMethodDeclarator();
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 63:
                    consumeToken(63);
                    parseNameSequence();
                    break;
                default:
                    assertions[60] = genCount;
                    break;
                }
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 84:
                    parseBlock();
                    break;
                case 88:
                    consumeToken(88);
                    break;
                default:
                    assertions[61] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                return;
            }
        }
    }
    /**
     * Method member of cls. Modifiers go to the current* fields, and createMethod consumes the
     * name and the parameters.
     */
    public static final void parseMethodDecl(Classifier2 cls) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 19:
            case 35:
            case 48:
            case 52:
            case 53:
            case 54:
            case 57:
            case 60:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 35:
                    consumeToken(35);
                    break;
                case 48:
                    consumeToken(48);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 54:
                    consumeToken(54);
                    break;
                case 57:
                    consumeToken(57);
                    break;
                case 60:
                    consumeToken(60);
                    break;
                default:
                    assertions[63] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[62] = genCount;
                // parseResultTypeInfo returns the shared nameInfo. createMethod passes its names
                // and dims to the return-parameter setter before any parameter is read, because
                // reading a parameter resets nameInfo.
                createMethod(cls, parseResultTypeInfo());
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 63:
                    consumeToken(63);
                    parseNameSequence();
                    break;
                default:
                    assertions[64] = genCount;
                    break;
                }
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 84:
                    parseBlock();
                    break;
                case 88:
                    consumeToken(88);
                    break;
                default:
                    assertions[65] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                return;
            }
        }
    }
    public static final void parseMethodDeclarator() throws ParseException {
        consumeToken(79);
        parseFormalParameters();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                continue;
            default:
                assertions[66] = genCount;
                return;
            }
        }
    }
    /**
     * Creates an operation for the next 79 name, plus a return parameter typed JUPrimitive.INT.
     * The parsed result type names go to a ParameterNamesSetter queued in elements.
     */
    public static final void createMethod(Classifier2 cls, Declarator ez) throws ParseException {
        Token name = consumeToken(79);
        OperationBuilder builder = new OperationBuilder(model);
        Operation2 operation = builder.createOperation(cls, name.image);
        operation.setVisibility(currentVisibility);
        if (currentAbstract) {
            operation.setAbstract(true);
        }
        if (currentLeaf) {
            operation.setLeaf(true);
        }
        if (currentStatic) {
            operation.setOwnerScope(UScopeKind.CLASSIFIER);
        }
        ParameterAdder adder = new ParameterAdder(model);
        ParameterElement returnParam = (ParameterElement) adder.addParameter(operation, JUPrimitive.INT);
        adder.setDirection(UParameterDirectionKind.RETURN);
        ParameterNamesSetter setter = new ParameterNamesSetter(returnParam, pendingBuilder);
        setter.setNamesAndKind(ez.names, ez.dims);
        elements.add(setter);
        // Flushed before the parameters are read, so the pending comment goes to the operation.
        flushComment(builder);
        parseFormalParametersOf(operation);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                continue;
            default:
                assertions[67] = genCount;
                return;
            }
        }
    }
    /**
     * List between 82 and 83. A parameter starts with 35, a primitive kind or a name. An empty
     * list falls through to the single 83 consume.
     */
    public static final void parseFormalParameters() throws ParseException {
        consumeToken(82);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 35: case 37: case 45: case 47:
        case 56: case 79:
            parseFormalParameter();
            while (true) {
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 89:
                    consumeToken(89);
                    parseFormalParameter();
                    continue;
                default:
                    assertions[68] = genCount;
                    consumeToken(83);
                    return;
                }
            }
        default:
            assertions[69] = genCount;
            break;
        }
        consumeToken(83);
    }
    public static final void parseFormalParametersOf(Operation2 operation) throws ParseException {
        consumeToken(82);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 35: case 37: case 45: case 47:
        case 56: case 79:
            parseFormalParameterOf(operation);
            while (true) {
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 89:
                    consumeToken(89);
                    parseFormalParameterOf(operation);
                    continue;
                default:
                    assertions[70] = genCount;
                    consumeToken(83);
                    return;
                }
            }
        default:
            assertions[71] = genCount;
            break;
        }
        consumeToken(83);
    }
    public static final void parseFormalParameter() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 35:
            consumeToken(35);
            break;
        default:
            assertions[72] = genCount;
            break;
        }
        parseType();
        parseVariableDeclaratorId();
    }
    /**
     * Adds one IN parameter to operation, typed JUPrimitive.INT, with its names queued in a
     * ParameterNamesSetter. Example: String a[] gives names {String} and dims 1.
     */
    public static final void parseFormalParameterOf(Operation2 operation) throws ParseException {
        nameInfo.reset();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 35:
            consumeToken(35);
            break;
        default:
            assertions[73] = genCount;
            break;
        }
        Declarator ez = parseDeclarator(parseDeclaratorHead());
        ParameterAdder adder = new ParameterAdder(model);
        ParameterElement param = (ParameterElement) adder.addParameter(operation, JUPrimitive.INT);
        adder.setName(ez.name);
        adder.setDirection(UParameterDirectionKind.IN);
        ParameterNamesSetter setter = new ParameterNamesSetter(param, pendingBuilder);
        setter.setNamesAndKind(ez.names, ez.dims);
        elements.add(setter);
    }
    /**
     * Constructor read without touching the model. The body's statements are parsed, not skipped.
     */
    public static final void parseConstructorDeclaration() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 52:
        case 53:
        case 54:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 52:
                consumeToken(52);
                break;
            case 53:
                consumeToken(53);
                break;
            case 54:
                consumeToken(54);
                break;
            default:
                assertions[74] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
            break;
        default:
            assertions[75] = genCount;
            break;
        }
        consumeToken(79);
        parseFormalParameters();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 63:
            consumeToken(63);
            parseNameSequence();
            break;
        default:
            assertions[76] = genCount;
            break;
        }
        consumeToken(84);
        // An explicit this(...) or super(...) call is only looked for directly after the opening
        // 84.
        if (isExplicitConstructorInvocationStart()) {
            parseExplicitConstructorInvocation();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 21: case 22: case 25: case 26: case 28: case 30: case 31:
            case 34: case 35: case 37: case 38: case 40: case 41: case 45: case 47:
            case 49: case 50: case 55: case 56: case 58: case 59: case 60: case 61:
            case 62: case 65: case 66: case 67: case 69: case 71: case 75: case 77:
            case 78: case 79: case 82: case 84: case 88: case 104: case 105:
                parseBlockStatement();
                continue;
            default:
                assertions[77] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    /**
     * Adds an operation named after the constructor to cls, with its parameters. The body is
     * parsed without touching the model.
     */
    public static final void parseConstructorDecl(Classifier2 cls) throws ParseException {
        nameInfo.reset();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 52:
        case 53:
        case 54:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 52:
                consumeToken(52);
                break;
            case 53:
                consumeToken(53);
                break;
            case 54:
                consumeToken(54);
                break;
            default:
                assertions[78] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
            break;
        default:
            assertions[79] = genCount;
            break;
        }
        consumeToken(79);
        OperationBuilder builder = new OperationBuilder(model);
        // peekToken(0) is the name consumed just above.
        Operation2 op = builder.createOperation(cls, peekToken(0).image);
        flushComment(builder);
        parseFormalParametersOf(op);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 63:
            consumeToken(63);
            parseNameSequence();
            break;
        default:
            assertions[80] = genCount;
            break;
        }
        consumeToken(84);
        if (isExplicitConstructorInvocationStart()) {
            parseExplicitConstructorInvocation();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 21: case 22: case 25: case 26: case 28: case 30: case 31:
            case 34: case 35: case 37: case 38: case 40: case 41: case 45: case 47:
            case 49: case 50: case 55: case 56: case 58: case 59: case 60: case 61:
            case 62: case 65: case 66: case 67: case 69: case 71: case 75: case 77:
            case 78: case 79: case 82: case 84: case 88: case 104: case 105:
                parseBlockStatement();
                continue;
            default:
                assertions[81] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    /**
     * this(...) when 61 is directly followed by 82. Otherwise super(...), optionally preceded by a
     * primary and 90 as in outer.super(x);.
     */
    public static final void parseExplicitConstructorInvocation() throws ParseException {
        if (peekToken(1).kind == 61 && peekToken(2).kind == 82) {
            consumeToken(61);
            parseArguments();
            consumeToken(88);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
            case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
            case 75: case 77: case 78: case 79: case 82:
                // Anything other than a bare 58 82 has a qualifier to read first.
                if (peekToken(1).kind != 58 || peekToken(2).kind != 82) {
                    parsePrimaryExpression();
                    consumeToken(90);
                }
                consumeToken(58);
                parseArguments();
                consumeToken(88);
                break;
            default:
                assertions[82] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final void parseInitializer() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 57:
            consumeToken(57);
            break;
        default:
            assertions[83] = genCount;
            break;
        }
        parseBlock();
    }
    public static final void parseType() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 37: case 45: case 47: case 56:
            parsePrimitiveType();
            break;
        case 79:
            parseQualifiedName();
            break;
        default:
            assertions[84] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                continue;
            default:
                assertions[85] = genCount;
                return;
            }
        }
    }
    /**
     * Reads a type and its brackets into nameInfo. A primitive gives a one-element names array
     * with its text; a reference type gives its dotted parts. The shared nameInfo itself is reset
     * and returned, overwriting any earlier result a caller holds. Example: java.util.List[] gives
     * names {java, util, List} and dims 1.
     */
    public static final Declarator parseDeclaratorHead() throws ParseException {
        String primitiveType = "";
        String[] referenceType = null;

        /* reset current declarator */
        nameInfo.reset();

        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 37: case 45: case 47: case 56:
            primitiveType = parsePrimitiveName();
            break;
        case 79:
            referenceType = parseNameParts();
            break;
        default:
            assertions[86] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                nameInfo.dims++;
                continue;
            default:
                assertions[87] = genCount;
                if ((primitiveType != null) && (primitiveType != "")) {
                    nameInfo.names = new String[]{primitiveType};
                } else {
                    nameInfo.names = referenceType;
                }
                return nameInfo;
            }
        }
    }
    /**
     * Type as text; a dotted name with two bracket pairs gives a.B[][].
     */
    public static final String parseTypeText() throws ParseException {
        String name;
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 37: case 45: case 47: case 56:
            name = parsePrimitiveName();
            break;
        case 79:
            name = parseDottedName();
            break;
        default:
            assertions[88] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 86:
                consumeToken(86);
                consumeToken(87);
                name = name + "[]";
                continue;
            default:
                assertions[89] = genCount;
                return name;
            }
        }
    }
    public static final void parsePrimitiveType() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20:
            consumeToken(20);
            break;
        case 22:
            consumeToken(22);
            break;
        case 25:
            consumeToken(25);
            break;
        case 31:
            consumeToken(31);
            break;
        case 37:
            consumeToken(37);
            break;
        case 45:
            consumeToken(45);
            break;
        case 47:
            consumeToken(47);
            break;
        case 56:
            consumeToken(56);
            break;
        default:
            assertions[90] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Returns the text of the primitive type token just consumed.
     */
    public static final String parsePrimitiveName() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20:
            consumeToken(20);
            break;
        case 22:
            consumeToken(22);
            break;
        case 25:
            consumeToken(25);
            break;
        case 31:
            consumeToken(31);
            break;
        case 37:
            consumeToken(37);
            break;
        case 45:
            consumeToken(45);
            break;
        case 47:
            consumeToken(47);
            break;
        case 56:
            consumeToken(56);
            break;
        default:
            assertions[91] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        return peekToken(0).image;
    }
    public static final void parseResultType() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 37: case 45: case 47: case 56:
        case 79:
            parseType();
            break;
        case 67:
            consumeToken(67);
            break;
        default:
            assertions[92] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseResultTypeText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 37: case 45: case 47: case 56:
        case 79:
            return parseTypeText();
        case 67:
            consumeToken(67);
            return "void";
        default:
            assertions[93] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * A void result gives names {void} and dims 0 on the reset nameInfo.
     */
    public static final Declarator parseResultTypeInfo() throws ParseException {
        Declarator ez = nameInfo;
        ez.reset();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 37: case 45: case 47: case 56:
        case 79:
            return parseDeclaratorHead();
        case 67:
            consumeToken(67);
            ez.names = new String[]{"void"};
            return ez;
        default:
            assertions[94] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Two-token lookahead. A 90 is taken only when a name follows, so in a.this or a.new the 90 is
     * left for parsePrimarySuffix.
     */
    public static final void parseQualifiedName() throws ParseException {
        consumeToken(79);
        while (peekToken(1).kind == 90 && peekToken(2).kind == 79) {
            consumeToken(90);
            consumeToken(79);
        }
    }
    /**
     * Dotted name as parts, so a.b.C gives {a, b, C}. The same lookahead rule leaves 90 108 in
     * place for the on-demand import form.
     */
    public static final String[] parseNameParts() throws ParseException {
        List result = new Vector<>();
        result.add(consumeToken(79).image);
        while (peekToken(1).kind == 90 && peekToken(2).kind == 79) {
            consumeToken(90);
            result.add(consumeToken(79).image);
        }
        String[] names = new String[result.size()];
        result.toArray(names);
        return names;
    }
    /**
     * Dotted name as one string, such as a.b.C.
     */
    public static final String parseDottedName() throws ParseException {
        consumeToken(79);
        String result = "" + peekToken(0).image;
        while (peekToken(1).kind == 90 && peekToken(2).kind == 79) {
            consumeToken(90);
            consumeToken(79);
            result = result + "." + peekToken(0).image;
        }
        return result;
    }
    public static final void parseNameSequence() throws ParseException {
        parseQualifiedName();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 89:
                consumeToken(89);
                parseQualifiedName();
                continue;
            default:
                assertions[95] = genCount;
                return;
            }
        }
    }
    /**
     * Comma-separated dotted names: A, b.C gives {{A}, {b, C}}.
     */
    public static final String[][] parseNameMatrix() throws ParseException {
        List namesList = null;
        String[] nameParts = parseNameParts();
        if (namesList == null) {
            namesList = new Vector<>();
        }
        namesList.add(nameParts);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 89:
                consumeToken(89);
                namesList.add(parseNameParts());
                continue;
            default:
                assertions[96] = genCount;
                return (String[][]) namesList.toArray(new String[namesList.size()][]);
            }
        }
    }
    /**
     * Assignment is right-associative. An assignment operator after a conditional expression is
     * followed by a full expression again, so a = b = c reads as a = (b = c).
     */
    public static final void parseExpression() throws ParseException {
        parseConditionalExpression();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 91: case 117: case 118: case 119: case 120: case 121: case 122:
        case 123: case 124: case 125: case 126: case 127:
            parseAssignmentOperator();
            parseExpression();
            break;
        default:
            assertions[97] = genCount;
            break;
        }
    }
    public static final String parseExpressionText() throws ParseException {
        String a = parseConditionalText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 91: case 117: case 118: case 119: case 120: case 121: case 122:
        case 123: case 124: case 125: case 126: case 127:
            {
                String op = parseAssignmentOperatorText();
                String left = a + op;
                String right = parseExpressionText();
                a = left + right;
                break;
            }
        default:
            assertions[98] = genCount;
            break;
        }
        return a;
    }
    public static final void parseAssignmentOperator() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 91:
            consumeToken(91);
            break;
        case 117:
            consumeToken(117);
            break;
        case 118:
            consumeToken(118);
            break;
        case 119:
            consumeToken(119);
            break;
        case 120:
            consumeToken(120);
            break;
        case 121:
            consumeToken(121);
            break;
        case 122:
            consumeToken(122);
            break;
        case 123:
            consumeToken(123);
            break;
        case 124:
            consumeToken(124);
            break;
        case 125:
            consumeToken(125);
            break;
        case 126:
            consumeToken(126);
            break;
        case 127:
            consumeToken(127);
            break;
        default:
            assertions[99] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseAssignmentOperatorText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 91:
            consumeToken(91);
            break;
        case 117:
            consumeToken(117);
            break;
        case 118:
            consumeToken(118);
            break;
        case 119:
            consumeToken(119);
            break;
        case 120:
            consumeToken(120);
            break;
        case 121:
            consumeToken(121);
            break;
        case 122:
            consumeToken(122);
            break;
        case 123:
            consumeToken(123);
            break;
        case 124:
            consumeToken(124);
            break;
        case 125:
            consumeToken(125);
            break;
        case 126:
            consumeToken(126);
            break;
        case 127:
            consumeToken(127);
            break;
        default:
            assertions[100] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        return peekToken(0).image;
    }
    /**
     * c ? x : y. The branch after 97 is another conditional, not a full expression, so an
     * assignment there ends it.
     */
    public static final void parseConditionalExpression() throws ParseException {
        parseConditionalOr();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 96:
            consumeToken(96);
            parseExpression();
            consumeToken(97);
            parseConditionalExpression();
            break;
        default:
            assertions[101] = genCount;
            break;
        }
    }
    /**
     * Text form: c ? x : y gives "c?x:y".
     */
    public static final String parseConditionalText() throws ParseException {
        String a = parseConditionalOrText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 96:
            {
                consumeToken(96);
                String withQuestion = a + "?";
                String whenTrue = parseExpressionText();
                String beforeColon = withQuestion + whenTrue;
                consumeToken(97);
                String withColon = beforeColon + ":";
                String whenFalse = parseConditionalText();
                a = withColon + whenFalse;
                break;
            }
        default:
            assertions[102] = genCount;
            break;
        }
        return a;
    }
    /**
     * Each binary level calls the next tighter one and loops on its own operators. This gives the
     * usual Java precedence, from || down to the multiplicative operators, with left-to-right
     * grouping at each level.
     */
    public static final void parseConditionalOr() throws ParseException {
        parseConditionalAnd();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 102:
                consumeToken(102);
                parseConditionalAnd();
                continue;
            default:
                assertions[103] = genCount;
                return;
            }
        }
    }
    public static final String parseConditionalOrText() throws ParseException {
        String a = parseConditionalAndText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 102:
                {
                    consumeToken(102);
                    String left = a + "||";
                    String b = parseConditionalAndText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[104] = genCount;
                return a;
            }
        }
    }
    public static final void parseConditionalAnd() throws ParseException {
        parseInclusiveOr();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 103:
                consumeToken(103);
                parseInclusiveOr();
                continue;
            default:
                assertions[105] = genCount;
                return;
            }
        }
    }
    public static final String parseConditionalAndText() throws ParseException {
        String a = parseInclusiveOrText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 103:
                {
                    consumeToken(103);
                    String left = a + "&&";
                    String b = parseInclusiveOrText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[106] = genCount;
                return a;
            }
        }
    }
    public static final void parseInclusiveOr() throws ParseException {
        parseExclusiveOr();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 111:
                consumeToken(111);
                parseExclusiveOr();
                continue;
            default:
                assertions[107] = genCount;
                return;
            }
        }
    }
    public static final String parseInclusiveOrText() throws ParseException {
        String a = parseExclusiveOrText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 111:
                {
                    consumeToken(111);
                    String left = a + "|";
                    String b = parseExclusiveOrText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[108] = genCount;
                return a;
            }
        }
    }
    public static final void parseExclusiveOr() throws ParseException {
        parseAnd();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 112:
                consumeToken(112);
                parseAnd();
                continue;
            default:
                assertions[109] = genCount;
                return;
            }
        }
    }
    public static final String parseExclusiveOrText() throws ParseException {
        String a = parseAndText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 112:
                {
                    consumeToken(112);
                    String left = a + "^";
                    String b = parseAndText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[110] = genCount;
                return a;
            }
        }
    }
    public static final void parseAnd() throws ParseException {
        parseEquality();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 110:
                consumeToken(110);
                parseEquality();
                continue;
            default:
                assertions[111] = genCount;
                return;
            }
        }
    }
    public static final String parseAndText() throws ParseException {
        String a = parseEqualityText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 110:
                {
                    consumeToken(110);
                    String left = a + "&";
                    String b = parseEqualityText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[112] = genCount;
                return a;
            }
        }
    }
    public static final void parseEquality() throws ParseException {
        parseInstanceOf();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 98:
            case 101:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 98:
                    consumeToken(98);
                    break;
                case 101:
                    consumeToken(101);
                    break;
                default:
                    assertions[114] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseInstanceOf();
                continue;
            default:
                assertions[113] = genCount;
                return;
            }
        }
    }
    public static final String parseEqualityText() throws ParseException {
        String a = parseInstanceOfText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 98:
            case 101:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 98:
                        consumeToken(98);
                        left = a + "==";
                        break;
                    case 101:
                        consumeToken(101);
                        left = a + "!=";
                        break;
                    default:
                        assertions[116] = genCount;
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    String b = parseInstanceOfText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[115] = genCount;
                return a;
            }
        }
    }
    /**
     * instanceof is taken at most once, followed by a type rather than an expression.
     */
    public static final void parseInstanceOf() throws ParseException {
        parseRelational();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 44:
            consumeToken(44);
            parseType();
            break;
        default:
            assertions[117] = genCount;
            break;
        }
    }
    public static final String parseInstanceOfText() throws ParseException {
        String a = parseRelationalText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 44:
            {
                consumeToken(44);
                String left = a + " instanceof ";
                String b = parseTypeText();
                a = left + b;
                break;
            }
        default:
            assertions[118] = genCount;
            break;
        }
        return a;
    }
    public static final void parseRelational() throws ParseException {
        parseShift();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 92:
            case 93:
            case 99:
            case 100:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 92:
                    consumeToken(92);
                    break;
                case 93:
                    consumeToken(93);
                    break;
                case 99:
                    consumeToken(99);
                    break;
                case 100:
                    consumeToken(100);
                    break;
                default:
                    assertions[120] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseShift();
                continue;
            default:
                assertions[119] = genCount;
                return;
            }
        }
    }
    public static final String parseRelationalText() throws ParseException {
        String a = parseShiftText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 92:
            case 93:
            case 99:
            case 100:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 92:
                        consumeToken(92);
                        left = a + ">";
                        break;
                    case 93:
                        consumeToken(93);
                        left = a + "<";
                        break;
                    case 99:
                        consumeToken(99);
                        left = a + "<=";
                        break;
                    case 100:
                        consumeToken(100);
                        left = a + ">=";
                        break;
                    default:
                        assertions[122] = genCount;
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    String b = parseShiftText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[121] = genCount;
                return a;
            }
        }
    }
    public static final void parseShift() throws ParseException {
        parseAdditive();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 114:
            case 115:
            case 116:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 114:
                    consumeToken(114);
                    break;
                case 115:
                    consumeToken(115);
                    break;
                case 116:
                    consumeToken(116);
                    break;
                default:
                    assertions[124] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseAdditive();
                continue;
            default:
                assertions[123] = genCount;
                return;
            }
        }
    }
    public static final String parseShiftText() throws ParseException {
        String a = parseAdditiveText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 114:
            case 115:
            case 116:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 114:
                        consumeToken(114);
                        left = a + "<<";
                        break;
                    case 115:
                        consumeToken(115);
                        left = a + ">>";
                        break;
                    case 116:
                        consumeToken(116);
                        left = a + ">>>";
                        break;
                    default:
                        assertions[126] = genCount;
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    String b = parseAdditiveText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[125] = genCount;
                return a;
            }
        }
    }
    public static final void parseAdditive() throws ParseException {
        parseMultiplicative();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 106:
            case 107:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 106:
                    consumeToken(106);
                    break;
                case 107:
                    consumeToken(107);
                    break;
                default:
                    assertions[128] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseMultiplicative();
                continue;
            default:
                assertions[127] = genCount;
                return;
            }
        }
    }
    public static final String parseAdditiveText() throws ParseException {
        String a = parseMultiplicativeText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 106:
            case 107:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 106:
                        consumeToken(106);
                        left = a + "+";
                        break;
                    case 107:
                        consumeToken(107);
                        left = a + "-";
                        break;
                    default:
                        assertions[130] = genCount;
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    String b = parseMultiplicativeText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[129] = genCount;
                return a;
            }
        }
    }
    public static final void parseMultiplicative() throws ParseException {
        parseUnary();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 108:
            case 109:
            case 113:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 108:
                    consumeToken(108);
                    break;
                case 109:
                    consumeToken(109);
                    break;
                case 113:
                    consumeToken(113);
                    break;
                default:
                    assertions[132] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                parseUnary();
                continue;
            default:
                assertions[131] = genCount;
                return;
            }
        }
    }
    public static final String parseMultiplicativeText() throws ParseException {
        String a = parseUnaryText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 108:
            case 109:
            case 113:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 108:
                        consumeToken(108);
                        left = a + "*";
                        break;
                    case 109:
                        consumeToken(109);
                        left = a + "/";
                        break;
                    case 113:
                        consumeToken(113);
                        left = a + "%";
                        break;
                    default:
                        assertions[134] = genCount;
                        consumeToken(-1);
                        throw new ParseException();
                    }
                    String b = parseUnaryText();
                    a = left + b;
                    continue;
                }
            default:
                assertions[133] = genCount;
                return a;
            }
        }
    }
    /**
     * Prefix + and - recurse into parseUnary, so - -x is accepted. ++ and -- take a primary
     * expression directly.
     */
    public static final void parseUnary() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95:
            parseUnaryNotPlusMinus();
            break;
        case 104:
            parsePreIncrement();
            break;
        case 105:
            parsePreDecrement();
            break;
        case 106:
        case 107:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 106:
                consumeToken(106);
                break;
            case 107:
                consumeToken(107);
                break;
            default:
                assertions[135] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
            parseUnary();
            break;
        default:
            assertions[136] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseUnaryText() throws ParseException {
        String a = "";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95:
            return parseUnaryNotPlusMinusText();
        case 104:
            return a + parsePreIncrementText();
        case 105:
            return a + parsePreDecrementText();
        case 106:
        case 107:
            {
                String sign;
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 106:
                    consumeToken(106);
                    sign = a + "+";
                    break;
                case 107:
                    consumeToken(107);
                    sign = a + "-";
                    break;
                default:
                    assertions[137] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                String b = parseUnaryText();
                return sign + b;
            }
        default:
            assertions[138] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final void parsePreIncrement() throws ParseException {
        consumeToken(104);
        parsePrimaryExpression();
    }
    public static final String parsePreIncrementText() throws ParseException {
        consumeToken(104);
        String b = parsePrimaryExpressionText();
        return "" + "++" + b;
    }
    public static final void parsePreDecrement() throws ParseException {
        consumeToken(105);
        parsePrimaryExpression();
    }
    public static final String parsePreDecrementText() throws ParseException {
        consumeToken(105);
        String b = parsePrimaryExpressionText();
        return "" + "--" + b;
    }
    /**
     * ! and ~ come first, then the cast test, then a postfix expression.
     */
    public static final void parseUnaryNotPlusMinus() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 94:
        case 95:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 94:
                consumeToken(94);
                break;
            case 95:
                consumeToken(95);
                break;
            default:
                assertions[139] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
            parseUnary();
            break;
        default:
            assertions[140] = genCount;
            if (isCastStart()) {
                parseCast();
                break;
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
            case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
            case 75: case 77: case 78: case 79: case 82:
                parsePostfix();
                return;
            default:
                assertions[141] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final String parseUnaryNotPlusMinusText() throws ParseException {
        String a = "";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 94:
        case 95:
            {
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 94:
                    consumeToken(94);
                    a = a + "!";
                    break;
                case 95:
                    consumeToken(95);
                    a = a + "~";
                    break;
                default:
                    assertions[142] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                String b = parseUnaryText();
                return a + b;
            }
        default:
            assertions[143] = genCount;
            if (isCastStart()) {
                return parseCastText();
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
            case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
            case 75: case 77: case 78: case 79: case 82:
                return parsePostfixText();
            default:
                assertions[144] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final void parsePostfix() throws ParseException {
        parsePrimaryExpression();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 104:
        case 105:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 104:
                consumeToken(104);
                return;
            case 105:
                consumeToken(105);
                return;
            default:
                assertions[145] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        default:
            assertions[146] = genCount;
            break;
        }
    }
    public static final String parsePostfixText() throws ParseException {
        String a = parsePrimaryExpressionText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 104:
        case 105:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 104:
                consumeToken(104);
                a = a + "++";
                return a;
            case 105:
                consumeToken(105);
                a = a + "--";
                return a;
            default:
                assertions[147] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        default:
            assertions[148] = genCount;
            break;
        }
        return a;
    }
    /**
     * A primitive cast may be followed by any unary expression, including one starting with + or
     * -. A reference cast is followed only by parseUnaryNotPlusMinus, which matches the tokens
     * isCastStart accepts after 83.
     */
    public static final void parseCast() throws ParseException {
        if (isPrimitiveCastStart()) {
            consumeToken(82);
            parseType();
            consumeToken(83);
            parseUnary();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 82:
                consumeToken(82);
                parseType();
                consumeToken(83);
                parseUnaryNotPlusMinus();
                break;
            default:
                assertions[149] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final String parseCastText() throws ParseException {
        if (isPrimitiveCastStart()) {
            consumeToken(82);
            String a = "" + "(";
            a = a + parseTypeText();
            consumeToken(83);
            a = a + ")";
            return a + parseUnaryText();
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 82:
            {
                consumeToken(82);
                String a = "" + "(";
                a = a + parseTypeText();
                consumeToken(83);
                a = a + ")";
                return a + parseUnaryNotPlusMinusText();
            }
        default:
            assertions[150] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Prefix first, then suffixes for as long as isPrimarySuffixStart agrees.
     */
    public static final void parsePrimaryExpression() throws ParseException {
        parsePrimaryPrefix();
        while (isPrimarySuffixStart()) {
            parsePrimarySuffix();
        }
    }
    public static final String parsePrimaryExpressionText() throws ParseException {
        String a = parsePrimaryPrefixText();
        while (isPrimarySuffixStart()) {
            String b = parsePrimarySuffixText();
            a = a + b;
        }
        return a;
    }
    /**
     * super must be followed by 90 and a name here; super(...) calls go through
     * parseExplicitConstructorInvocation.
     */
    public static final void parsePrimaryPrefix() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 34:
        case 50:
        case 65:
        case 71:
        case 75:
        case 77:
        case 78:
            parseLiteral();
            break;
        case 49:
            parseAllocation();
            break;
        case 58:
            consumeToken(58);
            consumeToken(90);
            consumeToken(79);
            break;
        case 61:
            consumeToken(61);
            break;
        case 82:
            consumeToken(82);
            parseExpression();
            consumeToken(83);
            break;
        default:
            assertions[151] = genCount;
            // Reached only for tokens not handled above: a class literal, or else a plain dotted
            // name.
            if (isClassLiteralStart()) {
                parseResultType();
                consumeToken(90);
                consumeToken(26);
                break;
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 79:
                parseQualifiedName();
                return;
            default:
                assertions[152] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final String parsePrimaryPrefixText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 34:
        case 50:
        case 65:
        case 71:
        case 75:
        case 77:
        case 78:
            return parseLiteralText();
        case 49:
            return parseAllocationText();
        case 58:
            consumeToken(58);
            consumeToken(90);
            consumeToken(79);
            return "super." + peekToken(0).image;
        case 61:
            consumeToken(61);
            return "this";
        case 82:
            {
                consumeToken(82);
                String b = parseExpressionText();
                consumeToken(83);
                return "(" + b + ")";
            }
        default:
            assertions[153] = genCount;
            if (isClassLiteralStart()) {
                String b = parseResultTypeText();
                consumeToken(90);
                consumeToken(26);
                return b + ".class";
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 79:
                return parseDottedName();
            default:
                assertions[154] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * The .this and .new forms are tested first, because the plain 90 case below requires a name
     * after the dot.
     */
    public static final void parsePrimarySuffix() throws ParseException {
        if (peekToken(1).kind == 90 && peekToken(2).kind == 61) {
            consumeToken(90);
            consumeToken(61);
        } else if (peekToken(1).kind == 90 && peekToken(2).kind == 49) {
            consumeToken(90);
            parseAllocation();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 82:
                parseArguments();
                break;
            case 86:
                consumeToken(86);
                parseExpression();
                consumeToken(87);
                break;
            case 90:
                consumeToken(90);
                consumeToken(79);
                break;
            default:
                assertions[155] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final String parsePrimarySuffixText() throws ParseException {
        if (peekToken(1).kind == 90 && peekToken(2).kind == 61) {
            consumeToken(90);
            consumeToken(61);
            return ".this";
        }
        if (peekToken(1).kind == 90 && peekToken(2).kind == 49) {
            consumeToken(90);
            String b = parseAllocationText();
            return "." + b;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 82:
            return parseArgumentsText();
        case 86:
            {
                consumeToken(86);
                String b = parseExpressionText();
                consumeToken(87);
                return "[" + b + "]";
            }
        case 90:
            consumeToken(90);
            consumeToken(79);
            return "." + peekToken(0).image;
        default:
            assertions[156] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final void parseLiteral() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 34:
        case 65:
            parseBooleanLiteral();
            break;
        case 50:
            parseNullLiteral();
            break;
        case 71:
            consumeToken(71);
            break;
        case 75:
            consumeToken(75);
            break;
        case 77:
            consumeToken(77);
            break;
        case 78:
            consumeToken(78);
            break;
        default:
            assertions[157] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseLiteralText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 34:
        case 65:
            return parseBooleanLiteralText();
        case 50:
            return parseNullLiteralText();
        case 71:
            consumeToken(71);
            return peekToken(0).image;
        case 75:
            consumeToken(75);
            return peekToken(0).image;
        case 77:
            consumeToken(77);
            return peekToken(0).image;
        case 78:
            consumeToken(78);
            return peekToken(0).image;
        default:
            assertions[158] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final void parseBooleanLiteral() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 34:
            consumeToken(34);
            break;
        case 65:
            consumeToken(65);
            break;
        default:
            assertions[159] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseBooleanLiteralText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 34:
            consumeToken(34);
            return "false";
        case 65:
            consumeToken(65);
            return "true";
        default:
            assertions[160] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final void parseNullLiteral() throws ParseException {
        consumeToken(50);
    }
    public static final String parseNullLiteralText() throws ParseException {
        consumeToken(50);
        return "null";
    }
    public static final void parseArguments() throws ParseException {
        consumeToken(82);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95: case 104:
        case 105: case 106: case 107:
            parseArgumentList();
            break;
        default:
            assertions[161] = genCount;
            break;
        }
        consumeToken(83);
    }
    public static final String parseArgumentsText() throws ParseException {
        consumeToken(82);
        String result = "" + "(";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95: case 104:
        case 105: case 106: case 107:
            {
                String b = parseArgumentListText();
                result = result + b;
                break;
            }
        default:
            assertions[162] = genCount;
            break;
        }
        consumeToken(83);
        return result + ")";
    }
    public static final void parseArgumentList() throws ParseException {
        parseExpression();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 89:
                consumeToken(89);
                parseExpression();
                continue;
            default:
                assertions[163] = genCount;
                return;
            }
        }
    }
    public static final String parseArgumentListText() throws ParseException {
        String a = parseExpressionText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 89:
                {
                    consumeToken(89);
                    String b = parseExpressionText();
                    a = a + "," + b;
                    continue;
                }
            default:
                assertions[164] = genCount;
                return a;
            }
        }
    }
    /**
     * A token other than 79 after new means a primitive array, as in new int[3]. With a name, 82
     * gives a constructor call, optionally followed by an anonymous class body that is read
     * without touching the model, and 86 gives an array.
     */
    public static final void parseAllocation() throws ParseException {
        if (peekToken(2).kind != 79) {
            consumeToken(49);
            parsePrimitiveType();
            parseArrayDimensions();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 49:
                consumeToken(49);
                parseQualifiedName();
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 82:
                    parseArguments();
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 84:
                        parseClassBodyDecls();
                        break;
                    default:
                        assertions[165] = genCount;
                        break;
                    }
                    break;
                case 86:
                    parseArrayDimensions();
                    break;
                default:
                    assertions[166] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                break;
            default:
                assertions[167] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final String parseAllocationText() throws ParseException {
        if (peekToken(2).kind != 79) {
            consumeToken(49);
            String result = "" + "new ";
            result = result + parsePrimitiveName();
            return result + parseArrayDimensionsText();
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 49:
            {
                consumeToken(49);
                String name = parseDottedName();
                String result = "" + "new " + name;
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 82:
                    return result + parseArgumentsText();
                case 86:
                    return result + parseArrayDimensionsText();
                default:
                    assertions[169] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
            }
        default:
            assertions[170] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * If the first 86 is not directly followed by 87, sized dimensions come first and may be
     * followed by empty pairs; new int[2][] reads one sized pair and one empty pair. Otherwise
     * every pair is empty and an array initializer must follow, as in new int[][] {{1}}.
     */
    public static final void parseArrayDimensions() throws ParseException {
        if (peekToken(2).kind != 87) {
            do {
                consumeToken(86);
                parseExpression();
                consumeToken(87);
            } while (peekToken(1).kind == 86 && peekToken(2).kind != 87);
            // Once an empty pair is seen, no further sized pair is accepted.
            while (peekToken(1).kind == 86 && peekToken(2).kind == 87) {
                consumeToken(86);
                consumeToken(87);
            }
            return;
        }
        // The lookahead above already saw 86 87, so this is the all-empty form ending in an
        // initializer.
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 86:
            while (true) {
                consumeToken(86);
                consumeToken(87);
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 86:
                    continue;
                default:
                    assertions[171] = genCount;
                    parseArrayInitializer();
                    return;
                }
            }
        default:
            assertions[172] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final String parseArrayDimensionsText() throws ParseException {
        String a = "";
        if (peekToken(2).kind != 87) {
            String b;
            do {
                consumeToken(86);
                b = parseExpressionText();
                consumeToken(87);
                a = a + "[" + b + "]";
            } while (peekToken(1).kind == 86 && peekToken(2).kind != 87);
            while (peekToken(1).kind == 86 && peekToken(2).kind == 87) {
                consumeToken(86);
                consumeToken(87);
                a = a + "[]";
            }
            return a;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 86:
            while (true) {
                consumeToken(86);
                consumeToken(87);
                a = a + "[]";
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 86:
                    continue;
                default:
                    assertions[173] = genCount;
                    return a + parseArrayInitializerText();
                }
            }
        default:
            assertions[174] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Two-token lookahead: a name followed by 97, the : token, starts a labeled statement.
     */
    public static final void parseStatement() throws ParseException {
        if (peekToken(1).kind == 79 && peekToken(2).kind == 97) {
            parseLabeledStatement();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
            case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
            case 75: case 77: case 78: case 79: case 82: case 104: case 105:
                parseStatementExpression();
                consumeToken(88);
                break;
            case 21:
                parseBreakStatement();
                break;
            case 28:
                parseContinueStatement();
                break;
            case 30:
                parseDoStatement();
                break;
            case 38:
                parseForStatement();
                break;
            case 40:
                parseIfStatement();
                break;
            case 41:
                parseAssertStatement();
                break;
            case 55:
                parseReturnStatement();
                break;
            case 59:
                parseSwitchStatement();
                break;
            case 60:
                parseSynchronizedStatement();
                break;
            case 62:
                parseThrowStatement();
                break;
            case 66:
                parseTryStatement();
                break;
            case 69:
                parseWhileStatement();
                break;
            case 84:
                parseBlock();
                break;
            case 88:
                parseEmptyStatement();
                break;
            default:
                assertions[175] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final void parseLabeledStatement() throws ParseException {
        consumeToken(79);
        consumeToken(97);
        parseStatement();
    }
    public static final void skipBlock() throws ParseException {
        consumeToken(84);
        skipBlockBody();
    }
    /**
     * Statements up to the closing 85. Method bodies go through here, so they are fully parsed
     * rather than skipped.
     */
    public static final void parseBlock() throws ParseException {
        consumeToken(84);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 21: case 22: case 25: case 26: case 28: case 30: case 31:
            case 34: case 35: case 37: case 38: case 40: case 41: case 45: case 47:
            case 49: case 50: case 55: case 56: case 58: case 59: case 60: case 61:
            case 62: case 65: case 66: case 67: case 69: case 71: case 75: case 77:
            case 78: case 79: case 82: case 84: case 88: case 104: case 105:
                parseBlockStatement();
                continue;
            default:
                assertions[176] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    /**
     * The local variable test comes first, because a declaration such as a.B c; and an expression
     * such as a.b(); both begin with a name.
     */
    public static final void parseBlockStatement() throws ParseException {
        if (isLocalVarDeclStart()) {
            parseLocalVariableDeclaration();
            consumeToken(88);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 21: case 22: case 25: case 28: case 30: case 31: case 34:
            case 37: case 38: case 40: case 41: case 45: case 47: case 49: case 50:
            case 55: case 56: case 58: case 59: case 60: case 61: case 62: case 65:
            case 66: case 67: case 69: case 71: case 75: case 77: case 78: case 79:
            case 82: case 84: case 88: case 104: case 105:
                parseStatement();
                break;
            case 26:
                parseClassDeclaration();
                break;
            case 46:
                parseInterfaceDeclaration();
                break;
            default:
                assertions[177] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final void parseLocalVariableDeclaration() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 35:
            consumeToken(35);
            break;
        default:
            assertions[178] = genCount;
            break;
        }
        parseType();
        parseVariableDeclarator();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 89:
                consumeToken(89);
                parseVariableDeclarator();
                continue;
            default:
                assertions[179] = genCount;
                return;
            }
        }
    }
    public static final void parseEmptyStatement() throws ParseException {
        consumeToken(88);
    }
    /**
     * A primary expression may stand alone, as a call does. It may also be followed by an
     * assignment operator and an expression, or by a postfix ++ or --. ++ and -- may also come
     * before the primary.
     */
    public static final void parseStatementExpression() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82:
            parsePrimaryExpression();
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 91: case 104: case 105: case 117: case 118: case 119: case 120:
            case 121: case 122: case 123: case 124: case 125: case 126: case 127:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 91: case 117: case 118: case 119: case 120: case 121: case 122:
                case 123: case 124: case 125: case 126: case 127:
                    parseAssignmentOperator();
                    parseExpression();
                    return;
                case 104:
                    consumeToken(104);
                    return;
                case 105:
                    consumeToken(105);
                    return;
                default:
                    assertions[180] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
            default:
                assertions[181] = genCount;
                return;
            }
        case 104:
            parsePreIncrement();
            break;
        case 105:
            parsePreDecrement();
            break;
        default:
            assertions[182] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * After each 23 or 29 label, block statements are read until a token outside their start set,
     * normally the next label or the closing 85. The continue then returns to the label test.
     */
    public static final void parseSwitchStatement() throws ParseException {
        consumeToken(59);
        consumeToken(82);
        parseExpression();
        consumeToken(83);
        consumeToken(84);
        labels: while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 23:
            case 29:
                parseSwitchLabel();
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case 20: case 21: case 22: case 25: case 26: case 28: case 30: case 31:
                    case 34: case 35: case 37: case 38: case 40: case 41: case 45: case 47:
                    case 49: case 50: case 55: case 56: case 58: case 59: case 60: case 61:
                    case 62: case 65: case 66: case 67: case 69: case 71: case 75: case 77:
                    case 78: case 79: case 82: case 84: case 88: case 104: case 105:
                        parseBlockStatement();
                        continue;
                    default:
                        assertions[184] = genCount;
                        continue labels;
                    }
                }
            default:
                assertions[183] = genCount;
                consumeToken(85);
                return;
            }
        }
    }
    public static final void parseSwitchLabel() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 23:
            consumeToken(23);
            parseExpression();
            consumeToken(97);
            break;
        case 29:
            consumeToken(29);
            consumeToken(97);
            break;
        default:
            assertions[185] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * An optional 32 branch is taken by the innermost if that reaches it, since this check runs
     * right after the then-statement.
     */
    public static final void parseIfStatement() throws ParseException {
        consumeToken(40);
        consumeToken(82);
        parseExpression();
        consumeToken(83);
        parseStatement();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 32:
            consumeToken(32);
            parseStatement();
            break;
        default:
            assertions[186] = genCount;
            break;
        }
    }
    public static final void parseWhileStatement() throws ParseException {
        consumeToken(69);
        consumeToken(82);
        parseExpression();
        consumeToken(83);
        parseStatement();
    }
    public static final void parseDoStatement() throws ParseException {
        consumeToken(30);
        parseStatement();
        consumeToken(69);
        consumeToken(82);
        parseExpression();
        consumeToken(83);
        consumeToken(88);
    }
    public static final void parseAssertStatement() throws ParseException {
        consumeToken(41);
        parseExpression();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 97:
            consumeToken(97);
            parseExpression();
            break;
        default:
            assertions[187] = genCount;
            break;
        }
        consumeToken(88);
    }
    /**
     * Each of the three parts is optional and is entered only if its start set matches. The two 88
     * separators and the closing 83 are always required. The init start set also holds 35 for a
     * declaration with that modifier.
     */
    public static final void parseForStatement() throws ParseException {
        consumeToken(38);
        consumeToken(82);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 35: case 37: case 45:
        case 47: case 49: case 50: case 56: case 58: case 61: case 65: case 67:
        case 71: case 75: case 77: case 78: case 79: case 82: case 104: case 105:
            parseForInit();
            break;
        default:
            assertions[188] = genCount;
            break;
        }
        consumeToken(88);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95: case 104:
        case 105: case 106: case 107:
            parseExpression();
            break;
        default:
            assertions[189] = genCount;
            break;
        }
        consumeToken(88);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 104: case 105:
            parseForUpdate();
            break;
        default:
            assertions[190] = genCount;
            break;
        }
        consumeToken(83);
        parseStatement();
    }
    /**
     * The local variable test comes first, as in parseBlockStatement.
     */
    public static final void parseForInit() throws ParseException {
        if (isLocalVarDeclStart()) {
            parseLocalVariableDeclaration();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
            case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
            case 75: case 77: case 78: case 79: case 82: case 104: case 105:
                parseStatementExpressionList();
                break;
            default:
                assertions[191] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    public static final void parseStatementExpressionList() throws ParseException {
        parseStatementExpression();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 89:
                consumeToken(89);
                parseStatementExpression();
                continue;
            default:
                assertions[192] = genCount;
                return;
            }
        }
    }
    public static final void parseForUpdate() throws ParseException {
        parseStatementExpressionList();
    }
    public static final void parseBreakStatement() throws ParseException {
        consumeToken(21);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 79:
            consumeToken(79);
            break;
        default:
            assertions[193] = genCount;
            break;
        }
        consumeToken(88);
    }
    public static final void parseContinueStatement() throws ParseException {
        consumeToken(28);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 79:
            consumeToken(79);
            break;
        default:
            assertions[194] = genCount;
            break;
        }
        consumeToken(88);
    }
    public static final void parseReturnStatement() throws ParseException {
        consumeToken(55);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case 20: case 22: case 25: case 31: case 34: case 37: case 45: case 47:
        case 49: case 50: case 56: case 58: case 61: case 65: case 67: case 71:
        case 75: case 77: case 78: case 79: case 82: case 94: case 95: case 104:
        case 105: case 106: case 107:
            parseExpression();
            break;
        default:
            assertions[195] = genCount;
            break;
        }
        consumeToken(88);
    }
    public static final void parseThrowStatement() throws ParseException {
        consumeToken(62);
        parseExpression();
        consumeToken(88);
    }
    public static final void parseSynchronizedStatement() throws ParseException {
        consumeToken(60);
        consumeToken(82);
        parseExpression();
        consumeToken(83);
        parseBlock();
    }
    /**
     * Any number of 24 clauses, each with one formal parameter and a block, then an optional 36
     * block. A try with neither is accepted.
     */
    public static final void parseTryStatement() throws ParseException {
        consumeToken(66);
        parseBlock();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case 24:
                consumeToken(24);
                consumeToken(82);
                parseFormalParameter();
                consumeToken(83);
                parseBlock();
                continue;
            default:
                assertions[196] = genCount;
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case 36:
                    consumeToken(36);
                    parseBlock();
                    break;
                default:
                    assertions[197] = genCount;
                    break;
                }
                return;
            }
        }
    }
// ----------------------------------------------------------------------------

    public static TokenManager tokenManager;
    public static CharStream charStream;
    public static Token token;
    public static Token nextToken;
    /**
     * Kind of the token after token, or -1 when it has not been read since the last consume.
     */
    private static int nextKind;
    /**
     * Number of tokens consumed since construction or reInit. It serves only as a position stamp
     * for the assertions slots.
     */
    private static int genCount;
    /**
     * One slot per choice point, indexed as in the assertions[n] = genCount lines. A slot holds
     * the genCount at which that choice last fell through to its default branch, or -1. The 198
     * must match the loops in the constructor, reInit and buildParseException, which also read
     * every tokenMask array at each index below 198.
     */
    private static final int[] assertions = new int[198];

    /**
     * All parser state is static, so only one instance may be built. A second construction prints
     * a message and throws Error. parseFile builds the instance on first use and calls reInit for
     * later files.
     */
    public JavaParser(Reader stream) {
        if (initialized) {
            System.out.println("ERROR: Second call to constructor of static parser.  You must");
            System.out.println("       either use ReInit() or set the JavaCC option STATIC to false");
            System.out.println("       during parser generation.");
            throw new Error();
        }
        initialized = true;
        charStream = new CharStream(stream, 1, 1);
        tokenManager = new TokenManager(charStream);
        // An empty token acts as the head of the chain. Its next is filled with the first real
        // token on the first peek or consume.
        token = new Token();
        nextKind = -1;
        genCount = 0;
        for (int i = 0; i < 198; i++) {
            assertions[i] = -1;
        }
    }

    /**
     * Rebinds the existing char stream and token manager to a new reader. It needs the constructor
     * to have run first, because charStream is created there. Replacing token drops every token
     * linked from the previous input. Clearing genCount and the slots keeps the previous file's
     * positions out of this file's error reports.
     */
    public static void reInit(Reader stream) {
        charStream.reInit(stream, 1, 1);
        TokenManager.reInit(charStream);
        token = new Token();
        nextKind = -1;
        genCount = 0;
        for (int i = 0; i < 198; i++) {
            assertions[i] = -1;
        }
    }

    // Token kinds are the numbers assigned by the generated token manager.
    private static final Token consumeToken(int expectedKind) throws ParseException {
        // Moves to the following token and checks its kind. If lookahead already fetched that
        // token it is reused through token.next. On a mismatch token is set back, so a failed
        // consume leaves the position where it was. The expected kind is then stored for
        // buildParseException. genCount counts successful consumes only, and the assertions slots
        // are compared against it.
        Token oldToken;

        if ((oldToken = token).next != null) {
            token = token.next;
        } else {
            // At the end of the chain the next token is fetched and linked in. Later peeks and
            // consumes then see the same object, and the token manager is never read twice for one
            // token.
            token = token.next = TokenManager.getNextToken();
        }
        nextKind = -1;
        if (token.kind == expectedKind) {
            genCount++;
            return token;
        }
        // Restoring token before throwing means error reporting sees the last good token, not the
        // one that failed.
        token = oldToken;
        expectedToken = expectedKind;
        throw buildParseException();
    }

    /**
     * Moves one token ahead with no kind check. It is used only by skipBlockBody, which matches
     * braces itself. It still increments genCount so the assertions slots stay in step with the
     * position.
     */
    public static final Token advanceToken() {
        if (token.next != null) {
            token = token.next;
        } else {
            token = token.next = TokenManager.getNextToken();
        }
        nextKind = -1;
        genCount++;
        return token;
    }

    /**
     * peekToken(0) is the last consumed token and peekToken(1) the next one. Lookahead fetches and
     * links tokens without moving token, so any depth of lookahead costs each token only one read
     * from the token manager.
     */
    public static final Token peekToken(int index) {
        Token tn = token;

        for (int i = 0; i < index; i++) {
            if (tn.next != null) {
                tn = tn.next;
            } else {
                tn = tn.next = TokenManager.getNextToken();
            }
        }
        return tn;
    }

    /**
     * Returns the kind of the token after token, fetching and linking it if needed, and caches it
     * in nextKind. Every consume and advance sets nextKind back to -1. That is why each choice
     * point tests nextKind for -1 before calling here; a cached value is only valid until the next
     * consume.
     */
    private static final int readKind() {
        if ((nextToken = token.next) == null) {
            return (nextKind = (token.next = TokenManager.getNextToken()).kind);
        }
        return (nextKind = nextToken.kind);
    }

    /**
     * Row i is read only when assertions[i] equals genCount. Each int is a 32-bit set of token
     * kinds: tokenMask1 covers kinds 0 to 31, tokenMask2 32 to 63, tokenMask3 64 to 95 and
     * tokenMask4 96 to 127. A set bit j in tokenMask3[i] means kind 64 + j was acceptable at
     * choice point i.
     */
    private static final int[] tokenMask1 = {0, 0, 67633152, 0, 0, 67633152, 0, 0, 524288, 524288, 524288, 524288, 524288,
            524288, 0, 0, 0, 0, -2041053184, -2041053184, 524288, 524288, -2108686336, 0, -2108686336, 524288, 524288,
            524288, 524288, 524288, 524288, 524288, 524288, 524288, 524288, 0, -2041053184, 0, -2041053184, -2108686336,
            -2108686336, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -2108686336, -2108686336, -2108686336, 0, -2108686336, 0,
            524288, 524288, 0, 0, 524288, 524288, 0, 0, 0, 0, 0, -2108686336, 0, -2108686336, 0, 0, 0, 0, 0, -697303040,
            0, 0, 0, -697303040, -2108686336, 0, -2108686336, 0, -2108686336, 0, -2108686336, 0, -2108686336,
            -2108686336, -2108686336, -2108686336, -2108686336, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -2108686336, 0, -2108686336, 0, 0,
            -2108686336, 0, 0, -2108686336, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -2108686336, -2108686336, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -764411904, -697303040, -697303040, 0, 0, 0, 0, -2108686336, 545259520,
            -697303040, 545259520, 0, 0, -2108686336, -2108686336, -2108686336, -2108686336, 0, 0, 0, -2108686336,
            16777216, 0};
    private static final int[] tokenMask2 = {524288, 2048, 7356424, 524288, 2048, 7356424, 0, 0, 7356416, 7356424, 4194312,
            4194312, 7340040, 7340040, 2, 1024, 2, 1024, 326230056, 326230056, 40894472, 40894472, 57712680, 0,
            57712680, 7340032, 7340032, 7340040, 7340040, 7340040, 7340040, 7340040, 7340040, 40894472, 40894472, 2,
            326230056, 2, 326230056, 57712680, 57712680, 40894472, 40894472, 0, 40894472, 40894472, 0, 0, 0, 0, 0, 0,
            621191204, 621191204, 621191204, 0, 621191204, 0, 309395464, 309395464, Integer.MIN_VALUE, 0, 309395464,
            309395464, Integer.MIN_VALUE, 0, 0, 0, 0, 16818216, 0, 16818216, 8, 8, 7340032, 7340032, Integer.MIN_VALUE,
            2105975660, 7340032, 7340032, Integer.MIN_VALUE, 2105975660, 621191204, 33554432, 16818208, 0, 16818208, 0,
            16818208, 0, 16818208, 16818208, 16818208, 16818208, 16818208, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 4096, 4096, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 621191204, 0, 621191204,
            0, 0, 621191204, 0, 0, 621191204, 0, 0, 0, 0, 0, 0, 604372996, 0, 604372996, 0, 0, 0, 262148, 262148, 4, 4,
            621191204, 621191204, 0, 0, 0, 0, 131072, 0, 0, 131072, 0, 0, 0, 0, 2105975652, 2105975660, 2105992036, 8,
            0, 0, 0, 621191204, 0, 2105975660, 0, 1, 0, 621191212, 621191204, 621191204, 621191204, 0, 0, 0, 621191204,
            0, 16};
    private static final int[] tokenMask3 = {0, 0, 16777216, 0, 0, 16777216, 67108864, 67108864, 16777216, 16777216, 64, 64,
            64, 64, 0, 0, 0, 0, 1081369, 17858585, 64, 64, 32785, 16777216, 32785, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            32793, 0, 32793, 32785, 32785, 17, 17, 33554432, 17, 17, 1048576, 33554432, 134217728, 134217728, 4194304,
            4194304, -1072371574, -1072371574, -1072371574, 33554432, -1072371574, 33554432, 0, 0, 0, 17825792, 0, 0, 0,
            17825792, 4194304, 4194304, 33554432, 32768, 33554432, 32768, 0, 0, 0, 0, 0, 18147502, 0, 0, 0, 18147502,
            321674, 0, 32768, 4194304, 32768, 4194304, 32768, 4194304, 0, 0, 32776, 32776, 32776, 33554432, 33554432,
            134217728, 134217728, 134217728, 134217728, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 805306368,
            805306368, 805306368, 805306368, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1073420150, 0, -1073420150,
            -1073741824, -1073741824, 321674, -1073741824, -1073741824, 321674, 0, 0, 0, 0, 262144, 262144, 288898,
            32768, 288898, 32768, 71565312, 71565312, 26754, 26754, 2, 2, -1073420150, -1073420150, 33554432, 33554432,
            1048576, 4456448, 0, 1048576, 4456448, 0, 4194304, 4194304, 4194304, 4194304, 18147502, 18147502, 18147502,
            0, 33554432, 134217728, 134217728, 321674, 0, 18147502, 0, 0, 0, 321674, -1073420150, 321674, 321674,
            33554432, 32768, 32768, -1073420150, 0, 0};
    private static final int[] tokenMask4 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3840, 3840, 3840, 0, 3840, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 768, 0, 0, 0, 768, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, -2097152, -2097152, -2097152, -2097152, 1, 1, 64, 64, 128, 128, 32768, 32768, 65536, 65536, 16384,
            16384, 36, 36, 36, 36, 0, 0, 24, 24, 24, 24, 1835008, 1835008, 1835008, 1835008, 3072, 3072, 3072, 3072,
            143360, 143360, 143360, 143360, 3072, 3840, 3072, 3840, 0, 0, 0, 0, 0, 0, 768, 768, 768, 768, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 3840, 3840, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 768, 768, 768, 0, 0, -2096384,
            -2096384, 768, 0, 768, 0, 0, 2, 768, 3840, 768, 768, 0, 0, 0, 3840, 0, 0};

    private static Vector expectedTokenList = new Vector<>();
    private static int[] expectedTokenSequences;
    private static int expectedToken = -1;

    /**
     * Builds the expected-token list for an error. It contains the kind a failed consumeToken
     * asked for, plus every kind allowed by a choice point that fell to its default at the current
     * genCount, with nothing consumed since. For example, if slots 43 and 47 both hold the current
     * genCount, the union of rows 43 and 47 is reported.
     */
    public static final ParseException buildParseException() {
        expectedTokenList.removeAllElements();
        boolean[] tokenSet = new boolean[128];

        for (int i = 0; i < 128; i++) {
            tokenSet[i] = false;
        }

        // consumeToken(-1) leaves this negative, so then only the slots feed the set. Clearing it
        // afterwards keeps this failure's kind out of the next report.
        if (expectedToken >= 0) {
            tokenSet[expectedToken] = true;
            expectedToken = -1;
        }

        for (int i = 0; i < 198; i++) {
            if (assertions[i] == genCount) {
                for (int j = 0; j < 32; j++) {
                    if ((tokenMask1[i] & (1 << j)) != 0) {
                        tokenSet[j] = true;
                    }
                    if ((tokenMask2[i] & (1 << j)) != 0) {
                        tokenSet[32 + j] = true;
                    }
                    if ((tokenMask3[i] & (1 << j)) != 0) {
                        tokenSet[64 + j] = true;
                    }
                    if ((tokenMask4[i] & (1 << j)) != 0) {
                        tokenSet[96 + j] = true;
                    }
                }
            }
        }
        // Kinds must stay below 128 to fit tokenSet and the four masks.
        for (int i = 0; i < 128; i++) {
            if (tokenSet[i]) {
                // Each expected kind becomes its own one-token sequence, listed in ascending kind
                // order.
                expectedTokenSequences = new int[1];
                expectedTokenSequences[0] = i;
                expectedTokenList.addElement(expectedTokenSequences);
            }
        }
        int[][] exceptionTokenSequences = new int[expectedTokenList.size()][];

        for (int i = 0; i < expectedTokenList.size(); i++) {
            exceptionTokenSequences[i] = (int[]) expectedTokenList.elementAt(i);
        }
        return new ParseException(token, exceptionTokenSequences, ParserConstants.tokenImage);
    }
}
