package com.unity3d.mediation.deviceinfo;

import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents;

/**
 * The device fields a diagnostics event carries, read once per event. deviceId names the device
 * model, not the user: manufacturer and model joined by a space.
 */
public final class DeviceInfo {
    public final int apiLevel;
    public final String manufacturer;
    public final String model;
    public final int connectionType;
    public final String osVersion;
    public final String deviceId;

    public DeviceInfo(int apiLevel, String manufacturer, String model, int connectionType, String osVersion) {
        this.apiLevel = apiLevel;
        this.manufacturer = manufacturer;
        this.model = model;
        this.connectionType = connectionType;
        this.osVersion = osVersion;
        // For example, manufacturer "Acme" and model "X1" give the deviceId "Acme X1".
        this.deviceId = manufacturer + " " + model;
    }

    /**
     * Protobuf setters throw NullPointerException on null, so manufacturer, model and osVersion
     * must not be null.
     */
    public DiagnosticEvents.DeviceInfo toProto() {
        return DiagnosticEvents.DeviceInfo.newBuilder()
                .setApiLevel(apiLevel)
                .setManufacturer(manufacturer)
                .setModel(model)
                .setConnectionType(connectionType)
                .setOsVersion(osVersion)
                .setDeviceId(deviceId)
                .build();
    }
}
