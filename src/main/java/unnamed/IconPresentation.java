package unnamed;

/** A figure drawn as an icon of its element. */
public class IconPresentation extends ActionFigure {

    /** Follows the presentation it shows. */
    public void refresh() {
    }
}
