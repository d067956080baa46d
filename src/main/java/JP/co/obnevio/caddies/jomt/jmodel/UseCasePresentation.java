package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * ユースケースのプレゼンテーション.
 */
public class UseCasePresentation extends ClassifierPresentation {

    public static final long serialVersionUID = 221311972977022550L;


    protected boolean withinOvalName = true;

    public boolean isWithinOvalName() {
        return withinOvalName;
    }

    public void setWithinOvalName(boolean value) {
        withinOvalName = value;
        setChanged();
    }
}
