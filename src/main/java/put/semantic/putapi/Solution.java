package put.semantic.putapi;

import java.util.List;

/**
 * Elementy zbioru wynikowego.
 *
 */
public interface Solution {

    /**
     * Pobierz listę nazw zmiennych z projekcji.
     * 
     * @return List variables
     */
    List<String> getVariables();
    /**
     * Pobierz listę bindingów (zmiennych z wartościami)
     *  
     * @return List of bindings
     */
    List<Binding> getBindings();
    
}
