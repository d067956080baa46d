package unnamed;

public interface cu extends Classifier2 {
}
