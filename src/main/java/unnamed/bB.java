package unnamed;

public interface bB extends ExtensibleElement {
}
