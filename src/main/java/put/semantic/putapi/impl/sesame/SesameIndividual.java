/*
 * Wraps an RDF resource as an individual and answers membership, identity and property-value
 * questions with inferred repository queries. Types come from rdf:type for all classes, or from
 * Sesame's directType for direct ones. Property values come from statements whose predicate is the
 * property's URI. Each list method closes its statement iterator in a finally block and turns any
 * failure into a logged error and an empty list. Each boolean test logs and returns false on a
 * repository failure.
 */
package put.semantic.putapi.impl.sesame;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.model.vocabulary.SESAME;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;

import put.semantic.putapi.Individual;
import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntDataProperty;
import put.semantic.putapi.OntObjectProperty;
import put.semantic.putapi.OntProperty;

class SesameIndividual extends SesameObject implements Individual {

    public SesameIndividual(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    private List<OntClass> getClasses(URI predicate) {

        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntClass> result = new ArrayList<>();
            i = getConnection().getStatements(getBase(), predicate, null, true);
            while (i.hasNext()) {
                Statement s = i.next();
                Value c = s.getObject();
                // rdfs:Resource is dropped because RDFS inference types every resource with it, so
                // it would appear for every individual.
                if (!c.equals(RDFS.RESOURCE)) {
                    result.add(getReasoner().getClass((Resource) c));
                }
            }
            return result;
        } catch (Exception ex) {
            Logger.getLogger(SesameIndividual.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList<>();
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    @Override
    public List<OntClass> getClasses() {
        return getClasses(RDF.TYPE);
    }

    @Override
    public boolean hasClass(OntClass c) {
        try {
            // The class must be a SesameClass; its node is the object of the rdf:type check, and
            // inferred types count.
            return getConnection().hasStatement(getBase(), RDF.TYPE, ((SesameClass) c).getBase(), true);
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameIndividual.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    @Override
    public boolean isEquivalent(Individual other) {
        try {
            // Equivalent when the store holds or infers owl:sameAs from this node to the other's
            // node, or when both wrap the same resource per SesameObject.equals.
            return getConnection().hasStatement(getBase(), OWL.SAMEAS, ((SesameIndividual) other).getBase(), true) || equals(other);
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameIndividual.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    @Override
    public List<OntClass> getDirectClasses() {
        return getClasses(SESAME.DIRECTTYPE);
    }

    @Override
    public List<Literal> getObjects(OntDataProperty property) {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<Literal> result = new ArrayList<>();
            // Each object is wrapped as a literal directly, unlike the object-property overload,
            // which filters by type. An exception anywhere, including a failed cast, gives an
            // empty list instead of partial results.
            i = getConnection().getStatements(getBase(), (URI) ((SesameDataProperty) property).getBase(), null, true);
            while (i.hasNext()) {
                Statement s = i.next();
                Value c = s.getObject();
                result.add(new SesameLiteral((org.openrdf.model.Literal) c, getReasoner()));
            }
            return result;
        } catch (Exception ex) {
            Logger.getLogger(SesameIndividual.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList<>();
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    @Override
    public List<Individual> getObjects(OntObjectProperty property) {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<Individual> result = new ArrayList<>();
            i = getConnection().getStatements(getBase(), (URI) ((SesameObjectProperty) property).getBase(), null, true);
            while (i.hasNext()) {
                Statement s = i.next();
                Value c = s.getObject();
                // Literal objects are skipped, so only resource values become individuals.
                if (c instanceof Resource) {
                    result.add(getReasoner().getIndividual((Resource) c));
                }
            }
            return result;
        } catch (Exception ex) {
            Logger.getLogger(SesameIndividual.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList<>();
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    @Override
    public List<OntProperty> getProperties() {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntProperty> result = new ArrayList<>();
            // Every statement with this individual as subject is read, one per value. A property
            // with three values therefore appears three times in the result.
            i = getConnection().getStatements(getBase(), null, null, true);
            while (i.hasNext()) {
                Statement s = i.next();
                OntProperty c = getReasoner().getProperty(s.getPredicate());
                // Predicates for which the reasoner yields no property come back as null and are
                // left out.
                if (c != null) {
                    result.add(c);
                }
            }
            return result;
        } catch (Exception ex) {
            Logger.getLogger(SesameIndividual.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList<>();
        } finally {
            SesameReasoner.closeResult(i);
        }
    }
}
