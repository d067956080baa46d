package unnamed;

/** The checks under the name some figures use; see Assertions. */
public class Assertion extends Assertions {
}
