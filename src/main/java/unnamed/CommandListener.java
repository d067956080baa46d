package unnamed;

/** Runs the commands that users ask for; see jJ. */
public interface CommandListener extends jJ {
}
