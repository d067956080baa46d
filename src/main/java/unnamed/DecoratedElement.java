/*
 * A diagram type that declares no members of its own.
 */
package unnamed;

public interface DecoratedElement extends Diagram {
}
