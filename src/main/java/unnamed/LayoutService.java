package unnamed;

import java.util.List;

/** Places the nodes of a layout. */
public class LayoutService {

    private final List nodes;

    public LayoutService(List nodes) {
        // The list is kept as given; run places whatever nodes it holds then.
        this.nodes = nodes;
    }

    public void run() {
        new DefaultArranger(nodes).apply();
    }
}
