/*
 * Marker interface extending ModelElement that declares no members.
 */
package unnamed;

public interface StereotypeCapable
    extends ModelElement {
}
