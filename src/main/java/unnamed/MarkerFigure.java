/*
 * Type extending MarkerElement that adds no members of its own.
 */
package unnamed;

public interface MarkerFigure extends MarkerElement {
}
