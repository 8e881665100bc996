/*
 * Wraps one query result row so that each variable of the owning solution maps to a
 * SesameVariableBinding, built once in the constructor and then looked up by name.
 */
package put.semantic.putapi.impl.sesame;

import java.util.HashMap;

import org.openrdf.query.BindingSet;

import put.semantic.putapi.Binding;
import put.semantic.putapi.Solution;
import put.semantic.putapi.VariableBinding;

/**
 * Simple binding with connection to a proper container
 */
class SesameBinding implements Binding {

    private SesameSolution solution;
    private HashMap<String, SesameVariableBinding> bindings = new HashMap<>();

    public SesameBinding(BindingSet binding, SesameSolution solution) {
        this.solution = solution;
        // Map keys keep the leading question mark as getVariables returns it. Callers of getValue
        // must use that same "?name" form, while the row itself is read by the bare name.
        for (String var : solution.getVariables()) {
            // Note: we need to skip the '?' character
            bindings.put(var, new SesameVariableBinding(binding.getBinding(var.substring(1)), solution.reasoner));
        }
    }

    @Override
    public Solution getSolution() {
        return solution;
    }

    @Override
    public VariableBinding getValue(String variable) {
        // Returns null for a name that is not among the solution's variables.
        return bindings.get(variable);
    }
}
