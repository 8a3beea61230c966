/*
 * Holds an account's masked phone, editions, devices and device limit in final fields. Equality,
 * hashing and the text form all compare or print the four fields in that order.
 */
package app.api;

import java.util.List;

public final class AccountInfo {
    public final String maskedPhone;
    public final List<String> editions;
    public final List<Device> devices;
    public final int deviceLimit;

    /**
     * Keeps the given list references as they are, without copying. The three object arguments
     * must be non-null, because equals and hashCode call methods on them directly.
     */
    public AccountInfo(String maskedPhone, List editions, List devices, int deviceLimit) {
        this.maskedPhone = maskedPhone;
        this.editions = editions;
        this.devices = devices;
        this.deviceLimit = deviceLimit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountInfo)) {
            return false;
        }
        AccountInfo account = (AccountInfo) other;
        if (!this.maskedPhone.equals(account.maskedPhone)) {
            return false;
        }
        if (!this.editions.equals(account.editions)) {
            return false;
        }
        if (!this.devices.equals(account.devices)) {
            return false;
        }
        return this.deviceLimit == account.deviceLimit;
    }

    @Override
    public final int hashCode() {
        // Multiplies the running sum by 31 before adding each next field, so accounts that are
        // equal under equals also get equal hashes.
        int hash = this.maskedPhone.hashCode() * 31;
        int hash2 = (hash + this.editions.hashCode()) * 31;
        int hash3 = ((hash2 + this.devices.hashCode()) * 31) + Integer.hashCode(this.deviceLimit);
        return hash3;
    }

    @Override
    public final String toString() {
        return "Account(maskedPhone=" + this.maskedPhone + ", editions=" + this.editions + ", devices=" + this.devices + ", deviceLimit=" + this.deviceLimit + ")";
    }
}
