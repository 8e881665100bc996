package put.semantic.putapi;

/**
 * Część ontologii. Bazowy interfejs dla wszystkich składników.
 *
 */
public interface OntPart {
    /**
     * Zwraca URI ustawione dla przekazywanego obiektu.
     *
     * Zawiera także pełną ścieżkę lub pełny adres do obiektu.
     *
     * @return Pełna ścieżka lub pełny adres tj. URI.
     */
    public String getURI();

    /**
     * Zwraca nazwę obiektu.
     *
     * @return Nazwa obiektu.
     */
    public String getLocalName();
}
