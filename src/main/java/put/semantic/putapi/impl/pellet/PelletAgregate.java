/*
 * Presents a Jena aggregate expression as a query variable. The superclass is built on the
 * aggregate's own output variable, and an optional grouping variable is stored separately.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.expr.ExprAggregator;

import put.semantic.putapi.query.AggregateFunction;
import put.semantic.putapi.query.Variable;

class PelletAgregate extends PelletVariable implements AggregateFunction {
    private ExprAggregator expr;
    private Variable var;

    public PelletAgregate(Variable var, ExprAggregator expr) {
        super(expr.getAggVar().asVar());
        this.var = var;
        this.expr = expr;
        
    }

    public ExprAggregator getAggregator() {
        return expr;
    }

    public Var getGroupingVar() {
        // Returns null when no grouping variable was given; any other value must be a
        // PelletVariable, or the cast fails.
        if (var != null) {
            return ((PelletVariable)var).getVar();
        } else {
            return null;
        }
    }
}
