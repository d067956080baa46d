package unnamed;

public interface dW extends Operation2 {
}
