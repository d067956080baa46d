package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * コラボレーション図のメッセージのプレゼンテーション.
 */
public class MessageCLPresentation extends RectPresentation {

    public static final long serialVersionUID = 815793922943845941L;


    protected boolean parameterVisibility = true;

    public boolean getParameterVisibility() {
        return parameterVisibility;
    }

    public void setParameterVisibility(boolean value) {
        parameterVisibility = value;
        setChanged();
    }

    protected Integer direction = Integer.valueOf(0);

    public Integer getDirection() {
        return direction;
    }
}
