package unnamed;

/**
 * The progress and state of a generation. Progress is 0 to 100 within the current step; a step
 * set by setProgressRange maps its 0 to 100 onto a part of the enclosing step, until completeStep
 * leaves it.
 */
public class GenerationOptions {

    private boolean enabled = false;
    /**
     * Volatile, because cancel and checkCancelled may run on different threads.
     */
    private volatile boolean cancelled = false;
    private volatile int progress = 0;
    private double from = 0;
    private double to = 100;
    private final java.util.LinkedList ranges = new java.util.LinkedList();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setProgress(int percent) {
        // Maps the step's percent onto its range: range 20 to 60 and 50 percent give 40.
        progress = (int) (from + (to - from) * percent / 100);
    }

    /** The overall progress, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgressRange(int start, int end) {
        // Keeps the enclosing range so completeStep can put it back; nested steps stack.
        ranges.addFirst(new double[] {from, to});
        double width = (to - from) / 100;
        // Uses the old from, so it is set before from; outer range 20 to 60 and
        // setProgressRange(0, 50) give 20 to 40.
        to = from + width * end;
        from = from + width * start;
    }

    public void completeStep() {
        // With no open step the range stays as it is.
        if (!ranges.isEmpty()) {
            double[] outer = (double[]) ranges.removeFirst();
            from = outer[0];
            to = outer[1];
        }
    }

    /** Asks the generation to stop at its next check. */
    public void cancel() {
        cancelled = true;
    }

    public void checkCancelled() throws JudeCancelException {
        if (cancelled) {
            throw new JudeCancelException();
        }
    }
}
