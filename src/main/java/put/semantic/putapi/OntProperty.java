package put.semantic.putapi;

import java.util.List;

/**
 * Podstawowy interfejs dla właściwości relacji.
 *
 */
public interface OntProperty extends OntPart {

    /**
     * Sprawdza czy przekazana właściwość jest podwłaściwością wskazanej
     * właściwości.
     *
     * @param property Właściwość-przodek
     *
     * @return Zwraca true, jeśli przekazana właściwość jest podwłaściwością
     * wskazanej właściwości.
     */
    public boolean hasSubProperty(OntProperty property);

    /**
     * Sprawdza czy przekazana właściwość jest bezpośrednio podwłaściwością
     * wskazanej właściwości.
     *
     * @param property Właściwość-przodek
     *
     * @return Zwraca true, jeśli przekazana właściwość jest bezpośrednio
     * podwłaściwością wskazanej właściwości.
     */
    public boolean hasDirectSubProperty(OntProperty property);

    /**
     * Sprawdza, czy właściwości wiążą klasy i nie posiada wartości danych
     * przypisanych.
     *
     * @return Zwraca true, jeśli właściwość posiada tylko klasy przypisane.
     */
    public boolean isObjectProperty();


    /**
     * Sprawdza czy właściwość wiąże wartości danych.
     *
     * @return Zwraca true, jeśli właściwość jest właściwością danych.
     */
    public boolean isDatatypeProperty();


    /**
     * Zwraca listę bezpośrednich właściwości przodków.
     *
     * @return Lista bezpośrednich właściwości przodków lub <code>null</code> jeśli
     * nie ma żadnych przodków.
     */
    public List<OntProperty> getDirectSuperProperties();


    /**
     * Zwraca listę wszytskich przodków ze wszystkich poziomów.
     *
     * @return Lista wszystkich właściwości przodków lub <code>null</code> jeśli
     * nie ma żadnych przodków.
     */
    public List<OntProperty> getSuperProperties();

    /**
     * Zwraca listę właściwości równoważnych.
     *
     * @return Lista właściwości równoważnych.
     */
    public List<OntProperty> getEquivalentProperties();

    /**
     * Sprawdza czy przekazana właściwość jest atomowa.
     *
     * @return Zwraca true, jeśli właściwość jest atomowa.
     */
    public boolean isAtomic();

    /**
     * Sprawdza czy przekazana właściwość jest prymitywna.
     *
     * @return Zwraca true, jeśli właściwość jest prymitywna.
     */
    public boolean isPrimitive();


    /**
     * Zwraca przypisaną klasę-dziedzinę właściwości.
     *
     * @return Klasa-dziedzina właściwości.
     */
    public OntClass getDomain();


    /**
     * Zwraca przypisaną klasę-przeciwdziedzinę właściwości.
     *
     * @return Klasa-przeciwdziedzina właściwości.
     */
    public OntClass getRange();
}
