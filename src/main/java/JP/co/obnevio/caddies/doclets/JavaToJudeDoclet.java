/*
 * Builds a UML model inside a DocumentModel from the packages and classes that a javadoc RootDoc
 * describes. generateFromRoot first records the interfaces. Then, within one update on
 * projectContext, it creates each specified package with its types and after that each specified
 * class. It aborts the update on cancellation or on a runtime exception. Types are looked up
 * through findOrCreateElement, so packages and types already in the model are reused rather than
 * duplicated, and existing attributes and operations are skipped. Each type gets attributes,
 * operations with parameters, comments, tags, visibility, scope and links to its supertypes, while
 * progress is reported through options.
 */
package JP.co.obnevio.caddies.doclets;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.Doc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.ParamTag;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.JudeCancelException;
import unnamed.StereotypeBuilder;
import unnamed.DocletHandler;
import unnamed.ParameterAdder;
import unnamed.AssociationBuilder;
import unnamed.Classifier2;
import unnamed.ModelElementFactory;
import unnamed.Operation2;
import unnamed.OperationBuilder;
import unnamed.GenerationTask;
import unnamed.ModelElement;
import unnamed.ClassBuilder;
import unnamed.Attribute;
import unnamed.ElementFactory;
import unnamed.AttributeBuilder;
import unnamed.NamedElementBuilder;
import unnamed.InterfaceBuilder;
import unnamed.RealizationBuilder;
import unnamed.Assertions;
import unnamed.Package;
import unnamed.TaggedValueBuilder;
import unnamed.DocumentModel;
import unnamed.Namespace;
import unnamed.GenerationOptions;
import unnamed.Element;
import unnamed.ElementParameterBuilder;

public class JavaToJudeDoclet implements DocletHandler {
    /**
     * Holds progress and cancel state; generation code reports progress here and polls
     * checkCancelled between members.
     */
    protected GenerationOptions options = new GenerationOptions();
    /**
     * Only while this is true does canStart allow a run.
     */
    protected boolean enabled = true;
    protected Component parentComponent = null;

    /**
     * Read by generateModel and replaced with the argument in generateFromRoot.
     */
    protected RootDoc rootDoc = null;

    /**
     * When non-null, only changes the start log message so it names this output.
     */
    protected String outputName = null;
    /**
     * Target model: every builder and factory below is created on it, and generateFromRoot wraps
     * the whole run in one begin/end update.
     */
    protected DocumentModel projectContext = null;

    /**
     * All interfaces from the RootDoc, filled by generateFromRoot before any lookup; resolveType
     * and resolveClassNamespace compare qualified names against it to decide whether a dotted name
     * part is an interface or a class.
     */
    public ClassDoc[] interfaceDocs;

    /**
     * Element kinds compared by identity in findOrCreateElement; each is loaded lazily through
     * loadClass at its first use and then shared by all instances.
     */
    public static Class packageClass;
    public static Class classifierClass;
    public static Class interfaceClass;
    public static Class visibilityKindClass;
    public static Class scopeKindClass;

    /**
     * 生成の進捗と状態を管理するオブジェクトを取得します。
     *
     * @return 進捗と状態を管理するオブジェクト
     */
    public GenerationOptions getOptions() {
        return this.options;
    }

    /**
     * Wraps generateModel in a GenerationTask whose perform result is the task itself, then
     * executes it.
     */
    public void runGeneration() {
        GenerationTask task = new GenerationTask() {
            public Object perform() {
                generateModel();
                return this;
            }
        };
        task.execute();
    }

