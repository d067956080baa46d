package unnamed;

/** The trace under the name some commands use; see Assertions. */
public class Debug extends Assertions {
}
