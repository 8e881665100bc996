package put.semantic.front.query;

/**
 * Part of a pattern triple, held as its string value.
 */
public abstract class TriplePart {
	private String value;

	public TriplePart(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public abstract String toSparql();

	public String toString() {
		return toSparql();
	}
}
