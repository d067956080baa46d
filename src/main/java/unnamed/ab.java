package unnamed;

public interface ab extends ClassifierRole {
}
