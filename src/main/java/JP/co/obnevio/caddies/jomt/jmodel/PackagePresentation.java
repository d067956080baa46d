package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * パッケージのプレゼンテーション.
 */
public class PackagePresentation extends LabelPresentation {

    public static final long serialVersionUID = 225668859262377876L;


    protected boolean autoResize = true;

    public boolean getAutoResize() {
        return autoResize;
    }

    public void setAutoResize(boolean value) {
        autoResize = value;
        setChanged();
    }

    public String getLabel() {
        return getName();
    }
}
