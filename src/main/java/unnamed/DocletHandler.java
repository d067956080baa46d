package unnamed;

/** A generator run from javadoc data: started when it can start, with its progress in its options. */
public interface DocletHandler {
    /**
     * Whether the generation may be run now.
     */
    boolean canStart();

    void runGeneration();

    GenerationOptions getOptions();

    boolean isSkipped();
}
