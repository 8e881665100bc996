package put.semantic.putapi.query;

/**
 * Element, który można wybrać w zapytaniu.
 */
public interface Selectable {
}
