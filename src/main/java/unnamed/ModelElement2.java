/*
 * Marks model elements as a BaseElement subtype and adds no members.
 */
package unnamed;

public interface ModelElement2 extends BaseElement {
}
