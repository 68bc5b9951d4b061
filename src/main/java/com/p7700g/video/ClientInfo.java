/*
 * Value holder pairing a ClientIdentity.ClientType with an AndroidClientInfo, both set once in the
 * constructor and returned by the overridden getters. Equality and hashing use only those two
 * values, so any ClientIdentity that reports the same pair, or nulls in the same places, counts as
 * equal.
 */
package com.p7700g.video;

public final class ClientInfo extends ClientIdentity {
    public final AndroidClientInfo androidClientInfo;
    public final ClientIdentity.ClientType clientType;

    public ClientInfo(ClientIdentity.ClientType type, AndroidClientInfo info) {
        this.clientType = type;
        this.androidClientInfo = info;
    }

    @Override
    public final AndroidClientInfo getAndroidClientInfo() {
        return this.androidClientInfo;
    }

    @Override
    public final ClientIdentity.ClientType getClientType() {
        return this.clientType;
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }

    /**
     * Accepts any ClientIdentity, not only ClientInfo, and compares through its getters; a null
     * field matches only a null result from the other side.
     */
    @Override // java.lang.Object
    public final boolean equals(Object info) {
        if (info == this) {
            return true;
        }
        if (!(info instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity identity = (ClientIdentity) info;
        ClientIdentity.ClientType type = this.clientType;
        if (type != null ? type.equals(identity.getClientType()) : identity.getClientType() == null) {
            AndroidClientInfo androidlInfo = this.androidClientInfo;
            AndroidClientInfo androidClientInfo = identity.getAndroidClientInfo();
            if (androidlInfo == null) {
                if (androidClientInfo == null) {
                    return true;
                }
            } else if (androidlInfo.equals(androidClientInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines both fields with the same 1000003 multiply-and-xor steps, using 0 for a null field,
     * so two ClientInfo objects equal by equals get the same hash.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        ClientIdentity.ClientType clientType = this.clientType;
        int hashCode = clientType == null ? 0 : clientType.hashCode();
        int i = (hashCode ^ 1000003) * 1000003;
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        return i ^ (androidClientInfo != null ? androidClientInfo.hashCode() : 0);
    }
}
