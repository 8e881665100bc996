/*
 * Query variable: the no-argument constructor makes labels "_:1", "_:2", … from a shared static
 * counter, and the named one prefixes "?".
 */
package put.semantic.front.query;

public class Variable extends TriplePart {
	private static int counter = 1;
	private int n = 0;

	public Variable() {
		super("_:" + (counter++));
	}

	public Variable(String name) {
		super("?" + name);
	}

	/**
	 * Always throws, so a variable's name cannot be changed.
	 */
	public void setValue(String value) {
		throw new UnsupportedOperationException("Setting name of variable is not supported. You will die in pain!");
	}

	public String toSparql() {
		return getValue();
	}
}
