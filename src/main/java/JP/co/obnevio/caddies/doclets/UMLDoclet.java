/*
 * Declares an empty public UMLDoclet class with no members.
 */
package JP.co.obnevio.caddies.doclets;

public class UMLDoclet
{
}
