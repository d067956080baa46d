/*
 * Type extending DecoratedElement that adds no members of its own.
 */
package unnamed;

public interface DecoratedFigure extends DecoratedElement {
}
