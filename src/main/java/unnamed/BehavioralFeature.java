/*
 * Marker interface: a Feature kind that adds no members.
 */
package unnamed;

public interface BehavioralFeature extends Feature {
}
