package com.elmerel.common.models;

import java.io.InputStream;

/**
 * What an asset task reads: the bundled file's stream, and the class it is parsed into.
 */
public class AssetTaskParams<T> {
    public Class<T> modelClass;
    public InputStream fileInput;

    public AssetTaskParams(Class<T> modelClass, InputStream fileInput) {
        this.modelClass = modelClass;
        this.fileInput = fileInput;
    }
}
