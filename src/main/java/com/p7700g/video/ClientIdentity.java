package com.p7700g.video;

/**
 * Who a client is: its type and, on Android, its Android details.
 */
public abstract class ClientIdentity {

    public enum ClientType { UNKNOWN, ANDROID }

    public abstract AndroidClientInfo getAndroidClientInfo();

    public abstract ClientType getClientType();
}
