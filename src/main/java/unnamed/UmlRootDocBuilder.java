/*
 * Builds javadoc documentation objects from a UML model, read either from one preset Document or
 * by loading each given file. buildRootDoc clears the static registries left by earlier builds,
 * gathers the elements and each document's default package, and passes them to buildDocs.
 * buildDocs works in passes: package docs, then class docs, then supertypes, then fields and
 * methods, so every class doc exists before another class looks it up by qualified name. Package
 * names are dotted paths that leave out default packages, and UML visibility, scope and kind map
 * to java.lang.reflect.Modifier bits.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * UModelからRootDocを構築するためのビルダ
 *
 */
public class UmlRootDocBuilder extends AbstractDocBuilder {

    /** Source */
    private Document source = null;

    /** The default packages of the read documents; they give no package name. */
    private List defaultPackages = new ArrayList();

    /**
     * ソースを設定します。
     *
     * @param source Document
     */
    public void setSource(final Document source) {
        // A preset source takes precedence over the file list in buildRootDoc.
        this.source = source;
    }

    /**
     * RootDocを構築します。
     *
     * @param options オプション
     * @param javaFiles 対象ファイル群
     * @return RootDocImpl javadoc用のRootDoc
     */
    public RootDoc buildRootDoc(final String[][] options,
            final ArrayList javaFiles) {
        // Declared outside the try so the error message can name the file being read when a
        // failure happened; it stays null when a preset source is used.
        String javaFile = null;
        // The docs of an earlier build are dropped, so they do not mix with this one.
        ClassDocImpl.registry.clear();
        PackageDocImpl.packagesByName.clear();
        PackageDocImpl.DEFAULT_PACKAGE.classList.clear();
        // Refilled below with one default package per document read.
        defaultPackages.clear();
        try {
            List elements = new ArrayList();
            if (source != null) {
                // 設定済みのソースから要素を集める
                defaultPackages.add(source.getElementByName("DefaultPackage"));
                Iterator i = source.elementIterator();
                while (i.hasNext()) {
                    elements.add(i.next());
                }
            } else {
                // 各ファイルを読み込んで要素を集める
                Iterator j = javaFiles.iterator();
                while (j.hasNext()) {
                    javaFile = (String) j.next();
                    Document subDoc = new Document();
                    // A load failure is caught below, logged with this file name, and the method
                    // then returns null.
                    subDoc.load(javaFile);
                    defaultPackages.add(subDoc.getElementByName("DefaultPackage"));
                    Iterator i = subDoc.elementIterator();
                    while (i.hasNext()) {
                        elements.add(i.next());
                    }
                }
            }
            // The PackageFilter from buildDocs is the RootDoc that is returned.
            return buildDocs(elements, options);
        } catch (Exception e) {
            // Any exception from loading or building ends here: the trace is printed, an error is
            // logged with the current file name (null for a preset source), the failure is
            // reported, and null is returned.
            e.printStackTrace();
            MessageLog.error("main.cant.read",
                    javaFile);
            AbstractDocBuilder.reportFailure();
        }
        return null;
    }

    /**
     * 同じ名前であるかをtrue/falseで返します。
     *
     * @param cls          Classifier2
     * @param p JUPrimitive
     * @return 同じ名前であればtrue。そうでなければfalse。
     */
    public boolean hasSameName(
            final Classifier2 cls,
            final JUPrimitive p) {
        // Compares the two simple name strings exactly, including case.
        return cls.getName().getName().equals(
                p.getName().getName());
    }

    /**
     * 同じ方向であるかをtrue/falseで返します。
     *
     * @param source UParameterDirectionKind
     * @param target UParameterDirectionKind
     * @return 同じ方向であればtrue。そうでなければfalse。
     */
    public boolean hasSameDirection(
            final UParameterDirectionKind source,
            final UParameterDirectionKind target) {
        return source.equals(target);
    }

