/*
 * Tests importing Java source files into a new project. Each test writes sources into a JUnit
 * temporary directory, collects them in a shared list, runs the import as a job through the main
 * frame, and then walks the resulting model by package and element names. Setup runs before each
 * test, so every test starts from a fresh project holding Circle.java and Shape.java; Circle sits
 * in a subpackage and extends Shape from the parent package. The checks cover modifiers, types,
 * array multiplicities, initial values, generalizations, reimport without duplication, and a
 * source that fails to parse leaving the element count unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaImportTest {

    /**
     * JUnit injects a fresh temporary directory per test, and both the sources and the HTML export
     * are written under it.
     */
    @TempDir
    Path dir;

    private Document doc;
    /**
     * Every file written through write is appended here, and importFiles passes the whole list, so
     * files added inside a test are imported together with the two setup files.
     */
    private final List<File> files = new ArrayList<>();

    /**
     * Hands the shared list to the fixture so the new file joins the set passed to the import.
     */
    private void write(String name, String... lines) throws Exception {
        AppFixture.writeSource(dir, files, name, lines);
    }

    @BeforeEach
    void sources() throws Exception {
        AppFixture.start();
        doc = AppFixture.newProject();
        // Circle imports geo.Shape from another package, so resolving its supertype crosses
        // packages. split returns Circle[] and takes String[][], which exercises array dimensions
        // on both the return value and a parameter.
        write("Circle.java", "package geo.round;", "import geo.Shape;",
            "public strictfp class Circle extends Shape {",
            "    private double radius;",
            "    double area() { return Math.PI * radius * radius; }",
            "    public Circle[] split(int parts, String[][] names) { return null; }",
            "}");
        // Shape supplies an abstract class with a javadoc comment, an interface that is not among
        // the sources, a static final array field with an expression in its initializer, and a
        // field initialized by an instanceof expression.
        write("Shape.java", "package geo;",
            "/** A figure. */",
            "public abstract class Shape implements Comparable {",
            "    public static final int[] SIDES = {4, 5*6};",
            "    boolean plain = this instanceof Shape;",
            "    public int compareTo(Object other) { return 0; }",
            "}");
    }

    /**
     * Returns the job's result as runJob gives it; the tests read true as imported and false as
     * refused.
     */
    private boolean importFiles() throws Exception {
        return AppFixture.runJob(() -> AppContext.mainFrame.importJava(files));
    }

    /**
     * Finds the top-level package named names[0], then descends one owned element per remaining
     * name, taking the first match; path("geo", "round", "Circle") goes geo, then round, then
     * Circle. If no top-level package matches, ns stays null and a second name fails with a
     * NullPointerException; a missing owned element throws from get(0).
     */
    private ModelElement path(String... names) {
        ModelElement ns = null;
        // Scans every element of the document; if several top-level packages share the first name,
        // the last one seen wins.
        for (Iterator i = doc.elementIterator(); i.hasNext();) {
            Object e = i.next();
            // Only packages without a namespace count, so the nested geo.round cannot be taken as
            // the starting point.
            if (e instanceof Package && ((Package) e).getNamespace() == null && names[0].equals(((Package) e).getNameString())) {
                ns = (ModelElement) e;
            }
        }
        for (int i = 1; i < names.length; i++) {
            ns = (ModelElement) ((Namespace) ns).getOwnedElements(new UName(names[i])).get(0);
        }
        return ns;
    }

    @Test
    void importReadsClassesMembersAndTypesAcrossFiles() throws Exception {
        assertTrue(importFiles());
        // The first message captured by the fixture must be the success notice.
        assertEquals(ErrorReporter.getMessage("tellImported"), AppFixture.messages.get(0));

        Classifier2 shape = (Classifier2) path("geo", "Shape");
        Classifier2 circle = (Classifier2) path("geo", "round", "Circle");
        assertTrue(shape.isAbstract());
        // The stored definition may keep the comment delimiters, so they are stripped before
        // comparing with the bare text.
        assertEquals("A figure.", shape.getDefinitionString().replace("/**", "").replace("*/", "").trim());
        assertEquals(shape, ((Generalization) circle.getGeneralizations().get(0)).getSupertype());
        // Comparable is not among the sources, yet it still becomes a named supertype of Shape.
        assertEquals("Comparable", ((Generalization) shape.getGeneralizations().get(0)).getSupertype().getNameString());

        Attribute sides = (Attribute) path("geo", "Shape", "SIDES");
        // The initializer text comes back without its spaces: {4, 5*6} reads as {4,5*6}.
        assertEquals("{4,5*6}", sides.getInitialValue().getBody());
        // static maps to classifier scope and final to a frozen attribute, while int[] splits into
        // the element type int and a multiplicity formatted as [].
        assertEquals(UScopeKind.CLASSIFIER, sides.getOwnerScope());
        assertEquals(UChangeableKind.FROZEN, sides.getChangeable());
        assertEquals("int", sides.getType().getNameString());
        assertEquals("[]", MultiplicityUtil.format(sides.getMultiplicity()));
        assertEquals("this instanceof Shape", ((Attribute) path("geo", "Shape", "plain")).getInitialValue().getBody());

        Attribute radius = (Attribute) path("geo", "round", "Circle", "radius");
        assertEquals(UVisibilityKind.PRIVATE, radius.getVisibility());
        assertEquals("double", radius.getType().getNameString());
        Operation2 area = (Operation2) path("geo", "round", "Circle", "area");
        // area carries no modifier in the source yet must read public; the message guards against
        // the private modifier of the field declared just before it leaking onto it.
        assertEquals(UVisibilityKind.PUBLIC, area.getVisibility(), "not the field's before it");

        List params = ((Operation2) path("geo", "round", "Circle", "split")).getParameters();
        // The return value is stored as the first parameter with the RETURN kind, so the declared
        // parameters start at index 1 and names sits at index 2.
        ParameterElement result = (ParameterElement) params.get(0);
        assertEquals(UParameterDirectionKind.RETURN, result.getKind());
        // The element type Circle resolves to the imported class itself, and the array part is
        // kept in the multiplicity.
        assertEquals(circle, result.getType());
        assertEquals("[]", MultiplicityUtil.format(result.getMultiplicity()));
        ParameterElement names = (ParameterElement) params.get(2);
        assertEquals("names", names.getNameString());
        assertEquals("[][]", MultiplicityUtil.format(names.getMultiplicity()));

        // Exporting to HTML shows the array dimensions put back onto the types in the signature,
        // with the return type fully qualified.
        java.io.File out = dir.resolve("html").toFile();
        assertTrue(AppFixture.runJob(() -> AppContext.mainFrame.exportHtml(out)));
        String page = Files.readString(new java.io.File(out, "geo.round.Circle.html").toPath());
        // Passing the page as the failure message prints the whole page if the check fails.
        assertTrue(page.contains("geo.round.Circle[] split(int parts, ") && page.contains("String[][] names)"), page);
    }

    @Test
    void secondImportReplacesTheOperationsInsteadOfAddingThem() throws Exception {
        // Drawable declares one operation, so after two imports its count must still be 1.
        write("Drawable.java", "package geo;", "public interface Drawable { void draw(); }");
        importFiles();
        importFiles();
        assertEquals(1, ((Classifier2) path("geo", "Drawable")).getBehavioralFeatures().size());
        Classifier2 circle = (Classifier2) path("geo", "round", "Circle");
        // Circle declares area and split, which gives two operations, along with one attribute and
        // one generalization, none of them doubled by the second import.
        assertEquals(2, circle.getBehavioralFeatures().size());
        assertEquals(1, circle.getStructuralFeatures().size());
        assertEquals(1, circle.getGeneralizations().size());
    }

    @Test
    void fileThatDoesNotParseLeavesTheProjectAsItWas() throws Exception {
        // The anonymous class and its method are never closed, so this file cannot parse.
        write("Broken.java", "package geo;", "class Broken { int x = new Runnable() { public void run() {",
            "");
        // Counted before the import to show the refused import adds nothing, not even from the two
        // valid files in the same batch.
        int before = AppFixture.elementCount(doc);
        assertFalse(importFiles());
        assertEquals(ErrorReporter.getMessage("tellNotImported"), AppFixture.messages.get(0));
        assertEquals(before, AppFixture.elementCount(doc));
    }
}
