/*
 * Holds the SKU and item type of one owned product; both are final and set only in the
 * constructor.
 */
package com.elmerel.billing;

/**
 * A product the user owns.
 */
public class Purchase {
    private final String sku;
    private final String itemType;

    /**
     * The item type comes first and the SKU second.
     */
    public Purchase(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getItemType() {
        return itemType;
    }
}
