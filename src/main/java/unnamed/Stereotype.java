package unnamed;

public interface Stereotype extends bB {
}
