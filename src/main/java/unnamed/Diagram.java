/*
 * A model element that reports its diagram type as a string.
 */
package unnamed;

public interface Diagram extends ModelElement {
    String getDiagramType();
}
