/*
 * Parses Java source by recursive descent and records the classes, interfaces, fields, methods and
 * constructors it finds in a UML model. parseFile opens a file, resets the static token chain,
 * installs a fresh import Context and runs parseCompilationUnit. Rules taking a Package,
 * Namespace, Classifier2 or Operation2 create or update model elements. Their argument-free twins
 * and the statement and expression rules only check syntax, and the Text variants rebuild source
 * text for initial values. Type names are not resolved during parsing: setters and presentation
 * builders are queued in elements and resolved later through applyElement. All state is static,
 * and setModel supplies the model first.
 */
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
 * Implementing ParserConstants brings token kind names such as IDENTIFIER, LBRACE and EOF into
 * scope unqualified, and supplies the tokenImage table that buildParseException hands to
 * ParseException. Every member is static, so the class works as one shared parser. The single
 * instance exists only because the constructor sets up the token stream.
 */
public class JavaParser implements ParserConstants {
    /**
     * Model that every lookup and builder works against. setModel assigns it and also hands it to
     * ModelElementFactory. findOrCreatePackage, createAttribute, createMethod and the class and
     * interface parsers all read it, so it must be set before parseFile runs.
     */
    public static Document model;
    /**
     * Shared declarator that parseDeclaratorHead and parseResultTypeInfo reset, fill and return as
     * the same object. Callers therefore keep working on this one instance. parseFieldDecl reuses
     * it for every declarator of a comma list, and parseDeclarator adds the brackets found after a
     * name onto its dims.
     */
    public static Declarator nameInfo = new Declarator();
    /**
     * Import and superclass context for the current file. parseFile replaces it for each file. A
     * class or interface header with an EXTENDS or IMPLEMENTS list wraps it in a child Context,
     * which stays current for the rest of that file.
     */
    public static Context pendingBuilder = null;
    /**
     * Work queued during parsing for later resolution, in the order it was created:
     * AttributeNamesSetter and ParameterNamesSetter objects for type names, and
     * PresentationBuilder objects for EXTENDS and IMPLEMENTS lists. applyElement and getElement
     * cast each entry to PendingElement. setModel empties the queue and parseFile does not, so
     * entries from several files accumulate.
     */
    public static List elements = new Vector<>();
    /**
     * Root packages of the model: those without an owning namespace that setModel finds, plus any
     * root that findOrCreatePackage creates. applyElement passes this list to each pending element
     * when it resolves.
     */
    public static List packages = new Vector<>();
    /**
     * Set by the first parseFile call. The constructor refuses a second run, so later files go
     * through reInit and this reference stays the same.
     */
    public static JavaParser instance;
    /**
     * Visibility for the declaration being read. The modifier loops reset it to PUBLIC and update
     * it for each visibility token. The class, interface, field and method creators then copy it
     * into the model element. It is null until the first reset runs.
     */
    public static UVisibilityKind currentVisibility = null;
    /**
     * Set by applyModifier from kinds ABSTRACT, FINAL and STATIC. Declarations that use them clear
     * them first.
     */
    public static boolean currentAbstract, currentLeaf, currentStatic;
    /**
     * Guards the constructor so the static token stream is built only once.
     */
    private static boolean initialized = false;

