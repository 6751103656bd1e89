package com.elmerel.common.callbacks;

//An interface that has no members is used to associate metadata with a class.
public interface Marker {}
