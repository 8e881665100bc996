/*
 * Read-only view of one graph-pattern triple's three parts.
 */
package put.semantic.putapi.query;

/**
 * Trójka wzorca grafu.
 */
public interface Triple {

    public TriplePart getSubject();

    public TriplePart getPredicate();

    public TriplePart getObject();
}
