package unnamed;

/** A classifier role, the sender or receiver of messages. */
public interface MessageEnd extends Classifier2 {
    Classifier2 getBase();
    void setBase(Classifier2 base);
}