    /**
     * Classifier2からType型に変換します。
     *
     * @param cls Classifier2
     * @return type 変換後のtype
     */
    public Type convertType(final Classifier2 cls) {
        // A primitive maps by name to a PrimitiveType constant; for example, one named like
        // JUPrimitive.INT becomes PrimitiveType.INT. An unmatched primitive logs a warning and
        // yields null, which then becomes the field, parameter or return type. Any other
        // classifier is looked up by its qualified name.
        if (cls instanceof JUPrimitive) {
            if (hasSameName(cls, JUPrimitive.BOOLEAN)) {
                return PrimitiveType.BOOLEAN;
            } else if (hasSameName(cls, JUPrimitive.BYTE)) {
                return PrimitiveType.BYTE;
            } else if (hasSameName(cls, JUPrimitive.CHARACTER)) {
                return PrimitiveType.CHAR;
            } else if (hasSameName(cls, JUPrimitive.DOUBLE)) {
                return PrimitiveType.DOUBLE;
            } else if (hasSameName(cls, JUPrimitive.FLOAT)) {
                return PrimitiveType.FLOAT;
            } else if (hasSameName(cls, JUPrimitive.INT)) {
                return PrimitiveType.INT;
            } else if (hasSameName(cls, JUPrimitive.LONG)) {
                return PrimitiveType.LONG;
            } else if (hasSameName(cls, JUPrimitive.SHORT)) {
                return PrimitiveType.SHORT;
            } else if (hasSameName(cls, JUPrimitive.VOID)) {
                return PrimitiveType.VOID;
            }
            MessageLog.warn("jude type can't convert");
            return null;
        }
        return qualifiedTypeOf(cls);
    }

    /**
     * 要素が属するパッケージを取得します。
     */
    public PackageDocImpl packageOf(Classifier2 elem) {
        // An element with no package goes to the package with the empty name.
        return PackageDocImpl.getPackage(packageNameOf(elem));
    }

    /**
     * The dotted names of the packages that hold the element, outermost first, without the
     * default package: "a.b" for a class in package b in package a.
     */
    public String packageNameOf(ModelElement elem) {
        // contains compares by equals. Each default package in the chain adds nothing, and if
        // every package is a default one the result is the empty string.
        StringBuilder name = new StringBuilder();
        for (Iterator i = elem.getPackages().iterator(); i.hasNext();) {
            Package pkg = (Package) i.next();
            if (!defaultPackages.contains(pkg)) {
                name.append(name.length() > 0 ? "." : "").append(pkg.getName().getName());
            }
        }
        return name.toString();
    }

    /**
     * クラスの完全修飾名を取得します。<br>
     */
    public ClassDocImpl qualifiedTypeOf(Classifier2 elem) {
        String simpleName = elem.getName().getName();
        String packageName = packageNameOf(elem);
        // An element outside any named package is looked up by its simple name alone, for example
        // Foo rather than .Foo.
        if (packageName.length() > 0) {
            return ClassDocImpl.lookup(packageName + "." + simpleName);
        }
        return ClassDocImpl.lookup(simpleName);
    }

    public PackageDocImpl packageDocOf(
        final Package pkg) {
        // The packageNameOf result for the package is joined to its own name by a dot, which is
        // dropped when that result is empty: "a" and b give "a.b", and "" and b give "b".
        String pkgName = packageNameOf(pkg);
        pkgName = (pkgName.length() > 0 ? pkgName + "." : "") + pkg.getName().getName();
        return PackageDocImpl.getPackage(pkgName);
    }

    /**
     * docItemにタグを設定します。<br>
     * UMLのModelElementが持つタグと定義を対応付けます。
     * 
     * @param docItem JavaDoc要素
     * @param model UML要素
     */
    public void attachTags(DocElement docItem, ModelElement model) {
        List tags = new ArrayList();
        // Each tagged value becomes a tag named by an at sign plus the tag name, with the value's
        // body as its text; for example, tag see with body Foo gives @see Foo.
        for (TaggedValueElement us : (List<TaggedValueElement>) model.getTaggedValue()) {
            tags.add(SimpleTag.create("@" + us.getTag().getName(), us.getValue().getBody()));
        }
        // The comment text is the element's definition string.
        docItem.comment = definitionBody(model);
        docItem.setTags((Tag[]) tags.toArray(new Tag[tags.size()]));
    }

