/*
 * Presents a sequence-diagram message, with a switch for showing parameters and a test for return
 * messages.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.Message;

/**
 * シーケンス図のメッセージのプレゼンテーション: from an activation to an activation.
 */
public class MessagePresentation extends BinaryRelationPresentation {

    public static final long serialVersionUID = 31781118018710121L;


    protected boolean parameterVisibility = true;

    public boolean getParameterVisibility() {
        return parameterVisibility;
    }

    public void setParameterVisibility(boolean value) {
        parameterVisibility = value;
        setChanged();
    }

    public boolean isReturnMsgPresentation() {
        // False when there is no model or the model is not a Message.
        return model instanceof Message && ((Message) model).isReturnMsg();
    }
}
