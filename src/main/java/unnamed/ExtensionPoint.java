/*
 * A model element that gets and sets a use case through its inverse accessors.
 */
package unnamed;

public interface ExtensionPoint extends ModelElement {
    UseCase getExtensionPointInv();
    void setExtensionPointInv(UseCase useCase);
}
