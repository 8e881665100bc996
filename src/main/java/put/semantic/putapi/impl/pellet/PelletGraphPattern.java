/*
 * Collects this API's triples into a Jena basic graph pattern for building SPARQL queries. add
 * unwraps each PelletTriple into the pattern, iteration wraps the stored Jena triples back, and
 * getOp turns the collected pattern into an algebra operator. clone copies the pattern so that
 * later additions stay separate.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.sparql.algebra.Op;
import com.hp.hpl.jena.sparql.algebra.op.OpBGP;
import com.hp.hpl.jena.sparql.core.BasicPattern;

import java.util.Iterator;

import put.semantic.putapi.query.GraphPattern;
import put.semantic.putapi.query.Triple;

class PelletGraphPattern implements GraphPattern {
    /**
     * Adapts Jena's triple iterator by wrapping each triple on demand, so every next call creates
     * a fresh PelletTriple.
     */
    private static class TripleIterator implements Iterator<Triple> {
        private Iterator<com.hp.hpl.jena.graph.Triple> iterator;

        public TripleIterator(Iterator<com.hp.hpl.jena.graph.Triple> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Triple next() {
            return new PelletTriple(iterator.next());
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    private BasicPattern graph = new BasicPattern();

    public PelletGraphPattern() {

    }

    @Override
    public void add(Triple triple) {
        // Only PelletTriple arguments work, since the Jena triple is taken from their base field.
        graph.add(((PelletTriple)triple).base);
    }

    @Override
    public void remove(Triple triple) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GraphPattern clone() {
        PelletGraphPattern p = new PelletGraphPattern();
        // The copy gets its own BasicPattern holding the same triple objects, so adding to the
        // clone leaves this pattern unchanged.
        p.graph.addAll(graph);
        return p;
    }

    @Override
    public Iterator<Triple> iterator() {
        return new TripleIterator(graph.iterator());
    }

    public Op getOp() {
        return new OpBGP(graph);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Iterator<com.hp.hpl.jena.graph.Triple> i = graph.iterator();
        
        builder.append("{\n");
        while (i.hasNext()) {
            builder.append(new PelletTriple(i.next()).toString());
            // The " ." separator goes only between triples. For example, two triples print as "{",
            // "a .", "b", "}" on separate lines.
            if (i.hasNext()) {
                builder.append(" .");
            }
            builder.append("\n");
        }
        builder.append("}");
        return builder.toString();
    }
}
