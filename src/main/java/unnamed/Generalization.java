/*
 * Model element that records a subtype and its supertype, each readable and settable.
 */
package unnamed;

public interface Generalization extends ModelElement {
    Element getSupertype();
    void setSupertype(Element supertype);
    Element getSubtype();
    void setSubtype(Element subtype);
}
