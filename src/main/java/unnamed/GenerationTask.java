package unnamed;

/** One run of a generator. */
public abstract class GenerationTask {

    public abstract Object perform();

    /** Runs the generation on the calling thread. */
    public void execute() {
        // The result of perform is dropped.
        perform();
    }
}
