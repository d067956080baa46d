// Stand-in for the standard HTML doclet of JDK 1.4, removed from the JDK: a plain writer of one
// page per class, headed by the configuration's header.
package com.sun.tools.doclets.standard;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.javadoc.Type;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Unlike the standard doclet, which files pages in a folder per package beside index and frame
 * pages, this stub writes all pages into one folder and lists no constructors.
 */
public class Standard {

    /** Writes the page of each class of the root into the folder, named by its qualified name. */
    public static void generate(RootDoc root, ConfigurationStandard configuration, File folder) throws IOException {
        folder.mkdirs();
        ClassDoc[] classes = root.classes();
        for (int i = 0; i < classes.length; i++) {
            File page = new File(folder, classes[i].qualifiedName() + ".html");
            Files.write(page.toPath(), page(classes[i], configuration).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(ClassDoc cls, ConfigurationStandard configuration) {
        StringBuilder s = new StringBuilder("<HTML>\n<HEAD><META charset=\"UTF-8\"><TITLE>");
        s.append(escape(cls.name())).append("</TITLE></HEAD>\n<BODY>\n").append(configuration.header);
        s.append("\n<HR>\n<H2>").append(escape(cls.containingPackage().name())).append("<BR>\n");
        s.append(cls.isInterface() ? "Interface " : "Class ").append(escape(cls.name())).append("</H2>\n<PRE>");
        s.append(modifiers(cls, cls.isAbstract() && !cls.isInterface()));
        s.append(cls.isInterface() ? "interface " : "class ").append(escape(cls.name()));
        if (cls.superclass() != null) {
            s.append("\nextends ").append(escape(cls.superclass().qualifiedName()));
        }
        ClassDoc[] interfaces = cls.interfaces();
        for (int i = 0; i < interfaces.length; i++) {
            s.append(i == 0 ? (cls.isInterface() ? "\nextends " : "\nimplements ") : ", ");
            s.append(escape(interfaces[i].qualifiedName()));
        }
        s.append("</PRE>\n").append(comment(cls.commentText(), cls.tags()));
        FieldDoc[] fields = cls.fields();
        if (fields.length > 0) {
            s.append("<H3>Fields</H3>\n");
        }
        for (int i = 0; i < fields.length; i++) {
            s.append("<H4>").append(escape(fields[i].name())).append("</H4>\n<PRE>");
            s.append(modifiers(fields[i], false)).append(type(fields[i].type())).append(' ');
            s.append(escape(fields[i].name())).append("</PRE>\n").append(comment(fields[i].commentText(), fields[i].tags()));
        }
        MethodDoc[] methods = cls.methods();
        if (methods.length > 0) {
            s.append("<H3>Methods</H3>\n");
        }
        for (int i = 0; i < methods.length; i++) {
            MethodDoc m = methods[i];
            s.append("<H4>").append(escape(m.name())).append("</H4>\n<PRE>");
            s.append(modifiers(m, m.isAbstract())).append(m.isSynchronized() ? "synchronized " : "");
            s.append(type(m.returnType())).append(' ').append(escape(m.name())).append('(');
            Parameter[] params = m.parameters();
            for (int j = 0; j < params.length; j++) {
                s.append(j == 0 ? "" : ", ").append(type(params[j].type())).append(' ').append(escape(params[j].name()));
            }
            s.append(")</PRE>\n").append(comment(m.commentText(), m.tags()));
        }
        return s.append("</BODY>\n</HTML>\n").toString();
    }

    private static String modifiers(ProgramElementDoc doc, boolean isAbstract) {
        return (doc.isPublic() ? "public " : doc.isProtected() ? "protected " : doc.isPrivate() ? "private " : "")
            + (doc.isStatic() ? "static " : "") + (isAbstract ? "abstract " : "") + (doc.isFinal() ? "final " : "");
    }

    private static String type(Type type) {
        if (type == null) {
            return "void";
        }
        return escape(type.asClassDoc() != null ? type.asClassDoc().qualifiedName() : type.typeName()) + type.dimension();
    }

    private static String comment(String text, Tag[] tags) {
        StringBuilder s = new StringBuilder();
        if (text != null && text.length() > 0) {
            // Comment text is escaped, so HTML in a doc comment shows as text; the standard doclet
            // copies it into the page as markup.
            s.append("<P>").append(escape(text)).append("</P>\n");
        }
        for (int i = 0; tags != null && i < tags.length; i++) {
            // Tags appear under their bare name, such as param, not under the standard doclet's
            // headings such as Parameters.
            s.append("<DL><DT><B>").append(escape(tags[i].name().substring(1))).append(":</B><DD>");
            s.append(escape(tags[i].text())).append("</DL>\n");
        }
        return s.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
