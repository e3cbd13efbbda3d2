/*
 * Pairs a key with a value fixed in the constructor; there are no setters and nulls are accepted.
 */
package gmail.Sobky.ProfileStorage.Tuples;

/**
 * Holds two values together.
 */
public class Pair<K, V> {

    private K key;
    private V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
