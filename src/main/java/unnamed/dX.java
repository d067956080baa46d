package unnamed;

public interface dX extends StateVertex {
}
