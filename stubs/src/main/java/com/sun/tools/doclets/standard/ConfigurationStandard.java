// Stand-in for the configuration of the standard HTML doclet of JDK 1.4, removed from the JDK;
// only the members this program uses.
package com.sun.tools.doclets.standard;

import com.sun.javadoc.RootDoc;

public class ConfigurationStandard {

    /** HTML put at the top of every page. */
    public String header = "";

    /** Takes the options of the doclet run; this stand-in has none. */
    public void setSpecificDocletOptions(RootDoc root) {
    }
}
