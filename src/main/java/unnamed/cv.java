package unnamed;

public interface cv extends ParameterElement {
}
