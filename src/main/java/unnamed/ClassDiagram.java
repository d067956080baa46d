/*
 * A kind of Diagram that declares nothing beyond Diagram itself.
 */
package unnamed;

public interface ClassDiagram extends Diagram {
}
