// Stand-in for the completion side of Play services' Task under a renamed package (not served): what MagicLinkActivity/NewRegisterActivity read.
package tasks;

/** A finished operation: did it succeed, and if not, why. */
public interface TaskResult {
    boolean isSuccessful();

    Exception getException();
}