    /**
     * A successful check also switches the options to enabled, leaving them ready for the run.
     */
    public boolean canStart() {
        if (this.enabled) {
            options.setEnabled(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets an initial progress window, runs the whole generation from rootDoc and finishes at 100;
     * a cancellation is reported on standard error instead of propagating.
     */
    protected void generateModel() {
        try {
            this.options.setProgress(10);
            this.options.setProgressRange(10, 95);
            generateFromRoot(this.rootDoc);
            this.options.completeStep();
            this.options.setProgress(100);
        } catch (JudeCancelException ce) {
            System.err.println("JavaToJudeDoclet: CANCELED");
        }
    }

    protected void generateFromRoot(RootDoc rootDoc) {
        this.rootDoc = rootDoc;

        // まずインターフェースをリストアップします。
        List interfaces = new ArrayList();
        // Interfaces come from rootDoc.classes(), the included classes, not only the specified
        // ones, so kind checks also cover types reached through packages.
        ClassDoc[] classes = rootDoc.classes();
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].isInterface()) {
                interfaces.add(classes[i]);
            }
        }
        // Must be set before any resolveType or resolveClassNamespace call, since both iterate
        // this array.
        this.interfaceDocs = (ClassDoc[]) interfaces.toArray(
                new ClassDoc[interfaces.size()]);

        try {
            // 生成がキャンセルされた場合は、更新全体を中止します。

            this.projectContext.beginUpdate();

            if (this.outputName == null) {
                Assertions.log("JavaToJude: Generating models for Jude...");
            } else {
                Assertions.log("JavaToJude: Generating " + this.outputName + "...");
            }

            // パッケージの生成
            PackageDoc[] packages = rootDoc.specifiedPackages();
            // Packages go first; classes named directly are handled afterwards and find the
            // packages and types created here instead of duplicating them.
            generatePackages(packages);

            // クラスの生成
            this.options.setProgress(5);
            // Progress is restarted for the class pass, and generateClasses then moves it from 0
            // to 100 itself.
            this.options.setProgressRange(5, 100);
            ClassDoc[] classDocs = rootDoc.specifiedClasses();
            generateClasses(classDocs);
            this.options.completeStep();
            this.options.setProgress(100);

            // Commits only when both passes finish without cancellation or a runtime exception.
            this.projectContext.endUpdate();
        } catch (JudeCancelException je) {
            // A cancellation discards the whole update and the method returns normally.
            this.projectContext.abortUpdate();
        } catch (RuntimeException e) {
            this.projectContext.abortUpdate();
            // The update is abandoned before the exception goes on to the caller.
            throw e;
        }
    }

    /**
     * Generates each package in array order; an empty array does nothing.
     */
    protected void generatePackages(PackageDoc[] packageDocs)
            throws JudeCancelException {
        for (int i = 0; i < packageDocs.length; i++) {
            generatePackage(packageDocs[i]);
        }
    }

    protected void generateClasses(ClassDoc[] classDocs)
            throws JudeCancelException {
        logGeneration(" generateClassFiles in ");
        this.options.setProgress(0);
        for (int i = 0; i < classDocs.length; i++) {
            // Progress is the share of classes already done. With 4 classes it reads 0, 25, 50 and
            // 75 before each, then 100 after the loop. An empty array never divides, since the
            // loop body does not run.
            this.options.setProgress(100 * i / classDocs.length);
            generateClass(classDocs[i]);
        }
        this.options.setProgress(100);
    }

