/*
 * Mutable, iterable group of query triples; clone copies it for extension.
 */
package put.semantic.putapi.query;

/**
 * Wzorzec grafu: lista trójek.
 */
public interface GraphPattern extends Iterable<Triple> {

    public void add(Triple triple);

    public void remove(Triple triple);

    public GraphPattern clone();
}
