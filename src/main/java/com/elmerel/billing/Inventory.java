/*
 * Collects what an inventory query returns: product details and owned purchases, each kept in a
 * map keyed by SKU. Code in this package fills it through the add methods, and callers read it
 * through the public getters. There is at most one entry per SKU in each map.
 */
package com.elmerel.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What an inventory query found: the owned products and the details (price) of the products
 * asked about.
 */
public class Inventory {
    /**
     * Keyed by SKU. Adding details for a SKU that is already present replaces the earlier entry.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, Purchase> purchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        // Returns null for a SKU whose details were never added.
        return skuDetails.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    /**
     * Returns a new list, so callers can change it without touching the map. Its order follows
     * HashMap iteration, which is unspecified.
     */
    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(purchases.keySet());
    }

    /**
     * Package-private, so only billing code in this package can fill the inventory.
     */
    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /**
     * A product as the store lists it.
     */
    public static class SkuDetails {
        private final String sku;
        private final String price;

        public SkuDetails(String sku, String price) {
            this.sku = sku;
            this.price = price;
        }

        public String getSku() {
            return sku;
        }

        public String getPrice() {
            return price;
        }
    }
}
