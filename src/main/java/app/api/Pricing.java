/*
 * Holds the shop's currency, the editions map and the telebirr number as one value, and gives it
 * equality, hashing and text built from all three fields.
 */
package app.api;

import util.FigureItem;

import java.util.Map;

/**
 * The shop's pricing: currency, the price of each edition and the telebirr number; all three
 * fields take part in equality.
 */
public final class Pricing implements app.payment.PaymentPlan {
    public final String currency;
    /**
     * Stored as Object although the constructor takes a Map, so equals and hashCode use the map's
     * own versions.
     */
    public final Object editions;
    public final String telebirr;

    public Pricing(String currency, Map editions, String telebirr) {
        this.currency = currency;
        this.editions = editions;
        this.telebirr = telebirr;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pricing)) {
            return false;
        }
        Pricing pricing = (Pricing) other;
        // Each field is compared through its own equals, so all three must be non-null or the
        // comparison throws NullPointerException.
        if (!this.currency.equals(pricing.currency)) {
            return false;
        }
        if (!this.editions.equals(pricing.editions)) {
            return false;
        }
        if (!this.telebirr.equals(pricing.telebirr)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (currency·31 + editions)·31 + telebirr, wrapping on int overflow; field
        // hashes 1, 2 and 3 give (31 + 2)·31 + 3 = 1026.
        int hash = this.currency.hashCode() * 31;
        int hash2 = (hash + this.editions.hashCode()) * 31;
        int hash3 = hash2 + this.telebirr.hashCode();
        return hash3;
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder("Pricing(currency=").append(this.currency).append(", editions=").append(this.editions).append(", telebirr=");
        return FigureItem.buildWithSuffix(text, this.telebirr, ")");
    }
}
