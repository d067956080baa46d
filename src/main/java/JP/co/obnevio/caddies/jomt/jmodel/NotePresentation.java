package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * ノートのプレゼンテーション.
 */
public class NotePresentation extends LabelPresentation {

    public static final long serialVersionUID = 342786805670924837L;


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