    /**
     * RootDocを構築します。
     *
     * @param elements UML要素群
     * @param options オプション
     */
    public PackageFilter buildDocs(List elements, final String[][] options) {
        // The default packages are matched by identity and get no PackageDoc or tags.
        for (Object elem : elements) {
            if (elem instanceof Package) {
                Package pkg = (Package) elem;
                if (defaultPackages.contains(pkg)) {
                    continue;
                }
                // The package doc found by dotted name receives the package's tags.
                PackageDocImpl pkgDoc = packageDocOf(pkg);
                attachTags(pkgDoc, pkg);
            }
        }

        //クラスの構築 (継承関係や参照関係以外)
        List classes = new ArrayList();
        for (Object elem : elements) {
            if (elem instanceof Classifier2) {
                Classifier2 cls = (Classifier2) elem;
                // Classifiers without namespace ownership get no class doc and are left out of the
                // later passes. Because classModifiers reads this ownership, the check also guards
                // that call.
                if (cls.getNamespaceOwnership() == null) {
                    continue;
                }
                classes.add(cls);
                PackageDocImpl doc = packageOf(cls);
                boolean isInterface = false;
                if (cls.getStereotype() != null) {
                    // A classifier counts as an interface only when its stereotype name is exactly
                    // "interface".
                    isInterface = cls.getStereotype().getNameString().equals(
                            "interface");
                }
                int classModifiers = classModifiers(cls);
                // The new doc is not kept in a local list; the later passes reach it only through
                // qualifiedTypeOf, by qualified name.
                ClassDocImpl clsDoc = new ClassDocImpl(
                        cls.getName().getName(),
                        classModifiers,
                        isInterface, doc);
                attachTags(clsDoc, cls);
            }
        }

        //クラスの構築 (継承関係)
        for (Iterator i = classes.iterator(); i.hasNext();) {
            Classifier2 cls = (Classifier2) i.next();
            // This pass runs after all class docs exist, so a supertype that comes later in the
            // element list can still be resolved.
            ClassDocImpl clsDoc = qualifiedTypeOf(cls);
            for (Iterator j = cls.getGeneralizations().iterator();
                    j.hasNext();) {
                Association2 generalization =
                        (Association2) j.next();
                Element supertype = generalization.getSupertype();
                // Supertypes that are not classifiers are skipped. An interface stereotype makes
                // the supertype an added interface; any other supertype is passed to
                // setSuperclass.
                if (supertype instanceof Classifier2) {
                    boolean isInterface = false;
                    if (supertype.getStereotype() != null) {
                        isInterface = supertype.getStereotype().getNameString().equals(
                                "interface");
                    }
                    if (isInterface) {
                        clsDoc.addInterface(
                                qualifiedTypeOf(
                                (Classifier2) supertype));
                    } else {
                        clsDoc.setSuperclass(
                                qualifiedTypeOf(
                                (Classifier2) supertype));
                    }
                }
            }
        }

        //クラスの構築 (構造上の特徴と動作上の特徴)
        for (Iterator i = classes.iterator(); i.hasNext();) {
            Classifier2 cls = (Classifier2) i.next();
            ClassDocImpl clsDoc = qualifiedTypeOf(cls);
            //フィールド
            for (Iterator j = cls.getStructuralFeatures().iterator();
                    j.hasNext();) {
                Object feature = j.next();
                // Only Attribute features become fields; other structural features are ignored.
                if (feature instanceof Attribute) {
                    Attribute attr = (Attribute) feature;
                    Type type = convertType(
                            attr.getType());

                    int fieldModifiers = attributeModifiers(attr);
                    FieldDocImpl fieldDoc = new FieldDocImpl(
                            attr.getName().getName(),
                            fieldModifiers,
                            type,
                            clsDoc);
                    attachTags(fieldDoc, attr);
                    clsDoc.addMember(fieldDoc);
                }
            }
            //メソッド
            for (Iterator j = cls.getBehavioralFeatures().iterator();
                    j.hasNext();) {
                Object feature = j.next();
                if (feature instanceof Operation2) {
                    Operation2 oper = (Operation2) feature;
                    List parameterList = new ArrayList();
                    Type methodReturnType = null;
                    Iterator k = oper.getParameters().iterator();
                    while (k.hasNext()) {
                        Parameter2 parameter = (Parameter2) k.next();
                        Type type = convertType(parameter.getType());
                        // For a parameter with a multiplicity, the first range sets the array
                        // dimension as upper minus lower: a range 0..2 gives dimension 2, and 1..1
                        // gives 0.
                        if (parameter instanceof ParameterElement){
                            UMultiplicity multiplicity = ((ParameterElement)parameter).getMultiplicity();
                            if (multiplicity != null){
                                UMultiplicityRange range = multiplicity.getMultiplicityRange(0);
                                if (range != null){
                                    int dimension = range.getUpper() - range.getLower();
                                    type = ArrayTypes.withDimension(type, dimension);
                                }
                            }
                        }
                        // A parameter with direction RETURN supplies the return type instead of a
                        // parameter. With several such parameters the last one wins, and with none
                        // the return type stays null.
                        if (hasSameDirection(
                                parameter.getKind(),
                                UParameterDirectionKind.RETURN)) {
                            methodReturnType = type;
                        } else {
                            parameterList.add(new ParameterImpl(
                                    type,
                                    parameter.getName().getName()));
                        }
                    }
                    Parameter[] parameters = (Parameter[]) parameterList.toArray(
                            new Parameter[parameterList.size()]);
                    int methodModifiers = operationModifiers(oper);
                    // No thrown types are recorded: every method doc gets
                    // ClassDocImpl.emptyClasses.
                    MethodDocImpl methodDoc = new MethodDocImpl(
                            oper.getName().getName(),
                            methodModifiers,
                            parameters,
                            methodReturnType,
                            ClassDocImpl.emptyClasses, clsDoc);
                    attachTags(methodDoc, oper);
                    clsDoc.addMember(methodDoc);
                }
            }
        }

        // The filter receives only options; the docs built above are not passed to it.
        return new PackageFilter(options);
    }

