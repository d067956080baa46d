package unnamed;

/** The presenter of an attribute, as ModelElementFactory finds it. */
public class AttributeEdit extends AttributeBuilder {
}
