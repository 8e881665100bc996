/*
 * Builds an executable query from a graph pattern's Jena algebra operator, wrapping it in a
 * grouping operator when any selected item is an aggregate. The constructor records the selected
 * variable names in selection order and collects each aggregate together with its optional
 * grouping variable. execute runs the operator against the reasoner's ontology model and streams
 * the rows into a PelletSolution, which reads them all. The where pattern must be a
 * PelletGraphPattern and the reasoner a PelletReasoner, because both are cast.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.sparql.algebra.Algebra;
import com.hp.hpl.jena.sparql.algebra.Op;
import com.hp.hpl.jena.sparql.algebra.op.OpGroup;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.core.VarExprList;
import com.hp.hpl.jena.sparql.engine.QueryIterator;
import com.hp.hpl.jena.sparql.engine.ResultSetStream;
import com.hp.hpl.jena.sparql.expr.ExprAggregator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import put.semantic.putapi.Reasoner;
import put.semantic.putapi.Solution;
import put.semantic.putapi.query.AggregateFunction;
import put.semantic.putapi.query.GraphPattern;
import put.semantic.putapi.query.Query;
import put.semantic.putapi.query.Selectable;

/**
 * This class implements of {@link Query} interface for Pellet reasoner.
 */
public class PelletQuery implements Query {

	/**
	 * Operator run by execute: either the pattern's own operator or an OpGroup wrapped around it.
	 */
	private Op op;

	/**
	 * Bare variable names without a "?" prefix, in selection order; they become the result set's
	 * columns.
	 */
	private List<String> variables = new ArrayList<String>();

	/**
	 * Creates query object.
	 * 
	 * @param what
	 *            variables which should be returned from query
	 * @param where
	 *            graph pattern with query rules
	 */
	public PelletQuery(Collection<? extends Selectable> what, GraphPattern where) {
		List<Var> groupingVars = new ArrayList<Var>();
		List<ExprAggregator> groupingExprs = new ArrayList<ExprAggregator>();

		op = ((PelletGraphPattern) where).getOp();

		for (Selectable s : what) {
			// Every selected item, aggregate or not, adds its variable name, so an aggregate's
			// result variable becomes a column too.
			variables.add(((PelletVariable) s).getVar().getVarName());

			if (s instanceof AggregateFunction) {
				PelletAgregate a = (PelletAgregate) s;

				groupingExprs.add(a.getAggregator());

				// An aggregate with no grouping variable adds no key, so a query with only a count
				// groups all matches into one row.
				if (a.getGroupingVar() != null) {
					groupingVars.add(a.getGroupingVar());
				}
			}
		}

		// Without aggregates the operator is left as is, so plain queries return one row per
		// match.
		if (!groupingExprs.isEmpty()) {
			op = new OpGroup(op, new VarExprList(groupingVars), groupingExprs);
		}
	}

	/**
	 * Execute this query.
	 * 
	 * @return query solution
	 */
	@Override
	public Solution execute(Reasoner kb) {
		QueryIterator result = Algebra.exec(op, ((PelletReasoner) kb).getModel());

		// Create result set
		ResultSet resultSet = new ResultSetStream(variables, ((PelletReasoner) kb).getModel(), result);

		// PelletSolution's constructor drains the iterator, so the returned solution holds every
		// row.
		return new PelletSolution((PelletReasoner) kb, resultSet);
	}

}
