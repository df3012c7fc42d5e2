/*
 * Puts a key-value pair into the given map and returns that same map instance.
 */
package com.solrino.data.datasource;

import java.util.Map;

abstract public class CacheDataSourceKt {
  /**
   * Writes into the passed map itself, so any existing value for key is overwritten, and the
   * caller sees the change through both references.
   */
  final static <K, V> Map<K, V> update(Map<K, V> $this$update, K key, V value) {
    $this$update.put(key, value);
    return $this$update;
  }
}
