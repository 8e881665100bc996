/*
 * Adapts a Sesame tuple query result to the library Solution, turning every row into a
 * SesameBinding that keeps this object, so a row can reach its solution and, through the package
 * field, the reasoner.
 */
package put.semantic.putapi.impl.sesame;

import java.util.ArrayList;
import java.util.List;

import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.TupleQueryResult;

import put.semantic.putapi.Binding;
import put.semantic.putapi.Solution;

/**
 * Reads the whole result while it is open; variables keep a leading '?'.
 */
class SesameSolution implements Solution {

    SesameReasoner reasoner;
    private List<String> variables = new ArrayList<>();
    private List<Binding> bindings = new ArrayList<>();

    public SesameSolution(TupleQueryResult result, SesameReasoner reasoner) throws QueryEvaluationException {
        this.reasoner = reasoner;
        // Names come from the result header, so they are filled even when no row follows.
        for (String name : result.getBindingNames()) {
            variables.add("?" + name);
        }
        while (result.hasNext()) {
            bindings.add(new SesameBinding(result.next(), this));
        }
    }

    @Override
    public List<String> getVariables() {
        return variables;
    }

    @Override
    public List<Binding> getBindings() {
        return bindings;
    }
}
