package unnamed;

public interface ih extends ExtensionPoint {
}
