/*
 * Classifies a result value by its Sesame type, resource or literal, and converts it to a library
 * Individual or Literal through the reasoner only when a getter is called.
 */
package put.semantic.putapi.impl.sesame;

import org.openrdf.model.Resource;
import org.openrdf.model.Value;
import org.openrdf.query.Binding;

import put.semantic.putapi.Individual;
import put.semantic.putapi.Literal;
import put.semantic.putapi.VariableBinding;

/**
 * One value of a result row; the value is null where the query left the variable unbound.
 */
class SesameVariableBinding implements VariableBinding {

    private Value value;
    private SesameReasoner reasoner;

    public SesameVariableBinding(Binding binding, SesameReasoner reasoner) {
        // A null binding is kept as a null value, so both checks answer false and both getters
        // return null.
        this.value = binding != null ? binding.getValue() : null;
        this.reasoner = reasoner;
    }

    @Override
    public boolean isLiteral() {
        return value instanceof org.openrdf.model.Literal;
    }

    @Override
    public boolean isIndividual() {
        return value instanceof Resource;
    }

    @Override
    public Individual getIndividual() {
        return isIndividual() ? reasoner.getIndividual((Resource) value) : null;
    }

    @Override
    public Literal getLiteral() {
        return isLiteral() ? reasoner.getLiteral((org.openrdf.model.Literal) value) : null;
    }
}
