package put.semantic.putapi;

import java.util.Collections;
import java.util.List;

/**
 * Parametr konfiguracyjny.
 */
public class ConfigurationParameter {

    /**
     * Typ parametru konfiguracyjnego.
     */
    public enum Type { FREE, ONE };

    private String name;
    private String description;
    private String defaultValue;
    private Type type;
    private List<String> allowedValues;

    /**
     * Konstruktor.
     *
     * @param name Nazwa parametru
     * @param description Opis parametru
     * @param defaultValue Domyślna wartość parametru
     */
    public ConfigurationParameter(String name, String description, String defaultValue) {
        // A free-form parameter gets type FREE and no allowed values, so getAllowedValues returns
        // null.
        this(name, description, defaultValue, Type.FREE, null);
    }

    /**
     * Konstruktor parametru radio-button.
     *
     * @param name Nazwa parametru
     * @param description Opis parametru
     * @param defaultValue Domyślna wartość parametru
     * @param type Typ parametru
     * @param allowedValues Wartości
     */
    public ConfigurationParameter(String name, String description, String defaultValue, Type type,
            List<String> allowedValues) {
        // Name, description and default value are required; a null throws NullPointerException,
        // not IllegalArgumentException.
        if (name == null)
            throw new NullPointerException("Name can not be null.");

        if (description == null)
            throw new NullPointerException("Description can not be null.");

        if (defaultValue == null)
            throw new NullPointerException("Default value can not be null.");

        // Only ONE-type parameters must list allowed values; FREE or a null type may leave them
        // null.
        if (type == Type.ONE && allowedValues == null)
            throw new NullPointerException("Allowed values can not be null for radio-type parameter.");

        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.type = type;
        // The list is kept by reference, so the caller's later changes show through
        // getAllowedValues.
        this.allowedValues = allowedValues;
    }
    
    /**
     * Zwraca nazwę parametru
     */
    public String getName() {
        return name;
    }
    /**
     * Zwraca opis paramentru
     */
    public String getDescription() {
        return description;
    }

    /**
     * Zwraca domyślną wartość parametru.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Zwraca typ parametru.
     */
    public Type getType() {
        return type;
    }

    /**
     * Zwraca dopuszczalne wartości parametru.
     */
    public List<String> getAllowedValues() {
        // Returns a read-only view rather than a copy; a missing list stays null.
        if (allowedValues != null)
            return Collections.unmodifiableList(allowedValues);
        else
            return null;
    }
}
