package result;

/**
 * What a ResultListener receives; its callers read no member of it.
 */
public class Result {
}
