/*
 * Tests the import of Java sources into a project's model. Each test writes sources into a
 * temporary folder, runs the import through the main frame as a job, and reads back the packages,
 * classes, members, stereotypes, tags and relations it built. The setup writes two sources in one
 * package: an interface, and an abstract class that implements it. The class has a documentation
 * comment with a stereotype tag and two author tags, a field, an array constant, a constructor and
 * a synchronized method with param and throws tags.
 */
package JP.co.obnevio.caddies.doclets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import com.sun.tools.javadoc.SourceReader;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AppContext;
import unnamed.AppFixture;
import unnamed.Attribute;
import unnamed.ClassDocImpl;
import unnamed.Classifier2;
import unnamed.DocElement;
import unnamed.Document;
import unnamed.ErrorReporter;
import unnamed.Generalization;
import unnamed.ModelElement;
import unnamed.Operation2;
import unnamed.Package;
import unnamed.Parameter2;
import unnamed.TaggedValueElement;
import unnamed.ThrowsTagImpl;
import unnamed.UmlRootDocBuilder;

class JavadocImportTest {

    @TempDir
    Path dir;

    private Document doc;
    /**
     * The sources written so far, in the order they are passed to the import. write appends to
     * this list.
     */
    private List<File> files = new ArrayList<>();

    private void write(String name, String... lines) throws Exception {
        AppFixture.writeSource(dir, files, name, lines);
    }

    @BeforeEach
    void sources() throws Exception {
        AppFixture.start();
        doc = AppFixture.newProject();
        write("Priced.java", "package shop;", "public interface Priced { int price(); }");
        write("Item.java", "package shop;",
            "/** An item.", " * @stereotype entity", " * @author Hana", " * @author Ken", " */",
            "public abstract class Item implements Priced {",
            "    private String name;",
            "    protected static final int[] CODES = {};",
            "    public Item(String name) { this.name = name; }",
            "    /** @param grid the places", "     * @throws IllegalStateException when the name is taken */",
            "    public synchronized void rename(String newName, int[][] grid) { }",
            "}");
    }

    /**
     * Runs the import as an application job and returns its result. The tests expect true after a
     * good import and false when the sources have errors.
     */
    private boolean importFiles() throws Exception {
        return AppFixture.runJob(() -> AppContext.mainFrame.importJavadoc(files));
    }

    /**
     * Walks every element of the document for a package with this name and no namespace. It
     * returns null when there is none, which the cancel test relies on.
     */
    private static Package rootPackage(Document doc, String name) {
        for (java.util.Iterator i = doc.elementIterator(); i.hasNext();) {
            Object e = i.next();
            if (e instanceof Package && name.equals(((Package) e).getNameString()) && ((Package) e).getNamespace() == null) {
                return (Package) e;
            }
        }
        return null;
    }

    /**
     * The first element the namespace owns under this name. It fails when the namespace owns none.
     */
    private static ModelElement owned(unnamed.Namespace ns, String name) {
        return (ModelElement) ns.getOwnedElements(new UName(name)).get(0);
    }

    @Test
    void importBuildsClassesWithMembersRelationsAndTags() throws Exception {
        assertTrue(importFiles());
        // After a good import, the first message shown is the tellImported text.
        assertEquals(ErrorReporter.getMessage("tellImported"), AppFixture.messages.get(0));

        Package shop = rootPackage(doc, "shop");
        Classifier2 item = (Classifier2) owned(shop, "Item");
        Classifier2 priced = (Classifier2) owned(shop, "Priced");
        // The interface source gets the interface stereotype. The class gets the stereotype named
        // in the stereotype tag of its documentation comment.
        assertEquals("interface", priced.getStereotype().getNameString());
        assertEquals("entity", item.getStereotype().getNameString());
        assertTrue(item.isAbstract());
        // Only the first tagged value is checked here: the first author tag, whose text becomes
        // the value body.
        TaggedValueElement author = (TaggedValueElement) item.getTaggedValue().get(0);
        assertEquals("author", author.getTag().getName());
        assertEquals("Hana", author.getValue().getBody());
        assertEquals("An item.", item.getDefinitionString());
        // The implements clause becomes a generalization whose supertype is the interface.
        assertEquals(priced, ((Generalization) item.getGeneralizations().get(0)).getSupertype());

        Attribute name = (Attribute) owned(item, "name");
        assertEquals(UVisibilityKind.PRIVATE, name.getVisibility());
        assertEquals("String", name.getType().getNameString());
        Attribute codes = (Attribute) owned(item, "CODES");
        // static becomes classifier scope, and the int[] constant's type is int, not int[].
        assertEquals(UScopeKind.CLASSIFIER, codes.getOwnerScope());
        assertEquals(UVisibilityKind.PROTECTED, codes.getVisibility());
        assertEquals("int", codes.getType().getNameString());

        Operation2 rename = (Operation2) owned(item, "rename");
        // synchronized becomes guarded concurrency.
        assertEquals(UCallConcurrencyKind.GUARDED, rename.getConcurrency());
        List params = rename.getParameters();
        // There are three parameters: the return value comes first with type void, then newName,
        // then grid. The text of the param tag becomes grid's definition.
        assertEquals(3, params.size());
        assertEquals("void", ((Parameter2) params.get(0)).getType().getNameString());
        assertEquals("grid", ((Parameter2) params.get(2)).getNameString());
        assertEquals("the places", ((Parameter2) params.get(2)).getDefinitionString());
        // The constructor becomes one element owned by the class under the class's own name.
        assertEquals(1, item.getOwnedElements(new UName("Item")).size(), "constructor");
    }

