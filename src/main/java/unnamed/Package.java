package unnamed;

/** A UML package (not java.lang.Package). */
public interface Package extends Namespace, Element {
}
