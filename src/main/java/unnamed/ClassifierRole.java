/*
 * Marker interface: a MessageEnd kind adding no members.
 */
package unnamed;

public interface ClassifierRole extends MessageEnd {
}
