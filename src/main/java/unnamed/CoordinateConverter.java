package unnamed;

/** Converts view coordinates to model coordinates. */
public interface CoordinateConverter {

    /**
     * Model coordinates are doubles, so a pixel may map between whole model units.
     */
    double toX(int x);

    double toY(int y);
}
