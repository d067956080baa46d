/*
 * Drives the running application through AppFixture to check saving, opening, importing and the
 * questions asked on the way. Each test builds or writes a project, then runs a menu command
 * string such as "SavePrjSeq" or "OpenPrjSeq%" followed by a path. It then checks the current
 * project, the recent-files list, files on disk and the message texts captured from dialogs. All
 * tests share one started application, one temporary folder and the static fixture fields, so a
 * test clears or sets the fields it checks before running a command. Questions are answered from
 * the answers queue, and with "No" once it is empty.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.AppContext;
import unnamed.AppFixture;
import unnamed.ClassBuilder;
import unnamed.Classifier2;
import unnamed.ElementParameterBuilder;
import unnamed.ErrorReporter;
import unnamed.Package;

class ProjectFilesTest {

    /**
     * Folder created once for the whole class; files written by earlier tests stay in it.
     */
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // Returns at once if the application already runs, so every test class shares one
        // instance; on first start it points user.home at a fresh folder, which is where
        // Jude.properties is read from below.
        AppFixture.start();
        dir = Files.createTempDirectory("projects");
    }

    private static Project current() {
        // Read again after each command, because an open replaces the current project with a new
        // object.
        return AppContext.projectManager.getCurrentProject();
    }

    private static Package packageNamed(Project p, String name) {
        // Takes the first element found under the name and casts it, so a missing name or a
        // non-package element makes next() or the cast fail.
        return (Package) p.doc.findByName(name).next();
    }

    @Test
    void savedProjectOpensAgainFromTheRecentFilesMenu() throws Exception {
        Project p = current();
        // Model edits are made inside a transaction and committed before the save command runs.
        p.doc.beginTransaction();
        Package pkg = new ElementParameterBuilder(p.doc).createRootPackage();
        pkg.setNameString("orders");
        new ClassBuilder(p.doc).createClass(pkg, "Order");
        p.doc.commitTransaction();
        String path = dir.resolve("shop.jude").toString();
        // The document already has a path, so the save command has a target for this project.
        p.doc.setSavePath(path);
        AppFixture.run("SavePrjSeq");

        // The save puts the path at the front of the recent files, index 0.
        List files = AppContext.instance.getRecentFiles();
        assertEquals(path, files.get(0));
        JMenu fileMenu = AppContext.mainFrame.getMainMenuBar().getMenu(0);
        String last = null;
        // Walks the first menu upward from its bottom while the items are recent-file entries,
        // stopping at a null separator or any other item; last ends as the topmost entry, e.g.
        // shop.jude above older entries gives "OpenPrjSeq%" plus the shop.jude path.
        for (int i = fileMenu.getItemCount() - 1; i >= 0 && fileMenu.getItem(i) != null
            && fileMenu.getItem(i).getActionCommand().startsWith("OpenPrjSeq%"); i--) {
            last = fileMenu.getItem(i).getActionCommand();
        }
        assertEquals("OpenPrjSeq%" + path, last, "the newest recent file comes first");
        // The recent list is also written to Jude.properties in the temporary home folder.
        assertTrue(new String(Files.readAllBytes(Path.of(System.getProperty("user.home"), "Jude.properties")))
            .contains("shop.jude"));

        // Runs the menu item's own command; the reopened project is a new object whose package
        // orders must again own exactly one Order.
        AppFixture.run(last);
        Project opened = current();
        assertNotSame(p, opened);
        assertEquals(1, packageNamed(opened, "orders").getOwnedElements(new UName("Order")).size());
    }

    @Test
    void petalFileIsImportedIntoANewProject() throws Exception {
        File mdl = dir.resolve("model.mdl").toFile();
        // Petal text with package shop, class Item with one attribute, and class Book with one
        // operation that inherits Item through the qualified name "Logical View::shop::Item".
        Files.writeString(mdl.toPath(), String.join("\n",
            "(object Petal version 47)",
            "(object Design \"Logical View\"",
            "  root_category (object Class_Category \"Logical View\"",
            "    logical_models (list unit_reference_list",
            "      (object Class_Category \"shop\"",
            "        logical_models (list unit_reference_list",
            "          (object Class \"Item\"",
            "            class_attributes (list class_attribute_list",
            "              (object ClassAttribute \"price\" type \"int\" exportControl \"Private\")))",
            "          (object Class \"Book\"",
            "            superclasses (list inheritance_relationship_list",
            "              (object Inheritance_Relationship supplier \"Logical View::shop::Item\"))",
            "            operations (list Operations",
            "              (object Operation \"title\" parameters (list Parameters",
            "                (object Parameter \"lang\" type \"String\")) result \"String\"))))))))"));
        // A .mdl path given to the open command is imported into a new current project.
        AppFixture.run("OpenPrjSeq%" + mdl);

        Package shop = packageNamed(current(), "shop");
        Classifier2 book = (Classifier2) shop.getOwnedElements(new UName("Book")).get(0);
        Classifier2 item = (Classifier2) shop.getOwnedElements(new UName("Item")).get(0);
        assertEquals(1, item.getStructuralFeatures().size());
        assertEquals(1, book.getBehavioralFeatures().size());
        assertEquals(item, ((unnamed.Generalization) book.getGeneralizations().get(0)).getSupertype());
        // The import also writes a .jude file beside the source, with the same base name.
        assertTrue(new File(dir.toFile(), "model.jude").exists());
    }

    @Test
    void fileThatIsNoPetalFileIsReported() throws Exception {
        File bad = dir.resolve("bad.mdl").toFile();
        // Unbalanced text, so opening must report exactly one message, the tellBadContent text.
        Files.writeString(bad.toPath(), "this is ) no petal");
        AppFixture.messages.clear();
        AppFixture.run("OpenPrjSeq%" + bad);
        assertEquals(List.of(ErrorReporter.getMessage("tellBadContent")), AppFixture.messages);
    }

    /** A new project with a change, as the user has it before saving. */
    private static Project modifiedNewProject() throws Exception {
        // Replaces the current project; the added class leaves it modified, so commands that leave
        // or save it ask first.
        AppFixture.newProject();
        Project p = current();
        p.doc.beginTransaction();
        new ClassBuilder(p.doc).createClass(packageNamed(p, "Default Package"), "Draft");
        p.doc.commitTransaction();
        return p;
    }

    @Test
    void yesToTheSaveQuestionSavesANewProjectOnce() throws Exception {
        // Opening another file while this project is unsaved asks to save. The YES answer shows
        // one file chooser, answered with first.jude, and the save must create that file.
        modifiedNewProject();
        File next = dir.resolve("next.mdl").toFile();
        Files.writeString(next.toPath(), "(object Petal version 47)");
        AppFixture.chosenFile = dir.resolve("first.jude").toFile();
        // Reset here because choosers is counted across all tests.
        AppFixture.choosers = 0;
        AppFixture.answers.add(javax.swing.JOptionPane.YES_OPTION);
        AppFixture.run("OpenPrjSeq%" + next);
        assertEquals(1, AppFixture.choosers);
        assertTrue(AppFixture.chosenFile.exists());
    }

    @Test
    void savingOntoAFileThatExistsAsksFirstAndNoChoosesAgain() throws Exception {
        modifiedNewProject();
        AppFixture.chosenFile = dir.resolve("taken.jude").toFile();
        Files.writeString(AppFixture.chosenFile.toPath(), "old");
        AppFixture.choosers = 0;
        // The chooser picks the existing taken.jude, so an overwrite question follows. The No
        // answer brings a second chooser with the same file, and the second question gets Yes.
        // That gives two choosers, two askOverwriteFile messages and a file longer than the three
        // bytes of "old".
        AppFixture.answers.add(javax.swing.JOptionPane.NO_OPTION);
        AppFixture.answers.add(javax.swing.JOptionPane.YES_OPTION);
        AppFixture.messages.clear();
        AppFixture.run("SavePrjSeq");
        assertEquals(2, AppFixture.choosers);
        assertEquals(List.of(ErrorReporter.getMessage("askOverwriteFile"), ErrorReporter.getMessage("askOverwriteFile")),
            AppFixture.messages);
        assertTrue(Files.size(AppFixture.chosenFile.toPath()) > 3);
    }

    @Test
    void quitAsksToSaveAModifiedProjectAndCancelGoesOn() throws Exception {
        modifiedNewProject();
        AppFixture.answers.add(javax.swing.JOptionPane.CANCEL_OPTION);
        AppFixture.messages.clear();
        // exit is run on the event thread; with a modified project one askSaveFile question is
        // shown and answered Cancel.
        javax.swing.SwingUtilities.invokeAndWait(() -> AppContext.instance.exit());
        assertEquals(List.of(ErrorReporter.getMessage("askSaveFile")), AppFixture.messages);
    }
}
