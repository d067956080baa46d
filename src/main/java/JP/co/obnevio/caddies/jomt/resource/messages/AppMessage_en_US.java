/*
 * Supplies the US English application messages as a ListResourceBundle. A static table pairs each
 * message key with its text, and getContents hands that table to ResourceBundle.
 * ResourceBundle.getBundle with base name AppMessage and Locale.US resolves to this class by its
 * _en_US suffix.
 */
package JP.co.obnevio.caddies.jomt.resource.messages;

import java.util.ListResourceBundle;

public class AppMessage_en_US extends ListResourceBundle {

  /**
   * Each row is a key followed by its text, and a null in either slot makes the bundle throw
   * NullPointerException when it loads. The key set differs from the Japanese table. The three
   * property-file keys exist only here and failedParse only there, so failedParse falls back to
   * the parent bundle chain or raises MissingResourceException.
   */
  public static final Object[][] messageTable = {
    { "askSaveFile", "This project has been modified. Do you want to save?" },
    { "askFeedback",
      "If you find bugs or exceptions in Jude,\n"
    + "please send bug report with jude.log.\nbugs@support.example" },
    { "tellNotImported",
      "Java files could not be imported. Possibly, compile errors have occured." },
    { "tellUmeRestrict",
      "You cannot import java files more than once. (ume version restriction)" },
    { "tellNotForDiagram", "Jude does not support this diagram." },
    { "tellNotForUsecase", "Use case diagrams cannot be output as text." },
    { "tellPrinterErr", "Printer error." },
    { "tellImported", "Successfully imported." },
    { "OpenDiagram", "Open Diagram" },
    { "Update", "Update" },
    { "tellExported", "Successfully exported." },
    { "tellLoaded", "Successfully loaded." },
    { "tellOpenFail", "Could not open the file." },
    { "tellBadContent", "Bad contents of file." },
    { "tellSaveFail", "Could not save the file." },
    { "tellNoEncoding",
      "Encoding is not supported. "
    + "You can try to add %JRE_HOME%/lib/charset.jar to your CLASSPATH." },
    { "sorryNoHelp", "Sorry. Help is not implemented in this version." },
    { "notFoundToolsJarError", "Add %JAVA_HOME%/lib/tools.jar to your CLASSPATH, please" },
    { "NoManagementWindowProperty", "ManagementWindowProp.properties doesn't exist." },
    { "NoProjectViewProperty", "ProjectViewProp.properties doesn't exist." },
    { "ProjectViewPropertyError", "ProjectViewProp.properties is abnormal." },
    { "generalNotSelected", "Please select Generalization." },
    {
      "bugReport",
      "Exception occured. \n\n"
        + "Please send bug report with jude.log.\nbugs@support.example"
    },
    { "readDefaultModel",
      "Do you add default models to your new project?\n"
    + "(The default models are in JudeDefaultModel.jude)" },
    { "newClassForType", "Do you want to create a new class for the Type?" },
    { "askOverwriteFile", "Do you want to overwrite the existing file?" },
    { "UnsupportedLookAndFeel", "This look and feel is not supported on this system." }
  };

    /**
     * Returns the table itself rather than a copy. The superclass builds its lookup map from it
     * once, so row order does not affect lookup.
     */
    public Object[][] getContents() {
        return messageTable;
    }
}
