package unnamed;

public interface ho extends Namespace, Element {
}
