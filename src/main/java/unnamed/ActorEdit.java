package unnamed;

/** The presenter of an actor, as ModelElementFactory finds it. */
public class ActorEdit extends ClassBuilder {
}
