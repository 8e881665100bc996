/*
 * Wraps an RDF resource as an OWL class and answers questions about it through the reasoner's
 * connection, with inference enabled. Hierarchy lookups read rdfs:subClassOf for the full closure,
 * or Sesame's directSubClassOf for direct links. Kind tests such as isUnionClass only check
 * whether the node carries the matching OWL predicate. Each related class found is turned back
 * into an OntClass through the reasoner, and statement iterators are closed in finally blocks.
 * Failures are handled per method: some log and return a default, some return null, and others
 * rethrow as RuntimeException.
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
import put.semantic.putapi.OntClass;
import put.semantic.putapi.Vocabulary;

class SesameClass extends SesameObject implements OntClass {

    public SesameClass(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public int countInstances() {
        try {
            // Counts every subject typed with this class, inferred types included, by
            // materialising the whole result into a list; a repository failure is logged and
            // reported as zero.
            RepositoryResult<Statement> list = getConnection().getStatements(null, RDF.TYPE, getBase(), true);
            return list.asList().size();
        } catch (Exception ex) {
            Logger.getLogger(SesameClass.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Reads statements of the form "this predicate X" and collects each resource X. Under RDFS
     * inference every class is a subclass of itself, which is why the class's own node must be
     * filtered out.
     */
    private List<OntClass> getSuperClasses(URI predicate) {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntClass> result = new ArrayList<>();
            i = getConnection().getStatements(getBase(), predicate, null, true);
            while (i.hasNext()) {
                Value v = i.next().getObject();
                // Skip the class itself
                if (v instanceof Resource && !v.equals(getBase())) {
                    result.add(getReasoner().getClass((Resource) v));
                }
            }
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    /**
     * Matches statements whose object is this class and collects their subjects. Unlike the
     * superclass lookup, it does not drop this class's own node.
     */
    private List<OntClass> getSubClasses(URI predicate) {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntClass> result = new ArrayList<>();
            i = getConnection().getStatements(null, predicate, getBase(), true);
            while (i.hasNext()) {
                Value v = i.next().getSubject();
                if (v instanceof Resource) {
                    result.add(getReasoner().getClass((Resource) v));
                }
            }
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    /**
     * Operands of a class built from a list, such as owl:intersectionOf or owl:unionOf. Each list
     * object of predicate is flattened into one shared list, so several such statements merge
     * their operands.
     */
    protected List<OntClass> getOperands(URI predicate) {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntClass> result = new ArrayList<>();
            i = getConnection().getStatements(getBase(), predicate, null, true);
            ArrayList<Resource> list = new ArrayList<>();
            while (i.hasNext()) {
                // Each object's list is flattened into the same shared list, so two statements
                // holding [A, B] and [C] yield the three operands A, B and C.
                getReasoner().flattenList((Resource) i.next().getObject(), list);
            }
            for (Resource r : list) {
                result.add(getReasoner().getClass(r));
            }
            return result;
        } catch (RepositoryException ex) {
            // A repository failure yields null rather than an empty list, so callers of
            // getOperands and its subclasses must handle null.
            return null;
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    @Override
    public List<OntClass> getSuperClasses() {
        return getSuperClasses(RDFS.SUBCLASSOF);
    }

    private boolean hasSubClass(OntClass s, URI predicate) {
        try {
            // Asks whether s is below this class, so s's node is the subject and this class is the
            // object. s must be a SesameClass or the cast fails.
            return getConnection().hasStatement(((SesameClass) s).getBase(), predicate, getBase(), true);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean hasSubClass(OntClass s) {
        return hasSubClass(s, RDFS.SUBCLASSOF);
    }

    @Override
    public boolean hasDirectSubClass(OntClass s) {
        return hasSubClass(s, SESAME.DIRECTSUBCLASSOF);
    }

    @Override
    public boolean isTopConcept() {
        // A class is top when it is Thing itself, or when an equivalentClass statement from Thing
        // to this class is stored or inferred.
        return isEquivalent(getReasoner().getClass(Vocabulary.Thing));
    }

    @Override
    public boolean isComplementClass() {
        return isType(OWL.COMPLEMENTOF);
    }

    private boolean isType(URI u) {
        try {
            // Only the existence of a statement with predicate u on this node is tested; the
            // statement's object is ignored.
            return getConnection().hasStatement(getBase(), u, null, true);
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameClass.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    @Override
    public boolean isIntersectionClass() {
        return isType(OWL.INTERSECTIONOF);
    }

    @Override
    public boolean isUnionClass() {
        return isType(OWL.UNIONOF);
    }

    @Override
    public boolean isRestriction() {
        // Every OWL restriction names the property it restricts.
        return isType(OWL.ONPROPERTY);
    }

    @Override
    public boolean isSatisfiable() {
        // Builds the Nothing URI with the connection's value factory so the class can be fetched
        // by resource.
        URI nothing = getConnection().getValueFactory().createURI(Vocabulary.Nothing);
        // A class is unsatisfiable when the store infers it as a subclass of Nothing, and
        // hasSubClass(this) on the Nothing class asks exactly that.
        return !getReasoner().getClass(nothing).hasSubClass(this);
    }

    private boolean isEquivalent(OntClass s) {
        try {
            SesameClass c = (SesameClass) s;
            // Equal resources short-circuit, so a class is equivalent to itself without any query.
            // Otherwise only a statement from s's node to this node is looked for.
            return getBase().equals(c.getBase()) || getConnection().hasStatement(c.getBase(), OWL.EQUIVALENTCLASS, getBase(), true);
        } catch (RepositoryException ex) {
            Logger.getLogger(SesameClass.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    @Override
    public List<OntClass> getDirectSuperClasses() {
        return getSuperClasses(SESAME.DIRECTSUBCLASSOF);
    }

    @Override
    public List<OntClass> getSubClasses() {
        return getSubClasses(RDFS.SUBCLASSOF);
    }

    @Override
    public List<OntClass> getDirectSubClasses() {
        return getSubClasses(SESAME.DIRECTSUBCLASSOF);
    }

    @Override
    public boolean isAtomic() {
        // Blank nodes are not URIs, so anonymous class expressions count as non-atomic.
        return getBase() instanceof URI;
    }

    public boolean isComplex() {
        // True when the node carries any OWL constructor predicate tested by the kind methods, or
        // names a restricted property.
        return isIntersectionClass() || isUnionClass() || isComplementClass() || isRestriction() || isEnumeratedClass();
    }

    @Override
    public boolean isPrimitive() {
        // A named class is primitive unless one of its equivalent classes is a constructed
        // expression. For example, a class declared equivalent to an intersection returns false.
        if (!isAtomic()) {
            return false;
        }

        // Note: we do not use getSuperClass, as it uses transitive closure
        for (OntClass c : getEquivalentClasses()) {
            // The cast relies on the reasoner's getClass returning SesameClass instances.
            if (((SesameClass) c).isComplex()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public List<OntClass> getEquivalentClasses() {
        RepositoryResult<Statement> i = null;
        try {
            ArrayList<OntClass> result = new ArrayList<>();
            i = getConnection().getStatements(getBase(), OWL.EQUIVALENTCLASS, null, true);
            while (i.hasNext()) {
                Value v = i.next().getObject();
                // Only resource objects become classes; literal objects are skipped.
                if (v instanceof Resource) {
                    result.add(getReasoner().getClass((Resource) v));
                }
            }
            return result;
        } catch (Exception ex) {
            Logger.getLogger(SesameClass.class.getName()).log(Level.SEVERE, null, ex);
            // As with the individual's lists, a repository failure gives an empty list.
            return new ArrayList<>();
        } finally {
            SesameReasoner.closeResult(i);
        }
    }

    @Override
    public boolean isEnumeratedClass() {
        return isType(OWL.ONEOF);
    }

    @Override
    public List<Individual> getIndividuals() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
