package unnamed;

/** A guard; its name is its condition. */
public interface Guard extends ModelElement {
}