    /**
     * 定義を取得します。
     */
    public String definitionBody(ModelElement modelElem) {
        return modelElem.getDefinitionString();
    }

    /**
     * クラスの修飾子を返します。
     *
     * @param elem Classifier2
     * @return 修飾子
     */
    protected int classModifiers(final Classifier2 elem) {
        // Each visibility check can overwrite the PUBLIC default, and package-private sets the
        // access bits to 0. Abstract and leaf add ABSTRACT and FINAL; for example, a public
        // abstract classifier gives PUBLIC | ABSTRACT = 1025.
        int modifier = Modifier.PUBLIC;
        if (elem.getNamespaceOwnership().getVisibility().equals(
                UVisibilityKind.PUBLIC)) {
            modifier = Modifier.PUBLIC;
        }
        if (elem.getNamespaceOwnership().getVisibility().equals(
                UVisibilityKind.PROTECTED)) {
            modifier = Modifier.PROTECTED;
        }
        if (elem.getNamespaceOwnership().getVisibility().equals(
                UVisibilityKind.PRIVATE)) {
            modifier = Modifier.PRIVATE;
        }
        if (elem.getNamespaceOwnership().getVisibility().equals(
                UVisibilityKind.PACKAGE_PRIVATE)) {
            modifier = 0;
        }
        if (elem.isAbstract()) {
            modifier |= Modifier.ABSTRACT;
        }
        if (elem.isLeaf()) {
            modifier |= Modifier.FINAL;
        }
        return modifier;
    }

    /**
     * フィールドの修飾子を返します。
     *
     * @param attr Attribute
     * @return 修飾子
     */
    protected int attributeModifiers(final Attribute attr) {
        int modifier = baseModifiers(attr);
        // A FROZEN changeability adds FINAL; for example, a private, classifier-scope, frozen
        // attribute gives PRIVATE | STATIC | FINAL = 26.
        if (attr.getChangeable().equals(
                UChangeableKind.FROZEN)) {
            modifier |= Modifier.FINAL;
        }
        return modifier;
    }

    /**
     * オペレーションの修飾子を返します。
     *
     * @param oper Operation2
     * @return 修飾子
     */
    private int operationModifiers(final Operation2 oper) {
        int modifier = baseModifiers(oper);
        if (oper.isAbstract()) {
            modifier |= Modifier.ABSTRACT;
        }
        // Any concurrency other than SEQUENTIAL adds SYNCHRONIZED, which is 32.
        if (!oper.getConcurrency().equals(
                UCallConcurrencyKind.SEQUENTIAL)) {
            modifier |= Modifier.SYNCHRONIZED;
        }
        if (oper.isLeaf()) {
            modifier |= Modifier.FINAL;
        }
        return modifier;
    }

    /**
     * 基本的な修飾子を返します。
     *
     * @param feature Feature
     * @return 修飾子
     */
    protected int baseModifiers(final Feature feature) {
        // Uses the same visibility mapping as classModifiers, and classifier scope adds STATIC;
        // for example, a protected classifier-scope feature gives PROTECTED | STATIC = 12.
        int modifier = Modifier.PUBLIC;
        if (feature.getVisibility().equals(
                UVisibilityKind.PUBLIC)) {
            modifier = Modifier.PUBLIC;
        }
        if (feature.getVisibility().equals(
                UVisibilityKind.PROTECTED)) {
            modifier = Modifier.PROTECTED;
        }
        if (feature.getVisibility().equals(
                UVisibilityKind.PRIVATE)) {
            modifier = Modifier.PRIVATE;
        }
        if (feature.getVisibility().equals(
                UVisibilityKind.PACKAGE_PRIVATE)) {
            modifier = 0;
        }
        if (feature.getOwnerScope().equals(
                UScopeKind.CLASSIFIER)) {
            modifier |= Modifier.STATIC;
        }
        return modifier;
    }
}
