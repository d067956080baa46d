/*
 * A ModelElement subtype adding no members; AssociationTarget extends it.
 */
package unnamed;

public interface ClassifierEnd extends ModelElement {
}
