package unnamed;

/** The presenter of an extension point, as ModelElementFactory finds it. */
public class ExtensionPointEdit extends ExtensionPointHandler {
}
