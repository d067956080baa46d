/*
 * A TaggedValueElement that adds no members of its own.
 */
package unnamed;

public interface TaggedValue extends TaggedValueElement {
}
