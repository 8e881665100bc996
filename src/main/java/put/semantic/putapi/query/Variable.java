package put.semantic.putapi.query;

/**
 * Zmienna zapytania.
 */
public interface Variable extends TriplePart, Selectable {
}
