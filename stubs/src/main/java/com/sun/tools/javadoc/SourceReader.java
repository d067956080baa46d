// Stand-in for the host of the JDK 1.4 javadoc tool, which read Java source files and handed
// doclets a com.sun.javadoc RootDoc; gone from the JDK. It runs the JDK's own documentation tool
// (jdk.javadoc) on the files and presents what it read as that RootDoc.
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.Doc;
import com.sun.javadoc.ExecutableMemberDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.ParamTag;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;
import com.sun.source.doctree.BlockTagTree;
import com.sun.source.doctree.DocCommentTree;
import com.sun.source.util.DocTrees;

import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.DocumentationTool;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

/**
 * Unlike the JDK 1.4 tool, which by default left out private and package-private members, reading
 * always passes -private, so members of every access appear in the RootDoc.
 */
public class SourceReader {

    /** Whether the running Java has a documentation tool. */
    public static boolean available() {
        return ToolProvider.getSystemDocumentationTool() != null;
    }

    private static RootDoc result;

    /**
     * The RootDoc of the classes of all access in the files, or null where the files have errors;
     * the tool's messages go to the log.
     */
    public static synchronized RootDoc read(List<File> files, Writer log) {
        DocumentationTool tool = ToolProvider.getSystemDocumentationTool();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        StandardJavaFileManager fm = tool.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8);
        result = null;
        boolean ok = tool.getTask(log, fm, diagnostics, Reader.class, List.of("-private", "-quiet"),
            fm.getJavaFileObjectsFromFiles(files)).call();
        // The tool's errors, with their file and line, go to the log.
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
            if (d.getKind() == Diagnostic.Kind.ERROR) {
                ok = false;
                try {
                    log.write(d + "\n");
                    log.flush();
                } catch (java.io.IOException e) {
                    // the log is only for the user's eyes
                }
            }
        }
        return ok ? result : null;
    }

    /** The doclet that the tool runs: it copies what the tool read into the RootDoc. */
    public static class Reader implements Doclet {
        private DocletEnvironment env;
        private final Map<String, ClassH> classes = new LinkedHashMap<>();
        private final Map<String, PackageH> packages = new LinkedHashMap<>();

        public void init(Locale locale, Reporter reporter) {
        }

        public String getName() {
            return "SourceReader";
        }

        public Set<? extends Option> getSupportedOptions() {
            return Set.of();
        }

        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latest();
        }

        public boolean run(DocletEnvironment environment) {
            env = environment;
            List<ClassH> included = new ArrayList<>();
            for (TypeElement t : ElementFilter.typesIn(env.getIncludedElements())) {
                ClassH c = classOf(t);
                fill(c, t);
                included.add(c);
                packages.get(c.pkg.name).classes.add(c);
            }
            result = new RootH(included.toArray(new ClassDoc[0]));
            return true;
        }

        private PackageH packageOf(Element e) {
            String name = env.getElementUtils().getPackageOf(e).getQualifiedName().toString();
            return packages.computeIfAbsent(name, PackageH::new);
        }

        /** The class of this type, with its name, package and kind; members only for included ones. */
        private ClassH classOf(TypeElement t) {
            String qualified = t.getQualifiedName().toString();
            ClassH c = classes.get(qualified);
            if (c == null) {
                PackageH pkg = packageOf(t);
                c = new ClassH(pkg.name.isEmpty() ? qualified : qualified.substring(pkg.name.length() + 1), qualified, pkg, t.getModifiers());
                c.isInterface = t.getKind().isInterface();
                c.isError = isSubclass(t, "java.lang.Error");
                c.isException = !c.isError && isSubclass(t, "java.lang.Exception");
                classes.put(qualified, c);
            }
            return c;
        }

        private boolean isSubclass(TypeElement t, String name) {
            TypeElement base = env.getElementUtils().getTypeElement(name);
            return base != null && env.getTypeUtils().isSubtype(env.getTypeUtils().erasure(t.asType()), base.asType());
        }

        private void fill(ClassH c, TypeElement t) {
            comment(c, t);
            List<FieldDoc> fields = new ArrayList<>();
            List<ConstructorDoc> constructors = new ArrayList<>();
            List<MethodDoc> methods = new ArrayList<>();
            for (Element e : t.getEnclosedElements()) {
                if (e.getKind() == ElementKind.FIELD || e.getKind() == ElementKind.ENUM_CONSTANT) {
                    FieldH f = new FieldH(e.getSimpleName().toString(), c, e.getModifiers(), typeOf(e.asType()));
                    comment(f, e);
                    fields.add(f);
                } else if (e.getKind() == ElementKind.CONSTRUCTOR || e.getKind() == ElementKind.METHOD) {
                    ExecutableElement x = (ExecutableElement) e;
                    ExecH m = e.getKind() == ElementKind.CONSTRUCTOR
                        ? new CtorH(t.getSimpleName().toString(), c, e.getModifiers())
                        : new MethodH(e.getSimpleName().toString(), c, e.getModifiers(), typeOf(x.getReturnType()));
                    comment(m, e);
                    m.params = x.getParameters().stream()
                        .map(p -> new ParamH(p.getSimpleName().toString(), typeOf(p.asType()))).toArray(Parameter[]::new);
                    if (m instanceof CtorH) {
                        constructors.add((CtorH) m);
                    } else {
                        methods.add((MethodH) m);
                    }
                }
            }
            c.fields = fields.toArray(new FieldDoc[0]);
            c.constructors = constructors.toArray(new ConstructorDoc[0]);
            c.methods = methods.toArray(new MethodDoc[0]);
            c.interfaces = t.getInterfaces().stream()
                .map(i -> classOf((TypeElement) ((DeclaredType) i).asElement())).toArray(ClassDoc[]::new);
            if (t.getSuperclass().getKind() == TypeKind.DECLARED) {
                TypeElement s = (TypeElement) ((DeclaredType) t.getSuperclass()).asElement();
                // A class without an extends clause has no superclass here.
                if (!s.getQualifiedName().contentEquals("java.lang.Object")) {
                    // The JDK 1.4 API gave java.lang.Object as the superclass of a class with no
                    // extends clause, so superclass chains here end one step earlier than there.
                    c.superclass = classOf(s);
                }
            }
        }

        /** The type without its array brackets, which dimension() gives, and without type arguments. */
        private Type typeOf(TypeMirror m) {
            int dim = 0;
            while (m.getKind() == TypeKind.ARRAY) {
                m = ((ArrayType) m).getComponentType();
                dim++;
            }
            if (m.getKind().isPrimitive() || m.getKind() == TypeKind.VOID) {
                return new TypeH(m.toString(), dim, null);
            }
            m = env.getTypeUtils().erasure(m);
            if (m.getKind() == TypeKind.DECLARED) {
                ClassH c = classOf((TypeElement) ((DeclaredType) m).asElement());
                return new TypeH(c.name, dim, c);
            }
            return new TypeH(m.toString(), dim, null);
        }

        private void comment(DocH doc, Element e) {
            DocTrees trees = env.getDocTrees();
            DocCommentTree tree = trees.getDocCommentTree(e);
            if (tree == null) {
                return;
            }
            doc.comment = tree.getFullBody().stream().map(Object::toString).collect(Collectors.joining());
            List<Tag> tags = new ArrayList<>();
            for (com.sun.source.doctree.DocTree b : tree.getBlockTags()) {
                String name = "@" + ((BlockTagTree) b).getTagName();
                // Every tag is built as a TagH, which is a ParamTag, so instanceof ParamTag holds
                // for all tags and instanceof SeeTag or ThrowsTag for none, unlike the JDK 1.4
                // API, which gave those kinds their own classes.
                tags.add(new TagH(name, b.toString().substring(name.length()).trim()));
            }
            doc.tags = tags.toArray(new Tag[0]);
        }
    }

    static class DocH implements Doc {
        final String name;
        String comment = "";
        Tag[] tags = {};

        DocH(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }

        public String commentText() {
            return comment;
        }

        public Tag[] tags() {
            return tags;
        }

        /** The tags of this name, given with or without its @. */
        public Tag[] tags(String tagName) {
            String wanted = tagName.startsWith("@") ? tagName : "@" + tagName;
            List<Tag> found = new ArrayList<>();
            for (Tag t : tags) {
                if (t.name().equals(wanted)) {
                    found.add(t);
                }
            }
            return found.toArray(new Tag[0]);
        }

        public boolean isInterface() {
            return false;
        }

        public boolean isOrdinaryClass() {
            return false;
        }

        public boolean isError() {
            return false;
        }

        public boolean isException() {
            return false;
        }

        public String toString() {
            return name;
        }
    }

    static class ProgramH extends DocH implements ProgramElementDoc {
        final PackageH pkg;
        final String qualifiedName;
        final Set<Modifier> modifiers;

        ProgramH(String name, String qualifiedName, PackageH pkg, Set<Modifier> modifiers) {
            super(name);
            this.qualifiedName = qualifiedName;
            this.pkg = pkg;
            this.modifiers = modifiers;
        }

        public PackageDoc containingPackage() {
            return pkg;
        }

        public String qualifiedName() {
            return qualifiedName;
        }

        public boolean isPublic() {
            return modifiers.contains(Modifier.PUBLIC);
        }

        public boolean isProtected() {
            return modifiers.contains(Modifier.PROTECTED);
        }

        public boolean isPrivate() {
            return modifiers.contains(Modifier.PRIVATE);
        }

        public boolean isPackagePrivate() {
            return !isPublic() && !isProtected() && !isPrivate();
        }

        public boolean isStatic() {
            return modifiers.contains(Modifier.STATIC);
        }

        public boolean isFinal() {
            return modifiers.contains(Modifier.FINAL);
        }
    }

    static class ClassH extends ProgramH implements ClassDoc {
        boolean isInterface;
        boolean isError;
        boolean isException;
        FieldDoc[] fields = {};
        ConstructorDoc[] constructors = {};
        MethodDoc[] methods = {};
        ClassDoc[] interfaces = {};
        ClassDoc superclass;

        ClassH(String name, String qualifiedName, PackageH pkg, Set<Modifier> modifiers) {
            super(name, qualifiedName, pkg, modifiers);
        }

        public boolean isInterface() {
            return isInterface;
        }

        public boolean isOrdinaryClass() {
            return !isInterface && !isError && !isException;
        }

        public boolean isError() {
            return isError;
        }

        public boolean isException() {
            return isException;
        }

        public boolean isAbstract() {
            return modifiers.contains(Modifier.ABSTRACT);
        }

        public FieldDoc[] fields() {
            return fields;
        }

        public ConstructorDoc[] constructors() {
            return constructors;
        }

        public MethodDoc[] methods() {
            return methods;
        }

        public ClassDoc[] interfaces() {
            return interfaces;
        }

        public ClassDoc superclass() {
            return superclass;
        }

        public boolean subclassOf(ClassDoc cd) {
            // Classes outside the read files are never filled, so their superclass is null and the
            // walk stops there: subclassOf(java.lang.Throwable) for a class extending Exception,
            // or subclassOf(java.lang.Object) for any class, gives false here and true in the JDK
            // 1.4 API.
            for (ClassDoc c = this; c != null; c = c.superclass()) {
                if (c.qualifiedName().equals(cd.qualifiedName())) {
                    return true;
                }
            }
            return false;
        }

        public String typeName() {
            return name;
        }

        public String dimension() {
            return "";
        }

        public ClassDoc asClassDoc() {
            return this;
        }
    }

    static class FieldH extends ProgramH implements FieldDoc {
        final Type type;

        FieldH(String name, ClassH owner, Set<Modifier> modifiers, Type type) {
            super(name, owner.qualifiedName + "." + name, owner.pkg, modifiers);
            this.type = type;
        }

        public Type type() {
            return type;
        }
    }

    static class ExecH extends ProgramH implements ExecutableMemberDoc {
        Parameter[] params = {};

        ExecH(String name, ClassH owner, Set<Modifier> modifiers) {
            super(name, owner.qualifiedName + "." + name, owner.pkg, modifiers);
        }

        public Parameter[] parameters() {
            return params;
        }

        public ParamTag[] paramTags() {
            Tag[] found = tags("@param");
            ParamTag[] result = new ParamTag[found.length];
            System.arraycopy(found, 0, result, 0, found.length);
            return result;
        }

        public boolean isSynchronized() {
            return modifiers.contains(Modifier.SYNCHRONIZED);
        }
    }

    static class CtorH extends ExecH implements ConstructorDoc {
        CtorH(String name, ClassH owner, Set<Modifier> modifiers) {
            super(name, owner, modifiers);
        }
    }

    static class MethodH extends ExecH implements MethodDoc {
        final Type returnType;

        MethodH(String name, ClassH owner, Set<Modifier> modifiers, Type returnType) {
            super(name, owner, modifiers);
            this.returnType = returnType;
        }

        public Type returnType() {
            return returnType;
        }

        public boolean isAbstract() {
            return modifiers.contains(Modifier.ABSTRACT);
        }
    }

    static class TypeH implements Type {
        final String name;
        final int dimension;
        final ClassDoc cls;

        TypeH(String name, int dimension, ClassDoc cls) {
            this.name = name;
            this.dimension = dimension;
            this.cls = cls;
        }

        public String typeName() {
            return name;
        }

        public String dimension() {
            return "[]".repeat(dimension);
        }

        public ClassDoc asClassDoc() {
            return cls;
        }
    }

    static class ParamH implements Parameter {
        final String name;
        final Type type;

        ParamH(String name, Type type) {
            this.name = name;
            this.type = type;
        }

        public String name() {
            return name;
        }

        public Type type() {
            return type;
        }
    }

    /** A tag; for @param, its text is the parameter's name and then its comment. */
    static class TagH implements ParamTag {
        final String name;
        final String text;

        TagH(String name, String text) {
            this.name = name;
            this.text = text;
        }

        public String name() {
            return name;
        }

        public String text() {
            return text;
        }

        public String parameterName() {
            return text.split("\\s+", 2)[0];
        }

        public String parameterComment() {
            String[] words = text.split("\\s+", 2);
            return words.length > 1 ? words[1] : "";
        }
    }

    static class PackageH extends DocH implements PackageDoc {
        final List<ClassDoc> classes = new ArrayList<>();

        PackageH(String name) {
            super(name);
        }

        public ClassDoc[] interfaces() {
            return classes.stream().filter(ClassDoc::isInterface).toArray(ClassDoc[]::new);
        }

        public ClassDoc[] allClasses() {
            return classes.toArray(new ClassDoc[0]);
        }
    }

    static class RootH implements RootDoc {
        final ClassDoc[] classes;

        RootH(ClassDoc[] classes) {
            this.classes = classes;
        }

        public ClassDoc[] classes() {
            return classes;
        }

        public PackageDoc[] specifiedPackages() {
            // The JDK 1.4 API gave the packages named on the command line; this stub gives the
            // distinct packages of the read classes, in the order first met.
            return java.util.Arrays.stream(classes).map(ClassDoc::containingPackage).distinct().toArray(PackageDoc[]::new);
        }

        public ClassDoc[] specifiedClasses() {
            // The JDK 1.4 API gave only classes named one by one on the command line, not those
            // found through a package; this stub gives every read class.
            return classes;
        }
    }
}
