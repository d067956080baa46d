package unnamed;

/** An action; its name is its text. Action type 0 creates, 2 returns, 6 destroys. */
public interface Action extends ModelElement {
    /**
     * The type is a plain int. Nothing here limits it to the values named above.
     */
    int getActionType();
    void setActionType(int type);
    boolean isAsynchronous();
    void setAsynchronous(boolean asynchronous);
    State getEntryInv();
    void setEntryInv(State state);
    State getExitInv();
    void setExitInv(State state);
    State getDoActivityInv();
    void setDoActivityInv(State state);
    ElementTransition getEffectInv();
    void setEffectInv(ElementTransition transition);
    Message getMessage();
    void setMessage(Message message);
}
