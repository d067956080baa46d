/*
 * Marker interface: a ClassifierEnd that declares no members of its own.
 */
package unnamed;

public interface AssociationTarget extends ClassifierEnd {
}
