package unnamed;

public interface jp extends Generalization2 {
}
