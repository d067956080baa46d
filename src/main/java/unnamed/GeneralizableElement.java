/*
 * Declares no members of its own, only a distinct AssociationTarget subtype.
 */
package unnamed;

public interface GeneralizableElement extends AssociationTarget {
}
