package unnamed;

/** Is told when a figure changed. */
public interface FigureListener {

    void figureChanged(Figure figure);
}
