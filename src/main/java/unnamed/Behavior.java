/*
 * Marker interface: a ModelElement kind that declares no members.
 */
package unnamed;

public interface Behavior extends ModelElement {
}
