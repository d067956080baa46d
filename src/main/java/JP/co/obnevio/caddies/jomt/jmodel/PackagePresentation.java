/*
 * A package box whose text is its model's name.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * パッケージのプレゼンテーション.
 */
public class PackagePresentation extends LabelPresentation {

    public static final long serialVersionUID = 225668859262377876L;

    public String getLabel() {
        return getName();
    }
}
