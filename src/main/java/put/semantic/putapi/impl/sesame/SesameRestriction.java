/*
 * Reads the parts of an OWL restriction node from the store: the property it restricts, and the
 * object of any predicate that a subclass asks for. Both lookups use only the first matching
 * statement, inferred ones included, and close the result in finally. On a repository error they
 * log it and return null instead of throwing. The property resolves through the reasoner, which
 * picks the object or data property wrapper by rdf:type.
 */
package put.semantic.putapi.impl.sesame;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;

import put.semantic.putapi.OntProperty;
import put.semantic.putapi.Restriction;

class SesameRestriction extends SesameClass implements Restriction {

    public SesameRestriction(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    /**
     * Returns null when there is no onProperty triple, when its object is a literal, or when the
     * reasoner finds neither property type. If there are several onProperty triples, only the
     * first one returned is used.
     */
    public OntProperty getProperty() {
        RepositoryResult<Statement> i = null;
        try {
            i = getConnection().getStatements(getBase(), OWL.ONPROPERTY, null, true);
            if (!i.hasNext())
                return null;
            Value v = i.next().getObject();
            if (v instanceof Resource) {
                return getReasoner().getProperty((Resource) v);
            }
            return null;
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameRestriction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    /**
     * First-object lookup for subclasses. For example, getValue(OWL.SOMEVALUESFROM) gives the
     * filler node. Null means either the predicate is absent or a repository error occurred.
     */
    protected Value getValue(URI property) {
        RepositoryResult<Statement> i = null;
        try {
            i = getConnection().getStatements(this.getBase(), property, null, true);
            if (!i.hasNext())
                return null;
            return i.next().getObject();
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameRestriction.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

}
