/*
 * Common base for the wrappers of ontology nodes. It holds one RDF resource and the reasoner that
 * created it, lends subclasses the reasoner's connection, and makes identity depend on the
 * resource alone.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;
import org.openrdf.model.URI;
import org.openrdf.repository.RepositoryConnection;

public class SesameObject {

    private Resource base;
    private SesameReasoner reasoner;

    public SesameObject(Resource base, SesameReasoner reasoner) {
        this.base = base;
        this.reasoner = reasoner;
    }

    Resource getBase() {
        return base;
    }

    protected RepositoryConnection getConnection() {
        return reasoner.getConnection();
    }

    protected SesameReasoner getReasoner() {
        return reasoner;
    }

    public String getURI() {
        // Blank nodes have no URI, so anonymous nodes give null here and from getLocalName.
        if (base instanceof URI) {
            return base.stringValue();
        }
        return null;
    }

    public String getLocalName() {
        if (base instanceof URI) {
            return ((URI) base).getLocalName();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Any two SesameObject subclasses wrapping the same resource are equal, so a SesameClass
        // and a SesameIndividual over one node compare equal and share a hash code.
        if (o instanceof SesameObject) {
            return getBase().equals(((SesameObject) o).getBase());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getBase().hashCode();
    }

    @Override
    public String toString() {
        return getBase().stringValue();
    }
}
