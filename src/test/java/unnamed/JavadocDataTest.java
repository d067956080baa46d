/*
 * Tests building javadoc RootDoc data from a UML model and exporting HTML pages from it. Before
 * each test a petal text is written into the temporary directory and opened through the OpenPrjSeq
 * command, which makes it the current project. That model holds a java package with Exception and
 * Serializable, a shop package with four classes, and a top-level class Main. rootOf feeds a
 * loaded document to UmlRootDocBuilder; the tests then query classes, packages, fields and methods
 * through the javadoc interfaces and through ClassDocImpl.lookup by qualified name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.RootDoc;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavadocDataTest {

    @TempDir
    Path dir;

    /** Opens a petal file of this text as the user does, which saves the project beside it. */
    private Document open(String name, String... classes) throws Exception {
        // The file is named after the project, so the project saved beside it is name.jude, which
        // the second test reads back.
        File mdl = dir.resolve(name + ".mdl").toFile();
        // The classes text goes inside the root category's list, and the three closing parentheses
        // end that list, the category and the design object.
        Files.writeString(mdl.toPath(), String.join("\n",
            "(object Petal version 47)",
            "(object Design \"Logical View\"",
            "  root_category (object Class_Category \"Logical View\"",
            "    logical_models (list unit_reference_list",
            String.join("\n", classes), ")))"));
        // The command name and the file path are joined by a percent sign.
        AppFixture.run("OpenPrjSeq%" + mdl);
        return AppContext.projectManager.getCurrentProject().doc;
    }

    @BeforeEach
    void openShop() throws Exception {
        AppFixture.start();
        // Item is abstract, realizes Priced, and has a private attribute typed by the top-level
        // Main plus a static int attribute. Book extends Item and has one operation with two
        // parameters. OutOfStock extends Exception and realizes Serializable.
        open("shop",
            "(object Class_Category \"java\" logical_models (list unit_reference_list",
            "  (object Class_Category \"lang\" logical_models (list unit_reference_list",
            "    (object Class \"Exception\")))",
            "  (object Class_Category \"io\" logical_models (list unit_reference_list",
            "    (object Class \"Serializable\" stereotype \"Interface\")))))",
            "(object Class_Category \"shop\" logical_models (list unit_reference_list",
            "  (object Class \"Priced\" stereotype \"Interface\")",
            "  (object Class \"Item\" abstract \"TRUE\"",
            "    realized_interfaces (list realize_rel_list (object Realize_Relationship supplier \"Priced\"))",
            "    class_attributes (list class_attribute_list",
            "      (object ClassAttribute \"name\" type \"Main\" exportControl \"Private\")",
            "      (object ClassAttribute \"count\" type \"int\" static \"TRUE\")))",
            "  (object Class \"Book\"",
            "    superclasses (list inheritance_relationship_list (object Inheritance_Relationship supplier \"Item\"))",
            "    operations (list Operations (object Operation \"discount\" result \"long\"",
            "      parameters (list Parameters (object Parameter \"percent\" type \"int\") (object Parameter \"p\" type \"Priced\")))))",
            "  (object Class \"OutOfStock\"",
            "    realized_interfaces (list realize_rel_list (object Realize_Relationship supplier \"Serializable\"))",
            "    superclasses (list inheritance_relationship_list (object Inheritance_Relationship supplier \"Exception\")))))",
            "(object Class \"Main\")");
    }

    /**
     * Builds a root from an in-memory document; the empty option array and the empty file list
     * leave the source set here as the only input.
     */
    private static RootDoc rootOf(Document source) {
        UmlRootDocBuilder builder = new UmlRootDocBuilder();
        builder.setSource(source);
        return builder.buildRootDoc(new String[0][], new ArrayList());
    }

    @Test
    void rootDocAnswersClassesTypesAndModifiersFromTheModel() throws Exception {
        RootDoc root = rootOf(AppContext.projectManager.getCurrentProject().doc);
        // There are seven classes: Exception, Serializable, Priced, Item, Book, OutOfStock and
        // Main.
        assertEquals(7, root.classes().length);

        ClassDoc item = ClassDocImpl.lookup("shop.Item");
        ClassDoc priced = ClassDocImpl.lookup("shop.Priced");
        ClassDoc main = ClassDocImpl.lookup("Main");
        // A class at the top level belongs to a package with an empty name.
        assertEquals("", main.containingPackage().name());
        assertTrue(item.isAbstract() && item.isOrdinaryClass() && !item.isError());
        assertTrue(priced.isInterface() && !priced.isOrdinaryClass());
        // The realize relationship becomes Item's interface list.
        assertEquals(priced, item.interfaces()[0]);
        assertTrue(ClassDocImpl.lookup("shop.OutOfStock").isException());
        // OutOfStock counts as serializable through its realization of Serializable, while Item
        // realizes only Priced.
        assertTrue(((ClassDocImpl) ClassDocImpl.lookup("shop.OutOfStock")).isSerializable() && !((ClassDocImpl) item).isSerializable());
        PackageDoc shop = item.containingPackage();
        assertEquals("shop", shop.name());
        // Priced is the only interface in shop, yet allClasses counts all four classes, the
        // interface included.
        assertEquals(List.of(priced), List.of(shop.interfaces()));
        assertEquals(4, shop.allClasses().length);

        // Fields come in model order: name first, then count.
        FieldDoc[] fields = item.fields();
        assertEquals(main, fields[0].type().asClassDoc());
        // name was Private in the model. count had no export control and reads public, and its
        // static flag carries over.
        assertTrue(fields[0].isPrivate() && !fields[0].isStatic());
        assertEquals("int", fields[1].type().typeName());
        assertTrue(fields[1].isPublic() && fields[1].isStatic());

        ClassDoc book = ClassDocImpl.lookup("shop.Book");
        assertEquals(item, book.superclass());
        // The operation's result becomes the return type, and a parameter typed by a model class
        // resolves to that class's ClassDoc.
        MethodDoc discount = book.methods()[0];
        assertEquals("long", discount.returnType().typeName());
        assertEquals("int", discount.parameters()[0].type().typeName());
        assertEquals(priced, discount.parameters()[1].type().asClassDoc());
        assertEquals("p", discount.parameters()[1].name());
    }

    @Test
    void projectFilesAreReadAndAnEarlierBuildIsDropped() throws Exception {
        // A root is built for the other project first, so the later build must replace it.
        Document other = open("other", "(object Class \"Other\")");
        assertEquals(1, rootOf(other).classes().length);

        // shop.jude is the project saved when shop.mdl was opened in setup.
        List<String> files = new ArrayList<>(List.of(dir.resolve("shop.jude").toString()));
        // No source document is set on this builder, so the classes come from the listed file;
        // after this build, Other can no longer be looked up.
        RootDoc root = new UmlRootDocBuilder().buildRootDoc(new String[0][], new ArrayList(files));
        assertEquals(7, root.classes().length);
        assertNull(ClassDocImpl.lookup("Other"));
        assertEquals("shop", ClassDocImpl.lookup("shop.Book").containingPackage().name());
    }

    @Test
    void exportWritesAPagePerClassHeadedByTheUmlLink() throws Exception {
        File out = dir.resolve("html").toFile();
        assertTrue(AppFixture.runJob(() -> AppContext.mainFrame.exportHtml(out)));
        // Each of the seven classes gives a class page, a UML page and a PNG image: 7 × 3 = 21
        // files.
        assertEquals(21, out.list().length, "a page, a UML page and its image per class");
        String page = Files.readString(new File(out, "shop.Book.html").toPath());
        // The page script strips the fragment and query from its own URL and writes a link to the
        // uml- page only when that name has no hyphen, so a uml- page gets no link.
        assertTrue(page.contains("s=document.URL.split('#')[0].split('?')[0];"), page);
        assertTrue(page.contains("if(s.lastIndexOf('-')<0)document.write('<br><a href=\"uml-'+s+'\">[UML]</a>')"), page);
        assertTrue(page.contains("extends shop.Item"), page);
        assertTrue(page.contains("public long discount(int percent, shop.Priced p)"), page);
        // Item has no operations, so its page has no Methods section.
        assertFalse(Files.readString(new File(out, "shop.Item.html").toPath()).contains("Methods"));
        assertEquals(ErrorReporter.getMessage("tellExported"), AppFixture.messages.get(0));
        String uml = Files.readString(new File(out, "uml-shop.Book.html").toPath());
        assertTrue(uml.contains("<IMG src=\"uml-shop.Book.png\""), uml);
        assertTrue(uml.contains("<A href=\"shop.Book.html\">"), uml);
        // The image must be at least 80 wide and more than 40 high, and the pixel 5 rows down at
        // the middle must not be white, which the test takes as the drawn name compartment.
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new File(out, "uml-shop.Book.png"));
        assertTrue(image.getWidth() >= 80 && image.getHeight() > 40, "the class box with its compartments");
        assertNotEquals(java.awt.Color.WHITE.getRGB(), image.getRGB(image.getWidth() / 2, 5), "the name compartment is drawn");
    }
}
