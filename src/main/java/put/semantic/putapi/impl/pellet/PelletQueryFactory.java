/*
 * Produces the query-building objects for one PelletReasoner. Triple parts wrap Jena nodes taken
 * from wrapped classes, properties, literals or URIs. Variables and count aggregates take fresh
 * names from a counter kept by this factory. Triples, graph patterns and queries are then
 * assembled from those parts. Every argument is cast to the matching Pellet type, so only objects
 * made in this package can be passed in.
 */
package put.semantic.putapi.impl.pellet;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.expr.ExprAggregator;
import com.hp.hpl.jena.sparql.expr.aggregate.AggCount;

import java.util.Collection;

import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntProperty;
import put.semantic.putapi.query.AggregateFunction;
import put.semantic.putapi.query.GraphPattern;
import put.semantic.putapi.query.Query;
import put.semantic.putapi.query.QueryFactory;
import put.semantic.putapi.query.Selectable;
import put.semantic.putapi.query.Triple;
import put.semantic.putapi.query.TriplePart;
import put.semantic.putapi.query.Variable;

/**
 * This class implements a part of QueryFactory interface for Pellet reasoner.
 */
public class PelletQueryFactory implements QueryFactory {

	/**
	 * Supplies the model in which fromURI creates resources.
	 */
	private PelletReasoner reasoner;

	/**
	 * Create query factory for Pellet reasoner.
	 * 
	 * @param reasoner
	 *            Pellet reasoner
	 */
	public PelletQueryFactory(PelletReasoner reasoner) {
		this.reasoner = reasoner;
	}

	@Override
	public TriplePart fromOntClass(OntClass clazz) {

		return new PelletTriplePart(((PelletClass) clazz).base.asNode());
	}

	@Override
	public TriplePart fromOntProperty(OntProperty property) {
		return new PelletTriplePart(((PelletProperty) property).base.asNode());
	}

	@Override
	public TriplePart fromURI(String uri) {
		OntModel model = reasoner.getModel();

		// The resource is created only so that its graph node can be wrapped.
		Resource res = model.createResource(uri);

		Node n = res.asNode();

		return new PelletTriplePart(n);
	}

	@Override
	public TriplePart fromLiteral(Literal literal) {
		return new PelletTriplePart(((PelletLiteral) literal).base.asNode());
	}

	/**
	 * Shared by createVariable and count, so names never repeat within one factory.
	 * PelletReasoner.getQueryFactory returns a new factory on each call, and each new factory
	 * starts again at var1.
	 */
	private int varCounter = 0;

	private Var createVar() {
		// The counter is incremented first, so the first name is "var1", then "var2", and so on.
		varCounter++;

		return Var.alloc("var" + varCounter);
	}

	@Override
	public Variable createVariable() {
		return new PelletVariable(createVar());
	}

	@Override
	public AggregateFunction count(Variable var) {
		// The count's result gets its own fresh variable. For example, after createVariable gives
		// var1, count(var1) allocates var2 for the result. AggCount takes no argument, and the
		// counted variable is handed to PelletAgregate.
		return new PelletAgregate(var, new ExprAggregator(createVar(), new AggCount()));
	}

	@Override
	public Query createQuery(Collection<? extends Selectable> what, GraphPattern where) {
		return new PelletQuery(what, where);
	}

	@Override
	public Triple createTriple(TriplePart subject, TriplePart predicate, TriplePart object) {
		return new PelletTriple(subject, predicate, object);
	}

	@Override
	public GraphPattern createGraphPattern() {
		return new PelletGraphPattern();
	}
}
