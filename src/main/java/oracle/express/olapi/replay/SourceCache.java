package oracle.express.olapi.replay;

import java.util.HashMap;
import java.util.Map;

/**
 * The objects already built for Definition nodes, by node ID.
 */
class SourceCache {

  private Map _objects = new HashMap();

  /**
   * Returns null when nothing was stored under the ID.
   */
  Object get(String id) {
    return _objects.get(id);
  }

  void put(String id, Object o) {
    // A later put under the same ID replaces the earlier object.
    _objects.put(id, o);
  }

}
