package put.semantic.putapi.query;

/**
 * Funkcja agregująca.
 */
public interface AggregateFunction extends Selectable {
}
