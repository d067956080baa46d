package unnamed;

/** What holds the figures of a view. */
public interface FigureContainer {

    void addFigure(Figure figure);

    void removeFigure(Figure figure);

    Figure[] getFigureArray();
}
