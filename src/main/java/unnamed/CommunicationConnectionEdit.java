package unnamed;

/** The presenter of an association role, as ModelElementFactory finds it. */
public class CommunicationConnectionEdit extends MessageLinker {
}