    @Test
    void anInterfaceUsedFromAnEarlierPackageIsAnInterface() throws Exception {
        write("Shelf.java", "package display;", "public class Shelf { shop.Priced best; }");
        // Moves the new Shelf source to the front, so the package that uses shop.Priced is read
        // before the source that declares it. The interface must still get its stereotype and
        // become the field's type.
        files.add(0, files.remove(files.size() - 1));
        assertTrue(importFiles());
        Classifier2 priced = (Classifier2) owned(rootPackage(doc, "shop"), "Priced");
        assertEquals("interface", priced.getStereotype().getNameString());
        assertEquals(priced, ((Attribute) owned((Classifier2) owned(rootPackage(doc, "display"), "Shelf"), "best")).getType());
    }

    @Test
    void throwsTagsOfTheImportedModelTellTheExceptionAndWhy() throws Exception {
        // The import's result is not checked here. The builder makes a javadoc root from the
        // document, and ClassDocImpl.lookup then finds the class by its qualified name.
        importFiles();
        UmlRootDocBuilder builder = new UmlRootDocBuilder();
        builder.setSource(doc);
        builder.buildRootDoc(new String[0][], new ArrayList());
        com.sun.javadoc.MethodDoc rename = java.util.Arrays.stream(ClassDocImpl.lookup("shop.Item").methods())
            .filter(m -> m.name().equals("rename")).findFirst().get();
        // The throws tag splits into the exception's name and the text after it.
        ThrowsTagImpl tag = (ThrowsTagImpl) ((DocElement) rename).throwsTags()[0];
        assertEquals("IllegalStateException", tag.exceptionName());
        assertEquals("when the name is taken", tag.exceptionComment());
    }

    @Test
    void secondImportAddsNoDuplicate() throws Exception {
        // A second import of the same files must leave the element count as the first import left
        // it, with no relation, stereotype or author tag added twice.
        importFiles();
        int elements = AppFixture.elementCount(doc);
        importFiles();
        assertEquals(elements, AppFixture.elementCount(doc));
        Classifier2 item = (Classifier2) owned(rootPackage(doc, "shop"), "Item");
        assertEquals(1, item.getGeneralizations().size());
        assertEquals(1, item.getStereotypes().size());
        assertEquals(2, item.getTaggedValue().size(), "both authors, once each");
    }

    @Test
    void cancelledOrFailedImportLeavesTheProjectAsItWas() throws Exception {
        int elements = AppFixture.elementCount(doc);
        // Reads the sources into a javadoc root directly, so the doclet can run without the import
        // job. The instance initializers hand the doclet the root and the project.
        final com.sun.javadoc.RootDoc root = SourceReader.read(files, new PrintWriter(System.err));
        JavaToJudeDoclet doclet = new JavaToJudeDoclet() {
            {
                rootDoc = root;
                projectContext = doc;
            }
        };
        // Cancelling the options before canStart makes the run change nothing: the count stays the
        // same and no shop package appears.
        doclet.getOptions().cancel();
        SwingUtilities.invokeAndWait(() -> {
            doclet.canStart();
            doclet.runGeneration();
        });
        assertEquals(elements, AppFixture.elementCount(doc));
        assertEquals(null, rootPackage(doc, "shop"));

        JavaToJudeDoclet failing = new JavaToJudeDoclet() {
            {
                rootDoc = root;
                projectContext = doc;
            }

            // Throwing on the first class must end runGeneration with that exception and still
            // leave the element count unchanged.
            public void generateClass(com.sun.javadoc.ClassDoc classDoc) {
                throw new IllegalStateException("failed");
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            failing.canStart();
            org.junit.jupiter.api.Assertions.assertThrows(IllegalStateException.class, failing::runGeneration);
        });
        assertEquals(elements, AppFixture.elementCount(doc));
    }

    @Test
    void sourceErrorsAreReportedAndNothingIsImported() throws Exception {
        // This source extends an unknown class and has a syntax error on its second line. The
        // import returns false and shows a message that starts with the tellNotImported text and
        // names Broken.java:2. It adds no elements, not even from the valid sources.
        write("Broken.java", "package shop;", "public class Broken extends Missing { int x = ; }");
        int elements = AppFixture.elementCount(doc);
        assertEquals(false, importFiles());
        String message = AppFixture.messages.get(0);
        assertTrue(message.startsWith(ErrorReporter.getMessage("tellNotImported")), message);
        assertTrue(message.contains("Broken.java:2"), message);
        assertEquals(elements, AppFixture.elementCount(doc));
    }
}
