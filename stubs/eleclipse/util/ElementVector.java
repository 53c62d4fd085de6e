// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.util.Vector;

/**
 * A Vector of elements handed to clients (e.g. the loaded services).
 */
public class ElementVector extends Vector {
}
