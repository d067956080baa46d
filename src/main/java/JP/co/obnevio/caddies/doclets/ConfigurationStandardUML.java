package JP.co.obnevio.caddies.doclets;

import com.sun.javadoc.RootDoc;
import com.sun.tools.doclets.standard.ConfigurationStandard;

public class ConfigurationStandardUML extends ConfigurationStandard {
    public void setSpecificDocletOptions(RootDoc rootdoc) {
        super.setSpecificDocletOptions(rootdoc);

        // Runs after the standard options are set, then appends a script that writes a [UML] link
        // to "uml-" plus the current page's file name, without the URL's query or fragment.
        header
                = header + "<SCRIPT LANGUAGE=\"JavaScript\">"
                + "  <!--\n"
                + "s=document.URL.split('#')[0].split('?')[0];m=s.lastIndexOf('\\\\');n=s.lastIndexOf('/');if(m>n)n=m"
                + ";if(n<0)n=0;else n++;"
                + "s=s.substring(n);"
                + "if(s.lastIndexOf('-')<0)"
                + "document.write('<br><a href=\"uml-'+s+'\">[UML]</a>');"
                + "// --> "
                + "</SCRIPT>";
    }
}
