/*
 * Declares no members, only a distinct Association2 subtype that code can test for.
 */
package unnamed;

public interface Generalization2 extends Association2 {
}
