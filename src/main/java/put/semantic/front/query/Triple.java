/*
 * Triple pattern whose subject is always a Variable; the refiners build new triples instead of
 * changing existing ones.
 */
package put.semantic.front.query;

public class Triple {
	private Variable subject;
	private TriplePart predicate;
	private TriplePart object;

	public Triple(Variable subject, TriplePart predicate, TriplePart object) {
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public Variable getSubject() {
		return subject;
	}

	public TriplePart getPredicate() {
		return predicate;
	}

	public TriplePart getObject() {
		return object;
	}

	/**
	 * Joins the three terms with spaces and adds no closing period.
	 */
	public String toSparql() {
		return getSubject().toSparql() + " " + getPredicate().toSparql() + " " + getObject().toSparql();
	}

	public String toString() {
		return toSparql();
	}
}
