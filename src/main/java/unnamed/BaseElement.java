/*
 * Marker interface: a ModelObject kind that adds no members.
 */
package unnamed;

public interface BaseElement extends ModelObject {
}
