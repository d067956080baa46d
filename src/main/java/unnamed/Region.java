package unnamed;

public interface Region extends dX {
}