    /**
     * Parses one file into the model. A missing file is only logged. A ParseException is logged
     * and rethrown to the caller, and the reader is closed whether parsing succeeds or fails.
     * Elements created before an error stay in the model and in elements.
     */
    public static void parseFile(String path) throws ParseException {
        InputStreamReader reader;
        try {
            Assertions.debug("Java Parser Version 1.1:  File " + path);
            FileInputStream fis = new FileInputStream(path);
            reader = new InputStreamReader(fis);
            // The first file builds the parser. Any later file resets the same static state,
            // because a second constructor call throws an Error.
            if (instance == null) {
                instance = new JavaParser(reader);
            } else {
                reInit(reader);
            }
        } catch (FileNotFoundException e) {
            // The caller gets no exception here, and nothing is parsed or queued for this path.
            Assertions.debug("Java Parser Version 1.1:  File " + path + " not found.");
            return;
        }
        try {
            // A new Context per file drops the imports and superclass names collected for the
            // previous file before this file's package and import declarations are read.
            pendingBuilder = new Context();
            parseCompilationUnit();
            Assertions.debug("Java Parser Version 1.1:  Java program parsed successfully.");
        } catch (ParseException e) {
            Assertions.debug(e.getMessage());
            Assertions.debug("Java Parser Version 1.1:  Encountered errors during parse.");
            throw e;
        } finally {
            try {
                // An IOException from closing is swallowed, so it cannot replace a ParseException
                // that is already propagating.
                reader.close();
            } catch (java.io.IOException e) {
            }
        }
    }
    /**
     * Number of queued pending elements. After the files are parsed, a caller walks indexes 0 to
     * count minus 1 with applyElement and getElement.
     */
    public static int getElementCount() {
        return elements.size();
    }
    /**
     * Resolves entry i against model and packages. Each entry was given the Context that was
     * current when it was queued. parseFile installs a new Context object per file rather than
     * clearing the old one, so each entry keeps the imports of its own file.
     */
    public static void applyElement(int i) {
        ((PendingElement) elements.get(i)).resolve(model, packages);
    }
    /**
     * Model element of entry i, as reported by the pending element itself.
     */
    public static ModelElement getElement(int i) {
        return ((PendingElement) elements.get(i)).getElement();
    }
    /**
     * Lookahead for a top-level class. It skips a run of modifier kinds ABSTRACT, FINAL, PRIVATE,
     * PROTECTED, PUBLIC and STRICTFP, then answers whether the first other token is CLASS. Nothing
     * is consumed. Classes and interfaces share the same modifiers, so the choice cannot be made
     * from the first token alone.
     */
    public static boolean isClassDeclStart() {
        // i starts at 1 because peekToken(0) is the token already consumed and peekToken(1) is the
        // first unread one. Example: PUBLIC FINAL CLASS moves i to 3 and returns true, while
        // PUBLIC INTERFACE returns false at i 2.
        int i = 1;
        while (true) {
            switch (peekToken(i).kind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STRICTFP:
                i++;
                continue;
            case CLASS:
                return true;
            default:
                return false;
            }
        }
    }
    /**
     * Installs d as the target model and collects its top-level packages. It also empties
     * elements, so any pending entries not yet applied with applyElement are dropped when the
     * model is switched.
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
                // Only packages with no owning namespace count as roots. Nested packages are
                // reached from their root through findOrCreateNamespace.
                if (pkg.getNamespace() == null) {
                    packages.add(pkg);
                }
            }
        }
        elements.clear();
    }
    /**
     * Reads peekToken(0), the token just consumed, so it must be called right after consuming a
     * modifier. Kinds other than PRIVATE, PROTECTED and PUBLIC leave currentVisibility unchanged.
     * When several visibility tokens appear, the last one wins.
     */
    public static void setVisibilityFromToken() {
        switch (peekToken(0).kind) {
        case PRIVATE:
            currentVisibility = UVisibilityKind.PRIVATE;
            break;
        case PROTECTED:
            currentVisibility = UVisibilityKind.PROTECTED;
            break;
        case PUBLIC:
            currentVisibility = UVisibilityKind.PUBLIC;
            break;
        default:
            break;
        }
    }
    /**
     * PUBLIC is the default for a declaration without a visibility keyword. The modifier loops
     * call this before reading modifiers, so a PRIVATE on a previous member does not carry over.
     */
    public static void resetVisibility() {
        currentVisibility = UVisibilityKind.PUBLIC;
    }
    /**
     * Called together with resetVisibility at the start of the modeled class, interface, field and
     * method parsers. Without it, a static field followed by a plain method would leave
     * currentStatic set, and the method would get classifier scope.
     */
    public static void clearModifiers() {
        currentAbstract = false;
        currentLeaf = false;
        currentStatic = false;
    }
    /**
     * Reads peekToken(0), the token just consumed, so it must run right after a modifier is
     * consumed. Visibility kinds and others such as NATIVE or TRANSIENT change nothing here, which
     * is why the loops call both this and setVisibilityFromToken after every modifier. FINAL maps
     * to the leaf flag, and createAttribute turns that flag into FROZEN.
     */
    public static void applyModifier() {
        switch (peekToken(0).kind) {
        case ABSTRACT:
            currentAbstract = true;
            break;
        case FINAL:
            currentLeaf = true;
            break;
        case STATIC:
            currentStatic = true;
            break;
        default:
            break;
        }
    }
    /**
     * An initializer is a bare LBRACE block, or STATIC followed by LBRACE. It is tested first in
     * class bodies, so a STATIC block is not predicted as a static field or method.
     */
    public static boolean isInitializerStart() {
        Token first = peekToken(1);
        if (first.kind == LBRACE) {
            return true;
        }
        // STATIC followed by anything else, such as STATIC INT, is left to the class, method and
        // field tests.
        if (first.kind == STATIC && peekToken(2).kind == LBRACE) {
            return true;
        }
        return false;
    }
    /**
     * Same scan as isClassDeclStart but for members: STATIC is allowed among the modifiers and
     * STRICTFP is not.
     */
    public static boolean isNestedClassDeclStart() {
        int i = 1;
        while (true) {
            switch (peekToken(i).kind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
                i++;
                continue;
            case CLASS:
                return true;
            default:
                return false;
            }
        }
    }
    /**
     * Same modifier scan as isNestedClassDeclStart. Here the deciding kind is INTERFACE, the token
     * parseInterfaceDecl consumes before an interface name.
     */
    public static boolean isInterfaceDeclStart() {
        int i = 1;
        while (true) {
            switch (peekToken(i).kind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
                i++;
                continue;
            case INTERFACE:
                return true;
            default:
                return false;
            }
        }
    }
    /**
     * Accepts at most one visibility token, then a possibly dotted name directly followed by
     * LPAREN, the opening parenthesis. For example, PUBLIC IDENTIFIER LPAREN gives true. PUBLIC
     * IDENTIFIER IDENTIFIER LPAREN, a return type and then a name, gives false and is left to
     * isMethodDeclStart.
     */
    public static boolean isConstructorDeclStart() {
        int i = 1;
        switch (peekToken(1).kind) {
        case PRIVATE:
        case PROTECTED:
        case PUBLIC:
            i = 2;
            break;
        default:
            break;
        }
        // Example: PUBLIC IDENTIFIER DOT IDENTIFIER LPAREN sets i to 2 and checks the name there.
        // The loop then reads DOT at 3, IDENTIFIER at 4 and LPAREN at 5, and answers true.
        if (peekToken(i++).kind != IDENTIFIER) {
            return false;
        }
        // Each pass reads the token after a name. LPAREN answers true. A DOT must be followed by
        // another IDENTIFIER to continue. Anything else answers false.
        do {
            Token tn = peekToken(i++);
            if (tn.kind == LPAREN) {
                return true;
            }
            if (tn.kind != DOT) {
                return false;
            }
        } while (peekToken(i++).kind == IDENTIFIER);
        return false;
    }
    /**
     * Scans forward to the first LPAREN. It answers true only if the LPAREN comes before an
     * SEMICOLON, an ASSIGN or end of input (kind 0). A field whose initializer calls a method
     * reaches ASSIGN first and gives false. The scan has no bound, so it also accepts a nested
     * class whose body contains a method. For that reason it must be tried after the class,
     * interface and constructor tests.
     */
    public static boolean isMethodDeclStart() {
        // Example: IDENTIFIER IDENTIFIER LPAREN, as in T m(, gives true. IDENTIFIER IDENTIFIER
        // ASSIGN IDENTIFIER LPAREN, as in T x = f(, stops at ASSIGN and gives false.
        int i = 1;
        while (true) {
            switch (peekToken(i++).kind) {
            case EOF:
            case SEMICOLON:
            case ASSIGN:
                return false;
            case LPAREN:
                return true;
            default:
                continue;
            }
        }
    }
    /**
     * Checks whether a constructor body opens with a this(...) or super(...) call, possibly
     * qualified as in outer.super(x). Kinds SUPER and THIS are super and this, as
     * parsePrimaryPrefixText shows.
     */
    public static boolean isExplicitConstructorInvocationStart() {
        // i starts at 1, so the scan below begins with the first token itself. Example: IDENTIFIER
        // DOT SUPER LPAREN, as in outer.super(, reads IDENTIFIER at 1 and DOT at 2. It finds SUPER
        // at 3 with depth 0 and answers true because LPAREN is at 4.
        int i = 1;
        switch (peekToken(1).kind) {
        case NEW:
        case STRING_LITERAL:
        case IDENTIFIER:
        case LPAREN:
            {
                // Counts open LPAREN, LBRACE and LBRACKET brackets so that a SUPER or SEMICOLON
                // inside arguments or a block is not taken as the top-level one. Only a SUPER at
                // depth 0 followed by LPAREN answers true. A depth-0 SEMICOLON ends the statement
                // with false, and so does end of input.
                int brackDepth = 0;
                while (true) {
                    switch (peekToken(i++).kind) {
                    case EOF:
                        return false;
                    case SUPER:
                        if (brackDepth == 0) {
                            // In f(super.x); the SUPER sits at depth 1 and is passed over, and the
                            // depth-0 SEMICOLON then answers false.
                            return peekToken(i).kind == LPAREN;
                        }
                        continue;
                    case LPAREN:
                    case LBRACE:
                    case LBRACKET:
                        brackDepth++;
                        continue;
                    case RPAREN:
                    case RBRACE:
                    case RBRACKET:
                        brackDepth--;
                        continue;
                    case SEMICOLON:
                        if (brackDepth == 0) {
                            return false;
                        }
                        continue;
                    default:
                        continue;
                    }
                }
            }
        // An unqualified super or this is a call only when LPAREN follows it directly. this.x = y;
        // is an ordinary statement.
        case SUPER:
        case THIS:
            return peekToken(2).kind == LPAREN;
        default:
            return false;
        }
    }
    /**
     * LPAREN followed by one of the eight kinds parsePrimitiveType accepts.
     */
    public static boolean isPrimitiveCastStart() {
        if (peekToken(1).kind != LPAREN) {
            return false;
        }
        switch (peekToken(2).kind) {
        case BOOLEAN:
        case BYTE:
        case CHAR:
        case DOUBLE:
        case FLOAT:
        case INT:
        case LONG:
        case SHORT:
            return true;
        default:
            return false;
        }
    }
    /**
     * A reference cast is LPAREN, a dotted name and RPAREN. It counts as a cast only when the token
     * after RPAREN can start an operand without a leading + or -: a literal, a name, new, this,
     * super, LPAREN, BANG (!) or TILDE (~). So (a) - b has MINUS after RPAREN and is read as a
     * parenthesized expression minus b, while (T) x is a cast. LPAREN, a name, LBRACKET and
     * RBRACKET is taken as an array cast without looking further.
     */
    public static boolean isCastStart() {
        // The primitive test runs first, so (int) -x counts as a cast even though MINUS is not
        // among the reference-cast followers below.
        if (isPrimitiveCastStart()) {
            return true;
        }
        if (peekToken(1).kind != LPAREN) {
            return false;
        }
        // Example (a.B) x: IDENTIFIER at 2, DOT at 3, IDENTIFIER at 4, RPAREN at 5, and IDENTIFIER
        // at 6 is an accepted follower, so the answer is true. For (String[]) x, LBRACKET at 3 and
        // RBRACKET at 4 give true.
        int i = 2;
        if (peekToken(i++).kind != IDENTIFIER) {
            return false;
        }
        // Walks name, DOT, name, and so on. The token after each name decides: RPAREN checks the
        // follower, LBRACKET requires RBRACKET, and DOT continues only if another IDENTIFIER
        // follows.
        do {
            Token tn = peekToken(i++);
            if (tn.kind != DOT) {
                if (tn.kind == RPAREN) {
                    switch (peekToken(i).kind) {
                    case FALSE:
                    case NEW:
                    case NULL:
                    case SUPER:
                    case THIS:
                    case TRUE:
                    case INTEGER_LITERAL:
                    case FLOATING_POINT_LITERAL:
                    case CHARACTER_LITERAL:
                    case STRING_LITERAL:
                    case IDENTIFIER:
                    case LPAREN:
                    case BANG:
                    case TILDE:
                        return true;
                    default:
                        return false;
                    }
                }
                if (tn.kind != LBRACKET) {
                    return false;
                }
                if (peekToken(i).kind != RBRACKET) {
                    return false;
                }
                return true;
            }
        } while (peekToken(i++).kind == IDENTIFIER);
        return false;
    }
    /**
     * Decides whether a primary is T.class. It is called only after literals, new, super, this and
     * LPAREN are ruled out, so a first token other than IDENTIFIER (a primitive type or void)
     * answers true. For a name, any LBRACKET RBRACKET pairs must be followed by DOT. Then CLASS
     * answers true and IDENTIFIER continues the dotted name. Example: IDENTIFIER LBRACKET RBRACKET
     * DOT CLASS, Name[].class, is true; IDENTIFIER DOT IDENTIFIER RPAREN is false.
     */
    public static boolean isClassLiteralStart() {
        // Example: IDENTIFIER DOT CLASS reads DOT at 2 and CLASS at 3 and answers true. For a name
        // followed by LPAREN, the first token after the name is not DOT, so the answer is false.
        int pos = 1;
        if (peekToken(pos++).kind != IDENTIFIER) {
            return true;
        }
        Token tn;
        do {
            Token next;
            for (next = peekToken(pos++); next.kind == LBRACKET; next = peekToken(pos++)) {
                if (peekToken(pos++).kind != RBRACKET) {
                    return false;
                }
            }
            if (next.kind != DOT) {
                return false;
            }
            tn = peekToken(pos++);
            if (tn.kind == CLASS) {
                return true;
            }
        } while (tn.kind == IDENTIFIER);
        return false;
    }
    /**
     * True when the tokens read as an optional FINAL, a type (a primitive kind or a dotted name),
     * any number of LBRACKET RBRACKET pairs, then an IDENTIFIER name. Example: IDENTIFIER DOT
     * IDENTIFIER IDENTIFIER (a.B c) is true. IDENTIFIER ASSIGN (a = ...) and IDENTIFIER DOT
     * IDENTIFIER LPAREN (a.b(...)) are false.
     */
    public static boolean isLocalVarDeclStart() {
        int steps = 1;
        // steps points at the next token to read, so each peekToken(steps++) reads one token and
        // moves on. Example: FINAL INT LBRACKET RBRACKET IDENTIFIER, as in final int[] a, takes
        // FINAL at 1, INT at 2, the brackets at 3 and 4 and the name at 5, so it is true.
        Token tn = peekToken(steps++);
        if (tn.kind == FINAL) {
            tn = peekToken(steps++);
        }
        Token next;
        typeScan: switch (tn.kind) {
        case BOOLEAN:
        case BYTE:
        case CHAR:
        case DOUBLE:
        case FLOAT:
        case INT:
        case LONG:
        case SHORT:
            next = peekToken(steps++);
            break;
        case IDENTIFIER:
            // Leaves the loop with next on the first token after the dotted name. A DOT not
            // followed by IDENTIFIER answers false.
            do {
                next = peekToken(steps++);
                if (next.kind != DOT) {
                    break typeScan;
                }
            } while (peekToken(steps++).kind == IDENTIFIER);
            return false;
        default:
            return false;
        }
        // Every LBRACKET must be closed by RBRACKET at once; a sized bracket means an expression,
        // not a declaration.
        for (; next.kind == LBRACKET; next = peekToken(steps++)) {
            if (peekToken(steps++).kind != RBRACKET) {
                return false;
            }
        }
        return next.kind == IDENTIFIER;
    }
    /**
     * A suffix is an argument list (LPAREN), an index (LBRACKET), or DOT followed by new (NEW),
     * this (THIS) or a name. After any other token following DOT, the primary ends.
     */
    public static boolean isPrimarySuffixStart() {
        Token tn = peekToken(1);
        if (tn.kind != LPAREN && tn.kind != LBRACKET) {
            if (tn.kind == DOT) {
                switch (peekToken(2).kind) {
                case NEW:
                case THIS:
                case IDENTIFIER:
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
     * Returns the package for a package path. A null path, from a file without a package
     * declaration, maps to the element named DefaultPackage. Otherwise the first part is matched
     * by name among the root packages. If none matches, a new root is created and added to
     * packages. Each further part is then found or created beneath the previous one. Example: {a,
     * b} finds or creates root a, then child b of a.
     */
    public static Package findOrCreatePackage(String[] path) {
        if (path == null) {
            return (Package) model.getElementByName("DefaultPackage");
        }
        Package result = null;
        for (int i = 0; i < packages.size(); i++) {
            Package pkg = (Package) packages.get(i);
            // The loop keeps going after a match, so if two roots share a name, the one later in
            // packages is used.
            if (pkg.getNameString().equals(path[0])) {
                result = pkg;
            }
        }
        ElementParameterBuilder builder = new ElementParameterBuilder(model);
        if (result == null) {
            Package defaultPackage = (Package) model.getElementByName("DefaultPackage");
            // The builder creates the root and then names it after path[0]. Adding it to packages
            // lets later declarations in the same run find it instead of creating another.
            result = builder.createRootPackage();
            builder.setName(path[0]);
            packages.add(result);
        }
        for (int i = 1; i < path.length; i++) {
            // Each call returns the existing child when one has the name, so repeated package
            // declarations reuse the same nested packages.
            result = findOrCreateNamespace(model, result, path[i]);
        }
        return result;
    }
    /**
     * Looks among all owned elements of pkg for a Package with this name and returns the first one
     * found. A subpackage is created only if none exists, so two calls with the same name give one
     * package. An owned element of another kind with that name is ignored.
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
     * Finds a nested Namespace of ns by name or creates one. A trailing '$' is stripped and means
     * that a class is created when nothing matches. Otherwise a subpackage is created, which needs
     * ns to be a Package. Example: "Inner$" looks for Inner and creates class Inner in ns if it is
     * absent, while "util" creates subpackage util.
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
            // Any Namespace with the base name matches, whether package or class, so an existing
            // element is returned whatever the '$' marker asked for.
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
     * AttributeNamesSetter queued in elements. A static field gets classifier scope, and the FINAL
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
        // For example, int[] a reaches here as names {int} and dims 1.
        attrNamesSetter.setNamesAndKind(ez.names, ez.dims);
        flushComment(builder);
        // initialValue is null when the declaration has no ASSIGN, and it is passed on unchanged.
        builder.setInitialValue(initialValue);
        return builder;
    }
    /**
     * Attaches the comment token that the TokenManager last stored to the element being built,
     * then clears it so a later element does not receive the same comment. Carriage returns become
     * spaces, so a comment with CR LF line ends keeps only its LF breaks. When no comment is
     * pending, the builder is left untouched.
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
     * EXTENDS list of the header is read.
     */
    public static void applyGeneralizations(Classifier2 cls) {
        List generalizations = cls.getGeneralizations();
        if (generalizations.size() == 0) {
            return;
        }
        // This local genCount shadows the parser field of the same name. It only holds the list
        // size taken before removals start.
        int genCount = generalizations.size();
        // each removal shrinks the list, so the head is taken every time
        for (int i = 0; i < genCount; i++) {
            ModelElementFactory.getPresenter((Generalization2) generalizations.get(0)).remove();
        }
    }
    /**
     * Asks the presenter that ModelElementFactory holds for cls to apply its associations, with
     * the presenter cast to ClassBuilder. parseClassDecl and parseInterfaceDecl call this and the
     * next three methods in the same order, right after builder.initialize().
     */
    public static void applyAssociations(Classifier2 cls) {
        ((ClassBuilder) ModelElementFactory.getPresenter(cls)).applyAssociations();
    }
    /**
     * Same presenter lookup, this time applying realizations.
     */
    public static void applyRealizations(Classifier2 cls) {
        ((ClassBuilder) ModelElementFactory.getPresenter(cls)).applyRealizations();
    }
    /**
     * Dependencies are applied first, then usages, both through the same presenter.
     */
    public static void applyDependencies(Classifier2 cls) {
        ClassBuilder builder = (ClassBuilder) ModelElementFactory.getPresenter(cls);
        builder.applyDependencies();
        builder.applyUsages();
    }
    /**
     * Last step of the relation sequence. It runs before the header lists and the members are
     * read.
     */
    public static void finishClassBody(Classifier2 cls) {
        ((ClassBuilder) ModelElementFactory.getPresenter(cls)).finishBody();
    }
    // -----------------------------------------------------------------------------
    public static void skipBlockBody() {
        // Skips up to and including the RBRACE that closes a block whose opening LBRACE is already
        // consumed, or up to the end of input. It recurses for each nested LBRACE. Tokens in
        // between are not checked or parsed.
        Token tn;
        do {
            // advanceToken does not check kinds. After the recursive call returns, tn still holds
            // the LBRACE, so the loop goes on at this level and ends only on this level's RBRACE
            // or on EOF.
            tn = advanceToken();
            if (tn.kind == LBRACE) {
                skipBlockBody();
            }
        } while (tn.kind != RBRACE && tn.kind != EOF);
    }
    /**
     * Top-level rule: an optional package declaration, any number of imports, then type
     * declarations until a token outside their start set, which must be EOF. Every type
     * declaration is placed in the package named by the package declaration, or in DefaultPackage
     * when there is none.
     */
    public static final void parseCompilationUnit() throws ParseException {
        String[] packagePath = null;
        // The (nextKind == -1) ? readKind() : nextKind test used throughout peeks at the kind of
        // the next unread token. It reuses the kind cached by an earlier peek at the same
        // position. consumeToken and advanceToken reset nextKind to -1, so the cached kind is
        // discarded whenever a token is consumed.
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case PACKAGE:
            packagePath = parsePackageDecl();
            if (packagePath != null) {
                // The file's own package is also recorded as a package import, the same call used
                // for import a.b.*;. Names from the same package therefore resolve as if imported
                // on demand.
                pendingBuilder.addPackageImport(packagePath);
            }
            break;
        default:
            // Each assertions slot records genCount when its default branch is taken. If an error
            // happens before another token is consumed, buildParseException finds the slot still
            // equal to genCount and adds that slot's expected kinds to the message.
            assertions[3] = genCount;
            break;
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case IMPORT:
                parseImportDecl();
                continue;
            default:
                assertions[4] = genCount;
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case ABSTRACT:
                    case CLASS:
                    case FINAL:
                    case INTERFACE:
                    case PRIVATE:
                    case PROTECTED:
                    case PUBLIC:
                    case STRICTFP:
                    case SEMICOLON:
                        // packagePath is passed down so that each declaration looks up its package
                        // itself.
                        parseTypeDeclaration(packagePath);
                        continue;
                    default:
                        assertions[5] = genCount;
                        // Anything outside the start set ends the unit. Only EOF is accepted
                        // there, so stray tokens after the last type raise a ParseException.
                        consumeToken(EOF);
                        return;
                    }
                }
            }
        }
    }
    /**
     * Reads package a.b; and returns {a, b}.
     */
    public static final String[] parsePackageDecl() throws ParseException {
        consumeToken(PACKAGE);
        String[] path = parseNameList();
        consumeToken(SEMICOLON);
        return path;
    }
    /**
     * Dotted name split into parts, giving the same result as parseNameParts.
     */
    public static final String[] parseNameList() throws ParseException {
        List names = new Vector<>();
        names.add(consumeToken(IDENTIFIER).image);
        // Two-token lookahead. A DOT is taken only when a name follows it, and is otherwise left
        // for the caller.
        while (peekToken(1).kind == DOT && peekToken(2).kind == IDENTIFIER) {
            consumeToken(DOT);
            names.add(consumeToken(IDENTIFIER).image);
        }
        String[] result = new String[names.size()];
        names.toArray(result);
        return result;
    }
    /**
     * For import a.b.C; the path {a, b, C} is recorded as a class import. For import a.b.*; (DOT
     * then STAR, the * token) the path {a, b} is recorded as a package import.
     */
    public static final void parseImportDecl() throws ParseException {
        Token onDemand = null;
        consumeToken(IMPORT);
        // parseNameParts stops before DOT STAR, because its lookahead takes a DOT only when an
        // IDENTIFIER follows. The switch below then consumes DOT and STAR.
        String[] packagePath = parseNameParts();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case DOT:
            consumeToken(DOT);
            onDemand = consumeToken(STAR);
            break;
        default:
            assertions[7] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
        if (onDemand == null) {
            pendingBuilder.addClassImport(packagePath);
        } else {
            pendingBuilder.addPackageImport(packagePath);
        }
    }
    /**
     * The package is looked up or created for every type declaration, including a stray SEMICOLON.
     */
    public static final void parseTypeDeclaration(String[] packagePath) throws ParseException {
        Package pkg = findOrCreatePackage(packagePath);
        // A modifier such as PUBLIC starts both kinds of declaration, so only the full modifier
        // scan can pick out a class. When the scan fails, a modifier or INTERFACE token leads to
        // an interface, and a lone SEMICOLON is consumed without creating anything.
        if (isClassDeclStart()) {
            parseModifiedClassBody(pkg);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case INTERFACE:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
                parseModifiedInterfaceDecl(pkg);
                break;
            case SEMICOLON:
                consumeToken(SEMICOLON);
                break;
            default:
                assertions[9] = genCount;
                // Consuming kind -1 is how a rule raises its error. consumeToken restores the
                // position and builds the exception. buildParseException skips a negative expected
                // kind, so the message lists only kinds from slots equal to genCount, including
                // the slot just set.
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Reads the modifiers of a top-level class into currentVisibility and the flags, then hands
     * over to parseClassDecl, which copies them into the model. Example: public abstract class X
     * sets PUBLIC and currentAbstract before CLASS is reached. STRICTFP is accepted and changes
     * nothing.
     */
    public static final void parseModifiedClassBody(Package pkg) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STRICTFP:
                // The inner switch consumes exactly the token the outer switch saw, so the two
                // setters below can read it back through peekToken(0).
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    break;
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    break;
                case STRICTFP:
                    consumeToken(STRICTFP);
                    break;
                default:
                    assertions[13] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
                setVisibilityFromToken();
                applyModifier();
                continue;
            default:
                assertions[12] = genCount;
                // isClassDeclStart already saw CLASS after the modifiers, so parseClassDecl starts
                // at that token.
                parseClassDecl(pkg);
                return;
            }
        }
    }
    /**
     * Syntax-only class with at most one superclass name and an optional IMPLEMENTS list. It
     * handles local classes inside blocks and nested classes in bodies that are read without
     * touching the model.
     */
    public static final void parseClassDeclaration() throws ParseException {
        consumeToken(CLASS);
        consumeToken(IDENTIFIER);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case EXTENDS:
            consumeToken(EXTENDS);
            parseQualifiedName();
            break;
        default:
            assertions[14] = genCount;
            break;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case IMPLEMENTS:
            consumeToken(IMPLEMENTS);
            parseNameSequence();
            break;
        default:
            assertions[15] = genCount;
            break;
        }
        parseClassBodyDecls();
    }
    /**
     * Builds or updates the class named by the next IDENTIFIER inside pkg. An owned element with
     * that name is reused, so parsing a file again updates the class rather than adding a copy.
     * That element must be a Classifier2 or the cast fails.
     */
    public static final void parseClassDecl(Namespace pkg) throws ParseException {
        PresentationBuilder mapper = null;
        PresentationBuilder genMapper = null;
        consumeToken(CLASS);
        String className = consumeToken(IDENTIFIER).image;
        List owned = pkg.getOwnedElements(new UName(className));
        Classifier2 cls;
        ClassBuilder builder;
        if (owned.size() >= 1) {
            cls = (Classifier2) owned.get(0);
            builder = new ClassBuilder(model, cls);
        } else {
            builder = new ClassBuilder(model);
            cls = builder.createClass(pkg, className);
        }
        // Visibility is set on the ownership link between the class and its namespace. It is
        // written for reused classes too, so parsing again updates it.
        cls.getNamespaceOwnership().setVisibility(currentVisibility);
        // Only true values are written, so a reused class that already has a flag set keeps it.
        if (currentAbstract) {
            cls.setAbstract(true);
        }
        if (currentLeaf) {
            cls.setLeaf(true);
        }
        // The pending comment, normally the one written before the header, is attached here before
        // any member can take it.
        flushComment(builder);
        // This sequence runs for both new and reused classes before the header lists are read. The
        // superclass and interface names below are therefore not applied here, but later through
        // elements.
        applyGeneralizations(cls);
        builder.initialize();
        applyAssociations(cls);
        applyRealizations(cls);
        applyDependencies(cls);
        finishClassBody(cls);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case EXTENDS:
            {
                consumeToken(EXTENDS);
                // Example: extends a.B gives {{a, B}}. A comma list is accepted here as well, with
                // one parts array per name.
                String[][] namesList = parseNameMatrix();
                if (mapper == null) {
                    // The mapper shares this child Context, so the names added in the loop below
                    // are in it when the mapper is later resolved.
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
        // Queued only when an EXTENDS list was present. The IMPLEMENTS list below is handled the
        // same way with addInterface.
        if (mapper != null) {
            // It is queued before any setter for this class's members, so it is resolved ahead of
            // them.
            elements.add(mapper);
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case IMPLEMENTS:
            {
                consumeToken(IMPLEMENTS);
                String[][] namesList = parseNameMatrix();
                if (genMapper == null) {
                    // When both lists are present, this second child Context wraps the one made
                    // for EXTENDS.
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
        // Members are parsed with cls as their owner, so its fields and operations go into the
        // model.
        parseClassBodyDeclsOf(cls);
    }
    /**
     * Body between LBRACE and RBRACE read without touching the model. It is also used for anonymous
     * class bodies after new.
     */
    public static final void parseClassBodyDecls() throws ParseException {
        consumeToken(LBRACE);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT: case BOOLEAN: case BYTE: case CHAR: case CLASS: case DOUBLE: case FINAL:
            case FLOAT:
            case INT: case INTERFACE: case LONG: case NATIVE: case PRIVATE: case PROTECTED:
            case PUBLIC: case SHORT:
            case STATIC: case SYNCHRONIZED: case TRANSIENT: case VOID: case VOLATILE:
            case IDENTIFIER: case LBRACE:
                parseClassBodyDecl();
                continue;
            default:
                assertions[18] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * Body whose members are added to cls. SEMICOLON is in the start set, so a stray SEMICOLON
     * member is consumed by parseClassBodyDeclOf.
     */
    public static final void parseClassBodyDeclsOf(Classifier2 cls) throws ParseException {
        consumeToken(LBRACE);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT: case BOOLEAN: case BYTE: case CHAR: case CLASS: case DOUBLE: case FINAL:
            case FLOAT:
            case INT: case INTERFACE: case LONG: case NATIVE: case PRIVATE: case PROTECTED:
            case PUBLIC: case SHORT:
            case STATIC: case SYNCHRONIZED: case TRANSIENT: case VOID: case VOLATILE:
            case IDENTIFIER: case LBRACE: case SEMICOLON:
                parseClassBodyDeclOf(cls);
                continue;
            default:
                assertions[19] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * Syntax-only nested class. Its modifiers, STATIC and STRICTFP included, are consumed without
     * touching currentVisibility or the flags, and parseClassDeclaration reads the rest.
     */
    public static final void parseNestedClassDeclaration() throws ParseException {
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
            case STRICTFP:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    // Inside the switch, continue restarts the modifier loop. Only the outer
                    // default leaves it.
                    continue;
                case FINAL:
                    consumeToken(FINAL);
                    continue;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    continue;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    continue;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    continue;
                case STATIC:
                    consumeToken(STATIC);
                    continue;
                case STRICTFP:
                    consumeToken(STRICTFP);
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
     * The lookahead tests run in a fixed order. The initializer test comes first, so STATIC LBRACE
     * is not read as a static member. Class and interface come before method, because
     * isMethodDeclStart would find an LPAREN inside their bodies. Constructor comes before method,
     * because a name followed by LPAREN also passes the method test. Anything else starting with a
     * type or modifier is a field.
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
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FINAL: case FLOAT: case INT:
            case LONG:
            case PRIVATE: case PROTECTED: case PUBLIC: case SHORT: case STATIC: case TRANSIENT:
            case VOLATILE: case IDENTIFIER:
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
     * Modeled twin of parseClassBodyDecl with the same test order. Nested classes and interfaces
     * are added inside cls, constructors and methods become operations, and fields become
     * attributes. Initializer blocks are parsed but create nothing.
     */
    public static final void parseClassBodyDeclOf(Classifier2 cls) throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case SEMICOLON:
            consumeToken(SEMICOLON);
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
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FINAL: case FLOAT: case INT:
            case LONG:
            case PRIVATE: case PROTECTED: case PUBLIC: case SHORT: case STATIC: case TRANSIENT:
            case VOLATILE: case IDENTIFIER:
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
     * Modifiers of a top-level interface: ABSTRACT, FINAL and the visibility kinds. FINAL sets the
     * leaf flag on the interface.
     */
    public static final void parseModifiedInterfaceDecl(Package pkg) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    break;
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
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
    /**
     * Syntax-only nested interface. Its modifier loop still updates currentVisibility and the
     * flags like the modeled loops do, although nothing here reads them.
     */
    public static final void parseNestedInterfaceDeclaration() throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    break;
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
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
     * Interface nested in a class or interface. Modifiers are read as for a top-level interface,
     * and parseInterfaceDecl then creates or reuses the interface inside ns.
     */
    public static final void parseModifiedNestedInterfaceDecl(Namespace ns) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    break;
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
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
     * Class nested in cls. STATIC is accepted and sets currentStatic, which parseClassDecl does
     * not read. Visibility, ABSTRACT and FINAL reach the nested class as they do for a top-level
     * one.
     */
    public static final void parseModifiedNestedClassDecl(Classifier2 cls) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    break;
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    break;
                case STATIC:
                    consumeToken(STATIC);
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
     * Syntax-only interface, used for local interfaces in blocks and nested ones in unmodeled
     * bodies. EXTENDS takes a comma list. The body start set has no LBRACE or SEMICOLON, so an
     * initializer block or a stray semicolon ends the member loop, and RBRACE is then required.
     */
    public static final void parseInterfaceDeclaration() throws ParseException {
        consumeToken(INTERFACE);
        consumeToken(IDENTIFIER);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case EXTENDS:
            consumeToken(EXTENDS);
            parseNameSequence();
            break;
        default:
            assertions[35] = genCount;
            break;
        }
        consumeToken(LBRACE);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT: case BOOLEAN: case BYTE: case CHAR: case CLASS: case DOUBLE: case FINAL:
            case FLOAT:
            case INT: case INTERFACE: case LONG: case NATIVE: case PRIVATE: case PROTECTED:
            case PUBLIC: case SHORT:
            case STATIC: case SYNCHRONIZED: case TRANSIENT: case VOID: case VOLATILE:
            case IDENTIFIER:
                parseInterfaceMemberDecl();
                continue;
            default:
                assertions[36] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * Builds or updates the interface named by the IDENTIFIER just consumed, reusing an owned
     * element with that name. Its EXTENDS list is recorded with addSuperclass, the same call used
     * for class superclasses.
     */
    public static final void parseInterfaceDecl(Namespace pkg) throws ParseException {
        PresentationBuilder mapper = null;
        consumeToken(INTERFACE);
        consumeToken(IDENTIFIER);
        // The name is read back through peekToken(0), the IDENTIFIER just consumed.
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
        // As in parseClassDecl, visibility goes on the ownership link and only true flags are
        // written.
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
        // Unlike parseClassDecl, the comment is attached after the relation sequence. Both steps
        // still happen before the EXTENDS list is read.
        flushComment(builder);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case EXTENDS:
            {
                consumeToken(EXTENDS);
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
        consumeToken(LBRACE);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT: case BOOLEAN: case BYTE: case CHAR: case CLASS: case DOUBLE: case FINAL:
            case FLOAT:
            case INT: case INTERFACE: case LONG: case NATIVE: case PRIVATE: case PROTECTED:
            case PUBLIC: case SHORT:
            case STATIC: case SYNCHRONIZED: case TRANSIENT: case VOID: case VOLATILE:
            case IDENTIFIER:
                // Members go through parseInterfaceMemberDeclOf, which has no initializer or
                // constructor test.
                parseInterfaceMemberDeclOf(cls);
                continue;
            default:
                assertions[38] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * Syntax-only interface member, tested in the same order as parseClassBodyDecl but without the
     * initializer and constructor tests.
     */
    public static final void parseInterfaceMemberDecl() throws ParseException {
        if (isNestedClassDeclStart()) {
            parseNestedClassDeclaration();
        } else if (isInterfaceDeclStart()) {
            parseNestedInterfaceDeclaration();
        } else if (isMethodDeclStart()) {
            parseMethodDeclaration();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FINAL: case FLOAT: case INT:
            case LONG:
            case PRIVATE: case PROTECTED: case PUBLIC: case SHORT: case STATIC: case TRANSIENT:
            case VOLATILE: case IDENTIFIER:
                parseFieldDeclaration();
                break;
            default:
                assertions[39] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Modeled interface member. It adds nested types, operations and attributes to cls, in the
     * same test order as parseInterfaceMemberDecl.
     */
    public static final void parseInterfaceMemberDeclOf(Classifier2 cls) throws ParseException {
        if (isNestedClassDeclStart()) {
            parseModifiedNestedClassDecl(cls);
        } else if (isInterfaceDeclStart()) {
            parseModifiedNestedInterfaceDecl((Namespace) cls);
        } else if (isMethodDeclStart()) {
            parseMethodDecl(cls);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FINAL: case FLOAT: case INT:
            case LONG:
            case PRIVATE: case PROTECTED: case PUBLIC: case SHORT: case STATIC: case TRANSIENT:
            case VOLATILE: case IDENTIFIER:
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
     * Syntax-only field: modifiers, a type, and one or more declarators with optional initializers
     * separated by COMMA, then SEMICOLON.
     */
    public static final void parseFieldDeclaration() throws ParseException {
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
            case TRANSIENT:
            case VOLATILE:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case FINAL:
                    consumeToken(FINAL);
                    continue;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    continue;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    continue;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    continue;
                case STATIC:
                    consumeToken(STATIC);
                    continue;
                case TRANSIENT:
                    consumeToken(TRANSIENT);
                    continue;
                case VOLATILE:
                    consumeToken(VOLATILE);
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
                    case COMMA:
                        consumeToken(COMMA);
                        parseVariableDeclarator();
                        continue;
                    default:
                        assertions[43] = genCount;
                        consumeToken(SEMICOLON);
                        return;
                    }
                }
            }
        }
    }
    /**
     * Modeled field declaration that may declare several attributes. Example: private int a[], b =
     * 1; sets PRIVATE and reads int with dims 0. It creates a with dims 1, then after the COMMA
     * restores dims to 0 and creates b with initial value 1. All declarators share one set of
     * modifiers and type names.
     */
    public static final void parseFieldDecl(Classifier2 cls) throws ParseException {
        nameInfo.reset();
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case FINAL:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
            case TRANSIENT:
            case VOLATILE:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    break;
                case STATIC:
                    consumeToken(STATIC);
                    break;
                case TRANSIENT:
                    consumeToken(TRANSIENT);
                    break;
                case VOLATILE:
                    consumeToken(VOLATILE);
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
                // The type's own bracket count is saved because parseDeclarator adds a name's
                // brackets onto the shared declarator. The COMMA branch restores it before the
                // next name.
                int dims = nameInfo.dims;
                createField(cls, nameInfo);
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LBRACE:
                    // When the first declarator's initializer ends in new T(...) followed by a
                    // class body, parseAllocationText stops before that LBRACE, and this call
                    // skips the body unparsed.
                    skipBlock();
                    break;
                default:
                    assertions[46] = genCount;
                    break;
                }
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case COMMA:
                        consumeToken(COMMA);
                        nameInfo.dims = dims;
                        createField(cls, nameInfo);
                        continue;
                    default:
                        assertions[47] = genCount;
                        consumeToken(SEMICOLON);
                        return;
                    }
                }
            }
        }
    }
    /**
     * Syntax-only declarator: a name with bracket pairs, then an optional initializer.
     */
    public static final void parseVariableDeclarator() throws ParseException {
        parseVariableDeclaratorId();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ASSIGN:
            consumeToken(ASSIGN);
            parseVariableInitializer();
            break;
        default:
            assertions[48] = genCount;
            break;
        }
    }
    /**
     * Reads one declarator and its optional initializer text, then replaces any attribute of cls
     * with the same name. Parsing a file again therefore gives one attribute per field rather than
     * a copy. The match compares each structural feature's toString with the field name.
     */
    public static final void createField(Classifier2 cls, Declarator ez) throws ParseException {
        String initialValue = null;
        // fieldInfo is the same object passed in, now holding the name and the total bracket
        // count.
        Declarator fieldInfo = parseDeclarator(ez);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ASSIGN:
            consumeToken(ASSIGN);
            // Example: = a + 1 stores the text a+1, because no spaces are kept between tokens.
            initialValue = parseInitializerText();
            break;
        default:
            assertions[49] = genCount;
            break;
        }

        //find field if it already exists
        String fieldName = fieldInfo.name;
        List attrList = cls.getStructuralFeatures();
        Attribute attribute = null;
        for (int i = 0; i < attrList.size(); i++) {
            Attribute attr = (Attribute) attrList.get(i);
            // Only the first attribute with this name is found and removed.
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
    /**
     * Syntax-only: a name plus any empty bracket pairs, as in a[][].
     */
    public static final void parseVariableDeclaratorId() throws ParseException {
        consumeToken(IDENTIFIER);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                continue;
            default:
                assertions[50] = genCount;
                return;
            }
        }
    }
    /**
     * Consumes a name and any LBRACKET RBRACKET pairs after it, adding one to ez.dims for each, and
     * stores the name in ez. ez itself is changed and returned.
     */
    public static final Declarator parseDeclarator(Declarator ez) throws ParseException {
        Token name = consumeToken(IDENTIFIER);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                ez.dims++;
                continue;
            default:
                assertions[51] = genCount;
                ez.name = name.image;
                return ez;
            }
        }
    }
    /**
     * Syntax-only initializer: a braced array initializer on LBRACE, otherwise an expression from
     * the expression start set.
     */
    public static final void parseVariableInitializer() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE: case INCR:
        case DECR: case PLUS: case MINUS:
            parseExpression();
            break;
        case LBRACE:
            parseArrayInitializer();
            break;
        default:
            assertions[52] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Makes the same choice as parseVariableInitializer, but returns the source text rebuilt from
     * tokens, which becomes an attribute's initial value. Tokens are joined without spaces, except
     * where a Text rule adds them, as for new and instanceof.
     */
    public static final String parseInitializerText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE: case INCR:
        case DECR: case PLUS: case MINUS:
            return parseExpressionText();
        case LBRACE:
            return parseArrayInitializerText();
        default:
            assertions[53] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * A trailing comma is allowed. The loop takes a comma only when another element follows, so a
     * COMMA just before RBRACE is left to the optional step below. Example: {1, 2,} parses.
     */
    public static final void parseArrayInitializer() throws ParseException {
        consumeToken(LBRACE);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case LBRACE: case BANG: case TILDE:
        case INCR: case DECR: case PLUS: case MINUS:
            parseVariableInitializer();
            // Example {1, 2,}: 1 is read, and the COMMA before 2 enters the loop. The COMMA before
            // RBRACE then stops it, and the optional step below consumes that COMMA.
            while (peekToken(1).kind == COMMA && peekToken(2).kind != RBRACE) {
                consumeToken(COMMA);
                parseVariableInitializer();
            }
            break;
        default:
            assertions[54] = genCount;
            break;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case COMMA:
            consumeToken(COMMA);
            break;
        default:
            assertions[55] = genCount;
            break;
        }
        consumeToken(RBRACE);
    }
    /**
     * Text form of parseArrayInitializer. Example: {1, 2,} gives {1,2,}, {} gives {}, and the
     * nested {{1}} gives {{1}}.
     */
    public static final String parseArrayInitializerText() throws ParseException {
        consumeToken(LBRACE);
        String b = "" + "{";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case LBRACE: case BANG: case TILDE:
        case INCR: case DECR: case PLUS: case MINUS:
            {
                b = b + parseInitializerText();
                while (peekToken(1).kind == COMMA && peekToken(2).kind != RBRACE) {
                    consumeToken(COMMA);
                    b = b + "," + parseInitializerText();
                }
                break;
            }
        default:
            assertions[56] = genCount;
            break;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case COMMA:
            consumeToken(COMMA);
            b = b + ",";
            break;
        default:
            assertions[57] = genCount;
            break;
        }
        consumeToken(RBRACE);
        return b + "}";
    }
    /**
     * Method read without touching the model: modifiers, result type, name, parameters, an
     * optional THROWS name list, then a body or SEMICOLON.
     */
    public static final void parseMethodDeclaration() throws ParseException {
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case NATIVE:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
            case SYNCHRONIZED:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    continue;
                case FINAL:
                    consumeToken(FINAL);
                    continue;
                case NATIVE:
                    consumeToken(NATIVE);
                    continue;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    continue;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    continue;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    continue;
                case STATIC:
                    consumeToken(STATIC);
                    continue;
                case SYNCHRONIZED:
                    consumeToken(SYNCHRONIZED);
                    continue;
                default:
                    assertions[59] = genCount;
                    consumeToken(-1);
                    throw new ParseException();
                }
            default:
                assertions[58] = genCount;
                // parseResultType also accepts VOID. parseMethodDeclarator then reads the name,
                // the parameters and any bracket pairs after them.
                parseResultType();
                parseMethodDeclarator();
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case THROWS:
                    consumeToken(THROWS);
                    parseNameSequence();
                    break;
                default:
                    assertions[60] = genCount;
                    break;
                }
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LBRACE:
                    parseBlock();
                    break;
                case SEMICOLON:
                    consumeToken(SEMICOLON);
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
     * Modeled method. Modifiers go into currentVisibility and the flags, and parseResultTypeInfo
     * reads the return type into nameInfo. createMethod then consumes the name and parameters and
     * creates the operation. THROWS names and the body are parsed without being recorded.
     */
    public static final void parseMethodDecl(Classifier2 cls) throws ParseException {
        resetVisibility();
        clearModifiers();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ABSTRACT:
            case FINAL:
            case NATIVE:
            case PRIVATE:
            case PROTECTED:
            case PUBLIC:
            case STATIC:
            case SYNCHRONIZED:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ABSTRACT:
                    consumeToken(ABSTRACT);
                    break;
                case FINAL:
                    consumeToken(FINAL);
                    break;
                case NATIVE:
                    consumeToken(NATIVE);
                    break;
                case PRIVATE:
                    consumeToken(PRIVATE);
                    break;
                case PROTECTED:
                    consumeToken(PROTECTED);
                    break;
                case PUBLIC:
                    consumeToken(PUBLIC);
                    break;
                case STATIC:
                    consumeToken(STATIC);
                    break;
                case SYNCHRONIZED:
                    consumeToken(SYNCHRONIZED);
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
                // The result type must be read before createMethod, which consumes the name token
                // next.
                createMethod(cls, parseResultTypeInfo());
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case THROWS:
                    consumeToken(THROWS);
                    parseNameSequence();
                    break;
                default:
                    assertions[64] = genCount;
                    break;
                }
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LBRACE:
                    parseBlock();
                    break;
                case SEMICOLON:
                    consumeToken(SEMICOLON);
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
    /**
     * Syntax-only: the name, the parameter list and any bracket pairs after it.
     */
    public static final void parseMethodDeclarator() throws ParseException {
        consumeToken(IDENTIFIER);
        parseFormalParameters();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                continue;
            default:
                assertions[66] = genCount;
                return;
            }
        }
    }
    /**
     * Creates an operation for the next IDENTIFIER name, plus a return parameter typed
     * JUPrimitive.INT. The parsed result type names go to a ParameterNamesSetter queued in
     * elements.
     */
    public static final void createMethod(Classifier2 cls, Declarator ez) throws ParseException {
        Token name = consumeToken(IDENTIFIER);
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
        // A new adder is made here for the return parameter, and parseFormalParameterOf makes one
        // for each formal parameter.
        ParameterAdder adder = new ParameterAdder(model);
        ParameterElement returnParam = (ParameterElement) adder.addParameter(operation, JUPrimitive.INT);
        adder.setDirection(UParameterDirectionKind.RETURN);
        ParameterNamesSetter setter = new ParameterNamesSetter(returnParam, pendingBuilder);
        setter.setNamesAndKind(ez.names, ez.dims);
        elements.add(setter);
        flushComment(builder);
        // Formal parameters are added after the return parameter, so the return parameter is the
        // first one this method adds to the operation.
        parseFormalParametersOf(operation);
        // Bracket pairs after the parameter list are consumed without changing the dims already
        // given to the return type setter.
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                continue;
            default:
                assertions[67] = genCount;
                return;
            }
        }
    }
    /**
     * List between LPAREN and RPAREN. A parameter starts with FINAL, a primitive kind or a name. An
     * empty list falls through to the single RPAREN consume.
     */
    public static final void parseFormalParameters() throws ParseException {
        consumeToken(LPAREN);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FINAL: case FLOAT: case INT:
        case LONG:
        case SHORT: case IDENTIFIER:
            parseFormalParameter();
            while (true) {
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case COMMA:
                    consumeToken(COMMA);
                    parseFormalParameter();
                    continue;
                default:
                    assertions[68] = genCount;
                    consumeToken(RPAREN);
                    return;
                }
            }
        default:
            assertions[69] = genCount;
            break;
        }
        consumeToken(RPAREN);
    }
    /**
     * Modeled parameter list. Each parameter is added to operation in source order, and an empty
     * list adds none.
     */
    public static final void parseFormalParametersOf(Operation2 operation) throws ParseException {
        consumeToken(LPAREN);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FINAL: case FLOAT: case INT:
        case LONG:
        case SHORT: case IDENTIFIER:
            parseFormalParameterOf(operation);
            while (true) {
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case COMMA:
                    consumeToken(COMMA);
                    parseFormalParameterOf(operation);
                    continue;
                default:
                    assertions[70] = genCount;
                    consumeToken(RPAREN);
                    return;
                }
            }
        default:
            assertions[71] = genCount;
            break;
        }
        consumeToken(RPAREN);
    }
    /**
     * Syntax-only parameter, used for catch clauses as well as method parameters.
     */
    public static final void parseFormalParameter() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FINAL:
            consumeToken(FINAL);
            break;
        default:
            assertions[72] = genCount;
            break;
        }
        parseType();
        parseVariableDeclaratorId();
    }
    /**
     * Modeled parameter. parseDeclaratorHead reads the type into nameInfo, and parseDeclarator
     * adds the name and any brackets after it. Example: String[] args[] gives names {String}, dims
     * 2 and name args. FINAL is consumed and not recorded.
     */
    public static final void parseFormalParameterOf(Operation2 operation) throws ParseException {
        nameInfo.reset();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FINAL:
            consumeToken(FINAL);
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
     * Syntax-only constructor: at most one visibility keyword, the name, the parameters and an
     * optional THROWS list. Then comes a body whose first statement may be an explicit this(...)
     * or super(...) call.
     */
    public static final void parseConstructorDeclaration() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case PRIVATE:
        case PROTECTED:
        case PUBLIC:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case PRIVATE:
                consumeToken(PRIVATE);
                break;
            case PROTECTED:
                consumeToken(PROTECTED);
                break;
            case PUBLIC:
                consumeToken(PUBLIC);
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
        consumeToken(IDENTIFIER);
        parseFormalParameters();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case THROWS:
            consumeToken(THROWS);
            parseNameSequence();
            break;
        default:
            assertions[76] = genCount;
            break;
        }
        consumeToken(LBRACE);
        // An explicit this(...) or super(...) call is only looked for directly after the opening
        // LBRACE.
        if (isExplicitConstructorInvocationStart()) {
            parseExplicitConstructorInvocation();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BREAK: case BYTE: case CHAR: case CLASS: case CONTINUE: case DO:
            case DOUBLE:
            case FALSE: case FINAL: case FLOAT: case FOR: case IF: case ASSERT: case INT: case LONG:
            case NEW: case NULL: case RETURN: case SHORT: case SUPER: case SWITCH:
            case SYNCHRONIZED: case THIS:
            case THROW: case TRUE: case TRY: case VOID: case WHILE: case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL:
            case STRING_LITERAL: case IDENTIFIER: case LPAREN: case LBRACE: case SEMICOLON:
            case INCR: case DECR:
                parseBlockStatement();
                continue;
            default:
                assertions[77] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * Modeled constructor: an operation with its name is added to cls together with its
     * parameters. Only the name, the comment and the parameters are recorded. There is no return
     * parameter, and the visibility keyword and THROWS names are consumed without being stored.
     */
    public static final void parseConstructorDecl(Classifier2 cls) throws ParseException {
        nameInfo.reset();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case PRIVATE:
        case PROTECTED:
        case PUBLIC:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case PRIVATE:
                consumeToken(PRIVATE);
                break;
            case PROTECTED:
                consumeToken(PROTECTED);
                break;
            case PUBLIC:
                consumeToken(PUBLIC);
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
        consumeToken(IDENTIFIER);
        OperationBuilder builder = new OperationBuilder(model);
        // peekToken(0) is the IDENTIFIER just consumed, which is the constructor's name.
        Operation2 op = builder.createOperation(cls, peekToken(0).image);
        flushComment(builder);
        parseFormalParametersOf(op);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case THROWS:
            consumeToken(THROWS);
            parseNameSequence();
            break;
        default:
            assertions[80] = genCount;
            break;
        }
        consumeToken(LBRACE);
        if (isExplicitConstructorInvocationStart()) {
            parseExplicitConstructorInvocation();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BREAK: case BYTE: case CHAR: case CLASS: case CONTINUE: case DO:
            case DOUBLE:
            case FALSE: case FINAL: case FLOAT: case FOR: case IF: case ASSERT: case INT: case LONG:
            case NEW: case NULL: case RETURN: case SHORT: case SUPER: case SWITCH:
            case SYNCHRONIZED: case THIS:
            case THROW: case TRUE: case TRY: case VOID: case WHILE: case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL:
            case STRING_LITERAL: case IDENTIFIER: case LPAREN: case LBRACE: case SEMICOLON:
            case INCR: case DECR:
                parseBlockStatement();
                continue;
            default:
                assertions[81] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * this(...) when THIS is directly followed by LPAREN. Otherwise super(...), optionally preceded
     * by a primary and DOT as in outer.super(x);.
     */
    public static final void parseExplicitConstructorInvocation() throws ParseException {
        if (peekToken(1).kind == THIS && peekToken(2).kind == LPAREN) {
            consumeToken(THIS);
            parseArguments();
            consumeToken(SEMICOLON);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
            case LONG:
            case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
            case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL:
            case IDENTIFIER: case LPAREN:
                // Anything other than a bare SUPER LPAREN has a qualifier to read first.
                if (peekToken(1).kind != SUPER || peekToken(2).kind != LPAREN) {
                    // Example outer.super(x): parsePrimaryExpression reads outer and stops,
                    // because isPrimarySuffixStart rejects DOT followed by SUPER. DOT and SUPER
                    // are then consumed here.
                    parsePrimaryExpression();
                    consumeToken(DOT);
                }
                consumeToken(SUPER);
                parseArguments();
                consumeToken(SEMICOLON);
                break;
            default:
                assertions[82] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Instance or STATIC initializer block. It is fully parsed, and nothing is created in the
     * model.
     */
    public static final void parseInitializer() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case STATIC:
            consumeToken(STATIC);
            break;
        default:
            assertions[83] = genCount;
            break;
        }
        parseBlock();
    }
    /**
     * Syntax-only type: a primitive kind or a dotted name, then any number of bracket pairs.
     */
    public static final void parseType() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FLOAT: case INT: case LONG:
        case SHORT:
            parsePrimitiveType();
            break;
        case IDENTIFIER:
            parseQualifiedName();
            break;
        default:
            assertions[84] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                continue;
            default:
                assertions[85] = genCount;
                return;
            }
        }
    }
    /**
     * Reads a type into the shared nameInfo and returns nameInfo itself. A primitive gives a
     * one-element names array such as {int}, and a reference type gives its parts, such as {java,
     * util, List}. Each LBRACKET RBRACKET pair adds one to dims.
     */
    public static final Declarator parseDeclaratorHead() throws ParseException {
        String primitiveType = "";
        String[] referenceType = null;

        /* reset current declarator */
        nameInfo.reset();

        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FLOAT: case INT: case LONG:
        case SHORT:
            primitiveType = parsePrimitiveName();
            break;
        case IDENTIFIER:
            referenceType = parseNameParts();
            break;
        default:
            assertions[86] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                nameInfo.dims++;
                continue;
            default:
                assertions[87] = genCount;
                // primitiveType keeps its initial empty string unless the primitive branch ran.
                // This test therefore picks the primitive name when one was read, and the name
                // parts otherwise.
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
     * Type as text. Example: a.B with two bracket pairs gives a.B[][], and int[] gives int[].
     */
    public static final String parseTypeText() throws ParseException {
        String name;
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FLOAT: case INT: case LONG:
        case SHORT:
            name = parsePrimitiveName();
            break;
        case IDENTIFIER:
            name = parseDottedName();
            break;
        default:
            assertions[88] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LBRACKET:
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                name = name + "[]";
                continue;
            default:
                assertions[89] = genCount;
                return name;
            }
        }
    }
    /**
     * Syntax-only: consumes one of the eight primitive kinds, or raises an error.
     */
    public static final void parsePrimitiveType() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN:
            consumeToken(BOOLEAN);
            break;
        case BYTE:
            consumeToken(BYTE);
            break;
        case CHAR:
            consumeToken(CHAR);
            break;
        case DOUBLE:
            consumeToken(DOUBLE);
            break;
        case FLOAT:
            consumeToken(FLOAT);
            break;
        case INT:
            consumeToken(INT);
            break;
        case LONG:
            consumeToken(LONG);
            break;
        case SHORT:
            consumeToken(SHORT);
            break;
        default:
            assertions[90] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Consumes one primitive kind and returns the image of that token.
     */
    public static final String parsePrimitiveName() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN:
            consumeToken(BOOLEAN);
            break;
        case BYTE:
            consumeToken(BYTE);
            break;
        case CHAR:
            consumeToken(CHAR);
            break;
        case DOUBLE:
            consumeToken(DOUBLE);
            break;
        case FLOAT:
            consumeToken(FLOAT);
            break;
        case INT:
            consumeToken(INT);
            break;
        case LONG:
            consumeToken(LONG);
            break;
        case SHORT:
            consumeToken(SHORT);
            break;
        default:
            assertions[91] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        return peekToken(0).image;
    }
    /**
     * Syntax-only result type: a type, or VOID.
     */
    public static final void parseResultType() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FLOAT: case INT: case LONG:
        case SHORT:
        case IDENTIFIER:
            parseType();
            break;
        case VOID:
            consumeToken(VOID);
            break;
        default:
            assertions[92] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Text form, in which VOID gives "void".
     */
    public static final String parseResultTypeText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FLOAT: case INT: case LONG:
        case SHORT:
        case IDENTIFIER:
            return parseTypeText();
        case VOID:
            consumeToken(VOID);
            return "void";
        default:
            assertions[93] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Return type into nameInfo. VOID sets names to {void} and leaves the rest as reset. Any other
     * type goes through parseDeclaratorHead, which resets nameInfo again and then fills it.
     */
    public static final Declarator parseResultTypeInfo() throws ParseException {
        Declarator ez = nameInfo;
        ez.reset();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FLOAT: case INT: case LONG:
        case SHORT:
        case IDENTIFIER:
            return parseDeclaratorHead();
        case VOID:
            consumeToken(VOID);
            ez.names = new String[]{"void"};
            return ez;
        default:
            assertions[94] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Two-token lookahead. A DOT is taken only when a name follows, so in a.this or a.new the DOT
     * is left for parsePrimarySuffix.
     */
    public static final void parseQualifiedName() throws ParseException {
        consumeToken(IDENTIFIER);
        while (peekToken(1).kind == DOT && peekToken(2).kind == IDENTIFIER) {
            consumeToken(DOT);
            consumeToken(IDENTIFIER);
        }
    }
    /**
     * Dotted name as parts, so a.b.C gives {a, b, C}. The same lookahead rule leaves DOT STAR in
     * place for the on-demand import form.
     */
    public static final String[] parseNameParts() throws ParseException {
        List result = new Vector<>();
        result.add(consumeToken(IDENTIFIER).image);
        while (peekToken(1).kind == DOT && peekToken(2).kind == IDENTIFIER) {
            consumeToken(DOT);
            result.add(consumeToken(IDENTIFIER).image);
        }
        String[] names = new String[result.size()];
        result.toArray(names);
        return names;
    }
    /**
     * Dotted name as one string, so a.b.C gives a.b.C. The same lookahead leaves a.this and a.new
     * to parsePrimarySuffixText.
     */
    public static final String parseDottedName() throws ParseException {
        consumeToken(IDENTIFIER);
        String result = "" + peekToken(0).image;
        while (peekToken(1).kind == DOT && peekToken(2).kind == IDENTIFIER) {
            consumeToken(DOT);
            consumeToken(IDENTIFIER);
            result = result + "." + peekToken(0).image;
        }
        return result;
    }
    /**
     * Syntax-only comma list of dotted names, used for IMPLEMENTS, THROWS and interface EXTENDS
     * lists that are not recorded.
     */
    public static final void parseNameSequence() throws ParseException {
        parseQualifiedName();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case COMMA:
                consumeToken(COMMA);
                parseQualifiedName();
                continue;
            default:
                assertions[95] = genCount;
                return;
            }
        }
    }
    /**
     * Comma list of dotted names, with one parts array per name. Example: A, b.C gives {{A}, {b,
     * C}}. The first name is required, so the result has at least one row.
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
            case COMMA:
                consumeToken(COMMA);
                namesList.add(parseNameParts());
                continue;
            default:
                assertions[96] = genCount;
                return (String[][]) namesList.toArray(new String[namesList.size()][]);
            }
        }
    }
    /**
     * Assignment is right-associative. After a conditional expression, an assignment operator
     * recurses into a whole expression, so a = b = c reads as a = (b = c). The left side is not
     * checked to be assignable.
     */
    public static final void parseExpression() throws ParseException {
        parseConditionalExpression();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ASSIGN: case PLUSASSIGN: case MINUSASSIGN: case STARASSIGN: case SLASHASSIGN:
        case ANDASSIGN: case ORASSIGN:
        case XORASSIGN: case REMASSIGN: case LSHIFTASSIGN: case RSIGNEDSHIFTASSIGN:
        case RUNSIGNEDSHIFTASSIGN:
            parseAssignmentOperator();
            parseExpression();
            break;
        default:
            assertions[97] = genCount;
            break;
        }
    }
    /**
     * Text form, in which a += 1 gives a+=1.
     */
    public static final String parseExpressionText() throws ParseException {
        String a = parseConditionalText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ASSIGN: case PLUSASSIGN: case MINUSASSIGN: case STARASSIGN: case SLASHASSIGN:
        case ANDASSIGN: case ORASSIGN:
        case XORASSIGN: case REMASSIGN: case LSHIFTASSIGN: case RSIGNEDSHIFTASSIGN:
        case RUNSIGNEDSHIFTASSIGN:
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
    /**
     * Syntax-only: consumes one of the twelve assignment operators.
     */
    public static final void parseAssignmentOperator() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ASSIGN:
            consumeToken(ASSIGN);
            break;
        case PLUSASSIGN:
            consumeToken(PLUSASSIGN);
            break;
        case MINUSASSIGN:
            consumeToken(MINUSASSIGN);
            break;
        case STARASSIGN:
            consumeToken(STARASSIGN);
            break;
        case SLASHASSIGN:
            consumeToken(SLASHASSIGN);
            break;
        case ANDASSIGN:
            consumeToken(ANDASSIGN);
            break;
        case ORASSIGN:
            consumeToken(ORASSIGN);
            break;
        case XORASSIGN:
            consumeToken(XORASSIGN);
            break;
        case REMASSIGN:
            consumeToken(REMASSIGN);
            break;
        case LSHIFTASSIGN:
            consumeToken(LSHIFTASSIGN);
            break;
        case RSIGNEDSHIFTASSIGN:
            consumeToken(RSIGNEDSHIFTASSIGN);
            break;
        case RUNSIGNEDSHIFTASSIGN:
            consumeToken(RUNSIGNEDSHIFTASSIGN);
            break;
        default:
            assertions[99] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Consumes the same operators and returns the consumed token's image.
     */
    public static final String parseAssignmentOperatorText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ASSIGN:
            consumeToken(ASSIGN);
            break;
        case PLUSASSIGN:
            consumeToken(PLUSASSIGN);
            break;
        case MINUSASSIGN:
            consumeToken(MINUSASSIGN);
            break;
        case STARASSIGN:
            consumeToken(STARASSIGN);
            break;
        case SLASHASSIGN:
            consumeToken(SLASHASSIGN);
            break;
        case ANDASSIGN:
            consumeToken(ANDASSIGN);
            break;
        case ORASSIGN:
            consumeToken(ORASSIGN);
            break;
        case XORASSIGN:
            consumeToken(XORASSIGN);
            break;
        case REMASSIGN:
            consumeToken(REMASSIGN);
            break;
        case LSHIFTASSIGN:
            consumeToken(LSHIFTASSIGN);
            break;
        case RSIGNEDSHIFTASSIGN:
            consumeToken(RSIGNEDSHIFTASSIGN);
            break;
        case RUNSIGNEDSHIFTASSIGN:
            consumeToken(RUNSIGNEDSHIFTASSIGN);
            break;
        default:
            assertions[100] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
        return peekToken(0).image;
    }
    /**
     * c ? x : y. The branch after COLON is another conditional, not a full expression, so an
     * assignment there ends it.
     */
    public static final void parseConditionalExpression() throws ParseException {
        parseConditionalOr();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case HOOK:
            consumeToken(HOOK);
            parseExpression();
            consumeToken(COLON);
            parseConditionalExpression();
            break;
        default:
            assertions[101] = genCount;
            break;
        }
    }
    /**
     * Text form, in which c ? x : y gives c?x:y.
     */
    public static final String parseConditionalText() throws ParseException {
        String a = parseConditionalOrText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case HOOK:
            {
                consumeToken(HOOK);
                String withQuestion = a + "?";
                String whenTrue = parseExpressionText();
                String beforeColon = withQuestion + whenTrue;
                consumeToken(COLON);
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
     * Start of the binary precedence chain. Each level reads the next tighter level and loops on
     * its own operators, so operators at one level associate to the left. The chain runs ||, &&,
     * |, ^, &, equality, instanceof, relational, shift, additive, multiplicative, then unary.
     * Example: a || b || c reads as (a || b) || c.
     */
    public static final void parseConditionalOr() throws ParseException {
        parseConditionalAnd();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case SC_OR:
                consumeToken(SC_OR);
                parseConditionalAnd();
                continue;
            default:
                assertions[103] = genCount;
                return;
            }
        }
    }
    /**
     * Text form. Operand texts are joined with the operator and no spaces, so a || b gives a||b.
     */
    public static final String parseConditionalOrText() throws ParseException {
        String a = parseConditionalAndText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case SC_OR:
                {
                    consumeToken(SC_OR);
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
    /**
     * && level. In a && b || c, a && b is read first, because parseConditionalOr calls this for
     * each of its operands.
     */
    public static final void parseConditionalAnd() throws ParseException {
        parseInclusiveOr();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case SC_AND:
                consumeToken(SC_AND);
                parseInclusiveOr();
                continue;
            default:
                assertions[105] = genCount;
                return;
            }
        }
    }
    /**
     * Text form of the && level; a && b gives a&&b.
     */
    public static final String parseConditionalAndText() throws ParseException {
        String a = parseInclusiveOrText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case SC_AND:
                {
                    consumeToken(SC_AND);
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
    /**
     * | level, binding tighter than && and looser than ^.
     */
    public static final void parseInclusiveOr() throws ParseException {
        parseExclusiveOr();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BIT_OR:
                consumeToken(BIT_OR);
                parseExclusiveOr();
                continue;
            default:
                assertions[107] = genCount;
                return;
            }
        }
    }
    /**
     * Text form of the | level.
     */
    public static final String parseInclusiveOrText() throws ParseException {
        String a = parseExclusiveOrText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BIT_OR:
                {
                    consumeToken(BIT_OR);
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
    /**
     * ^ level, between | and &.
     */
    public static final void parseExclusiveOr() throws ParseException {
        parseAnd();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case XOR:
                consumeToken(XOR);
                parseAnd();
                continue;
            default:
                assertions[109] = genCount;
                return;
            }
        }
    }
    /**
     * Text form of the ^ level.
     */
    public static final String parseExclusiveOrText() throws ParseException {
        String a = parseAndText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case XOR:
                {
                    consumeToken(XOR);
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
    /**
     * & level, just above equality.
     */
    public static final void parseAnd() throws ParseException {
        parseEquality();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BIT_AND:
                consumeToken(BIT_AND);
                parseEquality();
                continue;
            default:
                assertions[111] = genCount;
                return;
            }
        }
    }
    /**
     * Text form of the & level.
     */
    public static final String parseAndText() throws ParseException {
        String a = parseEqualityText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BIT_AND:
                {
                    consumeToken(BIT_AND);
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
    /**
     * == and != level. Example: a == b != c reads as (a == b) != c.
     */
    public static final void parseEquality() throws ParseException {
        parseInstanceOf();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case EQ:
            case NE:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case EQ:
                    consumeToken(EQ);
                    break;
                case NE:
                    consumeToken(NE);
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
    /**
     * Text form, in which a != b gives a!=b.
     */
    public static final String parseEqualityText() throws ParseException {
        String a = parseInstanceOfText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case EQ:
            case NE:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case EQ:
                        consumeToken(EQ);
                        left = a + "==";
                        break;
                    case NE:
                        consumeToken(NE);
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
     * At most one instanceof, followed by a type. This level does not loop.
     */
    public static final void parseInstanceOf() throws ParseException {
        parseRelational();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case INSTANCEOF:
            consumeToken(INSTANCEOF);
            parseType();
            break;
        default:
            assertions[117] = genCount;
            break;
        }
    }
    /**
     * instanceof is a word, so it is the one operator joined with spaces: x instanceof A gives x
     * instanceof A.
     */
    public static final String parseInstanceOfText() throws ParseException {
        String a = parseRelationalText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case INSTANCEOF:
            {
                consumeToken(INSTANCEOF);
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
    /**
     * Relational level with <, >, <= and >=. It loops like the other levels, so the grammar
     * accepts a < b < c.
     */
    public static final void parseRelational() throws ParseException {
        parseShift();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case GT:
            case LT:
            case LE:
            case GE:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case GT:
                    consumeToken(GT);
                    break;
                case LT:
                    consumeToken(LT);
                    break;
                case LE:
                    consumeToken(LE);
                    break;
                case GE:
                    consumeToken(GE);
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
    /**
     * Text form, in which a <= b gives a<=b.
     */
    public static final String parseRelationalText() throws ParseException {
        String a = parseShiftText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case GT:
            case LT:
            case LE:
            case GE:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case GT:
                        consumeToken(GT);
                        left = a + ">";
                        break;
                    case LT:
                        consumeToken(LT);
                        left = a + "<";
                        break;
                    case LE:
                        consumeToken(LE);
                        left = a + "<=";
                        break;
                    case GE:
                        consumeToken(GE);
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
    /**
     * Shift level with <<, >> and >>>.
     */
    public static final void parseShift() throws ParseException {
        parseAdditive();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LSHIFT:
            case RSIGNEDSHIFT:
            case RUNSIGNEDSHIFT:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LSHIFT:
                    consumeToken(LSHIFT);
                    break;
                case RSIGNEDSHIFT:
                    consumeToken(RSIGNEDSHIFT);
                    break;
                case RUNSIGNEDSHIFT:
                    consumeToken(RUNSIGNEDSHIFT);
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
    /**
     * Text form, in which a >>> 2 gives a>>>2.
     */
    public static final String parseShiftText() throws ParseException {
        String a = parseAdditiveText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LSHIFT:
            case RSIGNEDSHIFT:
            case RUNSIGNEDSHIFT:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case LSHIFT:
                        consumeToken(LSHIFT);
                        left = a + "<<";
                        break;
                    case RSIGNEDSHIFT:
                        consumeToken(RSIGNEDSHIFT);
                        left = a + ">>";
                        break;
                    case RUNSIGNEDSHIFT:
                        consumeToken(RUNSIGNEDSHIFT);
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
    /**
     * + and - level. Example: a - b + c reads as (a - b) + c.
     */
    public static final void parseAdditive() throws ParseException {
        parseMultiplicative();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case PLUS:
            case MINUS:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case PLUS:
                    consumeToken(PLUS);
                    break;
                case MINUS:
                    consumeToken(MINUS);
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
    /**
     * Text form, in which a - b gives a-b.
     */
    public static final String parseAdditiveText() throws ParseException {
        String a = parseMultiplicativeText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case PLUS:
            case MINUS:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case PLUS:
                        consumeToken(PLUS);
                        left = a + "+";
                        break;
                    case MINUS:
                        consumeToken(MINUS);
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
    /**
     * *, / and % level, the tightest binary level, directly above unary.
     */
    public static final void parseMultiplicative() throws ParseException {
        parseUnary();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case STAR:
            case SLASH:
            case REM:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case STAR:
                    consumeToken(STAR);
                    break;
                case SLASH:
                    consumeToken(SLASH);
                    break;
                case REM:
                    consumeToken(REM);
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
    /**
     * Text form, in which a * -b gives a*-b.
     */
    public static final String parseMultiplicativeText() throws ParseException {
        String a = parseUnaryText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case STAR:
            case SLASH:
            case REM:
                {
                    String left;
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case STAR:
                        consumeToken(STAR);
                        left = a + "*";
                        break;
                    case SLASH:
                        consumeToken(SLASH);
                        left = a + "/";
                        break;
                    case REM:
                        consumeToken(REM);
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
     * Prefix + and - recurse into parseUnary, so + - x reads as +(-x). A ++ or -- token goes to
     * the pre-increment rules. Anything from the primary start set, or ! or ~, goes to
     * parseUnaryNotPlusMinus.
     */
    public static final void parseUnary() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE:
            parseUnaryNotPlusMinus();
            break;
        case INCR:
            parsePreIncrement();
            break;
        case DECR:
            parsePreDecrement();
            break;
        case PLUS:
        case MINUS:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case PLUS:
                consumeToken(PLUS);
                break;
            case MINUS:
                consumeToken(MINUS);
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
    /**
     * Text form, in which - x gives -x.
     */
    public static final String parseUnaryText() throws ParseException {
        String a = "";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE:
            return parseUnaryNotPlusMinusText();
        case INCR:
            return a + parsePreIncrementText();
        case DECR:
            return a + parsePreDecrementText();
        case PLUS:
        case MINUS:
            {
                String sign;
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case PLUS:
                    consumeToken(PLUS);
                    sign = a + "+";
                    break;
                case MINUS:
                    consumeToken(MINUS);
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
    /**
     * ++ is followed only by a primary expression, such as a[i].
     */
    public static final void parsePreIncrement() throws ParseException {
        consumeToken(INCR);
        parsePrimaryExpression();
    }
    /**
     * Text form, in which ++ i gives ++i.
     */
    public static final String parsePreIncrementText() throws ParseException {
        consumeToken(INCR);
        String b = parsePrimaryExpressionText();
        return "" + "++" + b;
    }
    /**
     * -- is followed only by a primary expression, as with ++.
     */
    public static final void parsePreDecrement() throws ParseException {
        consumeToken(DECR);
        parsePrimaryExpression();
    }
    /**
     * Text form, in which -- i gives --i.
     */
    public static final String parsePreDecrementText() throws ParseException {
        consumeToken(DECR);
        String b = parsePrimaryExpressionText();
        return "" + "--" + b;
    }
    /**
     * ! and ~ recurse into parseUnary. Otherwise the cast test runs before the primary cases,
     * because a cast and a parenthesized expression both begin with LPAREN.
     */
    public static final void parseUnaryNotPlusMinus() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BANG:
        case TILDE:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BANG:
                consumeToken(BANG);
                break;
            case TILDE:
                consumeToken(TILDE);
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
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
            case LONG:
            case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
            case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL:
            case IDENTIFIER: case LPAREN:
                parsePostfix();
                return;
            default:
                assertions[141] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Text form, in which !x gives !x and (T) x gives (T)x.
     */
    public static final String parseUnaryNotPlusMinusText() throws ParseException {
        String a = "";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BANG:
        case TILDE:
            {
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case BANG:
                    consumeToken(BANG);
                    a = a + "!";
                    break;
                case TILDE:
                    consumeToken(TILDE);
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
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
            case LONG:
            case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
            case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL:
            case IDENTIFIER: case LPAREN:
                return parsePostfixText();
            default:
                assertions[144] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * A primary followed by at most one ++ or --.
     */
    public static final void parsePostfix() throws ParseException {
        parsePrimaryExpression();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case INCR:
        case DECR:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case INCR:
                consumeToken(INCR);
                return;
            case DECR:
                consumeToken(DECR);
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
    /**
     * Text form, in which i ++ gives i++.
     */
    public static final String parsePostfixText() throws ParseException {
        String a = parsePrimaryExpressionText();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case INCR:
        case DECR:
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case INCR:
                consumeToken(INCR);
                a = a + "++";
                return a;
            case DECR:
                consumeToken(DECR);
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
     * isCastStart accepts after RPAREN.
     */
    public static final void parseCast() throws ParseException {
        if (isPrimitiveCastStart()) {
            consumeToken(LPAREN);
            parseType();
            consumeToken(RPAREN);
            parseUnary();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LPAREN:
                consumeToken(LPAREN);
                parseType();
                consumeToken(RPAREN);
                parseUnaryNotPlusMinus();
                break;
            default:
                assertions[149] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Text form, in which (int) -x gives (int)-x and (a.B) y gives (a.B)y.
     */
    public static final String parseCastText() throws ParseException {
        if (isPrimitiveCastStart()) {
            consumeToken(LPAREN);
            String a = "" + "(";
            a = a + parseTypeText();
            consumeToken(RPAREN);
            a = a + ")";
            return a + parseUnaryText();
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case LPAREN:
            {
                consumeToken(LPAREN);
                String a = "" + "(";
                a = a + parseTypeText();
                consumeToken(RPAREN);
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
     * A prefix followed by suffixes for as long as isPrimarySuffixStart allows. Example: a.b(c)[0]
     * reads a.b as the prefix, then (c), then [0].
     */
    public static final void parsePrimaryExpression() throws ParseException {
        parsePrimaryPrefix();
        while (isPrimarySuffixStart()) {
            parsePrimarySuffix();
        }
    }
    /**
     * Text form, in which f(x, y).z gives f(x,y).z.
     */
    public static final String parsePrimaryExpressionText() throws ParseException {
        String a = parsePrimaryPrefixText();
        while (isPrimarySuffixStart()) {
            String b = parsePrimarySuffixText();
            a = a + b;
        }
        return a;
    }
    /**
     * super must be followed by DOT and a name here; super(...) calls go through
     * parseExplicitConstructorInvocation.
     */
    public static final void parsePrimaryPrefix() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FALSE:
        case NULL:
        case TRUE:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL:
        case CHARACTER_LITERAL:
        case STRING_LITERAL:
            parseLiteral();
            break;
        case NEW:
            parseAllocation();
            break;
        case SUPER:
            consumeToken(SUPER);
            consumeToken(DOT);
            consumeToken(IDENTIFIER);
            break;
        case THIS:
            consumeToken(THIS);
            break;
        case LPAREN:
            consumeToken(LPAREN);
            parseExpression();
            consumeToken(RPAREN);
            break;
        default:
            assertions[151] = genCount;
            // The class literal test runs before the plain name case, because both may start with
            // IDENTIFIER. A primitive keyword or VOID also lands here, as in int.class.
            if (isClassLiteralStart()) {
                parseResultType();
                consumeToken(DOT);
                consumeToken(CLASS);
                break;
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case IDENTIFIER:
                parseQualifiedName();
                return;
            default:
                assertions[152] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Text form. super.x gives super.x, and this gives this. (a + b) keeps its parentheses as
     * (a+b), and String[].class gives String[].class.
     */
    public static final String parsePrimaryPrefixText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FALSE:
        case NULL:
        case TRUE:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL:
        case CHARACTER_LITERAL:
        case STRING_LITERAL:
            return parseLiteralText();
        case NEW:
            return parseAllocationText();
        case SUPER:
            consumeToken(SUPER);
            consumeToken(DOT);
            consumeToken(IDENTIFIER);
            return "super." + peekToken(0).image;
        case THIS:
            consumeToken(THIS);
            return "this";
        case LPAREN:
            {
                consumeToken(LPAREN);
                String b = parseExpressionText();
                consumeToken(RPAREN);
                return "(" + b + ")";
            }
        default:
            assertions[153] = genCount;
            if (isClassLiteralStart()) {
                String b = parseResultTypeText();
                consumeToken(DOT);
                consumeToken(CLASS);
                return b + ".class";
            }
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case IDENTIFIER:
                return parseDottedName();
            default:
                assertions[154] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * The .this and .new forms are tested first, because the plain DOT case below requires a name
     * after the dot.
     */
    public static final void parsePrimarySuffix() throws ParseException {
        if (peekToken(1).kind == DOT && peekToken(2).kind == THIS) {
            consumeToken(DOT);
            consumeToken(THIS);
        } else if (peekToken(1).kind == DOT && peekToken(2).kind == NEW) {
            consumeToken(DOT);
            parseAllocation();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case LPAREN:
                parseArguments();
                break;
            case LBRACKET:
                consumeToken(LBRACKET);
                parseExpression();
                consumeToken(RBRACKET);
                break;
            case DOT:
                consumeToken(DOT);
                consumeToken(IDENTIFIER);
                break;
            default:
                assertions[155] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Text form. A suffix .new Inner() gives .new Inner(), and [i + 1] gives [i+1].
     */
    public static final String parsePrimarySuffixText() throws ParseException {
        if (peekToken(1).kind == DOT && peekToken(2).kind == THIS) {
            consumeToken(DOT);
            consumeToken(THIS);
            return ".this";
        }
        if (peekToken(1).kind == DOT && peekToken(2).kind == NEW) {
            consumeToken(DOT);
            String b = parseAllocationText();
            return "." + b;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case LPAREN:
            return parseArgumentsText();
        case LBRACKET:
            {
                consumeToken(LBRACKET);
                String b = parseExpressionText();
                consumeToken(RBRACKET);
                return "[" + b + "]";
            }
        case DOT:
            consumeToken(DOT);
            consumeToken(IDENTIFIER);
            return "." + peekToken(0).image;
        default:
            assertions[156] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Syntax-only literal of any of the seven literal kinds.
     */
    public static final void parseLiteral() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FALSE:
        case TRUE:
            parseBooleanLiteral();
            break;
        case NULL:
            parseNullLiteral();
            break;
        case INTEGER_LITERAL:
            consumeToken(INTEGER_LITERAL);
            break;
        case FLOATING_POINT_LITERAL:
            consumeToken(FLOATING_POINT_LITERAL);
            break;
        case CHARACTER_LITERAL:
            consumeToken(CHARACTER_LITERAL);
            break;
        case STRING_LITERAL:
            consumeToken(STRING_LITERAL);
            break;
        default:
            assertions[157] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Numeric, character and string literals return the token image unchanged, so a string keeps
     * its quotes.
     */
    public static final String parseLiteralText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FALSE:
        case TRUE:
            return parseBooleanLiteralText();
        case NULL:
            return parseNullLiteralText();
        case INTEGER_LITERAL:
            consumeToken(INTEGER_LITERAL);
            return peekToken(0).image;
        case FLOATING_POINT_LITERAL:
            consumeToken(FLOATING_POINT_LITERAL);
            return peekToken(0).image;
        case CHARACTER_LITERAL:
            consumeToken(CHARACTER_LITERAL);
            return peekToken(0).image;
        case STRING_LITERAL:
            consumeToken(STRING_LITERAL);
            return peekToken(0).image;
        default:
            assertions[158] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final void parseBooleanLiteral() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FALSE:
            consumeToken(FALSE);
            break;
        case TRUE:
            consumeToken(TRUE);
            break;
        default:
            assertions[159] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * Returns the keyword text itself rather than the token image.
     */
    public static final String parseBooleanLiteralText() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FALSE:
            consumeToken(FALSE);
            return "false";
        case TRUE:
            consumeToken(TRUE);
            return "true";
        default:
            assertions[160] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    public static final void parseNullLiteral() throws ParseException {
        consumeToken(NULL);
    }
    public static final String parseNullLiteralText() throws ParseException {
        consumeToken(NULL);
        return "null";
    }
    /**
     * Argument list between LPAREN and RPAREN. An empty () skips the list.
     */
    public static final void parseArguments() throws ParseException {
        consumeToken(LPAREN);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE: case INCR:
        case DECR: case PLUS: case MINUS:
            parseArgumentList();
            break;
        default:
            assertions[161] = genCount;
            break;
        }
        consumeToken(RPAREN);
    }
    /**
     * Text form, in which (a, b) gives (a,b) and () gives ().
     */
    public static final String parseArgumentsText() throws ParseException {
        consumeToken(LPAREN);
        String result = "" + "(";
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE: case INCR:
        case DECR: case PLUS: case MINUS:
            {
                String b = parseArgumentListText();
                result = result + b;
                break;
            }
        default:
            assertions[162] = genCount;
            break;
        }
        consumeToken(RPAREN);
        return result + ")";
    }
    /**
     * One or more expressions separated by COMMA.
     */
    public static final void parseArgumentList() throws ParseException {
        parseExpression();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case COMMA:
                consumeToken(COMMA);
                parseExpression();
                continue;
            default:
                assertions[163] = genCount;
                return;
            }
        }
    }
    /**
     * Text form that joins argument texts with commas and no spaces.
     */
    public static final String parseArgumentListText() throws ParseException {
        String a = parseExpressionText();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case COMMA:
                {
                    consumeToken(COMMA);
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
     * A token other than IDENTIFIER after new means a primitive array, as in new int[3]. With a
     * name, LPAREN gives a constructor call, optionally followed by an anonymous class body that
     * is read without touching the model, and LBRACKET gives an array.
     */
    public static final void parseAllocation() throws ParseException {
        // peekToken(2) is the token after NEW. A non-name there means a primitive array, such as
        // new int[3].
        if (peekToken(2).kind != IDENTIFIER) {
            consumeToken(NEW);
            parsePrimitiveType();
            parseArrayDimensions();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case NEW:
                consumeToken(NEW);
                parseQualifiedName();
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LPAREN:
                    parseArguments();
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case LBRACE:
                        // The anonymous class body is read syntax-only, and nothing is added to
                        // the model for it.
                        parseClassBodyDecls();
                        break;
                    default:
                        assertions[165] = genCount;
                        break;
                    }
                    break;
                case LBRACKET:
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
    /**
     * Text form. Unlike parseAllocation, it does not read an anonymous class body, so an LBRACE
     * after the arguments is left for the caller. Examples: new int[2][] gives new int[2][], and
     * new a.B(x) gives new a.B(x).
     */
    public static final String parseAllocationText() throws ParseException {
        if (peekToken(2).kind != IDENTIFIER) {
            consumeToken(NEW);
            String result = "" + "new ";
            result = result + parsePrimitiveName();
            return result + parseArrayDimensionsText();
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case NEW:
            {
                consumeToken(NEW);
                String name = parseDottedName();
                String result = "" + "new " + name;
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LPAREN:
                    return result + parseArgumentsText();
                case LBRACKET:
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
     * If the first LBRACKET is not directly followed by RBRACKET, sized dimensions come first and
     * may be followed by empty pairs; new int[2][] reads one sized pair and one empty pair.
     * Otherwise every pair is empty and an array initializer must follow, as in new int[][] {{1}}.
     */
    public static final void parseArrayDimensions() throws ParseException {
        // peekToken(2) is the token after the first LBRACKET. Example: [2][] reads [2] in the
        // first loop and [] in the second.
        if (peekToken(2).kind != RBRACKET) {
            do {
                consumeToken(LBRACKET);
                parseExpression();
                consumeToken(RBRACKET);
            } while (peekToken(1).kind == LBRACKET && peekToken(2).kind != RBRACKET);
            while (peekToken(1).kind == LBRACKET && peekToken(2).kind == RBRACKET) {
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
            }
            return;
        }
        // The lookahead above already saw LBRACKET RBRACKET, so this is the all-empty form ending
        // in an initializer.
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case LBRACKET:
            while (true) {
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LBRACKET:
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
    /**
     * Text form, in which [n + 1][] gives [n+1][] and [][] {{1}} gives [][]{{1}}.
     */
    public static final String parseArrayDimensionsText() throws ParseException {
        String a = "";
        if (peekToken(2).kind != RBRACKET) {
            String b;
            do {
                consumeToken(LBRACKET);
                b = parseExpressionText();
                consumeToken(RBRACKET);
                a = a + "[" + b + "]";
            } while (peekToken(1).kind == LBRACKET && peekToken(2).kind != RBRACKET);
            while (peekToken(1).kind == LBRACKET && peekToken(2).kind == RBRACKET) {
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                a = a + "[]";
            }
            return a;
        }
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case LBRACKET:
            while (true) {
                consumeToken(LBRACKET);
                consumeToken(RBRACKET);
                a = a + "[]";
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case LBRACKET:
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
     * Two-token lookahead: a name followed by COLON, the : token, starts a labeled statement.
     */
    public static final void parseStatement() throws ParseException {
        if (peekToken(1).kind == IDENTIFIER && peekToken(2).kind == COLON) {
            parseLabeledStatement();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
            case LONG:
            case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
            case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL:
            case IDENTIFIER: case LPAREN: case INCR: case DECR:
                // An expression statement must end with SEMICOLON.
                parseStatementExpression();
                consumeToken(SEMICOLON);
                break;
            case BREAK:
                parseBreakStatement();
                break;
            case CONTINUE:
                parseContinueStatement();
                break;
            case DO:
                parseDoStatement();
                break;
            case FOR:
                parseForStatement();
                break;
            case IF:
                parseIfStatement();
                break;
            case ASSERT:
                parseAssertStatement();
                break;
            case RETURN:
                parseReturnStatement();
                break;
            case SWITCH:
                parseSwitchStatement();
                break;
            case SYNCHRONIZED:
                parseSynchronizedStatement();
                break;
            case THROW:
                parseThrowStatement();
                break;
            case TRY:
                parseTryStatement();
                break;
            case WHILE:
                parseWhileStatement();
                break;
            case LBRACE:
                parseBlock();
                break;
            case SEMICOLON:
                parseEmptyStatement();
                break;
            default:
                assertions[175] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * A label name and COLON, then the labeled statement.
     */
    public static final void parseLabeledStatement() throws ParseException {
        consumeToken(IDENTIFIER);
        consumeToken(COLON);
        parseStatement();
    }
    /**
     * Skips a braced block without parsing it. parseFieldDecl uses it.
     */
    public static final void skipBlock() throws ParseException {
        consumeToken(LBRACE);
        skipBlockBody();
    }
    /**
     * Statements up to the closing RBRACE. Method bodies go through here, so they are fully parsed
     * rather than skipped.
     */
    public static final void parseBlock() throws ParseException {
        consumeToken(LBRACE);
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BREAK: case BYTE: case CHAR: case CLASS: case CONTINUE: case DO:
            case DOUBLE:
            case FALSE: case FINAL: case FLOAT: case FOR: case IF: case ASSERT: case INT: case LONG:
            case NEW: case NULL: case RETURN: case SHORT: case SUPER: case SWITCH:
            case SYNCHRONIZED: case THIS:
            case THROW: case TRUE: case TRY: case VOID: case WHILE: case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL:
            case STRING_LITERAL: case IDENTIFIER: case LPAREN: case LBRACE: case SEMICOLON:
            case INCR: case DECR:
                parseBlockStatement();
                continue;
            default:
                assertions[176] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    public static final void parseBlockStatement() throws ParseException {
        // The local declaration test comes first, because a.B c and a.b() both start with
        // IDENTIFIER. Local classes and interfaces are read syntax-only and create nothing in the
        // model.
        if (isLocalVarDeclStart()) {
            parseLocalVariableDeclaration();
            consumeToken(SEMICOLON);
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BREAK: case BYTE: case CHAR: case CONTINUE: case DO: case DOUBLE:
            case FALSE:
            case FLOAT: case FOR: case IF: case ASSERT: case INT: case LONG: case NEW: case NULL:
            case RETURN: case SHORT: case SUPER: case SWITCH: case SYNCHRONIZED: case THIS:
            case THROW: case TRUE:
            case TRY: case VOID: case WHILE: case INTEGER_LITERAL: case FLOATING_POINT_LITERAL:
            case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
            case LPAREN: case LBRACE: case SEMICOLON: case INCR: case DECR:
                parseStatement();
                break;
            case CLASS:
                parseClassDeclaration();
                break;
            case INTERFACE:
                parseInterfaceDeclaration();
                break;
            default:
                assertions[177] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * Optional FINAL, a type, then declarators separated by COMMA. The caller consumes the
     * SEMICOLON, which lets parseForInit reuse this rule.
     */
    public static final void parseLocalVariableDeclaration() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case FINAL:
            consumeToken(FINAL);
            break;
        default:
            assertions[178] = genCount;
            break;
        }
        parseType();
        parseVariableDeclarator();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case COMMA:
                consumeToken(COMMA);
                parseVariableDeclarator();
                continue;
            default:
                assertions[179] = genCount;
                return;
            }
        }
    }
    public static final void parseEmptyStatement() throws ParseException {
        consumeToken(SEMICOLON);
    }
    /**
     * Expression statement: a primary with an optional assignment or postfix ++ or --, or a prefix
     * ++ or --. A bare primary such as the call f(x) returns after its suffixes.
     */
    public static final void parseStatementExpression() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN:
            parsePrimaryExpression();
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case ASSIGN: case INCR: case DECR: case PLUSASSIGN: case MINUSASSIGN: case STARASSIGN:
            case SLASHASSIGN:
            case ANDASSIGN: case ORASSIGN: case XORASSIGN: case REMASSIGN: case LSHIFTASSIGN:
            case RSIGNEDSHIFTASSIGN: case RUNSIGNEDSHIFTASSIGN:
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case ASSIGN: case PLUSASSIGN: case MINUSASSIGN: case STARASSIGN: case SLASHASSIGN:
                case ANDASSIGN: case ORASSIGN:
                case XORASSIGN: case REMASSIGN: case LSHIFTASSIGN: case RSIGNEDSHIFTASSIGN:
                case RUNSIGNEDSHIFTASSIGN:
                    parseAssignmentOperator();
                    parseExpression();
                    return;
                case INCR:
                    consumeToken(INCR);
                    return;
                case DECR:
                    consumeToken(DECR);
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
        case INCR:
            parsePreIncrement();
            break;
        case DECR:
            parsePreDecrement();
            break;
        default:
            assertions[182] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * After each CASE or _DEFAULT label, block statements are read until a token outside their
     * start set, normally the next label or the closing RBRACE. The continue then returns to the
     * label test.
     */
    public static final void parseSwitchStatement() throws ParseException {
        consumeToken(SWITCH);
        consumeToken(LPAREN);
        parseExpression();
        consumeToken(RPAREN);
        consumeToken(LBRACE);
        labels: while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case CASE:
            case _DEFAULT:
                parseSwitchLabel();
                while (true) {
                    switch ((nextKind == -1) ? readKind() : nextKind) {
                    case BOOLEAN: case BREAK: case BYTE: case CHAR: case CLASS: case CONTINUE:
                    case DO: case DOUBLE:
                    case FALSE: case FINAL: case FLOAT: case FOR: case IF: case ASSERT: case INT:
                    case LONG:
                    case NEW: case NULL: case RETURN: case SHORT: case SUPER: case SWITCH:
                    case SYNCHRONIZED: case THIS:
                    case THROW: case TRUE: case TRY: case VOID: case WHILE: case INTEGER_LITERAL:
                    case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL:
                    case STRING_LITERAL: case IDENTIFIER: case LPAREN: case LBRACE: case SEMICOLON:
                    case INCR: case DECR:
                        parseBlockStatement();
                        continue;
                    default:
                        assertions[184] = genCount;
                        // The statements after a label end at a token outside their start set.
                        // continue labels then tests for another CASE or _DEFAULT, and anything
                        // else must be the closing RBRACE.
                        continue labels;
                    }
                }
            default:
                assertions[183] = genCount;
                consumeToken(RBRACE);
                return;
            }
        }
    }
    /**
     * CASE takes an expression before COLON, while _DEFAULT takes only COLON.
     */
    public static final void parseSwitchLabel() throws ParseException {
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case CASE:
            consumeToken(CASE);
            parseExpression();
            consumeToken(COLON);
            break;
        case _DEFAULT:
            consumeToken(_DEFAULT);
            consumeToken(COLON);
            break;
        default:
            assertions[185] = genCount;
            consumeToken(-1);
            throw new ParseException();
        }
    }
    /**
     * An optional ELSE branch is taken by the innermost if that reaches it, since this check runs
     * right after the then-statement.
     */
    public static final void parseIfStatement() throws ParseException {
        consumeToken(IF);
        consumeToken(LPAREN);
        parseExpression();
        consumeToken(RPAREN);
        parseStatement();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case ELSE:
            consumeToken(ELSE);
            parseStatement();
            break;
        default:
            assertions[186] = genCount;
            break;
        }
    }
    /**
     * Syntax-only while loop: a condition in parentheses, then one statement.
     */
    public static final void parseWhileStatement() throws ParseException {
        consumeToken(WHILE);
        consumeToken(LPAREN);
        parseExpression();
        consumeToken(RPAREN);
        parseStatement();
    }
    /**
     * The body comes before the condition, and a SEMICOLON is required after the closing RPAREN.
     */
    public static final void parseDoStatement() throws ParseException {
        consumeToken(DO);
        parseStatement();
        consumeToken(WHILE);
        consumeToken(LPAREN);
        parseExpression();
        consumeToken(RPAREN);
        consumeToken(SEMICOLON);
    }
    /**
     * Accepts assert cond; and assert cond : message;.
     */
    public static final void parseAssertStatement() throws ParseException {
        consumeToken(ASSERT);
        parseExpression();
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case COLON:
            consumeToken(COLON);
            parseExpression();
            break;
        default:
            assertions[187] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
    }
    /**
     * Each of the three parts is optional and is entered only if its start set matches. The two
     * SEMICOLON separators and the closing RPAREN are always required. The init start set also
     * holds FINAL for a declaration with that modifier.
     */
    public static final void parseForStatement() throws ParseException {
        consumeToken(FOR);
        consumeToken(LPAREN);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FINAL: case FLOAT:
        case INT:
        case LONG: case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL: case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL:
        case STRING_LITERAL: case IDENTIFIER: case LPAREN: case INCR: case DECR:
            // Example: for (int i = 0; i < n; i++) reads int i = 0 as the init part, i < n as the
            // condition and i++ as the update.
            parseForInit();
            break;
        default:
            assertions[188] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE: case INCR:
        case DECR: case PLUS: case MINUS:
            parseExpression();
            break;
        default:
            assertions[189] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case INCR: case DECR:
            parseForUpdate();
            break;
        default:
            assertions[190] = genCount;
            break;
        }
        consumeToken(RPAREN);
        parseStatement();
    }
    /**
     * A declaration or a comma list of statement expressions, so both int i = 0, j = 1 and i = 0,
     * j = 1 parse.
     */
    public static final void parseForInit() throws ParseException {
        if (isLocalVarDeclStart()) {
            parseLocalVariableDeclaration();
        } else {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
            case LONG:
            case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
            case INTEGER_LITERAL:
            case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL:
            case IDENTIFIER: case LPAREN: case INCR: case DECR:
                parseStatementExpressionList();
                break;
            default:
                assertions[191] = genCount;
                consumeToken(-1);
                throw new ParseException();
            }
        }
    }
    /**
     * At least one statement expression, with another after each COMMA.
     */
    public static final void parseStatementExpressionList() throws ParseException {
        parseStatementExpression();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case COMMA:
                consumeToken(COMMA);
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
    /**
     * Optional label name before the SEMICOLON.
     */
    public static final void parseBreakStatement() throws ParseException {
        consumeToken(BREAK);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case IDENTIFIER:
            consumeToken(IDENTIFIER);
            break;
        default:
            assertions[193] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
    }
    /**
     * Optional label name, as for break.
     */
    public static final void parseContinueStatement() throws ParseException {
        consumeToken(CONTINUE);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case IDENTIFIER:
            consumeToken(IDENTIFIER);
            break;
        default:
            assertions[194] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
    }
    /**
     * Optional value, so both return; and return x; parse.
     */
    public static final void parseReturnStatement() throws ParseException {
        consumeToken(RETURN);
        switch ((nextKind == -1) ? readKind() : nextKind) {
        case BOOLEAN: case BYTE: case CHAR: case DOUBLE: case FALSE: case FLOAT: case INT:
        case LONG:
        case NEW: case NULL: case SHORT: case SUPER: case THIS: case TRUE: case VOID:
        case INTEGER_LITERAL:
        case FLOATING_POINT_LITERAL: case CHARACTER_LITERAL: case STRING_LITERAL: case IDENTIFIER:
        case LPAREN: case BANG: case TILDE: case INCR:
        case DECR: case PLUS: case MINUS:
            parseExpression();
            break;
        default:
            assertions[195] = genCount;
            break;
        }
        consumeToken(SEMICOLON);
    }
    /**
     * throw takes a full expression, then SEMICOLON.
     */
    public static final void parseThrowStatement() throws ParseException {
        consumeToken(THROW);
        parseExpression();
        consumeToken(SEMICOLON);
    }
    /**
     * Lock expression in parentheses, then a block.
     */
    public static final void parseSynchronizedStatement() throws ParseException {
        consumeToken(SYNCHRONIZED);
        consumeToken(LPAREN);
        parseExpression();
        consumeToken(RPAREN);
        parseBlock();
    }
    /**
     * Any number of CATCH clauses, each with one formal parameter and a block, then an optional
     * FINALLY block. A try with neither is accepted.
     */
    public static final void parseTryStatement() throws ParseException {
        consumeToken(TRY);
        parseBlock();
        while (true) {
            switch ((nextKind == -1) ? readKind() : nextKind) {
            case CATCH:
                consumeToken(CATCH);
                consumeToken(LPAREN);
                // Each catch names one parameter, parsed as a formal parameter with an optional
                // FINAL.
                parseFormalParameter();
                consumeToken(RPAREN);
                parseBlock();
                continue;
            default:
                assertions[196] = genCount;
                switch ((nextKind == -1) ? readKind() : nextKind) {
                case FINALLY:
                    consumeToken(FINALLY);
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
    /**
     * Character source for the token manager. The constructor builds it around the first reader,
     * and reInit points it at a new reader.
     */
    public static CharStream charStream;
    /**
     * Last consumed token and head of the chain of fetched tokens linked through next. It starts
     * as an empty Token for each file, and peekToken(0) returns it.
     */
    public static Token token;
    /**
     * Set by readKind to the token after token.
     */
    public static Token nextToken;
    /**
     * Kind of the next unread token cached by readKind, or -1 when unknown.
     */
    private static int nextKind;
    /**
     * Number of tokens consumed since construction or reInit. consumeToken counts only matches,
     * while advanceToken counts every step.
     */
    private static int genCount;
    /**
     * One slot per choice point, numbered 0 to 197. A slot holds the genCount at which its default
     * branch was last taken, or -1. On an error, the slots equal to genCount mark the choice
     * points passed at the current position.
     */
    private static final int[] assertions = new int[198];

    /**
     * Builds the single static parser for the first reader. It creates the character stream and
     * token manager, starts an empty token chain and clears the lookahead and error state. A
     * second construction prints a message and throws an Error.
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
        // All slots start at -1, which genCount does not reach when counting up from 0, so no slot
        // counts before its choice point runs.
        for (int i = 0; i < 198; i++) {
            assertions[i] = -1;
        }
    }

    /**
     * Resets the token stream for a new reader and clears the lookahead and error state without
     * building a parser. It relies on the charStream made by the constructor, so the constructor
     * must run first.
     */
    public static void reInit(Reader stream) {
        charStream.reInit(stream, 1, 1);
        TokenManager.reInit(charStream);
        token = new Token();
        nextKind = -1;
        // Zeroing genCount and clearing the slots keeps error messages for the new file from using
        // choice points passed in the previous one.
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
            token = token.next = TokenManager.getNextToken();
        }
        nextKind = -1;
        if (token.kind == expectedKind) {
            genCount++;
            return token;
        }
        token = oldToken;
        expectedToken = expectedKind;
        throw buildParseException();
    }

    /**
     * Takes the next token whatever its kind. skipBlockBody uses it to step over a block, and each
     * step still counts in genCount.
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
     * peekToken(0) is the current token and peekToken(1) the next unread one. Tokens fetched while
     * peeking join the chain, so a later consume reuses them. Nothing is consumed, and genCount
     * and nextKind are unchanged. Example: just after CLASS is consumed in class A {, peekToken(1)
     * is A and peekToken(2) is LBRACE.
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
     * Kind of the next unread token, fetched into the chain if needed. The kind is cached in
     * nextKind, and nextToken is left on that token.
     */
    private static final int readKind() {
        if ((nextToken = token.next) == null) {
            return (nextKind = (token.next = TokenManager.getNextToken()).kind);
        }
        return (nextKind = nextToken.kind);
    }

    /**
     * Expected-token masks with one entry per assertions slot. In buildParseException, bit j of
     * tokenMask1[i] marks token kind j as expected at slot i, for kinds 0 to 31.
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
    /**
     * Same layout as tokenMask1, with bit j standing for kind 32 plus j.
     */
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
    /**
     * Same layout, with bit j standing for kind 64 plus j.
     */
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
    /**
     * Same layout, with bit j standing for kind 96 plus j.
     */
    private static final int[] tokenMask4 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3840, 3840, 3840, 0, 3840, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 768, 0, 0, 0, 768, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, -2097152, -2097152, -2097152, -2097152, 1, 1, 64, 64, 128, 128, 32768, 32768, 65536, 65536, 16384,
            16384, 36, 36, 36, 36, 0, 0, 24, 24, 24, 24, 1835008, 1835008, 1835008, 1835008, 3072, 3072, 3072, 3072,
            143360, 143360, 143360, 143360, 3072, 3840, 3072, 3840, 0, 0, 0, 0, 0, 0, 768, 768, 768, 768, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 3840, 3840, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 768, 768, 768, 0, 0, -2096384,
            -2096384, 768, 0, 768, 0, 0, 2, 768, 3840, 768, 768, 0, 0, 0, 3840, 0, 0};

    /**
     * Rebuilt on every error, holding one int array per expected kind.
     */
    private static Vector expectedTokenList = new Vector<>();
    /**
     * Array being added to the list. A new one is made for each kind because the list keeps a
     * reference to every array.
     */
    private static int[] expectedTokenSequences;
    /**
     * Kind that the last failed consumeToken wanted, or -1. buildParseException uses it once and
     * then resets it.
     */
    private static int expectedToken = -1;

    /**
     * Builds the error for the current position from the token and every kind that could have come
     * next. That is the kind the failed consumeToken wanted, plus every kind marked in the masks
     * for slots whose recorded genCount equals the current one, meaning choice points passed at
     * this position without consuming. Each kind becomes a one-token sequence, in ascending kind
     * order.
     */
    public static final ParseException buildParseException() {
        expectedTokenList.removeAllElements();
        // Four 32-bit masks per slot cover kinds 0 to 127, so 128 entries hold every kind they can
        // mark.
        boolean[] tokenSet = new boolean[128];

        for (int i = 0; i < 128; i++) {
            tokenSet[i] = false;
        }

        // A negative value, as left by consumeToken(-1), adds nothing here, so the list then comes
        // from the slots only.
        if (expectedToken >= 0) {
            tokenSet[expectedToken] = true;
            expectedToken = -1;
        }

        for (int i = 0; i < 198; i++) {
            // Example: a slot set when genCount was 5 counts only if the error occurs while
            // genCount is still 5. Once another token is consumed, that slot no longer matches.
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
        for (int i = 0; i < 128; i++) {
            if (tokenSet[i]) {
                expectedTokenSequences = new int[1];
                expectedTokenSequences[0] = i;
                expectedTokenList.addElement(expectedTokenSequences);
            }
        }
        int[][] exceptionTokenSequences = new int[expectedTokenList.size()][];

        for (int i = 0; i < expectedTokenList.size(); i++) {
            exceptionTokenSequences[i] = (int[]) expectedTokenList.elementAt(i);
        }
        // token is still the last token that matched, because consumeToken restores it on a
        // mismatch, and that token is what the exception receives.
        return new ParseException(token, exceptionTokenSequences, ParserConstants.tokenImage);
    }
}
