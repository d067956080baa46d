package unnamed;

public interface fJ extends Attribute {
}
