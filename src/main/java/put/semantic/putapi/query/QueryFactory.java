/*
 * Turns ontology objects, URIs and literals into triple parts and joins them into triples, graph
 * patterns and finally a query over selected variables or a count; in PelletReasonerTest the first
 * variable a factory makes is read back as ?var1.
 */
package put.semantic.putapi.query;

import java.util.Collection;

import put.semantic.putapi.Literal;
import put.semantic.putapi.OntClass;
import put.semantic.putapi.OntProperty;

/**
 * Fabryka elementów zapytań.
 */
public interface QueryFactory {

    public TriplePart fromOntClass(OntClass clazz);

    public TriplePart fromOntProperty(OntProperty property);

    public TriplePart fromURI(String uri);

    public TriplePart fromLiteral(Literal literal);

    public Variable createVariable();

    /**
     * Liczba wartości zmiennej var.
     */
    public AggregateFunction count(Variable var);

    public Query createQuery(Collection<? extends Selectable> what, GraphPattern where);

    public Triple createTriple(TriplePart subject, TriplePart predicate, TriplePart object);

    public GraphPattern createGraphPattern();
}
