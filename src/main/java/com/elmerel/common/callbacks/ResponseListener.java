/*
 * Nests StringTriple, a value type with three public, mutable String fields that the constructor
 * stores as given, null included.
 */
package com.elmerel.common.callbacks;

public interface ResponseListener {
    public static class StringTriple {
        public String first;
        public String second;
        public String third;

        public StringTriple(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }



}
