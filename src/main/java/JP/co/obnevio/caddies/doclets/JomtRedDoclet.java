/*
 * Subclass of RedDoclet adding a constant basePackage naming a package prefix.
 */
package JP.co.obnevio.caddies.doclets;

public class JomtRedDoclet extends RedDoclet {
    protected final String basePackage = "JP.co.obnevio.caddies";
}
