/*
 * Finds the class that a complement class negates, by reading its owl:complementOf statement.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.vocabulary.OWL;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;

import put.semantic.putapi.ComplementClass;
import put.semantic.putapi.OntClass;

class SesameComplementClass extends SesameClass implements ComplementClass {

    public SesameComplementClass(Resource base, SesameReasoner reasoner) {
        super(base, reasoner);
    }

    @Override
    public OntClass getOperand() {
        RepositoryResult<Statement> i = null;
        try {
            i = getReasoner().getConnection().getStatements(getBase(), OWL.COMPLEMENTOF, null, true);
            // With no complementOf statement the operand is null.
            if (!i.hasNext()) {
                return null;
            }
            // Only the first matching statement is used; any further complementOf objects are
            // ignored.
            return getReasoner().getClass((Resource) i.next().getObject());
        } catch (RepositoryException ex) {
            // A repository failure also gives null, so a null result does not tell the two cases
            // apart.
            return null;
        } finally {
            SesameReasoner.closeResult(i);
        }
    }
}
