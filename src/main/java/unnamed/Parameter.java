/*
 * A model parameter; it adds no members to Parameter2.
 */
package unnamed;

public interface Parameter extends Parameter2 {
}
