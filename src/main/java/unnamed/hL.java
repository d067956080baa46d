package unnamed;

public interface hL extends Dependency {
}
