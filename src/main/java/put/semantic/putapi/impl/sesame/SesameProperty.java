/*
 * Wraps a property resource and answers sub-property questions by asking the reasoner's repository
 * connection whether one statement exists, counting inferred statements as well as asserted ones.
 * Each check casts the argument to this class to reach its resource, uses it as the subject and
 * uses this property as the object. A repository failure is logged and reported as false, so a
 * caller cannot tell an error from a negative answer.
 */
package put.semantic.putapi.impl.sesame;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openrdf.model.Resource;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.model.vocabulary.SESAME;
import org.openrdf.repository.RepositoryException;

import put.semantic.putapi.OntProperty;

abstract class SesameProperty extends SesameObject implements OntProperty {
    public SesameProperty(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    public boolean hasSubProperty(OntProperty p) {
        try {
            // Asks whether p rdfs:subPropertyOf this. The final true includes inferred statements,
            // so a chain p to q to this also counts. An argument that is not a SesameProperty
            // throws ClassCastException.
            return getConnection().hasStatement(((SesameProperty)p).getBase(), RDFS.SUBPROPERTYOF, getBase(), true);
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameProperty.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public boolean hasDirectSubProperty(OntProperty p) {
        try {
            // Uses the Sesame direct-subproperty term instead of rdfs:subPropertyOf, so a match
            // depends on the store inferring that term for an immediate parent link.
            return getConnection().hasStatement(((SesameProperty)p).getBase(), SESAME.DIRECTSUBPROPERTYOF, getBase(), true);
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameProperty.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public List<OntProperty> getDirectSuperProperties() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<OntProperty> getSuperProperties() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public List<OntProperty> getEquivalentProperties() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isAtomic() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isPrimitive() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
