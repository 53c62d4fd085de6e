package jisp.base;

import java.util.Hashtable;

/**
 * The events of one batch gathered by key (see AbstractMultipleEventListener):
 * each key holds one event, a later event put under the same key taking the
 * place of the earlier, so that the listener dispatches each key once.
 */
public class CollectionHashtable extends Hashtable {
}
