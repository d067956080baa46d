/*
 * Filters a file chooser by one file name extension and labels it with that extension.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file chooser filter by file name extension. */
public class ExtensionFileFilter extends FileFilter {

    private final String extension;
    private final String description;

    public ExtensionFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public boolean accept(File f) {
        // Directories always pass so the user can browse. Only the file name is lowercased, so the
        // extension must be given in lower case: "xml" matches A.XML.
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
    }

    public String getDescription() {
        // For example, "XML files" and "xml" give "XML files(*.xml)".
        return description + "(*." + extension + ")";
    }
}