    /**
     * Collects every ModelElement in the project whose namespace is null; findOrCreateElement
     * searches these when no parent is given, which is how root packages are found again.
     */
    public List getUnnamespacedElements() {
        List elements = new ArrayList();
        for (Iterator i = this.projectContext.elementIterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof ModelElement &&
                    ((ModelElement) o).getNamespace() == null) {
                elements.add(o);
            }
        }
        return elements;
    }

    /**
     * Returns an existing element named name under parent, else creates one of the requested kind.
     * A primitive name is returned whatever the type, and an empty name with packageClass maps to the
     * element "DefaultPackage" instead of creating one.
     */
    protected ModelElement findOrCreateElement(String name, Namespace parent, Class type) {
        Assertions.log("cgme " + name + " " + parent + " " + type);
        // A name with a primitive counterpart returns that primitive whatever kind was asked for,
        // so 'int' never creates an element.
        UPrimitive prim = JUPrimitive.getPrimitive(name);
        if (prim != null) {
            return prim;
        } else if (name.length() == 0 && type == (packageClass == null ?
                                                  (packageClass = loadClass("Package")) : packageClass)) {
            return (Package) this.projectContext.getElementByName("DefaultPackage");
        } else {
            // Only the last dotted segment is kept: 'java.util.Map' becomes 'Map'.
            int index = name.lastIndexOf('.');
            if (index >= 0) {
                name = name.substring(index + 1);
            }
            List elements = null;
            if (parent != null) {
                // Candidates are the parent's owned elements for this name; the loop below still
                // compares names exactly.
                elements = parent.getOwnedElements(new UName(name));
            } else {
                elements = getUnnamespacedElements();
            }
            // 要素が見つかればそれを返し、そうでなければ新規に作成
            for (Iterator i = elements.iterator(); i.hasNext();) {
                ModelElement element = (ModelElement) i.next();
                if (element.getName().getName().equals(name)) {
                    return element;
                }
            }
            // Nothing matched, so a new element is made. The requested kind is compared by
            // identity with the cached Class objects, and any kind other than interface or package
            // yields a class.
            ModelElement created = null;
            if (type == (classifierClass == null ? (classifierClass = loadClass("Classifier2")) :
                         classifierClass)) {
                ElementFactory factory = new ElementFactory(this.projectContext);
                created = factory.createClass(parent, name);
            } else if (type == (interfaceClass == null ?
                                (interfaceClass = loadClass("InterfaceElement")) : interfaceClass)) {
                InterfaceBuilder builder = new InterfaceBuilder(this.projectContext);
                created = builder.createInterface(parent, name);
            } else if (type == (packageClass == null ? (packageClass = loadClass("Package")) :
                                packageClass)) {
                ElementParameterBuilder builder =
                        new ElementParameterBuilder(this.projectContext);
                if (parent == null) {
                    // With no parent the package is created at the root and then named through the
                    // builder, whereas a subpackage gets its name at creation.
                    created = builder.createRootPackage();
                    builder.setName(name);
                } else {
                    created = builder.createSubpackage((Package) parent, name);
                }
            } else {
                ElementFactory factory = new ElementFactory(this.projectContext);
                created = factory.createClass(parent, name);
            }
            return created;
        }
    }

    /**
     * 'type'に対応する要素を取得し、必要に応じてパッケージを作成します。
     *
     * @return 結果のモデル要素
     */
    protected Classifier2 resolveType(Type type) {
        // Primitive type names short-circuit, so no package lookup happens for them.
        UPrimitive prim = JUPrimitive.getPrimitive(type.typeName());
        if (prim != null) {
            return prim;
        }

        ClassDoc classDoc = type.asClassDoc();
        if (classDoc == null) {
            // A class the doc tool cannot find goes to the default package under its name.
            return (Classifier2) findOrCreateElement(type.typeName(), resolvePackage(""),
                    classifierClass == null ? (classifierClass = loadClass("Classifier2")) : classifierClass);
        }
        // For a nested type this is the dotted name inside the package, e.g. 'Map.Entry'.
        String typeName = classDoc.name();
        // typeNameにはドット付きの名前も含まれているため、
        // これを各部分に分割して解析する。
        Namespace ns = resolvePackage(classDoc.containingPackage().name());

        // Starts the qualified name with the package, or with nothing for the default package, so
        // the accumulated names match ClassDoc.qualifiedName.
        String accum = qualifiedPrefix(classDoc);
        // Each dotted part becomes an element nested in the previous one, its kind chosen by
        // checking the accumulated qualified name against interfaceDocs: "Map.Entry" in java.util
        // yields java, util, Map, then Entry, which is returned.
        StringTokenizer st = new StringTokenizer(typeName, ".");
        while (st.hasMoreTokens()) {
            String partial = st.nextToken();
            // Default-package types start accumulating from the first part with no leading dot.
            if (accum == null) {
                accum = partial;
            } else {
                accum = accum + "." + partial;
            }
            boolean isInterface = false;
            // Scans the whole array even after a match; only membership matters.
            for (int i = 0; i < this.interfaceDocs.length; i++) {
                if (this.interfaceDocs[i].qualifiedName().equals(accum)) {
                    isInterface = true;
                }
            }
            if (isInterface) {
                ns
                        = (Namespace) findOrCreateElement(partial, ns, interfaceClass == null ?
                        (interfaceClass = loadClass("InterfaceElement")) : interfaceClass);
            } else {
                ns
                        = (Namespace) findOrCreateElement(partial, ns, classifierClass == null ?
                        (classifierClass = loadClass("Classifier2")) : classifierClass);
            }
        }
        // The element for the last name part is the type itself.
        return (Classifier2) ns;
    }

    /** The package name that qualified names in classDoc's package start with, or null. */
    private static String qualifiedPrefix(ClassDoc classDoc) {
        String pkg = classDoc.containingPackage().name();
        // An empty package name means the default package and is signalled by null, so callers
        // begin accumulating without a dot.
        return pkg.length() == 0 ? null : pkg;
    }

    /**
     * 生成中のメッセージをログに出力するためにオーバーライドできます。
     *
     * @param message ログに取られるメッセージ
     */
    public void logGeneration(String message) {}

    /**
     * クラスの親ネームスペースを取得あるいは作成します。
     *
     * @param classDoc クラスのドキュメント
     * @param p        親パッケージ
     */
    protected Namespace resolveClassNamespace(ClassDoc classDoc, Package p) {
        logGeneration("cns c:" + classDoc + " p:" + p);
        String typeName = classDoc.name();
        // Starts at the package; a top-level type such as 'Foo' leaves it unchanged.
        Namespace ns = p;
        // typeNameにはドット付きの名前も含まれているため、
        // これを各部分に分割して解析する。
        String accum = qualifiedPrefix(classDoc);
        // Expects a non-empty name, because nextToken is called before any hasMoreTokens check and
        // would throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(typeName, ".");
        while (true) {
            // For 'Map.Entry' in java.util, the first pass finds or creates Map under the package.
            // Then 'Entry' is the last part and stops the loop, so Map is returned as Entry's
            // namespace.
            String partial = st.nextToken();
            if (!st.hasMoreTokens()) {
                // 最後の要素である場合はループから抜ける：
                break;
            }
            if (accum == null) {
                accum = partial;
            } else {
                accum = accum + "." + partial;
            }
            // The kind is chosen as in resolveType, so an outer interface created here matches the
            // one resolveType would create.
            boolean isInterface = false;
            for (int i = 0; i < this.interfaceDocs.length; i++) {
                if (this.interfaceDocs[i].qualifiedName().equals(accum)) {
                    isInterface = true;
                }
            }
            if (isInterface) {
                ns
                        = (Namespace) findOrCreateElement(partial, ns, interfaceClass == null ?
                        (interfaceClass = loadClass("InterfaceElement")) : interfaceClass);
            } else {
                ns
                        = (Namespace) findOrCreateElement(partial, ns, classifierClass == null ?
                        (classifierClass = loadClass("Classifier2")) : classifierClass);
            }
        }
        return ns;
    }

    /**
     * パッケージを取得あるいは作成します。
     *
     * @param packageName パッケージ名
     * @return パッケージ
     */
    protected Package resolvePackage(String packageName) {
        logGeneration("cpkg " + packageName);

        // Built from the root downwards: each dotted segment is looked up or created inside the
        // previous one, starting with no parent.
        Package ns = null;
        if (packageName.length() == 0) {
            // 空パッケージ名 => DefaultPackage ！
            ns
                    = (Package) findOrCreateElement(packageName, ns, packageClass == null ?
                    (packageClass = loadClass("Package")) : packageClass);
        } else {
            // 'java.util' yields the root package java, then util inside it, which is returned.
            StringTokenizer st = new StringTokenizer(packageName, ".");
            while (st.hasMoreTokens()) {
                ns
                        = (Package) findOrCreateElement(st.nextToken(), ns, packageClass == null ?
                        (packageClass = loadClass("Package")) : packageClass);
            }
        }
        return ns;
    }

    /**
     * 指定したPackageDocのパッケージを取得または作成し、その中のクラスを生成します。
     *
     * @param packageDoc パッケージ doc
     */
    public void generatePackage(PackageDoc packageDoc)
            throws JudeCancelException {
        Assertions.log("- Generating " + packageDoc.name() + "...");

        // allClasses also returns the package's interfaces; the second loop skips them.
        ClassDoc[] interfaces = packageDoc.interfaces();
        ClassDoc[] classes = packageDoc.allClasses();

        // Resolved once and shared by every type of the package.
        Package p = resolvePackage(packageDoc.name());

        // Interfaces are generated before the package's classes.
        for (int i = 0; i < interfaces.length; i++) {
            generateClassElement(interfaces[i], p);
        }

        for (int i = 0; i < classes.length; i++) {
            // Skipped here because the loop above already handled interfaces.
            if (!classes[i].isInterface()) {
                generateClassElement(classes[i], p);
            }
        }
        Assertions.log("done.");
    }

    /**
     * 指定したクラスのパッケージを取得または作成し、クラスを生成します。
     *
     * @param classDoc クラス doc
     */
    public void generateClass(ClassDoc classDoc)
            throws JudeCancelException {
        logGeneration("genClassDocumentation in ");
        Assertions.log("- Generating " + classDoc.name());
        // The package is resolved from the containing package name, creating any missing packages
        // along the way.
        Package p = resolvePackage(classDoc.containingPackage().name());
        generateClassElement(classDoc, p);
        Assertions.log("done.");
    }

    /**
     * 指定したclassDocをチェックし、パーツを追加します。
     * 追加は、クラスが存在しなければ新規作成になります。
     *
     * @param classDoc クラスドキュメント
     */
    public void generateClassElement(ClassDoc classDoc, Package p)
            throws JudeCancelException {
        // Both branches find or create the type, set its properties, generate its members and link
        // its supertypes. They differ in element kind, in constructors, in the abstract and final
        // flags, and in how interfaces are linked.
        boolean isInterface = classDoc.isInterface();

        String className = classDoc.name();
        Assertions.log("--- Checking " + className + "...");

        // The namespace is the package or, for a nested type, its outer type.
        Namespace ns = resolveClassNamespace(classDoc, p);
        if (isInterface) {
            // Uses interfaceClass, the same kind resolveType chooses for known interfaces.
            Classifier2 classifier
                    = (Classifier2) findOrCreateElement(className, ns, interfaceClass == null ?
                    (interfaceClass = loadClass("InterfaceElement")) : interfaceClass);

            // The builder wraps the existing classifier, so visibility and comments go onto it.
            InterfaceBuilder builder = new InterfaceBuilder(this.projectContext, classifier);
            applyVisibility(classDoc, builder);
            applyComments(classDoc, builder, classifier);

            Assertions.log("----- checking fields");
            FieldDoc[] fields = classDoc.fields();
            for (int i = 0; i < fields.length; i++) {
                // Cancellation is checked before each member, so a cancel takes effect between
                // members rather than inside one.
                this.options.checkCancelled();
                generateAttribute(fields[i], classifier);
            }

            Assertions.log("----- checking methods");
            MethodDoc[] methods = classDoc.methods();
            for (int i = 0; i < methods.length; i++) {
                this.options.checkCancelled();

                generateOperation(methods[i], classifier);
            }

            // 継承しているインターフェースとの関係を作成します。
            {
                // Each extended interface is resolved through its own package and nesting path, so
                // it lands where resolveType would put it, and is joined to this interface with an
                // association.
                ClassDoc[] interfaces = classDoc.interfaces();
                for (int i = 0; i < interfaces.length; i++) {
                    this.options.checkCancelled();
                    Package pkg = resolvePackage(interfaces[i].containingPackage().name());
                    Namespace interfaceNs = resolveClassNamespace(interfaces[i], pkg);
                    Classifier2 interfaceClz
                            = (Classifier2) findOrCreateElement(interfaces[i].name(), interfaceNs,
                            interfaceClass == null ?
                            (interfaceClass = loadClass("InterfaceElement")) :
                            interfaceClass);
                    AssociationBuilder btnBuilder = new AssociationBuilder(this.projectContext);
                    btnBuilder.connect((Element) interfaceClz, (Element) classifier);
                }
            }

            // 親クラスとの関係を作成します。
            {
                ClassDoc superClass = classDoc.superclass();
                // Only a present superclass is linked; null leaves the interface without that
                // link.
                if (superClass != null) {
                    Package pkg = resolvePackage(superClass.containingPackage().name());
                    Namespace superNs = resolveClassNamespace(superClass, pkg);
                    Classifier2 superClz = (Classifier2) findOrCreateElement(superClass.name(), superNs,
                            classifierClass == null ?
                            (classifierClass = loadClass("Classifier2")) :
                            classifierClass);
                    AssociationBuilder linkBuilder = new AssociationBuilder(this.projectContext);
                    linkBuilder.connect((Element) superClz, (Element) classifier);
                }
            }
        } else {
            Classifier2 classifier
                    = (Classifier2) findOrCreateElement(className, ns, classifierClass == null ?
                    (classifierClass = loadClass("Classifier2")) :
                    classifierClass);

            // Abstract and final flags come from the class before visibility and comments are
            // applied.
            ClassBuilder builder = new ClassBuilder(this.projectContext, classifier);
            builder.setAbstract(classDoc.isAbstract());
            builder.setFinal(classDoc.isFinal());
            applyVisibility(classDoc, builder);
            applyComments(classDoc, builder, classifier);

            Assertions.log("----- checking fields");
            FieldDoc[] fields = classDoc.fields();
            for (int i = 0; i < fields.length; i++) {
                this.options.checkCancelled();
                generateAttribute(fields[i], classifier);
            }

            Assertions.log("----- checking constructors");
            // Constructors are generated only in this class branch; the interface branch has no
            // such step.
            ConstructorDoc[] constructors = classDoc.constructors();
            for (int i = 0; i < constructors.length; i++) {
                this.options.checkCancelled();
                generateConstructor(constructors[i], classifier);
            }

            Assertions.log("----- checking methods");
            MethodDoc[] methods = classDoc.methods();
            for (int i = 0; i < methods.length; i++) {
                this.options.checkCancelled();

                generateOperation(methods[i], classifier);
            }

            // 実装しているインターフェースとの関係を作成します。
            {
                ClassDoc[] interfaces = classDoc.interfaces();
                for (int i = 0; i < interfaces.length; i++) {
                    this.options.checkCancelled();
                    Package pkg = resolvePackage(interfaces[i].containingPackage().name());
                    Namespace interfaceNs = resolveClassNamespace(interfaces[i], pkg);
                    Classifier2 interfaceClz
                            = (Classifier2) findOrCreateElement(interfaces[i].name(), interfaceNs,
                            interfaceClass == null ?
                            (interfaceClass = loadClass("InterfaceElement")) :
                            interfaceClass);
                    // Implemented interfaces become realizations, unlike the associations used for
                    // interface inheritance.
                    RealizationBuilder btnBuilder = new RealizationBuilder(this.projectContext);
                    btnBuilder.connect((ModelElement) interfaceClz, (ModelElement) classifier);
                }
            }

            // 親クラスとの関係を作成します。
            {
                ClassDoc superClass = classDoc.superclass();
                // A class without a superclass, such as java.lang.Object, gets no link.
                if (superClass != null) {
                    Package pkg = resolvePackage(superClass.containingPackage().name());
                    Namespace superNs = resolveClassNamespace(superClass, pkg);
                    Classifier2 superClz = (Classifier2) findOrCreateElement(superClass.name(), superNs,
                            classifierClass == null ?
                            (classifierClass = loadClass("Classifier2")) :
                            classifierClass);
                    AssociationBuilder linkBuilder = new AssociationBuilder(this.projectContext);
                    linkBuilder.connect((Element) superClz, (Element) classifier);
                }
            }
        }
    }

    public void generateAttribute(FieldDoc fieldDoc, Classifier2 classifier) {
        // 属性が既に存在する場合には何も実行しません。
        if (ModelElementFactory.containsElement(classifier, fieldDoc.name())) {
            return;
        }

        // Resolving the field type may create missing packages and classes for it.
        Classifier2 type = resolveType(fieldDoc.type());
        AttributeBuilder builder = new AttributeBuilder(this.projectContext);
        Attribute attr = builder.createAttribute(classifier, type, fieldDoc.name());

        // dimension() holds '[]' per array level, so 'int[][]' gives 4 / 2 = 2 and setMultiplicity
        // is called twice; a plain field makes no call.
        int rank = fieldDoc.type().dimension().length() / 2;
        for (int i = 0; i < rank; i++) {
            builder.setMultiplicity(UMultiplicityRange.UNDEFINED);
        }
        // Final fields are FROZEN, and all others get NONE.
        if (fieldDoc.isFinal()) {
            builder.setChangeability(UChangeableKind.FROZEN);
        } else {
            builder.setChangeability(UChangeableKind.NONE);
        }
        applyComments(fieldDoc, builder, attr);
        applyVisibility(fieldDoc, builder);
        applyOwnerScope(fieldDoc, builder);
    }

    /**
     * Constructor doc names can be qualified, so only the last dotted part is used, matching how
     * findOrCreateElement names types.
     */
    public void generateConstructor(ConstructorDoc constructor, Classifier2 classifier) {
        String name = constructor.name();
        int index = name.lastIndexOf('.');
        if (index >= 0) {
            name = name.substring(index + 1);
        }
        // 指定した操作が存在する場合には何も実行しません。
        Parameter[] params = constructor.parameters();
        // Duplicate detection uses the unqualified type names plus dimension strings: (String[] a,
        // int b) gives the types String and int and the ranks '[]' and ''.
        String[] paramTypes = new String[params.length];
        String[] paramRanks = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            paramTypes[i] = params[i].type().typeName();
            paramRanks[i] = params[i].type().dimension();
        }
        if (ModelElementFactory.hasOperation(classifier, name, paramTypes, paramRanks)) {
            return;
        }

        OperationBuilder builder = new OperationBuilder(this.projectContext);
        Operation2 operation = builder.createOperation(classifier, name);
        applyComments(constructor, builder, operation);
        applyVisibility(constructor, builder);
        applyOwnerScope(constructor, builder);

        // Parameters are added in declaration order, each taking its @param text when one matches.
        Parameter[] parameters = constructor.parameters();
        for (int i = 0; i < parameters.length; i++) {
            generateParameter(parameters[i], operation, classifier, constructor.paramTags());
        }
    }

    public void generateOperation(MethodDoc methodDoc, Classifier2 classifier) {
        // 指定した操作が存在する場合には何も実行しません。
        Parameter[] params = methodDoc.parameters();
        String[] paramTypes = new String[params.length];
        String[] paramRanks = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            paramTypes[i] = params[i].type().typeName();
            paramRanks[i] = params[i].type().dimension();
        }
        // Overloads with different parameter lists are kept apart; only an exact match of name,
        // types and dimensions skips the method.
        if (ModelElementFactory.hasOperation(classifier, methodDoc.name(),
                paramTypes, paramRanks)) {
            return;
        }

        OperationBuilder mb = new OperationBuilder(this.projectContext);
        Operation2 operation = mb.createOperation(classifier, methodDoc.name());
        applyComments(methodDoc, mb, operation);

        applyVisibility(methodDoc, mb);
        applyOwnerScope(methodDoc, mb);
        // Synchronized maps to GUARDED, every other method to SEQUENTIAL.
        if (methodDoc.isSynchronized()) {
            mb.setConcurrency(UCallConcurrencyKind.GUARDED);
        } else {
            mb.setConcurrency(UCallConcurrencyKind.SEQUENTIAL);
        }
        mb.setAbstract(methodDoc.isAbstract());
        Classifier2 retClassifier = resolveType(methodDoc.returnType());
        ParameterAdder adder = new ParameterAdder(this.projectContext);
        // The return value is modelled as a RETURN parameter named after the method, and its
        // multiplicity is the array rank, as for attributes.
        adder.addParameter(operation, retClassifier, methodDoc.name(), UParameterDirectionKind.RETURN);
        adder.setMultiplicity(methodDoc.returnType().dimension().length() / 2);

        Tag[] tags = methodDoc.tags("return");
        // Only the first @return tag is used, and only when its text is not empty.
        if (tags != null && 0 < tags.length && tags[0].text().length() != 0) {
            adder.setDescription(tags[0].text());
        }
        Parameter[] parameters = methodDoc.parameters();
        for (int i = 0; i < parameters.length; i++) {
            generateParameter(parameters[i], operation, classifier, methodDoc.paramTags());
        }
    }

    public void generateParameter(Parameter param, Operation2 operation,
            Classifier2 classifier, ParamTag[] paramTags) {
        String name = param.name();
        Classifier2 retClassifier = resolveType(param.type());
        ParameterAdder adder = new ParameterAdder(this.projectContext);
        adder.addParameter(operation, retClassifier, name, UParameterDirectionKind.IN);
        adder.setMultiplicity(param.type().dimension().length() / 2);
        for (int i = 0; i < paramTags.length; i++) {
            if (paramTags[i].parameterName().equals(name)) {
                adder.setDescription(paramTags[i].parameterComment());
            }
        }
    }

    /**
     * Applies a doc comment and its tags to element through builder, the same way for types,
     * attributes and operations.
     */
    protected void applyComments(Doc doc,
            NamedElementBuilder builder,
            ModelElement element) {
        String text = doc.commentText();
        if (text != null) {
            builder.setComment(text);
        }
        // '@stereotype X' creates a stereotype named X on the element. Any other tag, @param and
        // @return included, becomes a tagged value named without its '@', so '@author A' gives
        // author = A.
        Tag[] tags = doc.tags();
        for (int i = 0; i < tags.length; i++) {
            Tag tag = tags[i];
            String name = tag.name();
            if (name.equals("@stereotype")) {
                StereotypeBuilder stereotypeBuilder = new StereotypeBuilder(this.projectContext);
                stereotypeBuilder.createStereotype(element);
                stereotypeBuilder.setName(tag.text());
            } else {
                TaggedValueBuilder tagBuilder = new TaggedValueBuilder(this.projectContext);
                tagBuilder.setTarget(element);
                tagBuilder.setName(name.substring(1));
                tagBuilder.setValue(tag.text());
            }
        }
    }

    /**
     * Checks private, package-private, protected and public in that order; a doc matching none
     * leaves visibility untouched.
     */
    protected void applyVisibility(ProgramElementDoc doc, NamedElementBuilder memberNameable) {
        UVisibilityKind visibility;
        if (doc.isPrivate()) {
            visibility = UVisibilityKind.PRIVATE;
        } else if (doc.isPackagePrivate()) {
            visibility = UVisibilityKind.PACKAGE_PRIVATE;
        } else if (doc.isProtected()) {
            visibility = UVisibilityKind.PROTECTED;
        } else if (doc.isPublic()) {
            visibility = UVisibilityKind.PUBLIC;
        } else {
            return;
        }
        try {
            // Called by reflection on the builder's runtime class because NamedElementBuilder is
            // the declared type; getMethod finds only a public setVisibility taking
            // UVisibilityKind.
            java.lang.reflect.Method method = memberNameable.getClass().getMethod("setVisibility",
                    new Class[] {visibilityKindClass == null ?
                    (visibilityKindClass = loadClass("JP.co.obnevio.caddies.uml.Foundation" +
                    ".DataTypes.UVisibilityKind")
                    ) : visibilityKindClass
                    });
            method.invoke(memberNameable, new Object[] {visibility});
        } catch (Exception e) {
            Assertions.log("setVisibility reflection error. class = " + memberNameable.getClass().toString());
        }
    }

    protected void applyOwnerScope(ProgramElementDoc doc,
            NamedElementBuilder memberNameable) {
        // Static members get CLASSIFIER scope and all others INSTANCE, applied by the same
        // reflective route as visibility, with failures only logged.
        UScopeKind ownerScope;
        if (doc.isStatic()) {
            ownerScope = UScopeKind.CLASSIFIER;
        } else {
            ownerScope = UScopeKind.INSTANCE;
        }
        try {
            java.lang.reflect.Method method = memberNameable.getClass().getMethod("setOwnerScope",
                    new Class[] {scopeKindClass == null ?
                    (scopeKindClass = loadClass("JP.co.obnevio.caddies.uml.Foundation" +
                    ".DataTypes.UScopeKind")
                    ) : scopeKindClass
                    });
            method.invoke(memberNameable, new Object[] {ownerScope});
        } catch (Exception e) {
            Assertions.log("setOwnerScope reflection error. class = " + memberNameable.getClass().toString());
        }
    }

    public boolean isSkipped() {
        // Generation is never reported as skipped.
        return false;
    }

    /**
     * The kinds Package, Classifier2 (class) and InterfaceElement (interface) live in package
     * unnamed; other names are taken as they are. Turns ClassNotFoundException into
     * NoClassDefFoundError.
     */
    public static Class loadClass(String cls) {
        try {
            // 'Package' becomes 'unnamed.Package', while a dotted name, such as the
            // UVisibilityKind path, is used unchanged.
            return Class.forName(cls.indexOf('.') < 0 ? "unnamed." + cls : cls);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
